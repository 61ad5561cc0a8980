/*
 * Holds the network helpers that every request task shares. isInternetAvailable checks
 * connectivity, serverUrl finds the server address, and request builds a GET query from a request
 * type and named values and reads the whole reply as text. request blocks on the network, so the
 * tasks call it from doInBackground.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class InternetConnectivity {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo gives null. That counts as
        // offline, the same as a network that is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    // the "server_url" setting, else the address in the string resource
    public static String serverUrl(Context context) {
        // Tests write server_url into this preference file to point the app at a local server.
        return context.getSharedPreferences("visitorApprovalTool", Context.MODE_PRIVATE)
                .getString("server_url", context.getString(R.string.server_url));
    }

    /**
     * Sends params[0] as the request type and params[1..] under the given names, and returns the
     * server's reply, or " " when the request fails.
     */
    public static String request(Context context, String[] params, String... names) {
        try {
            // params[0] is always the request type, and names[i] pairs with params[i + 1]. For
            // example, names ("appid", "mobile") with params {"chkHostExistence", "device-1",
            // "987"} gives ?type=chkHostExistence&appid=device-1&mobile=987. Only the values are
            // URL-encoded, not the names. If params is shorter than names.length + 1, an
            // ArrayIndexOutOfBoundsException is thrown, and the catch below does not take it.
            String request_url = serverUrl(context) + "?type=" + URLEncoder.encode(params[0], "UTF-8");
            for (int i = 0; i < names.length; i++) {
                request_url += "&" + names[i] + "=" + URLEncoder.encode(params[i + 1], "UTF-8");
            }
            Log.d("url", request_url);
            HttpURLConnection huc = (HttpURLConnection) new URL(request_url).openConnection();
            // ISO-8859-1 maps each reply byte to one char, matching the encoding the tests' server
            // uses for its replies.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(huc.getInputStream(), "iso-8859-1"));
            String line;
            String result = "";
            // Lines are joined with "\n" between them but not after the last one, so a reply of
            // "1\n" reads back as "1". An empty body gives "".
            while ((line = bufferedReader.readLine()) != null) {
                // keeps the reply's line breaks, which the visitor detail uses
                result += result.isEmpty() ? line : "\n" + line;
            }
            bufferedReader.close();
            huc.disconnect();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            // Connection failures and HTTP error statuses surface as IOException and end here.
            // Returning a space rather than null lets callers trim and compare without a null
            // check; it trims to "" and matches neither "1" nor "0".
            return " ";
        }
    }
}
