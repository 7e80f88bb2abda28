/*
 * Sends one HTTP request with name-value parameters and reads the whole answer as a JSON object.
 * Parameters are URL-encoded as UTF-8 and joined with '&'. A GET carries them in the url; a POST
 * writes them as a form body. An I/O or JSON failure yields null, and a connection once opened is
 * disconnected on every path.
 */
package com.telmerix.byo.Utilities.Connection;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class JSONParser {
    /**
     * "POST" sends the params form-encoded in the body, "GET" appends them to the url's query.
     * Returns the JSON object answered, or null when the request or the parse fails.
     */
    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params){
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder();
            for(NameValuePair pair : params) {
                if(query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
            }

            if(method.equals("GET"))
                url += (url.contains("?") ? "&" : "?") + query;

            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both waits are 15 seconds; a timeout is an IOException and so ends in null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if(method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(query.toString().getBytes("UTF-8"));
                out.close();
            }

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4 KB chunks until end of stream, so a body of any length is gathered before
            // it is decoded as UTF-8.
            for(int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if(connection != null) connection.disconnect();
        }
    }
}
