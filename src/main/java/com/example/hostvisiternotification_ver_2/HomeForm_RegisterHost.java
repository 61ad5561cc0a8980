/*
 * Sends a host registration with params[1] to params[5] as name, email, address, app id and
 * mobile, in that order. The server's reply text is shown as a short toast, so a failed request
 * toasts a single space.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

public class HomeForm_RegisterHost extends AsyncTask<String, Void, String> {
    Context context;

    //constructor
    HomeForm_RegisterHost(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        return InternetConnectivity.request(context, params, "hostname", "hostemail", "hostaddress", "appid", "hostmobile");
    }

    @Override
    protected void onPostExecute(String result) {
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
    }
}
