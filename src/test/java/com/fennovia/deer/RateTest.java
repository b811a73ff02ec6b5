/*
 * Checks when the rate prompt appears as the grid is opened repeatedly. Four openings, with the
 * install date moved 25 hours back, are expected to show the prompt. A fifth opening with the
 * install date reset to now shows none, since the latest dialog is still the same object.
 */
package com.fennovia.deer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.content.Context;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * Writes the preferences file and key the rate dialog reads. It uses commit, which writes
     * synchronously, so the value is stored before the next opening.
     */
    private static void setInstallDate(long millis) {
        RuntimeEnvironment.getApplication().getSharedPreferences("RateThisApp", Context.MODE_PRIVATE)
                .edit().putLong("install_date", millis).commit();
    }

    @Test
    public void rateDialogOnceADayOldInstallReachesTheFourthLaunch() {
        // The first opening records the real install date, which only gets written while absent;
        // the next line then overwrites it.
        GridTest.openGrid();
        // 25 hours back gives (now - install) / one day = 1 under integer division.
        setInstallDate(System.currentTimeMillis() - 25L * 60 * 60 * 1000);
        GridTest.openGrid();
        GridTest.openGrid();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        GridTest.openGrid();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);

        // Launches enough, but the install less than a day old: no new prompt.
        setInstallDate(System.currentTimeMillis());
        GridTest.openGrid();
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
