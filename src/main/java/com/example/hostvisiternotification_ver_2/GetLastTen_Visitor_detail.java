/*
 * Requests the visitor list for a host mobile, which is sent as params[1] after the request type.
 * There is no onPostExecute, so the reply exists only as the task's result.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Context;
import android.os.AsyncTask;

public class GetLastTen_Visitor_detail extends AsyncTask<String, Void, String> {
    Context context;

    //constructor
    GetLastTen_Visitor_detail(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return InternetConnectivity.request(context, params, "mobile");
    }
}
