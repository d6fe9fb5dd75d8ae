/*
 * Activates AppMetrica analytics when the application process starts and turns on automatic
 * activity tracking.
 */
package com.ellelio.freetg.freetg;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        // Application.onCreate runs before any activity is created, so analytics is active before
        // the first screen opens.
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
