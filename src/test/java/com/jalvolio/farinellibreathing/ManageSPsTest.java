/*
 * Checks ManageSPs against GlobVar and the preference files: a write-then-read round trip,
 * clamping of counts on save, and the maximum end count as it depends on purchase and best. It
 * also covers deleting every file, the timestamp counter's wrap, and the text of the built
 * reports. Each test starts after newProcess with firstTimeThrough false and an agreed-terms
 * timestamp set; the counter test turns firstTimeThrough back on to check first-pass saves.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved settings and the rules the other jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ManageSPsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A new instance for each test, built on the application context after the reset.
     */
    private ManageSPs manageSPs;

    @Before
    public void setUp() {
        Screens.newProcess();
        GlobVar.firstTimeThrough = false;
        GlobVar.agreeTermsTimestamp = "1700000000000";
        manageSPs = new ManageSPs(app);
    }

    /**
     * Sets only the three counts that the clamping and maximum rules act on, without saving them.
     */
    private void counts(int start, int end, int best) {
        GlobVar.startCount = start;
        GlobVar.endCount = end;
        GlobVar.personalBest = best;
    }

    /**
     * Every field set before writeSPs must come back after the reset and readSPs. firstTimeThrough
     * is cleared again after the reset, as in setUp.
     */
    @Test
    public void writeThenReadKeepsEveryValue() {
        counts(5, 12, 7);
        GlobVar.firstTimeEver = false;
        GlobVar.timestampCounter = 42;
        GlobVar.extraSuspendSwitchState = "ON";
        GlobVar.metronomeSwitchState = "OFF";
        GlobVar.voiceGuideSwitchState = "OFF";
        GlobVar.dailyReminderSwitchState = "ON";
        GlobVar.isTutorialCompleted = true;
        GlobVar.purchasedFlag = true;
        GlobVar.fUid = "user-1";
        manageSPs.writeSPs();

        Screens.newProcess();
        GlobVar.firstTimeThrough = false;
        manageSPs.readSPs();
        assertFalse(GlobVar.firstTimeEver);
        assertEquals(42, GlobVar.timestampCounter);
        assertEquals(5, GlobVar.startCount);
        assertEquals(12, GlobVar.endCount);
        assertEquals(7, GlobVar.personalBest);
        assertEquals("ON", GlobVar.extraSuspendSwitchState);
        assertEquals("OFF", GlobVar.metronomeSwitchState);
        assertEquals("OFF", GlobVar.voiceGuideSwitchState);
        assertEquals("ON", GlobVar.dailyReminderSwitchState);
        assertEquals("1700000000000", GlobVar.agreeTermsTimestamp);
        assertTrue(GlobVar.isTutorialCompleted);
        assertTrue(GlobVar.purchasedFlag);
        assertEquals("user-1", GlobVar.fUid);
        assertTrue("the exercise's second suspend follows the saved setting", GlobVar.includeSecondSuspend);
    }

    /**
     * Saving clamps the counts in GlobVar itself. With 2, 3, 1, the start minimum of 4 would pass
     * end 3, so start becomes 3, and best is held at end, giving 3. With 6, 1500, 2000, end and
     * best are capped at 999. With 9, 8, 4, start is pulled down to end 8, and the file holds 8
     * too.
     */
    @Test
    public void clampingRulesHoldOnSave() {
        counts(2, 3, 1);
        manageSPs.writeSPs();
        assertEquals("start <= end wins over the minimum", 3, GlobVar.startCount);
        assertEquals("best <= end wins over the minimum", 3, GlobVar.personalBest);

        counts(6, 1500, 2000);
        manageSPs.writeSPs();
        assertEquals(999, GlobVar.endCount);
        assertEquals(999, GlobVar.personalBest);
        assertEquals(6, GlobVar.startCount);

        counts(9, 8, 4);
        manageSPs.writeSPs();
        assertEquals(8, GlobVar.startCount);
        assertEquals(8, app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getInt("startCount", 0));
    }

    /**
     * Unpaid, the cap is 15. After a purchase, writeSecureSPs makes it 60; a best of 40 keeps 60,
     * and a best of 51 raises it to 70.
     */
    @Test
    public void maxEndCountFollowsPurchaseAndBest() {
        counts(4, 100, 30);
        manageSPs.writeSPs();
        assertEquals("unpaid", 15, GlobVar.MAX_END_COUNT);

        GlobVar.purchasedFlag = true;
        manageSPs.writeSecureSPs();
        assertEquals("paid", 60, GlobVar.MAX_END_COUNT);

        counts(4, 100, 40);
        manageSPs.writeSPs();
        assertEquals("a best of 40 keeps 60", 60, GlobVar.MAX_END_COUNT);

        counts(4, 100, 51);
        manageSPs.writeSPs();
        assertEquals("raised past a best of 40", 70, GlobVar.MAX_END_COUNT);
    }

    /**
     * After a write and a GlobVar snapshot, deleteSPs must leave all seven files empty, the
     * unsuffixed main file among them.
     */
    @Test
    public void deleteEmptiesEveryFile() {
        counts(5, 9, 6);
        manageSPs.writeSPs();
        manageSPs.copyGlobVarSPs();
        manageSPs.deleteSPs();
        for (String file : new String[] {"", "_backup", "_secure", "_secure_backup", "_device", "_globvar", "_globvarsecure"}) {
            assertTrue(file, app.getSharedPreferences("com_jalvolio_farinellibreathing" + file, Context.MODE_PRIVATE).getAll().isEmpty());
        }
    }

    /**
     * The counter rises to 999999 and then goes to 1, not 0, and the new value is saved each time.
     */
    @Test
    public void timestampCounterWrapsAfter999999() {
        GlobVar.timestampCounter = 999998;
        manageSPs.incrementTimestampCounter();
        assertEquals(999999, GlobVar.timestampCounter);
        manageSPs.incrementTimestampCounter();
        assertEquals(1, GlobVar.timestampCounter);
        assertEquals(1, app.getSharedPreferences("com_jalvolio_farinellibreathing", Context.MODE_PRIVATE).getInt("timestampCounter", 0));

        // Each save on the first pass counts too, with the same wrap.
        GlobVar.firstTimeThrough = true;
        GlobVar.timestampCounter = 999999;
        manageSPs.writeSPs();
        assertEquals(1, GlobVar.timestampCounter);
    }

    /**
     * With no trapped error, the error report becomes a fixed sentence, the system and event
     * reports get their headers, and the summary starts with its size line.
     */
    @Test
    public void buildReportsGivesTheSystemEventAndErrorSections() {
        counts(5, 9, 6);
        manageSPs.writeSPs();
        GlobVar.errorLogReport = "";
        manageSPs.buildReports();
        assertTrue(GlobVar.systemLogReport.contains("System log for Farinelli Breathing"));
        assertTrue(GlobVar.systemLogReport.contains("(SP) Exercise end count:"));
        assertTrue(GlobVar.eventLogReport.contains("Event log for Farinelli Breathing"));
        assertEquals("No error log report", GlobVar.errorLogReport);
        assertTrue(GlobVar.zReportA.startsWith("Total Report size: "));

        // A trapped stack trace is framed, and the counter comes from the crash-time snapshot.
        GlobVar.timestampCounter = 77;
        manageSPs.copyGlobVarSPs();
        GlobVar.timestampCounter = 5;
        GlobVar.errorLogReport = "java.lang.IllegalStateException: boom";
        manageSPs.buildReports();
        assertTrue(GlobVar.errorLogReport.contains("Error log (Stack trace) for Farinelli Breathing"));
        assertTrue(GlobVar.errorLogReport.contains("IllegalStateException: boom"));
        assertEquals(77, GlobVar.timestampCounter);
    }
}
