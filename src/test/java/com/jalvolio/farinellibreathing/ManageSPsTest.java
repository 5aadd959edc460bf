package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManageSPsTest {
    @Test
    public void writeThenReadKeepsValues() {
        ManageSPs manageSPs = new ManageSPs(RuntimeEnvironment.getApplication());
        GlobVar.agreeTermsTimestamp = "Error";
        GlobVar.startCount = 5;
        GlobVar.endCount = 9;
        GlobVar.personalBest = 7;
        manageSPs.writeSPs();
        GlobVar.startCount = 0;
        manageSPs.readSPs();
        assertEquals(5, GlobVar.startCount);
    }
}
