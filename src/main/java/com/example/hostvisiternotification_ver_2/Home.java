/*
 * Drives a screen that saves the device's ANDROID_ID as the app id, fills a ten-row table of
 * recent visitors, and, from onResume, polls every 15 seconds while online. Host name, mobile,
 * email and host code are read from the "!Chaturlocal_Host_Notification_App" preferences, which
 * this class reads but never writes; when any of them is blank, display_host_detail starts a
 * lookup by app id. Each online poll round does several things: it starts a notification fetch
 * with the host's name and mobile, refreshes the table and checks response status for a host code.
 * When the stored code is non-empty and does not start with '0', the round also posts an
 * Accept/Decline notification whose text comes from a per-code visitor lookup. The table refresh
 * and the visitor text lookup wait on their task with get(). So they block the calling thread,
 * which is the main thread both in onCreate and inside the polling runnable.
 */
package com.example.hostvisiternotification_ver_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only view references, a poll counter and the handler; host name, mobile and code are
 * re-read from SharedPreferences on every call rather than cached in fields.
 */
public class Home extends AppCompatActivity {

    TextView visitordetail_header, internet_connectivity;
    /**
     * Counts online poll rounds, only for the log line in task(); the loop in
     * getLastTenVisitor_detail declares its own i that shadows this one.
     */
    int i = 0;
    /**
     * Must equal the id given to the channel in createNotificationChannel, or on Android O and
     * later the builder would target a channel that was never created.
     */
    private final String Channel_id = "host_notification";
    TableLayout tableLayout;
    /**
     * Row views for the table, numbered 1 to 10; row n shows entry n-1 of the server_response
     * array. They are looked up again on every refresh in getLastTenVisitor_detail, so they are
     * null until its first call.
     */
    TextView visitorname1,visitorname2,visitorname3,visitorname4,visitorname5;
    TextView visitorname6,visitorname7,visitorname8,visitorname9,visitorname10;
    TextView mobile1,mobile2,mobile3,mobile4,mobile5;
    TextView mobile6,mobile7,mobile8,mobile9,mobile10;
    TextView intime1,intime2,intime3,intime4,intime5;
    TextView intime6,intime7,intime8,intime9,intime10;
    TextView host_respone_status1,host_respone_status2,host_respone_status3,host_respone_status4,host_respone_status5;
    TextView host_respone_status6,host_respone_status7,host_respone_status8,host_respone_status9,host_respone_status10;

    /**
     * Per-row status icons: a cross when the entry's host_response_status starts with '0', a tick
     * otherwise.
     */
    ImageView visitorchk1, visitorchk2, visitorchk3, visitorchk4, visitorchk5;
    ImageView visitorchk6, visitorchk7, visitorchk8, visitorchk9, visitorchk10;
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * every runnable it posts, the poll loop included, runs on the main thread.
     */
    final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before appId() and getLastTenVisitor_detail() run, since both
        // call findViewById on it.
        setContentView(R.layout.activity_home);

