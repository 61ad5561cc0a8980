/*
 * Starts MainActivity against a local server and checks how it routes. A device with no host goes
 * to HostForm. A registered, active host goes through Host_Sms_Otp to Home. With no network, the
 * connectivity dialog is shown instead.
 */
package com.example.hostvisiternotification_ver_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void newDeviceGetsTheRegistrationForm() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        // The server has no host for APP_ID, so chkHostExistence answers "0", and the activity
        // must open HostForm and finish.
        assertEquals(HostForm.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void knownDeviceGetsTheCodeScreenWhichSendsAnActiveHostHome() throws Exception {
        standIn.call("type=registerhost&" + StandIn.HOST);
        standIn.call("type=sethoststatus_active&appid=" + StandIn.APP_ID + "&hostmobile=9876543210");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Host_Sms_Otp.class.getName(), next.getComponent().getClassName());
        // The host_otp extra must be exactly six digits.
        assertTrue(next.getStringExtra("host_otp").matches("\\d{6}"));
        // The code screen is started with the very intent MainActivity produced, so its extras
        // arrive unchanged.
        Host_Sms_Otp screen = Robolectric.buildActivity(Host_Sms_Otp.class, next).setup().get();
        StandIn.settle();
        // The SMS must carry the same code that the intent held.
        assertTrue(standIn.printed("SMS to 9876543210: Your visitor approval OTP is " + next.getStringExtra("host_otp")));
        // The host is already active from the calls above, so the code screen moves on to Home
        // without any code being typed.
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noNetworkShowsTheDialog() {
        ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes isInternetAvailable false before the activity is created.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet Connectivity", shadowOf(dialog).getTitle());
    }
}
