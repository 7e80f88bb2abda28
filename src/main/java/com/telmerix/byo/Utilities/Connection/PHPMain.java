/*
 * Shared server settings and JSON helpers for the connection classes: the base URL, the success
 * check on replies, array lookup and a StrictMode switch.
 */
package com.telmerix.byo.Utilities.Connection;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PHPMain {
    public static String host= "https://www.app.example";
    public static String path= "/app_data/";

    /**
     * Computed once at class initialization, so assigning host or path later leaves hostpath
     * unchanged.
     */
    public static String hostpath= host + path;

    /**
     * Returns the given list as is; context is not used.
     */
    public List< NameValuePair > addLogIn( List< NameValuePair> tempList, Context context){

        return tempList;
    }

    public static boolean isSuccess(JSONObject jsonObject ){
        boolean isSuccess= false;
        if( jsonObject == null ){
            //Wrong
        }else{
            try {
                // Only a value of 1 under "success" counts. A missing key or a non-numeric value
                // throws and leaves the result false.
                if( jsonObject.getInt( "success" ) != 1 ){

                }else{
                    isSuccess= true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }
    public static JSONArray getJsonArray( JSONObject jsonObject, String key ){
        JSONArray jsonArray= null;
        if( jsonObject == null ){
            //Wrong
        }else{
            try {
                if( key == null ){
                    // A null key falls back to "list". A missing or non-array value yields null.
                    key= "list";
                }

                jsonArray= jsonObject.getJSONArray( key );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    public static void disableStrictMode(){
        // StrictMode exists only on versions after Froyo. On those, every thread-policy check is
        // lifted for the calling thread, network access included.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
}
