/*
 * Asks the server whether the host for an app id is active. On "1" it opens Home and finishes the
 * calling screen, which must be an Activity. Any other reply, including the " " of a failed
 * request, leaves the screen as it is.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public class ChkHostStatus extends AsyncTask<String, Void, String> {
    Context context;

    //constructor
    ChkHostStatus(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return InternetConnectivity.request(context, params, "appid");
    }

    @Override
    protected void onPostExecute(String result) {
        if (result.trim().equals("1")) {
            context.startActivity(new Intent(context, Home.class));
            ((Activity) context).finish();
        }
    }
}
