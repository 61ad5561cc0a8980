/*
 * Handles the allow action for a visitor notification. The host code from the launching intent is
 * sent to the server as an allow response. The notification with the same numeric id is then
 * cancelled, and the user is taken to Home while this screen closes.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AllowHostVisitor extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "allow_host_code" extra must be present, because trim is called on it directly.
        String hostcode = getIntent().getStringExtra("allow_host_code").trim();

        changeHostResponseStatus(hostcode);
    }
    public void changeHostResponseStatus(String host_code){

        String type="set_host_response_status_allow";
        // The code is parsed before the request starts, so a non-numeric code throws here and
        // nothing is sent.
        long notification_id= Long.parseLong(host_code);
        setHostResponseAllow sethostResponseAllow =new setHostResponseAllow(this);
        sethostResponseAllow.execute(type,host_code);

        // The request above runs in the background, so the notification is cancelled without
        // waiting for the server reply.
        disapperNotification(notification_id);
        startHomeActivity();
    }
    public void startHomeActivity(){
        //start homeactivity
        Intent intent = new Intent(this,Home.class);
        startActivity(intent);
        finish();
    }
    public void disapperNotification(long notification_id){
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(this.NOTIFICATION_SERVICE);
        //disapere the notification
        notificationManager.cancel((int)notification_id);
    }
}
