/*
 * Two-step callback: doBefore returns a WrapSongToNetwork and doAfter takes a JSONArray.
 */
package com.cyvania.thetrailersnow.network;

import com.cyvania.thetrailersnow.domain.WrapSongToNetwork;

import org.json.JSONArray;

public interface SongTransaction {

    WrapSongToNetwork doBefore();

    void doAfter(JSONArray jsonArray);
}
