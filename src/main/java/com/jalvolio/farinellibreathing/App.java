/*
 * Keeps the application context in a static field that getAppContext hands out. At process start
 * it also installs the CustomActivityOnCrash configuration with the app's crash event listener.
 */
package com.jalvolio.farinellibreathing;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cat.ereza.customactivityoncrash.config.CaocConfig;

public class App extends Application {

    private final String TAG = GlobVar.APP + " - " + getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();

    private static Context context;

    @Override
    public void onCreate() {

        super.onCreate();

        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // Until this runs, getAppContext returns null.
        context = getApplicationContext();

        // Applied in Application.onCreate, so the crash handling is in place before any activity
        // starts.
        CaocConfig.Builder.create()
                .eventListener(new CustomCrashEventListener())
                .apply();

    }

    public static Context getAppContext() {

        return context;
    }
}
