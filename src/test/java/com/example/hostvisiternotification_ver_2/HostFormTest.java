/*
 * Fills HostForm's four fields and clicks its submit view, then checks the outcome against a local
 * server. Good input must register the host, store its details and open the code screen with the
 * mobile. Each bad input must show its own toast and send nothing.
 */
package com.example.hostvisiternotification_ver_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostFormTest {
    StandIn standIn;
    HostForm form;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        form = Robolectric.buildActivity(HostForm.class).setup().get();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    /**
     * Types the given values, with the address always Pune, then clicks the fifth child of the
     * name field's parent, which these tests take to be the submit button. A layout change that
     * moves that button breaks every test here.
     */
    void register(String name, String email, String mobile) {
        ((EditText) form.findViewById(R.id.hostname)).setText(name);
        ((EditText) form.findViewById(R.id.hostemail)).setText(email);
        ((EditText) form.findViewById(R.id.hostaddress)).setText("Pune");
        ((EditText) form.findViewById(R.id.hostmobile)).setText(mobile);
        ((ViewGroup) form.findViewById(R.id.hostname).getParent()).getChildAt(4).performClick();
    }

    @Test
    public void goodInputRegistersTheHostAndOpensTheCodeScreen() throws Exception {
        register("Ann", "ann@mail.com", "9876543210");
        StandIn.settle();
        // This exact JSON shows the registration reached the server with all three fields intact.
        assertEquals("{\"server_response\":[{\"host_name\":\"Ann\",\"host_mobile_no\":\"9876543210\",\"host_email\":\"ann@mail.com\"}]}",
                standIn.call("type=get_host_detail_according_to_appid&appid=" + StandIn.APP_ID));
        assertEquals("9876543210", form.getSharedPreferences("!Chaturlocal_Host_Notification_App", Context.MODE_PRIVATE).getString("mobile", ""));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Host_Sms_Otp.class.getName(), next.getComponent().getClassName());
        // The mobile typed in the form must reach the code screen as the "mobile" extra.
        assertEquals("9876543210", next.getStringExtra("mobile"));
    }

    @Test
    public void badInputGetsItsToastAndSendsNothing() throws Exception {
        register("", "ann@mail.com", "9876543210");
        // An empty name gives two toasts, the field-specific one and then the general one.
        // showedToast checks the earlier toast and getTextOfLatestToast the later.
        assertTrue(ShadowToast.showedToast("Please fill the Name"));
        assertEquals("Please fill all the field's", ShadowToast.getTextOfLatestToast());
        register("Ann", "ann@mail", "9876543210");
        assertEquals("Invalid Email Id", ShadowToast.getTextOfLatestToast());
        register("Ann", "ann@mail.com", "98765");
        assertEquals("Invalid Mobile No.", ShadowToast.getTextOfLatestToast());
        StandIn.settle();
        // "0" shows that none of the bad attempts registered a host under APP_ID. The "+" decodes
        // to a space, which the server trims away, so only the app id decides the answer.
        assertEquals("0", standIn.call("type=chkHostExistence&appid=" + StandIn.APP_ID + "&mobile=+"));
        // No screen was started by any of the three attempts.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
