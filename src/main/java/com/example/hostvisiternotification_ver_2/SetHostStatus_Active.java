/*
 * Marks the host active on the server, with app id and host mobile as params[1] and params[2].
 * There is no onPostExecute, so the reply is never acted on.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Context;
import android.os.AsyncTask;

public class SetHostStatus_Active extends AsyncTask<String, Void, String> {
    Context context;

    //constructor
    SetHostStatus_Active(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return InternetConnectivity.request(context, params, "appid", "hostmobile");
    }
}
