/*
 * Opens a plain HttpURLConnection for a GET, reads the body line by line and parses it as one JSON
 * object.
 */
package com.cyvania.thetrailersnow.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

    /**
     * GETs the URL and parses the whole body as one JSON object.
     */
    public JSONObject getJSONHttpURLConnection(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Lines are joined with no separators since readLine drops line endings, which JSON
        // parsing does not need.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
                buffer.append(line);
            return new JSONObject(buffer.toString());
        } finally {
            // Runs whether reading or parsing fails, so the connection is always released while
            // the exceptions still reach the caller.
            connection.disconnect();
        }
    }
}
