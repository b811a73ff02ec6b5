/*
 * Checks the launch path and the store link. The first test finds the launcher by resolving a
 * MAIN/LAUNCHER intent against the manifest. It expects that activity to start SecongPage, finish,
 * and have a loaded interstitial once the looper idles. The second test taps the more-apps control
 * on the grid and on the pager and checks that each tap sends a view intent to the developer's
 * Play Store page.
 */
package com.fennovia.deer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRequestsInterstitialAndOpensGrid() throws Exception {
        // The field is static and another test may already have filled it, so it is cleared first.
        MainActivity.mInterstitialAdSplash = null;
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        // The class is taken from whatever the manifest declares as launcher, so a wrong manifest
        // entry fails this test.
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcherClass, main).setup().get();
        // The stub answers the interstitial load by posting to the main looper, so the field stays
        // null until this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SecongPage.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNotNull(MainActivity.mInterstitialAdSplash);
    }

    @Test
    public void moreAppsOpensDeveloperStorePageOnBothScreens() {
        SecongPage grid = GridTest.openGrid();
        grid.findViewById(R.id.textGoMarketSecondPage).performClick();
        assertStorePage(shadowOf(grid).getNextStartedActivity());

        WallpaerPagerActivity pager = PagerTest.openPager(0, new ArrayList<>(List.of("https://a")));
        pager.findViewById(R.id.textButton2).performClick();
        assertStorePage(shadowOf(pager).getNextStartedActivity());
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The package restricts the intent to the Play Store app, so no browser or chooser handles
        // it.
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", intent.getDataString());
    }
}
