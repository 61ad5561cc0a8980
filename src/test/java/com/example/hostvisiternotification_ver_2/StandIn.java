/*
 * Runs stubs/VisitorServer.java as a child Java process on a free port and points the app at it.
 * It does this through the server_url preference and the device's ANDROID_ID. Tests then query the
 * server with call, wait for its printed SMS lines with printed, and use settle to finish the
 * app's background tasks. stop must run after each test to end the process.
 */
package com.example.hostvisiternotification_ver_2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The stand-in server of stubs/, started as the README starts it on a free port, with the app pointed at it. */
class StandIn {
    static final String APP_ID = "device-1";
    /**
     * This is the registerhost query string for Ann under APP_ID with mobile 9876543210.
     */
    static final String HOST = "hostname=Ann&hostemail=ann@mail.com&hostaddress=Pune&appid=" + APP_ID + "&hostmobile=9876543210";

    final Process process;
    final String url;
    final List<String> output = new CopyOnWriteArrayList<>();

    StandIn() throws IOException {
        // Port "0" lets the system choose a free port. Error output is merged so that every line
        // the process writes is collected.
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/VisitorServer.java", "0")
                .redirectErrorStream(true).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String first = reader.readLine();
        // The first printed line holds the address after some leading text. Cutting from "http"
        // onward leaves only the URL. If the process prints nothing, first is null and this line
        // throws.
        url = first.substring(first.indexOf("http"));
        // A background thread drains the rest of the output into output. This keeps the process
        // from blocking on a full pipe and gives printed something to search.
        new Thread(() -> reader.lines().forEach(output::add)).start();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("visitorApprovalTool", Context.MODE_PRIVATE).edit().putString("server_url", url).commit();
        // Stores APP_ID under the ANDROID_ID key so the device id the app reads matches the APP_ID
        // in the tests' queries.
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, APP_ID);
    }

    String call(String query) throws IOException {
        try (InputStream in = new URL(url + "?" + query).openStream()) {
            // Decoding as ISO-8859-1 matches how the server encodes its replies and how
            // InternetConnectivity decodes them.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    boolean printed(String line) throws InterruptedException {
        // Checks up to 100 times, 50 ms apart (about five seconds), because the reader thread adds
        // lines on its own schedule. Returns false if the line never appears.
        for (int i = 0; i < 100 && !output.contains(line); i++) {
            Thread.sleep(50);
        }
        return output.contains(line);
    }

    /** Waits for the app's queued tasks, then runs what they posted to the main thread. */
    static void settle() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order, so this marker runs only
        // after every task queued before it. The assertion fails if that takes more than ten
        // seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        // Ending the process discards the server's hosts and visitors, so the next test's new
        // StandIn starts empty.
        process.destroy();
    }
}