        //display app id
        appId();
        // First fill of the table; it waits for the lookup to finish, so onCreate returns only
        // after it does. Polling does not start here but in onResume.
        getLastTenVisitor_detail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the 15-second poll; the first round runs 15 seconds after this, not immediately.
        task();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message of this handler, which ends the
        // self-reposting poll chain; without it the runnable would keep firing after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads ANDROID_ID, shows the logged-in message when it is non-blank, and stores it under
     * "appId" in the "visitorApprovalTool" preferences before returning it. Other methods call
     * this whenever they need the id, so the preference write and the label update repeat on each
     * of those calls.
     */
    public String appId(){
        TextView appid = findViewById(R.id.appid);

        String androidID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("androidID", androidID);

        String appId = androidID;
        // A blank id leaves the label empty; any other value shows the fixed message rather than
        // the id itself.
        String home_message = appId.trim().isEmpty() ? "" : "You are logged in.";
        appid.setText(home_message);

        SharedPreferences sharedPreferences = getSharedPreferences("visitorApprovalTool", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("appId", appId);
        // commit() writes synchronously on the calling thread and returns only after the value is
        // stored.
        editor.commit();
        return androidID;
    }


    /**
     * Sends the app id to ChkHostStatus under the "chkhoststatus" type tag and neither waits for
     * nor reads its result.
     */
    public void chkhoststatus(){
        String type="chkhoststatus";
        // Calling appId() here also rewrites the stored id and the label as a side effect.
        String appid = appId();
        Log.d("appid 2", appid);
        ChkHostStatus chkHostStatus = new ChkHostStatus(this);
        chkHostStatus.execute(type, appid);
    }

    /**
     * Returns {name, mobile, email} as read from the preferences, with "" for any missing key;
     * hostcode is read only for the blank check and the log. If any of the four is blank it also
     * starts a lookup by app id, but execute is not followed by get(), so the array returned is
     * always what was read before that lookup began.
     */
    public String[] display_host_detail(){
        SharedPreferences sh1 = getSharedPreferences("!Chaturlocal_Host_Notification_App",MODE_MULTI_PROCESS);
        String s1 = sh1.getString("name", "");
        String s2 = sh1.getString("mobile", "");
        String s3 = sh1.getString("email", "");
        String s4 = sh1.getString("hostcode", "");

        Log.d( "onCreate: name",s1);
        Log.d( "onCreate: mobile",s2);
        // The replaceAll affects only the logged copy; s4 itself, and the value the blank check
        // sees, keep those characters.
        Log.d("onCreate:hostcode", s4.replaceAll("ï»¿",""));

        String[] host_detail = {s1, s2, s3};

        // Whitespace-only values count as blank here because of trim().
        if(s1.trim().isEmpty() || s2.trim().isEmpty() || s3.trim().isEmpty() || s4.trim().isEmpty()){
            String type = "get_host_detail_according_to_appid";
            String appId = appId();
            Log.d("home get host id", "app id "+appId);
            GetHostDetail_AccTo_AppId getHostDetail_accTo_appId = new GetHostDetail_AccTo_AppId(this);
            getHostDetail_accTo_appId.execute(type, appId);
        }

        return host_detail;

    }

    /**
     * Returns the stored host code untrimmed, or "" when none is stored; callers trim it
     * themselves before parsing or sending it.
     */
    public String display_host_code(){
        SharedPreferences sh1 = getSharedPreferences("!Chaturlocal_Host_Notification_App",MODE_MULTI_PROCESS);
        String s4 = sh1.getString("hostcode", "");

        Log.d("onCreate:hostcode", s4.replaceAll("ï»¿",""));

        return s4;

    }

    /**
     * Starts the notification fetch for the stored host name and mobile, then at once reads the
     * host code and raises the notification for it. Because execute is not followed by get(), the
     * code read is whatever is stored at that moment.
     */
    public void fetch_host_notification() throws ExecutionException, InterruptedException {
        String type = "fetch_host_notification";
        String[] host_detail = display_host_detail().clone();
        String host_name = host_detail[0];
        String host_mobile = host_detail[1];

        FetchHostNotification fetchHostNotification = new FetchHostNotification(this);
        // Only the name is trimmed; the mobile is sent as stored.
        fetchHostNotification.execute(type, host_name.trim(), host_mobile);

        String home_host_code = display_host_code();

        // The code must be a whole decimal number within the long range, since Long.parseLong
        // throws NumberFormatException otherwise; task() calls this only after checking that the
        // code is non-empty and does not start with '0'. For example " 1234 " trims to "1234" and
        // becomes notification id 1234.
        long notification = Long.parseLong(display_host_code().trim());
        // The raw, untrimmed code goes into the intents' extras, while the id uses the trimmed,
        // parsed form.
        host_notification(notification, home_host_code);
    }

    /**
     * Starts the same fetch as fetch_host_notification but raises no notification; it returns the
     * host code currently stored, which task() uses as the round's code for the status checks.
     */
    public String get_hostcode_from_fetch(){
        String type = "fetch_host_notification";
        String[] host_detail = display_host_detail().clone();
        String host_name = host_detail[0];
        String host_mobile = host_detail[1];

        FetchHostNotification fetchHostNotification = new FetchHostNotification(this);
        fetchHostNotification.execute(type, host_name.trim(), host_mobile);

        // Read straight after execute, so this may be the code stored before this fetch was
        // started.
        String home_host_code = display_host_code();

        return home_host_code;
    }

    /**
     * Schedules the poll loop; each round is one pass of run() below. The 15 seconds between
     * rounds count from the end of the previous round's work, because the re-post happens last.
     */
    public void task(){

        // Looked up here rather than in onCreate; the banner is only updated from inside run().
        internet_connectivity = findViewById(R.id.internet_connectivity);

        // polls every 15 seconds for new visitors and host responses
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fetch is started before the connectivity check, so it is issued even on
                // offline rounds.
                String host_code = get_hostcode_from_fetch();
                // Offline rounds skip the table refresh, the status checks and the notification
                // step, and only update the banner.
                if(InternetConnectivity.isInternetAvailable(Home.this)){
                    getLastTenVisitor_detail();
                    i++;
                    Log.d("Task :", " "+i);
                    // Checks the response status for the code read at the start of this round.
                    chkHostResponseStatus(host_code);
                    Log.d(host_code, "Run: "+host_code);
                    // The check reads the code that fetch_host_notification posts, which this round's
                    // fetch has stored by now (host_code is the previous round's, "" at first): codes
                    // whose first character is '0' skip the notification step, and so does an empty one.
                    String new_host_code = display_host_code();
                    if(!new_host_code.isEmpty() && new_host_code.charAt(0) != '0') {
                        try {
                            fetch_host_notification();
                            // A second status check for the same round-start code, issued after
                            // the notification has been posted.
                            chkHostResponseStatus(host_code);
                        } catch (ExecutionException e) {
                            // Either exception from the blocking visitor-detail lookup in
                            // host_notification is only logged; the round still resets the banner
                            // and re-posts itself.
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // An empty light banner marks the online state; it is reset on every online
                    // round, so the warning clears once a connection returns.
                    internet_connectivity.setBackgroundColor(getResources().getColor(R.color.colorLight));
                    internet_connectivity.setText(" ");

                }
                else{
                    // The accent colour and message stay until a later online round overwrites
                    // them.
                    internet_connectivity.setBackgroundColor(getResources().getColor(R.color.colorAccentLight));
                    internet_connectivity.setText("! No Internet Connection");
                }

                // Re-posting itself keeps the chain alive. Only onDestroy removes the callback, so
                // it keeps running while the activity is paused.
                handler.postDelayed(this, 15000);
            }
        }, 15000);
    }

