/*
 * Drives the about screen and the tutorial screen under Robolectric and checks what the user sees.
 * The about test opens each document page into fragment_container and reads it back through
 * content. It closes each page by its X or by back, and checks that back finishes the screen only
 * once the back stack is empty. The tutorial tests page the ViewPager2 through all twelve steps,
 * checking the fragment class, the progress bar and the got-it button, then check the offline
 * banner in free and paid copies.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The about screen and the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndTutorialTest {

    @Before
    public void setUp() {
        Screens.newProcess();
    }

    /**
     * Reads the page now in fragment_container as its title and content joined by a bar, so one
     * startsWith can check both. It fails when no page is shown, because findFragmentById then
     * returns null.
     */
    private static String content(AboutScreen about) {
        Fragment page = about.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return ((TextView) page.requireView().findViewById(R.id.title)).getText() + "|"
                + ((TextView) page.requireView().findViewById(R.id.content)).getText();
    }

    @Test
    public void aboutShowsTheVersionAndOpensEachDocument() {
        // Set before the screen is built so the terms page has an agreement time to print. The
        // date check below formats the same milliseconds with dd/MM/yyyy in the default locale and
        // time zone, so both sides agree.
        GlobVar.agreeTermsTimestamp = "1700000000000";
        AboutScreen about = Robolectric.buildActivity(AboutScreen.class).setup().get();
        assertEquals("Version 01.00.52", ((TextView) about.findViewById(R.id.version_number)).getText().toString());

        about.findViewById(R.id.terms_of_use_btn).performClick();
        // Lets the fragment transaction started by the click run before the page is read.
        ShadowLooper.idleMainLooper();
        assertTrue(content(about).startsWith("Terms of Use|These terms"));
        assertTrue(content(about).contains("\nDate of agreement: " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(1700000000000L))));
        // The page's X closes the page, not the screen.
        about.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.exit_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(about.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        about.findViewById(R.id.privacy_policy_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(content(about).startsWith("Privacy Notice|"));
        // Back closes the privacy page before the next document is opened.
        about.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        about.findViewById(R.id.open_source_licenses_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(content(about).startsWith("Open source licenses|"));

        about.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // The first back pops the last page and leaves the activity running; only a back with an
        // empty back stack finishes it.
        assertTrue(!about.isFinishing() && about.getSupportFragmentManager().getBackStackEntryCount() == 0);
        about.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(about.isFinishing());
    }

    @Test
    public void tutorialPagesThroughTheTwelveStepsInOrder() {
        // Maps each pager position to a fragment class. The steps are not in the order of their
        // class numbers, so position 2 holds TutorialFragment12 and position 7 holds
        // TutorialFragment3.
        Class<?>[] order = {TutorialFragment1.class, TutorialFragment2.class, TutorialFragment12.class, TutorialFragment7.class,
                TutorialFragment8.class, TutorialFragment9.class, TutorialFragment10.class, TutorialFragment3.class,
                TutorialFragment4.class, TutorialFragment5.class, TutorialFragment6.class, TutorialFragment11.class};
        TutorialScreen tutorial = Robolectric.buildActivity(TutorialScreen.class).setup().get();
        ViewPager2 pager = tutorial.findViewById(R.id.tutorial_viewpager);
        ProgressBar progress = tutorial.findViewById(R.id.tutorial_progress_bar);
        for (int page = 0; page < 12; page++) {
            pager.setCurrentItem(page, false);
            // Even without a smooth scroll, the main looper has to run so the pager creates and
            // attaches the page.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, which here
            // equals the position.
            Fragment shown = tutorial.getSupportFragmentManager().findFragmentByTag("f" + page);
            assertNotNull("page " + page, shown);
            assertEquals(order[page], shown.getClass());
            assertNotNull(shown.getView());
            // Progress grows by 100 per page, so page 0 shows 100 and page 11 shows 1200.
            assertEquals((page + 1) * 100, progress.getProgress());
        }
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.got_it_btn_text).getVisibility());

        // Going back to page 10 brings the bar back at 1100 and hides the button again, so the
        // swap follows the current page rather than whether the end was ever reached.
        pager.setCurrentItem(10, false);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1100, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, tutorial.findViewById(R.id.got_it_btn_text).getVisibility());

        pager.setCurrentItem(11, false);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        tutorial.findViewById(R.id.got_it_btn_text).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void tutorialOfflineBannerOpensRemoveAdsInAFreeCopy() {
        TutorialScreen tutorial = Robolectric.buildActivity(TutorialScreen.class).setup().get();
        View offline = tutorial.findViewById(R.id.offline_ad_view);
        // drawUntil keeps drawing frames until the offline view reaches full opacity, and the
        // assertion fails if it never does.
        assertTrue("shown when the banner fails to load", Screens.drawUntil(tutorial, () -> offline.getAlpha() == 1f));
        offline.performClick();
        // In a free copy, a click on that view opens the dialog that holds upgrade_now_btn.
        assertNotNull(Screens.shownDialogWith(R.id.upgrade_now_btn));
    }

    @Test
    public void tutorialKeepsTheOfflineBannerOutOfAPaidCopy() {
        // The purchase flag is written to secure storage before the screen is built, so the screen
        // starts in the paid state.
        GlobVar.purchasedFlag = true;
        new ManageSPs(RuntimeEnvironment.getApplication()).writeSecureSPs();
        TutorialScreen tutorial = Robolectric.buildActivity(TutorialScreen.class).setup().get();
        ((ViewPager2) tutorial.findViewById(R.id.tutorial_viewpager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // GONE rather than INVISIBLE, so in a paid copy the view also takes no space.
        assertEquals(View.GONE, tutorial.findViewById(R.id.offline_ad_view).getVisibility());
    }
}
