/*
 * OTP screen that confirms the host's mobile number. On start it sends the code passed in the
 * intent to the given mobile and checks the host's status. The user can verify against that code
 * or against a second code this instance generates, which resend_otp sends. A match marks the host
 * active on the server and checks status again, and status is also checked on every resume.
 */
package com.example.hostvisiternotification_ver_2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

public class Host_Sms_Otp extends AppCompatActivity {



    EditText hostotp;
    TextView otp_message;
    /**
     * Generated once per activity instance, during construction, and used as the code that
     * resend_otp sends; the intent's code stays valid as well.
     */
    String otp = host_otp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host__sms__otp);

        Intent intent = getIntent();
        String verify_otp = intent.getStringExtra("host_otp");
        String mobile = intent.getStringExtra("mobile");
        send_otp(verify_otp, mobile);
        // onResume runs right after onCreate, so a fresh start issues two status checks.
        chkhoststatus();
        // Reads the name and mobile saved by HostForm's registration, defaulting to empty strings
        // when they are absent.
        SharedPreferences sh = getSharedPreferences("!Chaturlocal_Host_Notification_App",MODE_APPEND);

        String s1 = sh.getString("name", "");
        String s2 = sh.getString("mobile", "");
        String s3 = sh.getString("email", "");
        Log.d("onCreate: name",s1);
        Log.d("onCreate: mobile",s2);

    }
    @Override
    protected void onResume() {
        super.onResume();
        chkhoststatus();
    }

    public String appId(){
        String android_id=Settings.System.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("androidID",android_id);
        return android_id;

    }
    public void verifyOtp(View view){
        Intent intent = getIntent();
        String verify_otp = intent.getStringExtra("host_otp");
        String mobile = intent.getStringExtra("mobile");
        hostotp = findViewById(R.id.host_otp);
        otp_message = findViewById(R.id.otp_message);

        String host_otp_edtxt = hostotp.getText().toString();

        // Both the "host_otp" and "mobile" extras are needed; a missing host_otp makes this
        // comparison throw.
        if(verify_otp.compareTo(host_otp_edtxt) == 0){
            Log.d("verification", "verifyOtp: verified");
            sethoststatus_active(mobile);
            chkhoststatus();

        }else if(otp.equals(host_otp_edtxt)){
            Log.d("resend ", "resed Otp: verified");
            sethoststatus_active(mobile);
            chkhoststatus();

        }else{
            String err_msg = "Wrong otp ! try again";
            otp_message.setText(err_msg);
            Log.d("verification", "verifyOtp: wrong otp");
        }


    }

    public void chkhoststatus(){
        String type="chkhoststatus";
        String appid=appId();
        Log.d("appid 2",appid);
        ChkHostStatus chkHostStatus=new ChkHostStatus(this);
        chkHostStatus.execute(type,appid);

    }

    public void send_otp(String verify_otp,String host_mobile){
        String type="send_otp";
        String appid=appId();
        Send_Otp send_otp=new Send_Otp(this);
        // Params go in the order type, code, app id, mobile.
        send_otp.execute(type,verify_otp,appid,host_mobile);
    }
    public void resend_otp(View view){


        Intent intent = getIntent();
        String mobile = intent.getStringExtra("mobile");
        send_otp(otp,mobile);
        Toast.makeText(this, "OTP sent again", Toast.LENGTH_SHORT).show();

    }
    public String host_otp(){
        // random six-digit one-time code
        String hst_otpstr = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        Log.d("log 1","testing");
        return hst_otpstr;
    }
    public void sethoststatus_active(String mobile){
        String type = "sethoststatus_active";
        String host_appId = appId();

        SetHostStatus_Active setHostStatus_active = new SetHostStatus_Active(this);
        setHostStatus_active.execute(type, host_appId, mobile);
    }
}
