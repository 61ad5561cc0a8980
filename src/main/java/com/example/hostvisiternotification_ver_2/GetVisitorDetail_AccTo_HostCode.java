/*
 * Requests a visitor's detail for the host code in params[1]. There is no onPostExecute, so the
 * reply exists only as the task's result.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Context;
import android.os.AsyncTask;

public class GetVisitorDetail_AccTo_HostCode extends AsyncTask<String, Void, String> {
    Context context;

    //constructor
    GetVisitorDetail_AccTo_HostCode(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return InternetConnectivity.request(context, params, "hostcode");
    }
}
