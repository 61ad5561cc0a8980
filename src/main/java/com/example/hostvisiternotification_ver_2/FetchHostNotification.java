/*
 * Background task that asks the server for the host's pending notification code and keeps it
 * locally. doInBackground builds a GET URL from the server base, the request type, the host name,
 * the mobile and the stored app id. It reads the whole response, saves it under "hostcode" in the
 * app's preferences and returns it. The UI callbacks do nothing, so callers read the result from
 * preferences or from the task itself. host_otp is a separate helper that makes six-digit codes.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;

public class FetchHostNotification extends AsyncTask<String, Void, String> {
    Context context;
    AlertDialog alertDialog;
    private final String Channel_id = "host_notification";
    private final int notification_id = 2;
    int i = 0;
    /**
     * This is returned when the type is not handled or the request fails, so callers get a single
     * space rather than null.
     */
    public  String result1 = " ";


    //constructor
    FetchHostNotification(Context ctx) {
        context = ctx;
    }

    @Override
    public String doInBackground(String... params) {
        // Params are expected in the order type, host name, host mobile; fewer than three throws
        // ArrayIndexOutOfBoundsException.
        String type = params[0];
        String hostname = params[1];
        String host_mobile = params[2];

        SharedPreferences sh = context.getSharedPreferences("visitorApprovalTool", Context.MODE_PRIVATE);
        // The app id defaults to empty, and it is still encoded and sent as "appid=".
        String appId = sh.getString("appId", "");

        if(type.equals("fetch_host_notification")) {
            String request_url = null;
            try {
                request_url = InternetConnectivity.serverUrl(context) + "?type="+ URLEncoder.encode(type,"UTF-8")+
                        "&hostname="
                        + URLEncoder.encode(hostname,"UTF-8")+ "&hostmobile=" + URLEncoder.encode(host_mobile,"UTF-8")
                        + "&appid=" + URLEncoder.encode(appId,"UTF-8");


                Log.d("url",request_url);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


            try {
                URL url = new URL(request_url);
                HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                huc.setRequestMethod("GET");
                huc.setDoOutput(true);
                huc.setDoInput(true);
                OutputStream outputStream = huc.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();

                InputStream inputStream = huc.getInputStream();

                // ISO-8859-1 maps each byte to one char, so no byte sequence in the response fails
                // to decode.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"));
                String line = "";
                String result = "";

                // readLine drops line breaks, so a body of "12" then "34" is stored as "1234".
                while ((line = bufferedReader.readLine()) != null) {
                    result += line;
                }

                bufferedReader.close();
                inputStream.close();
                huc.disconnect();

                SharedPreferences sharedPreferences = context.getSharedPreferences("!Chaturlocal_Host_Notification_App",Context.MODE_PRIVATE);

                SharedPreferences.Editor myEdit = sharedPreferences.edit();
                // The stored value has that character sequence removed wherever it appears, while
                // the returned result1 keeps the raw body.
                myEdit.putString("hostcode",result.replaceAll("ï»¿", ""));
                Log.d("FetchHostNotification", "hostcode= "+result.replaceAll("ï»¿", ""));
                // commit writes synchronously, which is acceptable here because this runs on the
                // background thread.
                myEdit.commit();

                result1= result;
                return result1;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result1;

    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(String result1) {
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    public String host_otp(){
        // random six-digit one-time code, as Host_Sms_Otp makes one
        String hst_otpstr = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        Log.d("log 1","testing");
        return hst_otpstr;
    }

}
