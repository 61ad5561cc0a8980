/*
 * Asks the server to send a one-time code, passing the code, app id and host mobile as params[1]
 * to params[3]. There is no onPostExecute, so the reply is never acted on.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Context;
import android.os.AsyncTask;

public class Send_Otp extends AsyncTask<String, Void, String> {
    Context context;

    //constructor
    Send_Otp(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return InternetConnectivity.request(context, params, "otp", "appid", "hostmobile");
    }
}
