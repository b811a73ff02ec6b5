/*
 * Robolectric tests of WallpaerPagerActivity, opened the way the grid opens it, with pos and list
 * extras. One test serves a small PNG from a local HTTP server so that Glide's network loads
 * really finish. It then waits until every page the ViewPager holds has a drawable. The other test
 * expects the banner placeholder to be hidden after a successful ad load and kept when loads fail.
 */
package com.fennovia.deer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {
    private HttpServer server;

    @After
    public void tearDown() {
        AdRequest.failLoads = false;
        Glide.tearDown();
        if (server != null) {
            server.stop(0);
        }
    }

    static WallpaerPagerActivity openPager(int pos, ArrayList<String> urls) {
        Intent intent = new Intent().putExtra("pos", pos).putStringArrayListExtra("list", urls);
        WallpaerPagerActivity pager = Robolectric.buildActivity(WallpaerPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void pagerShowsEveryUrlFromPosAndBackFinishes() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG is encoded in memory and used as the body for every request.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, which is read back below to build the URLs.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The content length is declared up front and matches the bytes written next.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/deer";
        ArrayList<String> urls = new ArrayList<>(List.of(base + "0.png", base + "1.png", base + "2.png"));

        WallpaerPagerActivity pager = openPager(1, urls);
        ViewPager viewPager = pager.findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getCount());
        assertEquals(1, viewPager.getCurrentItem());
        // Glide decodes off the main thread, so the loop sleeps and idles up to 100 times at 50 ms
        // each, about 5 seconds, until all pages show images.
        for (int i = 0; i < 100 && !allPagesShowImages(viewPager); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // ViewPager's default offscreen limit is one page, so opening 3 pages at index 1 keeps all
        // three as child views.
        assertEquals(3, viewPager.getChildCount());
        assertTrue(allPagesShowImages(viewPager));

        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    private static boolean allPagesShowImages(ViewPager viewPager) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            if (((ImageView) viewPager.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        // An empty pager counts as not loaded, so the wait loop keeps going instead of passing
        // with zero children.
        return viewPager.getChildCount() > 0;
    }

    @Test
    public void pagerHidesPlaceholderOnceBannerLoadsAndKeepsItOnFailure() {
        // Any URL works here, since only the banner placeholder is checked.
        ArrayList<String> urls = new ArrayList<>(List.of("https://a"));
        assertEquals(View.GONE, openPager(0, urls).findViewById(R.id.space_ad_full_wallpaper).getVisibility());

        // With every load failing, the banner's listener gets onAdFailedToLoad, and the
        // placeholder is expected to stay VISIBLE.
        AdRequest.failLoads = true;
        assertEquals(View.VISIBLE, openPager(0, urls).findViewById(R.id.space_ad_full_wallpaper).getVisibility());
    }
}
