/*
 * Registration screen for a host. registerHost, wired from the layout, reads the name, email,
 * address and mobile and shows a toast for each missing or invalid field. When all checks pass, it
 * starts the registration request and a host-existence check keyed by the device's Android id. It
 * then saves the name, mobile and email to local preferences for later screens.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class HostForm extends AppCompatActivity {
    EditText host_mobile;
    EditText host_address;
    EditText host_email;
    EditText host_name;
    Button submitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_form);
    }

    public String appId(){
        // Reads the device's ANDROID_ID, which is the app id sent with every request from this
        // screen.
        String android_id=Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("androidID",android_id);
        return android_id;

    }

    public void chkHostExistence(String mobile){
        String type="chkHostExistence";
        String appid=appId();
        Log.d("appid 2",appid);
        ChkHostExistence chkHostExistence=new ChkHostExistence(this);
        chkHostExistence.execute(type,appid,mobile);

    }
    public void registerHost(View view){
        String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
        String type="registerhost";
        host_name=findViewById(R.id.hostname);
        host_email=findViewById(R.id.hostemail);
        host_address=findViewById(R.id.hostaddress);
        host_mobile=findViewById(R.id.hostmobile);
        String name=host_name.getText().toString();
        String email=host_email.getText().toString();
        String address=host_address.getText().toString();
        String mobile=host_mobile.getText().toString().trim();


        String appid=appId();
        Log.d("appid 2",appid);
        // These three checks are independent, so an empty name and email give two toasts, followed
        // by the summary toast below.
        if (name.isEmpty()) {
            Toast.makeText(this, "Please fill the Name", Toast.LENGTH_SHORT).show();
        }
        if (mobile.isEmpty()) {
            Toast.makeText(this, "Please fill the Mobile", Toast.LENGTH_SHORT).show();
        }
        if (email.isEmpty()) {
            Toast.makeText(this, "Please fill the Email ID", Toast.LENGTH_SHORT).show();
        }
        if(!name.isEmpty() && !email.isEmpty() && !mobile.isEmpty()){
            if (!email.trim().matches(emailPattern)) {
                Toast.makeText(this, "Invalid Email Id", Toast.LENGTH_LONG).show();
            }else if(mobile.length() < 10){
                Toast.makeText(this, "Invalid Mobile No.", Toast.LENGTH_SHORT).show();

            }else{

                HomeForm_RegisterHost homeForm_registerHost=new HomeForm_RegisterHost(this);
                homeForm_registerHost.execute(type,name,email,address,appid,mobile);
                // Both requests run asynchronously, so this call order does not fix the order in
                // which they complete.
                chkHostExistence(mobile);
                SharedPreferences sharedPreferences = getSharedPreferences("!Chaturlocal_Host_Notification_App",MODE_PRIVATE);
                SharedPreferences.Editor myEdit = sharedPreferences.edit();
                myEdit.putString("name",name);
                myEdit.putString("mobile",mobile);
                myEdit.putString("email",email);
                // commit writes synchronously, so the values are stored before the next screen
                // reads them.
                myEdit.commit();
            }

        }else{
            Toast.makeText(this, "Please fill all the field's", Toast.LENGTH_SHORT).show();
        }


    }
}
