/*
 * Asks the server whether the visitor with a given host code has been answered. On "1" it cancels
 * the notification whose id is that host code.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;

public class ChkHostResponseStatus extends AsyncTask<String, Void, String> {
    Context context;
    String hostcode;

    //constructor
    ChkHostResponseStatus(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        hostcode = params[1];
        return InternetConnectivity.request(context, params, "hostcode");
    }

    @Override
    protected void onPostExecute(String result) {
        if (result.trim().equals("1")) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The code arrives as text and is parsed to a long, then narrowed to an int id, so
            // "12" cancels notification 12. A code that is not numeric throws
            // NumberFormatException here.
            notificationManager.cancel((int) Long.parseLong(hostcode));
        }
    }
}
