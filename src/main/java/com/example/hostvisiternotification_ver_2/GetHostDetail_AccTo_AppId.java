/*
 * Fetches the host's name, mobile and email for an app id and stores them in the host preference
 * file that the screens and tests read. An empty server_response array, or a reply that is not
 * JSON, leaves the preferences untouched.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHostDetail_AccTo_AppId extends AsyncTask<String, Void, String> {
    Context context;

    //constructor
    GetHostDetail_AccTo_AppId(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return InternetConnectivity.request(context, params, "appid");
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            // The reply must have the form {"server_response":[{...}]}. optJSONObject(0) gives
            // null for an empty array. The " " of a failed request is not JSON, so it throws
            // JSONException, which is caught below.
            JSONObject jo = new JSONObject(result.replaceAll("ï»¿", "")).getJSONArray("server_response").optJSONObject(0);
            if (jo == null) {
                return;
            }
            SharedPreferences.Editor myEdit = context.getSharedPreferences("!Chaturlocal_Host_Notification_App", Context.MODE_PRIVATE).edit();
            myEdit.putString("name", jo.getString("host_name"));
            myEdit.putString("mobile", jo.getString("host_mobile_no"));
            myEdit.putString("email", jo.getString("host_email"));
            // commit writes the values before it returns, so anything that reads the preferences
            // after this task sees the new values.
            myEdit.commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
