/*
 * Handles the decline action for a visitor notification in the same way as the allow path. It
 * sends a decline response for the host code, opens Home and cancels the notification whose id is
 * that code.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DeclienHostVisitor extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String hostcode = getIntent().getStringExtra("decline_host_code").trim();
        // Parsing comes before the request, so a non-numeric code stops onCreate before anything
        // is sent.
        long notification_id= Long.parseLong(hostcode);
        changeHostResponseStatus(hostcode);
        startHomeActivity();
        // This still runs after finish() above, because finish only schedules the close. The long
        // id is cast to int for cancel, so 4294967297 becomes 1.
        disapperNotification(notification_id);
    }
    public void changeHostResponseStatus(String host_code) {
        String type="set_host_response_status_decline";
        setHostResponseDecline sethostResponseDecline = new setHostResponseDecline(this);
        sethostResponseDecline.execute(type, host_code);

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
