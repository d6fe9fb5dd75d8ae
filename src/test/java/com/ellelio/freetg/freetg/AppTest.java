/*
 * Robolectric tests of the main screen. Before each test, a local ServerSocket on a free port is
 * named in the freetg.check host and port properties as the address the app's connection check
 * reaches, and then MainActivity is built. Each button test writes a JSON file holding the proxy
 * links, names it in the firebase.database property, clicks a button and checks the intent that
 * gets started.
 */
package com.ellelio.freetg.freetg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.ellelio.freetg.freetg.FullMain.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ServerSocket server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS pick a free port. The socket is never accepted from, but a TCP
        // connect to it still succeeds through the listen backlog.
        server = new ServerSocket(0);
        System.setProperty("freetg.check.host", "127.0.0.1");
        System.setProperty("freetg.check.port", "" + server.getLocalPort());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void close() throws Exception {
        // ServerSocket.close does nothing on a second call, so the test that closes the server
        // early is fine here.
        server.close();
    }

    /**
     * Each button writes its own file, named by its id. A null database writes no file, so the
     * read fails. The result comes from Launch.opened, which gives null if nothing starts within
     * about three seconds.
     */
    private Intent click(String database, int button) throws Exception {
        File file = new File(folder.getRoot(), button + ".json");
        if (database != null) {
            Files.writeString(file.toPath(), database);
        }
        // The path is set for each click, so the file just written is the one this click reads.
        System.setProperty("firebase.database", file.getPath());
        activity.findViewById(button).performClick();
        return Launch.opened(activity);
    }

    @Test
    public void startShowsProxyTab() {
        // The labels of proxyName, proxyDown, proxy and proxyOther, each followed by a newline.
        assertEquals("Telegram proxy\nPick a proxy\nConnect\nOther proxy\n", Launch.texts(activity));
    }

    @Test
    public void eachButtonOpensItsProxyLink() throws Exception {
        String database = "{\"Proxy\": \"tg://proxy?one\", \"ProxyOther\": \"tg://proxy?two\"}";
        Intent intent = click(database, R.id.proxy);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("tg://proxy?one", intent.getDataString());
        assertEquals("tg://proxy?two", click(database, R.id.proxyOther).getDataString());
    }

    @Test
    public void noConnectionOpensInternetScreen() throws Exception {
        server.close();
        Intent intent = click("{\"Proxy\": \"tg://proxy?one\"}", R.id.proxy);
        assertEquals("freetg://internet", intent.getDataString());
        assertEquals("Check your internet connection", Launch.internetText(activity, intent).getText().toString());
        // A second activity is clicked and then destroyed before the looper runs. Because opened
        // finds nothing, work still pending at destroy starts no activity.
        var left = Robolectric.buildActivity(MainActivity.class).setup();
        left.get().findViewById(R.id.proxy).performClick();
        assertNull(Launch.opened(left.destroy().get()));
    }

    @Test
    public void missingEntryOpensLocalLink() throws Exception {
        // The server is up, but there is no Proxy entry, so the internet link opens anyway.
        assertEquals("freetg://internet", click("{\"ProxyOther\": \"x\"}", R.id.proxy).getDataString());
    }

    @Test
    public void failedReadOpensNothing() throws Exception {
        assertNull(click(null, R.id.proxy));
    }

    @Test
    public void clickCountReadsOneUntilSaved() {
        // Before any save, the count reads 1.
        assertEquals(1, SharedPreferencesHelper.getClickCount(activity));
        SharedPreferencesHelper.saveClickCount(activity, 5);
        assertEquals(5, SharedPreferencesHelper.getClickCount(activity));
    }
}
