/*
 * Shows the images of a list received through the intent in a swipeable pager that opens at a
 * received position, alongside an adaptive banner. The caller supplies the list under "list" and
 * the start index under "pos"; a missing pos opens the first page. The banner is built after
 * layout as in SecongPage, and its placeholder view is hidden once the banner loads. A store
 * button and a back control complete the screen.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {
    int pos;
    ArrayList<String> allImageList = new ArrayList<>();
    ViewPager viewpager;

    //Adaptive Banner
    private FrameLayout adContainerViewFullWallpaper;
    private AdView adView;
    public static final String TAG_GOOGLE = "CheckGoogleAds";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);

        //BANNER ADAPTIVE
        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // Reserve the banner's height before the ad arrives
        AdSize adSize = getAdSize();
        int adHeight =  adSize.getHeightInPixels(this);
        TextView defaultHeight = findViewById(R.id.space_ad_full_wallpaper);
        defaultHeight.getLayoutParams().height = adHeight;

        pos = getIntent().getIntExtra("pos",0);
        // The field's initial empty list is replaced by the intent's list; getStringArrayListExtra
        // returns null if the extra is missing.
        allImageList = getIntent().getStringArrayListExtra("list");
        viewpager = findViewById(R.id.viewPager);
        PagerAdapter adapter = new PagerAdapter(WallpaerPagerActivity.this ,allImageList);
        viewpager.setAdapter(adapter);
        // This must follow setAdapter, since the pager has no pages to select before an adapter is
        // set.
        viewpager.setCurrentItem(pos);

        Button textButton2 = findViewById(R.id.textButton2);
        textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoURL = new Intent(Intent.ACTION_VIEW);
                gotoURL.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                gotoURL.setPackage("com.android.vending");
                startActivity(gotoURL);
            }
        });

        LinearLayout linerImageBack = findViewById(R.id.linerImageBack);
        linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as the system back action, which normally finishes this activity and
                // returns to the caller.
                onBackPressed();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The banner is built after the first layout, so it may not exist yet.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    // Adaptive banner ads
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");

                TextView defaultHeightSpace = findViewById(R.id.space_ad_full_wallpaper);
                // GONE rather than INVISIBLE, so the placeholder stops taking space once the real
                // banner fills the container; on a failed load it stays and keeps the reserved
                // space.
                defaultHeightSpace.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                super.onAdFailedToLoad(error);
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + error.toString());
            }
        });
    }
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerViewFullWallpaper.getWidth();
        // Container not laid out yet: use the screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Same pixel-to-dp conversion as in SecongPage: 720 px at density 2.0 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
