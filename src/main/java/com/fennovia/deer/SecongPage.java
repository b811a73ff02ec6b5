/*
 * Shows a three-column grid of 138 remote image addresses, builds an adaptive banner once its
 * container is laid out, and offers a rate dialog, a store link and a link to InfoPage. onCreate
 * posts loadBanner to the banner container so it runs after layout. Before that, it sizes a
 * placeholder view to a banner height computed from the screen width. showInterstitial and
 * reloadInterstitialAds share MainActivity's static click counter and interstitial field, so an ad
 * loaded here is stored where MainActivity also reads it. adView is created only inside
 * loadBanner, which is why onDestroy checks it for null.
 */
package com.fennovia.deer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {
    /**
     * Filled with 138 addresses in onCreate and then handed to RecyclerViewAdapter; the adapter
     * receives this same list object, not a new one.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    RecyclerView rcvMain;

    //Adaptive Banner
    private FrameLayout adContainerView;
    /**
     * Null until the posted loadBanner runs; each loadBanner call replaces it together with the
     * container's previous children.
     */
    private AdView adView;
    /**
     * Log tag used by every Log call in this class; WallpaerPagerActivity declares the same value,
     * so both screens' ad messages can be filtered together.
     */
    public static final String TAG_GOOGLE = "CheckGoogleAds";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secong_page);

        //BANNER ADAPTIVE
        adContainerView = findViewById(R.id.ad_view_container);
        // post defers loadBanner until after the container's first layout pass, so getAdSize can
        // then read the container's real width instead of falling back to the screen width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Reserve the banner's height before the ad arrives
        AdSize adSize = getAdSize();
        // The container has not been measured yet in onCreate, so getAdSize uses the full screen
        // width here; the placeholder reserves the height that results from that width.
        int adHeight =  adSize.getHeightInPixels(this);
        TextView defaultHeight = findViewById(R.id.SpaceAdsSecondPage);
        // getHeightInPixels returns pixels, which matches the units of LayoutParams.height, so no
        // conversion is needed.
        defaultHeight.getLayoutParams().height = adHeight;


        // The thresholds are configured before onCreate records this launch and before the dialog
        // check, so both steps use this config.
        RateThisApp.init(new RateThisApp.Config(1, 4));
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

        Button textGoMarket2 = findViewById(R.id.textGoMarketSecondPage);
        textGoMarket2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoURL = new Intent(Intent.ACTION_VIEW);
                gotoURL.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                // setPackage restricts resolution to the store app package, so no browser is
                // offered to handle the link.
                gotoURL.setPackage("com.android.vending");
                startActivity(gotoURL);
            }
        });

        LinearLayout PrivacyClick = findViewById(R.id.PrivacyClick);
        PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens InfoPage on top of this screen, which stays on the back stack and is shown
                // again on back.
                Intent intent = new Intent(SecongPage.this,InfoPage.class);
                startActivity(intent);
            }
        });

        // The addresses follow one pattern, deer0.jpg through deer137.jpg, ascending, 138 entries
        // in all; adding or removing one shifts the position of every later entry that the adapter
        // sees.
        imgArrylist.add("https://www.images.example/deer/same1/deer0.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer1.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer2.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer3.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer4.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer5.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer6.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer7.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer8.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer9.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer10.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer11.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer12.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer13.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer14.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer15.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer16.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer17.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer18.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer19.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer20.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer21.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer22.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer23.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer24.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer25.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer26.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer27.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer28.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer29.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer30.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer31.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer32.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer33.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer34.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer35.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer36.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer37.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer38.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer39.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer40.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer41.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer42.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer43.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer44.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer45.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer46.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer47.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer48.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer49.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer50.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer51.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer52.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer53.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer54.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer55.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer56.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer57.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer58.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer59.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer60.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer61.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer62.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer63.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer64.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer65.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer66.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer67.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer68.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer69.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer70.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer71.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer72.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer73.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer74.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer75.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer76.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer77.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer78.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer79.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer80.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer81.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer82.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer83.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer84.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer85.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer86.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer87.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer88.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer89.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer90.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer91.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer92.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer93.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer94.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer95.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer96.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer97.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer98.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer99.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer100.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer101.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer102.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer103.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer104.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer105.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer106.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer107.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer108.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer109.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer110.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer111.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer112.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer113.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer114.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer115.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer116.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer117.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer118.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer119.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer120.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer121.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer122.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer123.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer124.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer125.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer126.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer127.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer128.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer129.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer130.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer131.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer132.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer133.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer134.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer135.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer136.jpg");
        imgArrylist.add("https://www.images.example/deer/same1/deer137.jpg");



        rcvMain = findViewById(R.id.rcvMain);
        // With three columns per row, the 138 items fill 46 full rows.
        rcvMain.setLayoutManager(new GridLayoutManager(this,3));
        // The list is complete before the adapter is created, so the adapter sees all 138 entries
        // from its first use.
        RecyclerViewAdapter rcvA = new RecyclerViewAdapter(SecongPage.this, imgArrylist);
        rcvMain.setAdapter(rcvA);
    }


    //** Google Ads-Interstitial (Start)
    public void showInterstitial() {
        // The counter is a static field of MainActivity, so its value is shared with any other
        // code that reads or changes it and is not kept per screen.
        MainActivity.clickCounterAd++;
        // Show an interstitial on every second click
        if ((MainActivity.clickCounterAd % 2 == 0 )) {
            // Example: the counter goes from 3 to 4, and 4 % 2 == 0, so an ad is shown; the next
            // call makes it 5 and shows nothing. A null field means the last load failed or no ad
            // has been stored yet, and showing is skipped.
            if(MainActivity.mInterstitialAdSplash != null)
                MainActivity.mInterstitialAdSplash.show(SecongPage.this);

            // The reload runs on every even count, even when nothing was shown. The shared field
            // keeps its old ad object until the callback replaces or clears it.
            reloadInterstitialAds();
        }
    }
    /**
     * Loads asynchronously and delivers the result through the callback into
     * MainActivity.mInterstitialAdSplash, not as a return value. A showInterstitial call made
     * right after this may still see the previous value.
     */
    public void reloadInterstitialAds(){
        AdRequest adRequestInter = new AdRequest.Builder().build();
        // The ad unit id is read from the interstitial string resource, so changing the unit needs
        // no code change.
        InterstitialAd.load(SecongPage.this, getResources().getString(R.string.interstitial), adRequestInter, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                MainActivity.mInterstitialAdSplash = interstitialAd;
                Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                // Clearing the field makes the next even-count call in showInterstitial skip
                // showing instead of reusing the previous ad.
                MainActivity.mInterstitialAdSplash = null;
            }
        });
    }
    //** Google Ads-Interstitial (End)

    @Override
    protected void onDestroy() {
        // The banner is built after the first layout, so it may not exist yet.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    //** Adaptive banner ads (Start)
    private void loadBanner() {
        // A fresh AdView is created on each call; removeAllViews below drops any earlier one, so
        // the container holds only this banner.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Because this runs from the posted runnable, the container width is normally known here,
        // and the banner is sized to the container rather than to the screen.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener only logs the outcome. A failed load leaves the empty AdView in the
        // container and the placeholder at its reserved height.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + error.toString());
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE,"ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");
            }
        });
    }
    /**
     * Called twice: once in onCreate before layout, where the width falls back to the screen, and
     * once in loadBanner after layout.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // Container not laid out yet: use the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp for the adaptive size call: 1080 px at density 2.625 gives 411.43,
        // which the cast truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        // The height returned depends on this width and the current orientation. If the container
        // is narrower than the screen, the placeholder height and the banner height can differ.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    //** Adaptive banner ads (End)

}
