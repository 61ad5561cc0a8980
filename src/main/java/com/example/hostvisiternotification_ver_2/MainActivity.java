/*
 * Launch screen that asks the server, on create and on every resume, whether a host is registered
 * for this device's Android id. On resume it also shows a warning dialog when no internet
 * connection is found.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        chkHostExistence();

    }

    public String appId(){
        String android_id=Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("androidID",android_id);
        return android_id;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The existence check starts before the connectivity test, so it is sent even when the
        // dialog below is shown.
        chkHostExistence();
        Boolean networkStatus = InternetConnectivity.isInternetAvailable(this);
        if(!networkStatus){
            final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.AlertDialogCustom).create();
            alertDialog.setTitle("Internet Connectivity");
            alertDialog.setMessage("! No Internet Connection. Please check your internet connection");
            alertDialog.setIcon(R.drawable.ic_signal_cellular_connected_no_internet_3_bar_black_24dp);
            // The OK button only adds a toast; the dialog neither blocks nor retries the check.
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(getApplicationContext(),"! No Internet Connection",Toast.LENGTH_SHORT).show();
                }
            });

            alertDialog.show();
        }
    }

    public void chkHostExistence(){

        String type="chkHostExistence";
        // Only the app id identifies the host here, and the mobile parameter is sent as a single
        // space.
        String mobile=" ";
        String appid=appId();

        Log.d("appid 2",appid);
        ChkHostExistence chkHostExistence=new ChkHostExistence(this);
        chkHostExistence.execute(type,appid,mobile);

    }
}
