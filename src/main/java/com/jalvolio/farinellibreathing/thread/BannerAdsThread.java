package com.jalvolio.farinellibreathing.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jalvolio.farinellibreathing.GlobVar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the Mobile Ads SDK off the main thread, then attaches and loads the banner on the main
 * thread once initialization completes.
 */
public class BannerAdsThread extends Thread {
    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + getClass().getSimpleName();

    private final Context context;

    FrameLayout adContainerView;
    AdView adView;

    public BannerAdsThread(Context context, FrameLayout frameLayout, AdView adView) {
        this.context = context;
        this.adContainerView = frameLayout;
        this.adView = adView;
    }

    @Override
    public void run() {
        Log.i(TAG, "run started"); // The bottom of the thread's stack: off Android there is no frame 2 to name it

        // Initialize the Google Mobile Ads SDK on a background thread.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i(TAG, "onInitializationComplete: MobileAds.initialize success");
                // load the ad in the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The banner joins the container before loading starts. A view that
                        // already has a parent cannot be added again, so run only once per AdView.
                        adContainerView.addView(adView);
                        loadBanner();
                    }
                });
            }
        });


    }


    private void loadBanner() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        // This device gets test ads instead of real ones.
        List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The configuration is global and is set before the request is built, so it already
        // applies to this load.
        MobileAds.setRequestConfiguration(configuration);

        // Set the ad size, then start loading the ad in the background.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd, and an AdView accepts it only once.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels to dp, truncated. For example, 1080 px at density 2.625 gives 411.43, so 411 dp.
        int adWidth = (int) (widthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }




}
