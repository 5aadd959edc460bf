/*
 * Initialises the Mobile Ads SDK and, once it reports ready, requests one interstitial ad and
 * publishes it through the static MainActivity.mInterstitialAd. run returns straight after
 * starting initialisation. The completion listener calls createPersonalisedAd, which builds a
 * default AdRequest and hands it to createInterstitialAd, which posts the load to the main looper.
 * A loaded ad replaces the static reference, while a failed load clears only this object's own
 * mInterstitialAd field.
 */
package com.jalvolio.farinellibreathing.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jalvolio.farinellibreathing.GlobVar;
import com.jalvolio.farinellibreathing.MainActivity;
import com.jalvolio.farinellibreathing.ManageSPs;
import com.jalvolio.farinellibreathing.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdsThread extends Thread {

    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();
    private final Context context;
    private final ManageSPs manageSPs;
    /**
     * Starts as the value passed in and is set to null only by a failed load; a successful load
     * writes the static MainActivity field instead.
     */
    private InterstitialAd mInterstitialAd;
    private final TextView startCountNum, endCountNum;
    private final View startButton;

    public InterstitialAdsThread(Context context,
                                 ManageSPs manageSPs,
                                 InterstitialAd mInterstitialAd,
                                 TextView startCountNum,
                                 TextView endCountNum,
                                 View startButton) {
        // Constructor
        // Initialise internal and external vars
        this.context =context;
        this.manageSPs = manageSPs;
        this.mInterstitialAd = mInterstitialAd;
        this.startCountNum = startCountNum;
        this.endCountNum = endCountNum;
        this.startButton = startButton;
    }
    @Override
    public void run() {
        Log.i(TAG, "run started"); // The bottom of the thread's stack: off Android there is no frame 2 to name it
        // Initialisation is asynchronous, so this thread may end long before the listener runs;
        // the ad request is made only from that listener.
        MobileAds.initialize(context,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // Create Personalised Interstitial Ad
                        createPersonalisedAd();}});
    }

    /**
     * Builds an AdRequest with no options set and passes it on unchanged.
     */
    private void createPersonalisedAd() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Create an ad request.
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        // Send request
        createInterstitialAd(adRequest);
    }

    /**
     * The load is posted rather than called directly because InterstitialAd.load must run on the
     * main thread; this method returns before the load starts.
     */
    private void createInterstitialAd(AdRequest adRequest) {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Ensure load is started on the main looper
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The ad unit id comes from the interstitial_ad_unit_id string resource.
                        InterstitialAd.load(
                                context,
                                context.getString(R.string.interstitial_ad_unit_id),
                                adRequest,
                                new InterstitialAdLoadCallback() {
                                    // Each successful load overwrites the static reference, so
                                    // only the most recent ad is kept for the activity.
                                    @Override
                                    public void onAdLoaded(InterstitialAd interstitialAd) {
                                        // The mInterstitialAd reference will be null until ad is loaded.
                                        MainActivity.mInterstitialAd = interstitialAd;
                                        Log.i(TAG, "onAdLoaded");
                                    }

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // Handle the error
                                        Log.e(TAG, "OnAdFailedToLoad: " + loadAdError.toString());
                                        // A failed load leaves MainActivity.mInterstitialAd as it
                                        // was, so any earlier ad stays in place; the error text
                                        // goes only to the log.
                                        mInterstitialAd = null;
                                    }
                                });
                    }
                }
        );
    }
}
