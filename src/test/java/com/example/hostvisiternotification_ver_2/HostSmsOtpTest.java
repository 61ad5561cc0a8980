/*
 * Opens Host_Sms_Otp with the known code "123456" and the host's mobile, against a server holding
 * a registered host that is not yet active. The tests check four things: opening the screen sends
 * the code by SMS, the right code activates the host and opens Home, a wrong code is refused, and
 * a resent code works.
 */
package com.example.hostvisiternotification_ver_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HostSmsOtpTest {
    StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        standIn.call("type=registerhost&" + StandIn.HOST);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    Host_Sms_Otp open() throws Exception {
        // The extras use the same keys that ChkHostExistence fills: the code under "host_otp" and
        // the mobile under "mobile".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host_Sms_Otp.class)
                .putExtra("host_otp", "123456").putExtra("mobile", "9876543210");
        Host_Sms_Otp screen = Robolectric.buildActivity(Host_Sms_Otp.class, intent).setup().get();
        // settle lets the send task reach the server so that the SMS line gets printed.
        StandIn.settle();
        return screen;
    }

    // button 2 verifies, button 3 resends
    void press(Host_Sms_Otp screen, String code, int button) throws Exception {
        ((EditText) screen.findViewById(R.id.host_otp)).setText(code);
        ((ViewGroup) screen.findViewById(R.id.host_otp).getParent()).getChildAt(button).performClick();
        // Waiting here means the server has handled the click's requests before status() asks
        // about them.
        StandIn.settle();
    }

    String status() throws Exception {
        // chkhoststatus replies "1" only once the host is active, so it shows whether verification
        // reached the server.
        return standIn.call("type=chkhoststatus&appid=" + StandIn.APP_ID);
    }

    @Test
    public void rightCodeActivatesTheHostAndOpensHome() throws Exception {
        Host_Sms_Otp screen = open();
        // The server prints each SMS it would send. This line proves the screen sent the intent's
        // code to the intent's mobile.
        assertTrue(standIn.printed("SMS to 9876543210: Your visitor approval OTP is 123456"));
        press(screen, "123456", 2);
        assertEquals("1", status());
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Host_Sms_Otp screen = open();
        press(screen, "000000", 2);
        assertEquals("Wrong otp ! try again", ((TextView) screen.findViewById(R.id.otp_message)).getText().toString());
        // "0" shows that the wrong code left the host inactive.
        assertEquals("0", status());
    }

    @Test
    public void resentCodeIsAccepted() throws Exception {
        Host_Sms_Otp screen = open();
        press(screen, "", 3);
        // After a resend, the screen's otp field holds the new code, and the printed SMS must
        // carry that same value.
        assertTrue(standIn.printed("SMS to 9876543210: Your visitor approval OTP is " + screen.otp));
        press(screen, screen.otp, 2);
        assertEquals("1", status());
        assertEquals(Home.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
