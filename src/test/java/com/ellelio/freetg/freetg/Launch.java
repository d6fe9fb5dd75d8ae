/*
 * Helpers for AppTest, plus a runnable test that prints what the main screen shows and what a
 * click opens. opened drives the main looper until an activity start appears. texts joins the four
 * labels, and internetText builds the Internet activity only when the intent resolves to it.
 * System properties steer run.
 */
package com.ellelio.freetg.freetg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ellelio.freetg.freetg.FullMain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class Launch {
    static Intent opened(Activity activity) throws InterruptedException {
        // The 300 rounds of 10 ms give a background read about three seconds to post its callback.
        // Each round first idles the looper so that posted callbacks run before the check.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so a later call sees only newer starts.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        return null;
    }

    static String texts(Activity activity) {
        String texts = "";
        for (int id : new int[] {R.id.proxyName, R.id.proxyDown, R.id.proxy, R.id.proxyOther}) {
            texts += ((TextView) activity.findViewById(id)).getText() + "\n";
        }
        return texts;
    }

    static TextView internetText(Activity activity, Intent intent) {
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        // Resolution goes through the manifest's intent filters. Any target other than Internet
        // gives null.
        boolean internet = info != null && info.activityInfo.name.equals(Internet.class.getName());
        return internet ? Robolectric.buildActivity(Internet.class, intent).setup().get().findViewById(R.id.CheckInternet) : null;
    }

    @Test
    public void run() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            // Values already given with -D are kept; only when absent do they point at this local
            // server.
            System.setProperty("freetg.check.host", System.getProperty("freetg.check.host", "127.0.0.1"));
            System.setProperty("freetg.check.port", System.getProperty("freetg.check.port", "" + server.getLocalPort()));
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.print(texts(activity));
            // The click property names an R.id field, with proxy as the default. A name with no
            // such field throws NoSuchFieldException.
            activity.findViewById(R.id.class.getField(System.getProperty("click", "proxy")).getInt(null)).performClick();
            Intent intent = opened(activity);
            System.out.println("opened: " + (intent == null ? "nothing" : intent.getData()));
            // No Internet text is printed when nothing opened or the intent goes elsewhere.
            TextView text = intent == null ? null : internetText(activity, intent);
            if (text != null) {
                System.out.println(text.getText());
            }
        }
    }
}
