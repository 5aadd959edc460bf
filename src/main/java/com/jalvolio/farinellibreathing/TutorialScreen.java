/*
 * Runs a twelve-page swipeable tutorial: a ViewPager2 fed by TutorialScreenAdapter, a progress bar
 * animated on each page change, and a "got it" button on the last page that finishes the activity.
 * Creation reads the preferences, builds an AdView, and then branches on GlobVar.purchasedFlag.
 * When it is false a BannerAdsThread loads the banner, and a failed load reveals an offline
 * placeholder image. When it is true both ad containers are cleared and their fields nulled, which
 * the page callback checks before touching them. Tapping the placeholder opens RemoveAdsDialog.
 * Back first removes any fragment in fragment_container, otherwise it finishes the activity with a
 * slide animation.
 */
package com.jalvolio.farinellibreathing;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvolio.farinellibreathing.fragment.TutorialFragment1;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment10;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment11;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment12;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment2;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment3;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment4;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment5;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment6;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment7;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment8;
import com.jalvolio.farinellibreathing.fragment.TutorialFragment9;
import com.jalvolio.farinellibreathing.thread.BannerAdsThread;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class TutorialScreen extends AppCompatActivity {
    FragmentContainerView fragment_container;
    TextView gotItButton;
    Group gotItButtonGroup;
    ProgressBar progressBar;
    ViewPager2 tutorialViewPager;
    TutorialScreenAdapter tutorialScreenAdapter;

    AdView adView;
    FrameLayout adContainerView;
    ImageView offlineAdContainerView;
    ManageSPs manageSPs;

    private final String TAG = GlobVar.APP + " - " + this.getClass().getSimpleName();
    private final String TAGLONG = GlobVar.APPLONG + " - " + this.getClass().getSimpleName();
    /**
     * Tracks the last page the progress bar was stepped for; starting at -1 makes the first
     * onPageSelected(0) take the forward branch and leave counter at 0.
     */
    int counter = -1;

    /**
     * Method is called when activity first starts
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_screen);

        Log.i(TAGLONG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");

        Context context = getApplicationContext();
        manageSPs = new ManageSPs(context);
        manageSPs.readSPs();

        // view initialisation
        tutorialViewPager = findViewById(R.id.tutorial_viewpager);
        gotItButton = findViewById(R.id.got_it_btn_text);
        gotItButtonGroup = findViewById(R.id.got_it_btn_group);
        progressBar = findViewById(R.id.tutorial_progress_bar);
        fragment_container = findViewById(R.id.fragment_container);
        offlineAdContainerView = findViewById(R.id.offline_ad_view);
        adContainerView = findViewById(R.id.ad_view_container);
        // Built even for purchasers because onDestroy calls adView.destroy() without a null check.
        adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        // Must run before the purchased branch below sets offlineAdContainerView to null,
        // otherwise setting its listener would throw.
        offlineBannerAdClicked();

        addOnBackPressedCallback();

        if (!GlobVar.purchasedFlag) {
            Log.i(TAG, "onCreate: pKey false. Starting Banner Ads thread");
            BannerAdsThread bannerAdsThread = new BannerAdsThread(context, adContainerView, adView);
            bannerAdsThread.start();

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.i(TAG, "onAdLoaded: Ad loaded successfully");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    Log.e(TAG, "onAdFailedToLoad: Ad failed to load: " + adError.toString());
                    // Making the placeholder fully opaque shows it where the banner failed;
                    // tapping it opens RemoveAdsDialog through the listener set in
                    // offlineBannerAdClicked.
                    ImageView offlineAdView = findViewById(R.id.offline_ad_view);
                    offlineAdView.setAlpha(1f);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        } else {
            Log.i(TAG, "onCreate: User has already upgraded. Disabling ads.");
            adContainerView.removeAllViews();
            // Nulled so the onPageSelected callback skips it through its null checks.
            adContainerView = null;
            offlineAdContainerView.setAlpha(0f);
            offlineAdContainerView.setVisibility(View.GONE);
            // Nulled as well, so the page callback never shows the offline banner again.
            offlineAdContainerView = null;
        }

        progressBar.setContentDescription(getString(R.string.progress_bar_cd));

        // The list order, not the class numbers, sets page order, so position 11 is
        // TutorialFragment11, the last of the twelve.
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(new TutorialFragment1());
        fragmentArrayList.add(new TutorialFragment2());
        fragmentArrayList.add(new TutorialFragment12());
        fragmentArrayList.add(new TutorialFragment7());
        fragmentArrayList.add(new TutorialFragment8());
        fragmentArrayList.add(new TutorialFragment9());
        fragmentArrayList.add(new TutorialFragment10());
        fragmentArrayList.add(new TutorialFragment3());
        fragmentArrayList.add(new TutorialFragment4());
        fragmentArrayList.add(new TutorialFragment5());
        fragmentArrayList.add(new TutorialFragment6());
        fragmentArrayList.add(new TutorialFragment11());
        // The adapter hands back these same instances by position.
        tutorialScreenAdapter = new TutorialScreenAdapter(TutorialScreen.this, fragmentArrayList);

        tutorialViewPager.setAdapter(tutorialScreenAdapter);
        tutorialViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
                super.onPageSelected(position);

                // A forward move adds 100 to the current progress and increments counter. A
                // backward move subtracts a twelfth of the bar's maximum and decrements it. For
                // example, going from page 3 back to page 2 leaves counter at 3, so it takes the
                // else branch and counter becomes 2. Each call moves counter by only one, whatever
                // the size of the page jump.
                if (counter < position) {
                    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar,
                            "progress",
                            progressBar.getProgress() + 100);
                    animation.setDuration(100);
                    animation.start();
                    counter += 1;
                } else {
                    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar,
                            "progress",
                            progressBar.getProgress() - (progressBar.getMax() / 12));
                    animation.setDuration(100);
                    animation.start();
                    counter -= 1;
                }

                // The value 11 is the last index of the twelve-fragment list and must change if
                // pages are added or removed.
                if (position == 11) {
                    Log.i(TAG, "onPageSelected: User is viewing the final page.");
                    gotItButtonGroup.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);

                    // Either ad view can be null here after the purchased branch in onCreate,
                    // hence the checks.
                    if (adContainerView != null) {adContainerView.setVisibility(View.INVISIBLE);}
                    if (offlineAdContainerView != null) { offlineAdContainerView.setVisibility(View.INVISIBLE); }
                } else {
                    gotItButtonGroup.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    // Leaving the last page hides the button again and restores the bar and any ad
                    // view still present.
                    if (adContainerView != null) {adContainerView.setVisibility(View.VISIBLE);}
                    if (offlineAdContainerView != null) {offlineAdContainerView.setVisibility(View.VISIBLE);}
                }
            }
        });

        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the tutorial is the button's only action.
                finish();
            }
        });
    }

    /**
     * Method invoked when activity finishes
     */
    @Override
    protected void onDestroy() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Releases the banner's resources before the activity's own teardown in super.onDestroy().
        adView.destroy();
        super.onDestroy();

        if (progressBar != null) {
            progressBar= null;
        }
    }

    /**
     * Adds an overriding onBackPressed handler
     */
    private void addOnBackPressedCallback() {
        // Created enabled, so every back press is routed to onBackPressedLogic instead of the
        // default behaviour.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedLogic();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Logic invoked when onBackPressed event is detected
     */
    private void onBackPressedLogic() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // A fragment shown in fragment_container is treated as an overlay, so back closes it first
        // and keeps the tutorial open.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();
        } else {
            finish();
            // Called right after finish() so the closing uses the slide animations instead of the
            // default transition.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Implements clicklistener for offlineAdContainerView
     */
    public void offlineBannerAdClicked() {
        Log.i(TAG, Thread.currentThread().getStackTrace()[2].getMethodName() + " started");
        // Each tap builds a new RemoveAdsDialog with this activity and the ManageSPs read in
        // onCreate.
        offlineAdContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoveAdsDialog removeAdsDialog = new RemoveAdsDialog(TutorialScreen.this, manageSPs);
                removeAdsDialog.showDialog();
            }
        });
    }
}
