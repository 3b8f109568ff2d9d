/*
 * Hands a URL to JSONParser's getJSONHttpURLConnection and returns the JSONObject it yields,
 * passing any IOException or JSONException on to the caller.
 */
package com.cyvania.thetrailersnow.json;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJSONObject {

    public static JSONObject getJSONObject(String URL) throws IOException, JSONException {
        JSONParser jsonParser = new JSONParser();
        JSONObject jsonObject = jsonParser.getJSONHttpURLConnection(URL);

        return jsonObject;
    }

}
