/*
 * Two-step callback: doBefore returns a WrapObjToNetwork and doAfter takes a JSONArray.
 */
package com.cyvania.thetrailersnow.network;

import com.cyvania.thetrailersnow.domain.WrapObjToNetwork;

import org.json.JSONArray;

public interface Transaction {

    WrapObjToNetwork doBefore();

    void doAfter(JSONArray jsonArray);
}
