/*
 * Drives the Home screen under Robolectric against a local server process that each test starts
 * fresh. Set-up registers and activates host Ann. The tests add visitors through direct server
 * calls, then check the visitor list, the polling notifications and their answer buttons, the
 * preference refill and the offline banner. pollRound moves time forward and finishes the
 * resulting tasks, so each call stands for one round of Home's polling.
 */
package com.example.hostvisiternotification_ver_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    StandIn standIn;
    /**
     * This is Robolectric's application, so the preferences and system services fetched through it
     * are the same ones the activities use.
     */
    Context app = RuntimeEnvironment.getApplication();
    /**
     * This is the same preference file that GetHostDetail_AccTo_AppId writes, so tests can seed
     * the host's details or read them back.
     */
    SharedPreferences hostPrefs = app.getSharedPreferences("!Chaturlocal_Host_Notification_App", Context.MODE_PRIVATE);
    NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        // Registers Ann under APP_ID with mobile 9876543210, then marks her active, so the server
        // answers "1" to chkhoststatus for this device.
        standIn.call("type=registerhost&" + StandIn.HOST);
        standIn.call("type=sethoststatus_active&appid=" + StandIn.APP_ID + "&hostmobile=9876543210");
    }

    @After
    public void stop() {
        // Ending the process after each test means the next test starts with no hosts or visitors,
        // and visitor codes restart at 1.
        standIn.stop();
    }

    String visitor(String name) throws Exception {
        // add_visitor replies with the new visitor's code. The tests use that code both as the
        // host code in later queries and as the notification id.
        return standIn.call("type=add_visitor&visitor_name=" + name + "&visitor_mobile_no=9000000001&hostmobile=9876543210");
    }

    void registeredOnThisDevice() {
        // Seeds the same name, mobile and email the server holds, as if GetHostDetail_AccTo_AppId
        // had already run on this device.
        hostPrefs.edit().putString("name", "Ann").putString("mobile", "9876543210").putString("email", "ann@mail.com").commit();
    }

    static void pollRound() throws Exception {
        // idleFor moves the main looper's clock forward 15 seconds and runs everything that falls
        // due. settle then waits for the background requests that started and runs their results
        // on the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        StandIn.settle();
    }

    String text(Home home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    void assertRow(Home home, int row, String name, int drawable, int colour) {
        String n = String.valueOf(row);
        // Rows are found by building the resource names visitornameN, intimeN and visitorchkN at
        // run time, so row 1 uses visitorname1.
        TextView visitorname = home.findViewById(home.getResources().getIdentifier("visitorname" + n, "id", app.getPackageName()));
        TextView intime = home.findViewById(home.getResources().getIdentifier("intime" + n, "id", app.getPackageName()));
        ImageView visitorchk = home.findViewById(home.getResources().getIdentifier("visitorchk" + n, "id", app.getPackageName()));
        assertEquals(name, visitorname.getText().toString());
        assertEquals(colour, visitorname.getCurrentTextColor());
        // The time must be three two-digit fields joined by dashes, a space, an hour of one or two
        // digits, two-digit minutes and AM or PM. The server stores yyyy-MM-dd HH:mm:ss, so this
        // holds only if the screen reformats the time.
        assertTrue(intime.getText().toString().matches("\\d\\d-\\d\\d-\\d\\d \\d{1,2}:\\d\\d [AP]M"));
        // getCreatedFromResId checks which drawable resource the image came from, not its pixels.
        assertEquals(drawable, shadowOf(visitorchk.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homeShowsTheLastVisitorsNewestFirst() throws Exception {
        registeredOnThisDevice();
        // Ravi is allowed, Sita is declined and Om gets no answer. The server lists visitors
        // newest first, giving Om, Sita, Ravi. The server reports status 0 for a visitor with no
        // answer just as for a declined one, so Om also gets the red cross.
        standIn.call("type=set_host_response_status_allow&hostcode=" + visitor("Ravi"));
        standIn.call("type=set_host_response_status_decline&hostcode=" + visitor("Sita"));
        visitor("Om");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals("You are logged in.", text(home, R.id.appid));
        assertEquals(View.VISIBLE, home.findViewById(R.id.lastten_visitordetail).getVisibility());
        assertRow(home, 1, "Om", R.drawable.ic_close_black_24dp, Color.rgb(248, 47, 19));
        assertRow(home, 2, "Sita", R.drawable.ic_close_black_24dp, Color.rgb(248, 47, 19));
        assertRow(home, 3, "Ravi", R.drawable.chacturlocal_tick, Color.rgb(38, 153, 0));
        // Only three visitors exist, so the fourth row stays empty.
        assertEquals("", text(home, R.id.visitorname4));
    }

    @Test
    public void pollNotifiesAWaitingVisitorUntilItIsAnswered() throws Exception {
        registeredOnThisDevice();
        // Home is kept as a controller so the test can later pause, stop and destroy it.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        String code = visitor("Om");
        // One round lets Home find the waiting visitor and post a notification whose id is that
        // visitor's code.
        pollRound();
        Notification notification = shadowOf(notificationManager).getNotification(Integer.parseInt(code));
        assertEquals("!C Visitor Approval", notification.extras.getString(Notification.EXTRA_TITLE));
        // The text includes the visitor detail lines joined by "\n", which is why request keeps
        // the reply's line breaks.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Visitor: Om\nMobile: 9000000001"));
        assertEquals("Accept", notification.actions[0].title);
        assertEquals("Decline", notification.actions[1].title);
        // The visitor is answered on the server directly, without using the notification.
        // chk_host_response_status now gives "1", the case in which ChkHostResponseStatus cancels
        // the notification with that id.
        standIn.call("type=set_host_response_status_allow&hostcode=" + code);
        pollRound();
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
        // a closed Home polls no more
        home.pause().stop().destroy();
        visitor("Ravi");
        pollRound();
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
    }

    @Test
    public void emptyPreferencesAreRefilledFromTheServer() throws Exception {
        // registeredOnThisDevice is not called here, so the preferences start empty and must be
        // filled from get_host_detail_according_to_appid within one round.
        Robolectric.buildActivity(Home.class).setup();
        pollRound();
        assertEquals("Ann", hostPrefs.getString("name", ""));
        assertEquals("9876543210", hostPrefs.getString("mobile", ""));
        assertEquals("ann@mail.com", hostPrefs.getString("email", ""));
    }

    @Test
    public void pollWithoutNetworkShowsTheBanner() throws Exception {
        registeredOnThisDevice();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The network is removed after setup, so the start-up path still runs online and only the
        // next poll sees isInternetAvailable as false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pollRound();
        assertEquals("! No Internet Connection", text(home, R.id.internet_connectivity));
    }

    /** Answers the polled notification with its action as Android would start it, then opens Home. */
    Home answer(int action, Class<? extends Activity> screen) throws Exception {
        registeredOnThisDevice();
        String code = visitor("Om");
        Robolectric.buildActivity(Home.class).setup();
        pollRound();
        Notification notification = shadowOf(notificationManager).getNotification(Integer.parseInt(code));
        // getSavedIntent reads the intent held inside the action's PendingIntent, which is what
        // the system would deliver when the user taps the button.
        Intent intent = shadowOf(notification.actions[action].actionIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // settle lets the answer screen's request tasks reach the server before the server is
        // queried below.
        StandIn.settle();
        assertEquals("1", standIn.call("type=chk_host_response_status&hostcode=" + code));
        assertEquals(0, shadowOf(notificationManager).getAllNotifications().size());
        // The answer screen must hand over to Home after answering. A fresh Home then loads a list
        // that shows the answer.
        assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    @Test
    public void acceptRecordsTheVisitorAsAllowed() throws Exception {
        // Action 0 is Accept, so the newest row must show the green tick.
        assertRow(answer(0, AllowHostVisitor.class), 1, "Om", R.drawable.chacturlocal_tick, Color.rgb(38, 153, 0));
    }

    @Test
    public void eachNotificationAnswersItsOwnVisitor() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        String first = visitor("Om");
        String second = visitor("Ravi");
        // Posting two notifications checks that the second post does not replace the first one's
        // button intents. Each button must still carry its own visitor's code.
        home.host_notification(Long.parseLong(first), first);
        home.host_notification(Long.parseLong(second), second);
        Notification notification = shadowOf(notificationManager).getNotification(Integer.parseInt(first));
        assertEquals(first, shadowOf(notification.actions[0].actionIntent).getSavedIntent().getStringExtra("allow_host_code"));
        assertEquals(first, shadowOf(notification.actions[1].actionIntent).getSavedIntent().getStringExtra("decline_host_code"));
    }

    @Test
    public void declineRecordsTheVisitorAsDeclined() throws Exception {
        // Action 1 is Decline, so the newest row must show the red cross.
        assertRow(answer(1, DeclienHostVisitor.class), 1, "Om", R.drawable.ic_close_black_24dp, Color.rgb(248, 47, 19));
    }
}
