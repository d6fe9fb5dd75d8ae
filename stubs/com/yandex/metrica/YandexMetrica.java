// Stand-in for the AppMetrica analytics service; it sends nothing, only logs.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {
    public static void activate(Context context, YandexMetricaConfig config) {
        Log.i("AppMetrica", "activated");
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i("AppMetrica", "activity auto-tracking on");
    }
}
