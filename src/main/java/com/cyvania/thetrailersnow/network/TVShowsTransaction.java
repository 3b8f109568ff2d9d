/*
 * Two-step callback: doBefore returns a WrapTVShowToNetwork payload, or null to cancel, and
 * doAfter takes the JSONArray reply or null on error.
 */
package com.cyvania.thetrailersnow.network;

import com.cyvania.thetrailersnow.domain.WrapTVShowToNetwork;

import org.json.JSONArray;

public interface TVShowsTransaction {

    WrapTVShowToNetwork doBefore();

    void doAfter(JSONArray jsonArray);
}