    /**
     * Builds and posts the Accept/Decline notification for one host code. notification_id is that
     * code as a number, so a later call with the same code replaces the earlier notification
     * instead of adding one.
     */
    public void host_notification(long notification_id, String host_code) throws ExecutionException, InterruptedException {
        // Waits for the visitor details of this code before building anything; the returned string
        // becomes both the collapsed text and the expanded BigTextStyle text.
        String visitordetail = getVisitorDetailAccToHost(host_code);

        Log.d("notification function", "host_notification function: " + host_code);

        Intent allowIntent = new Intent(this, AllowHostVisitor.class);
        allowIntent.putExtra("allow_host_code", host_code);
        // NEW_TASK with CLEAR_TASK makes the Accept screen start as the root of its task, clearing
        // any activities already in that task.
        allowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The notification id is the request code, so each notification keeps its own PendingIntent
        // and host code; FLAG_UPDATE_CURRENT only refreshes the one for the same code.
        PendingIntent allowpendingIndent = PendingIntent.getActivity(this, (int)notification_id , allowIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent declineIntent = new Intent(this, DeclienHostVisitor.class);
        declineIntent.putExtra("decline_host_code", host_code);
        declineIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Same rule as Accept. The target class is different, so it does not collide with the
        // Accept intent.
        PendingIntent declinependingIndent = PendingIntent.getActivity(this, (int)notification_id , declineIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel is created before notify on every call; on Android O and later it must exist
        // for the notification to show, and repeating the call with the same id does not add a
        // second channel.
        createNotificationChannel();

        // The default notification sound; the builder's sound applies on versions before O, while
        // on O and later the channel's settings decide it.
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder;
        builder = new NotificationCompat.Builder(this, Channel_id);
        // setOnlyAlertOnce means that a repeat notify with the same id updates the text without
        // sounding or vibrating again. The next poll round makes such a repeat when the code is
        // unchanged.
        builder.setSmallIcon(R.drawable.ic_notifications_none_black_24dp)
                .setColor(getResources().getColor(R.color.colorDeepJamun))
                .setContentTitle("!C Visitor Approval")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(visitordetail))
                .setContentText(visitordetail)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .addAction(R.drawable.ic_check_circle_black_24dp, "Accept", allowpendingIndent)
                .addAction(R.drawable.ic_cancel_black_24dp, "Decline", declinependingIndent)
                .setSound(alarmSound).setOnlyAlertOnce(true);
        // Pattern in milliseconds: wait 1000, then vibrate 1000. Like the sound and priority, it
        // applies only below Android O; from O onward the channel controls it.
        builder.setVibrate(new long[]{1000, 1000})
                .setOnlyAlertOnce(true);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        // Casting to int keeps the low 32 bits, so codes beyond the int range wrap: 4294967297
        // becomes id 1, which would replace notification 1 and share its PendingIntent request
        // code.
        notificationManagerCompat.notify((int)notification_id, builder.build());
    }

    /**
     * Registers the "host_notification" channel at default importance on Android O and later;
     * older versions have no channels, so nothing happens there.
     */
    private void createNotificationChannel(){
        CharSequence name = "host_notification";
        String description = "include all the host notification";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel = new NotificationChannel("host_notification", name, importance);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) getSystemService(this.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    /**
     * Sends the trimmed host code under the "chk_host_response_status" tag without waiting; an
     * empty code is still sent, as "".
     */
    public void chkHostResponseStatus(String hostcode){
        String type="chk_host_response_status";
        String notification_id = hostcode.trim();

        ChkHostResponseStatus chkHostResponseStatus = new ChkHostResponseStatus(this);
        chkHostResponseStatus.execute(type, notification_id);

    }

    /**
     * Blocks on get() until the lookup returns, so a caller on the main thread is held until then.
     * The trimmed code is sent, and the task's result string is returned unchanged.
     */
    public String getVisitorDetailAccToHost(String host_code) throws ExecutionException, InterruptedException {
        String type="get_visitor_detail_according_to_hostcode";
        GetVisitorDetail_AccTo_HostCode getVisitorDetail_accTo_hostCode = new GetVisitorDetail_AccTo_HostCode(this);
        String s = getVisitorDetail_accTo_hostCode.execute(type, host_code.trim()).get();
        Log.d("Home", "getVisitorDetailAccToHost: "+s);
        return s;
    }

    //last 10 visitor detail
    public void getLastTenVisitor_detail() {

        tableLayout = findViewById(R.id.lastten_visitordetail);

        //for visitor check
        visitorchk1 = findViewById(R.id.visitorchk1);
        visitorchk2 = findViewById(R.id.visitorchk2);
        visitorchk3 = findViewById(R.id.visitorchk3);
        visitorchk4 = findViewById(R.id.visitorchk4);
        visitorchk5 = findViewById(R.id.visitorchk5);

        visitorchk6 = findViewById(R.id.visitorchk6);
        visitorchk7 = findViewById(R.id.visitorchk7);
        visitorchk8 = findViewById(R.id.visitorchk8);
        visitorchk9 = findViewById(R.id.visitorchk9);
        visitorchk10 = findViewById(R.id.visitorchk10);

//getting visitor name
        visitorname1 = findViewById(R.id.visitorname1);
        visitorname2 = findViewById(R.id.visitorname2);
        visitorname3 = findViewById(R.id.visitorname3);
        visitorname4 = findViewById(R.id.visitorname4);
        visitorname5 = findViewById(R.id.visitorname5);

        visitorname6 = findViewById(R.id.visitorname6);
        visitorname7 = findViewById(R.id.visitorname7);
        visitorname8 = findViewById(R.id.visitorname8);
        visitorname9 = findViewById(R.id.visitorname9);
        visitorname10 = findViewById(R.id.visitorname10);

//getting mobile number
        mobile1 = findViewById(R.id.mobile1);
        mobile2 = findViewById(R.id.mobile2);
        mobile3 = findViewById(R.id.mobile3);
        mobile4 = findViewById(R.id.mobile4);
        mobile5 = findViewById(R.id.mobile5);

        mobile6 = findViewById(R.id.mobile6);
        mobile7 = findViewById(R.id.mobile7);
        mobile8 = findViewById(R.id.mobile8);
        mobile9 = findViewById(R.id.mobile9);
        mobile10 = findViewById(R.id.mobile10);

//getting visitor in time
        intime1 = findViewById(R.id.intime1);
        intime2 = findViewById(R.id.intime2);
        intime3 = findViewById(R.id.intime3);
        intime4 = findViewById(R.id.intime4);
        intime5 = findViewById(R.id.intime5);

        intime6 = findViewById(R.id.intime6);
        intime7 = findViewById(R.id.intime7);
        intime8 = findViewById(R.id.intime8);
        intime9 = findViewById(R.id.intime9);
        intime10 = findViewById(R.id.intime10);

        visitordetail_header = findViewById(R.id.visitordetail_header);

        // MODE_PRIVATE here, while the other readers open the same file with MODE_MULTI_PROCESS; a
        // missing mobile is sent as "".
        SharedPreferences sh1 = getSharedPreferences("!Chaturlocal_Host_Notification_App",MODE_PRIVATE);
        String s4 = sh1.getString("mobile", "");
        Log.d("onCreate:hostcode", s4.replaceAll("ï»¿",""));

        String type = "get_last_ten_visitor_detail";
        String mobile_no = s4;
        Log.d("JSON DATA","getLastTenVisitor_detail: "+mobile_no);
        GetLastTen_Visitor_detail getLastTen_visitor_detail = new GetLastTen_Visitor_detail(this);

        try {
            // get() blocks until the lookup finishes; an interruption or a failure inside the task
            // is logged by the outer catches and leaves the table as it was.
            String lst_ten_visitor_json = getLastTen_visitor_detail.execute(type, mobile_no).get();
            Log.d("JSON DATA","getLastTenVisitor_detail: "+ lst_ten_visitor_json.replaceAll("ï»¿",""));

            // strip a UTF-8 byte order mark read as Latin-1 characters
            String json_string = lst_ten_visitor_json.replaceAll("ï»¿","");

            try{
                // The reply must be an object holding a "server_response" array of objects with
                // the four keys read below. Any missing key or wrong type throws JSONException,
                // which stops the loop: rows already filled stay filled and later ones are not
                // touched.
                JSONObject jo = new JSONObject(json_string);
                JSONArray JA = jo.getJSONArray("server_response");

                String host_name = "";
                String host_mobile = "";
                String host_intime = "";
                String host_status = "";

                // Each index selects one fixed row through the chain of if blocks below; entries
                // past index 9 match none of them and are read but not shown.
                for(int i = 0; i< JA.length(); i++) {
                    JSONObject JOs = JA.getJSONObject(i);

                    host_name = JOs.getString("visitor_name");
                    host_mobile = JOs.getString("visitor_mobile_no");
                    host_intime = JOs.getString("in_time").trim();
                    host_status = JOs.getString("host_response_status").trim();
                    Log.d("JSON DATA","getLastTenVisitor_detail: "+host_name);

                    Date date = null;
                    // Header text and table visibility are set only inside the loop, so with an
                    // empty array neither changes.
                    visitordetail_header.setText("Last 10 Visitor Detail's");
                    tableLayout.setVisibility(View.VISIBLE);

                    if(i == 0){
                        try {
                            // Parses the server's 24-hour timestamp and re-formats it with H:mm a,
                            // which keeps the 0–23 hour and adds a marker: a time of 14:05:00
                            // shows as 14:05 PM and 09:30:00 as 9:30 AM, after the
                            // day-month-two-digit-year part.
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname1.setText(host_name);
                        mobile1.setText(host_mobile);
                        intime1.setText(new_intime);
                        Log.d("host_status tick", "get visitor detail "+host_status);

                        // Only the first character decides the row's look: '0' gives the cross
                        // icon and red text rgb(248, 47, 19); anything else, such as "1", gives
                        // the tick and green text rgb(38, 153, 0).
                        if(host_status.charAt(0) == '0') {
                            visitorchk1.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname1.setTextColor(Color.rgb(248, 47, 19));
                            mobile1.setTextColor(Color.rgb(248, 47, 19));
                            intime1.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk1.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname1.setTextColor(Color.rgb(38, 153, 0));
                            mobile1.setTextColor(Color.rgb(38, 153, 0));
                            intime1.setTextColor(Color.rgb(38, 153, 0));
                        }
                    }
                    // Rows 2 to 10 repeat the row-1 steps, each with its own views.
                    if(i == 1){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname2.setText(host_name);
                        mobile2.setText(host_mobile);
                        intime2.setText(new_intime);

                        if(host_status.charAt(0) == '0') {
                            visitorchk2.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname2.setTextColor(Color.rgb(248, 47, 19));
                            mobile2.setTextColor(Color.rgb(248, 47, 19));
                            intime2.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk2.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname2.setTextColor(Color.rgb(38, 153, 0));
                            mobile2.setTextColor(Color.rgb(38, 153, 0));
                            intime2.setTextColor(Color.rgb(38, 153, 0));
                        }
                    }
                    if(i == 2){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname3.setText(host_name);
                        mobile3.setText(host_mobile);
                        intime3.setText(new_intime);
                        if(host_status.charAt(0) == '0') {
                            visitorchk3.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname3.setTextColor(Color.rgb(248, 47, 19));
                            mobile3.setTextColor(Color.rgb(248, 47, 19));
                            intime3.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk3.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname3.setTextColor(Color.rgb(38, 153, 0));
                            mobile3.setTextColor(Color.rgb(38, 153, 0));
                            intime3.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }
                    if(i == 3){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname4.setText(host_name);
                        mobile4.setText(host_mobile);
                        intime4.setText(new_intime);
                        if(host_status.charAt(0) == '0') {
                            visitorchk4.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname4.setTextColor(Color.rgb(248, 47, 19));
                            mobile4.setTextColor(Color.rgb(248, 47, 19));
                            intime4.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk4.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname4.setTextColor(Color.rgb(38, 153, 0));
                            mobile4.setTextColor(Color.rgb(38, 153, 0));
                            intime4.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }
                    if(i == 4){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname5.setText(host_name);
                        mobile5.setText(host_mobile);
                        intime5.setText(new_intime);
                        if(host_status.charAt(0) == '0') {
                            visitorchk5.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname5.setTextColor(Color.rgb(248, 47, 19));
                            mobile5.setTextColor(Color.rgb(248, 47, 19));
                            intime5.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk5.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname5.setTextColor(Color.rgb(38, 153, 0));
                            mobile5.setTextColor(Color.rgb(38, 153, 0));
                            intime5.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }
                    if(i == 5){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname6.setText(host_name);
                        mobile6.setText(host_mobile);
                        intime6.setText(new_intime);
                        if(host_status.charAt(0) == '0') {
                            visitorchk6.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname6.setTextColor(Color.rgb(248, 47, 19));
                            mobile6.setTextColor(Color.rgb(248, 47, 19));
                            intime6.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk6.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname6.setTextColor(Color.rgb(38, 153, 0));
                            mobile6.setTextColor(Color.rgb(38, 153, 0));
                            intime6.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }
                    if(i == 6){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname7.setText(host_name);
                        mobile7.setText(host_mobile);
                        intime7.setText(new_intime);
                        if(host_status.charAt(0) == '0') {
                            visitorchk7.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname7.setTextColor(Color.rgb(248, 47, 19));
                            mobile7.setTextColor(Color.rgb(248, 47, 19));
                            intime7.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk7.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname7.setTextColor(Color.rgb(38, 153, 0));
                            mobile7.setTextColor(Color.rgb(38, 153, 0));
                            intime7.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }
                    if(i == 7){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname8.setText(host_name);
                        mobile8.setText(host_mobile);
                        intime8.setText(new_intime);
                        if(host_status.charAt(0) == '0') {
                            visitorchk8.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname8.setTextColor(Color.rgb(248, 47, 19));
                            mobile8.setTextColor(Color.rgb(248, 47, 19));
                            intime8.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk8.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname8.setTextColor(Color.rgb(38, 153, 0));
                            mobile8.setTextColor(Color.rgb(38, 153, 0));
                            intime8.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }
                    if(i == 8){

                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);

                        visitorname9.setText(host_name);
                        mobile9.setText(host_mobile);
                        intime9.setText(new_intime);
                        if(host_status.charAt(0) == '0') {
                            visitorchk9.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname9.setTextColor(Color.rgb(248, 47, 19));
                            mobile9.setTextColor(Color.rgb(248, 47, 19));
                            intime9.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk9.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname9.setTextColor(Color.rgb(38, 153, 0));
                            mobile9.setTextColor(Color.rgb(38, 153, 0));
                            intime9.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }
                    if(i == 9){


                        try {
                            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(host_intime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String new_intime = new SimpleDateFormat("dd-MM-yy H:mm a").format(date);
                        visitorname10.setText(host_name);
                        mobile10.setText(host_mobile);
                        intime10.setText(new_intime);

                        if(host_status.charAt(0) == '0') {
                            visitorchk10.setImageResource(R.drawable.ic_close_black_24dp);
                            visitorname10.setTextColor(Color.rgb(248, 47, 19));
                            mobile10.setTextColor(Color.rgb(248, 47, 19));
                            intime10.setTextColor(Color.rgb(248, 47, 19));
                        } else {
                            visitorchk10.setImageResource(R.drawable.chacturlocal_tick);
                            visitorname10.setTextColor(Color.rgb(38, 153, 0));
                            mobile10.setTextColor(Color.rgb(38, 153, 0));
                            intime10.setTextColor(Color.rgb(38, 153, 0));
                        }

                    }

                }
            }
            catch (JSONException e){
                e.printStackTrace();
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
