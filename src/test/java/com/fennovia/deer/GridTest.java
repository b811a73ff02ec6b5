/*
 * Robolectric tests of the wallpaper grid, SecongPage. They cover its three-column list of 138
 * URLs, the tap path into the pager and the shared interstitial, the reserved banner height and
 * the privacy link. openGrid runs the activity through setup and then drains the main looper,
 * because the ad stubs answer loads by posting to it. After each test, the stubs' static failLoads
 * flag and Glide are reset, since both would otherwise carry into the next test.
 */
package com.fennovia.deer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @After
    public void tearDown() {
        AdRequest.failLoads = false;
        Glide.tearDown();
    }

    static SecongPage openGrid() {
        SecongPage grid = Robolectric.buildActivity(SecongPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    @Test
    public void gridShowsEveryUrlInThreeColumnsThroughGlide() {
        RecyclerView rcv = openGrid().findViewById(R.id.rcvMain);

        assertEquals(3, ((GridLayoutManager) rcv.getLayoutManager()).getSpanCount());
        assertEquals(138, rcv.getAdapter().getItemCount());
        // Glide keeps its request for a view in this tag.
        assertNotNull(rcv.findViewHolderForAdapterPosition(0).itemView
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void tapOpensPagerThereAndEverySecondTapShowsTheInterstitial() {
        // The counter is static and shared by every screen, so it is zeroed to make the tap parity
        // below predictable.
        MainActivity.clickCounterAd = 0;
        // Starting MainActivity requests the interstitial. The stub's load is posted, so
        // mInterstitialAdSplash is only filled once openGrid idles the looper.
        Robolectric.buildActivity(MainActivity.class).setup();
        SecongPage grid = openGrid();
        // Kept so the test can check later that showing the ad replaces it with a newly loaded
        // one.
        InterstitialAd loaded = MainActivity.mInterstitialAdSplash;
        RecyclerView rcv = grid.findViewById(R.id.rcvMain);

        // First tap takes the counter from 0 to 1; the test expects no dialog on an odd count.
        tap(rcv, 4);
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("pos", -1));
        assertEquals(grid.imgArrylist, opened.getStringArrayListExtra("list"));
        assertEquals("https://www.images.example/deer/same1/deer4.jpg", opened.getStringArrayListExtra("list").get(4));
        assertEquals(1, MainActivity.clickCounterAd);
        assertNull(ShadowDialog.getLatestDialog());

        // Second tap makes the count 2. The stub interstitial opens its dialog, and after idling a
        // different InterstitialAd object is expected in the field.
        tap(rcv, 5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(MainActivity.mInterstitialAdSplash);
        assertNotSame(loaded, MainActivity.mInterstitialAdSplash);

        // A failed reload leaves nothing to show at the next due tap.
        AdRequest.failLoads = true;
        // Tap three is not due. Tap four is due, so the ad from the last good reload is expected
        // to show, and the reload that follows now fails and leaves the field null.
        tap(rcv, 0);
        tap(rcv, 1);
        assertNull(MainActivity.mInterstitialAdSplash);
    }

    /**
     * Clicks the holder's root view, which is the ImageView the adapter put its listener on.
     * Idling afterwards lets started activities, dialogs and posted ad loads settle.
     */
    private static void tap(RecyclerView rcv, int position) {
        rcv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridReservesBannerHeightAndHoldsOneAdView() {
        SecongPage grid = openGrid();
        DisplayMetrics metrics = grid.getResources().getDisplayMetrics();
        // The banner size takes a width in dp. For example, 320 px at density 2 gives 160 dp.
        int screenWidthDp = (int) (metrics.widthPixels / metrics.density);

        // With the stub's rule, 160 dp gives max(50, min(90, 24)) = 50 dp, which is 100 px at
        // density 2. The space above the banner must be exactly that tall.
        assertEquals(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(grid, screenWidthDp).getHeightInPixels(grid),
                grid.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height);
        FrameLayout container = grid.findViewById(R.id.ad_view_container);
        // A count of one catches a second banner added to the same container.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void privacyClickOpensInfoPageWithPrivacyText() {
        SecongPage grid = openGrid();
        grid.findViewById(R.id.PrivacyClick).performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(InfoPage.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records started activities, so the recorded intent is replayed here to
        // build InfoPage.
        InfoPage info = Robolectric.buildActivity(InfoPage.class, opened).setup().get();
        TextView text = info.findViewById(R.id.privacyText);
        assertEquals(info.getString(R.string.privacy_text), text.getText().toString());
    }
}
