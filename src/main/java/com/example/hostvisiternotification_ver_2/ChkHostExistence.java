/*
 * Asks the server whether this device or mobile number already belongs to a host, then moves the
 * calling screen on. A reply of "1" opens the code screen, "0" opens the registration form, and
 * any other reply keeps the current screen. The context must be an Activity, because it is
 * finished once the next screen starts.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public class ChkHostExistence extends AsyncTask<String, Void, String> {
    Context context;
    String mobile;

    //constructor
    ChkHostExistence(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        // params[0] is the request type, params[1] the app id and params[2] the mobile. The mobile
        // is kept here so that onPostExecute can pass it on to the code screen.
        mobile = params[2];
        return InternetConnectivity.request(context, params, "appid", "mobile");
    }

    @Override
    protected void onPostExecute(String result) {
        Intent intent;
        if (result.trim().equals("1")) {
            intent = new Intent(context, Host_Sms_Otp.class);
            intent.putExtra("host_otp", new FetchHostNotification(context).host_otp());
            intent.putExtra("mobile", mobile);
        } else if (result.trim().equals("0")) {
            intent = new Intent(context, HostForm.class);
        } else {
            // A failed request returns " ", which trims to an empty string and matches neither
            // case, so nothing starts and nothing finishes.
            return;
        }
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
