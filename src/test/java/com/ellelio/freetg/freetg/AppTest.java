package com.ellelio.freetg.freetg;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ellelio.freetg.freetg.FullMain.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startShowsProxyTab() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Telegram proxy\nPick a proxy\nConnect\nOther proxy\n", Launch.texts(activity));
    }
}
