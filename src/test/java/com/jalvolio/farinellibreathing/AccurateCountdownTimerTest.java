/*
 * Checks AccurateCountdownTimer against the Robolectric main-looper clock. It uses a subclass that
 * records each onTick value in ticks and sets finished in onFinish. JUnit makes a new instance for
 * each test, so the fields start empty every time.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The exercise's clock: ticks at its interval, finishes on time, and stops when cancelled. */
@RunWith(RobolectricTestRunner.class)
public class AccurateCountdownTimerTest {

    private final List<Long> ticks = new ArrayList<>();
    private boolean finished;

    private AccurateCountdownTimer timer(long millis, long interval) {
        return new AccurateCountdownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        };
    }

    @Test
    public void ticksAtItsIntervalThenFinishes() {
        timer(1000, 250).start();
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        // Over 1000 ms at a 250 ms interval, ticks come at 250, 500 and 750 ms elapsed, with 750,
        // 500 and 250 ms left. There is no tick at zero, and at 999 ms onFinish has not yet run.
        assertEquals(List.of(750L, 500L, 250L), ticks);
        assertFalse(finished);
        // The last millisecond reaches the deadline, and onFinish runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(finished);
    }

    @Test
    public void cancelStopsTicksAndFinish() {
        AccurateCountdownTimer timer = timer(1000, 250).start();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        timer.cancel();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Only the tick at 250 ms came before the cancel at 300 ms; two more seconds bring neither
        // ticks nor onFinish.
        assertEquals(1, ticks.size());
        assertFalse(finished);
    }
}
