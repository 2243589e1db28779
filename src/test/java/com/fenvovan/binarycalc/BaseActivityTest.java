/*
 * Robolectric tests of BaseActivity's ad loading, its background flag, and the banner and image
 * helpers. Before each test a MockWebServer replaces the ad server by rewriting RetrofitProvider's
 * base address. The cache file is deleted in setUp and tearDown, so every test starts with none.
 * Ad loading is awaited with a latch, and timed checks by advancing the main looper's clock.
 */
package com.fenvovan.binarycalc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenvovan.binarycalc.activities.BaseActivity;
import com.fenvovan.binarycalc.activities.MainActivity;
import com.fenvovan.binarycalc.application.BaseApplication;
import com.fenvovan.binarycalc.datalayers.retrofit.RetrofitProvider;
import com.fenvovan.binarycalc.utils.AdHelper;
import com.fenvovan.binarycalc.utils.FileHelper;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    MockWebServer server = new MockWebServer();
    MainActivity act;
    /**
     * An answer with no error and one category holding one ad, which loadAds accepts and caches.
     */
    static final String GOOD = "{\"isError\":false,\"data\":[{\"adsOfThisCategory\":[{\"id\":1}]}]}";

    @Before public void setUp() throws Exception {
        server.start();
        RetrofitProvider.adServerBaseUrl = server.url("/").toString();
        new File("/data/data/com.fenvovan.binarycalc").mkdirs();
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileHelper.deleteFile(act);
    }

    @After public void tearDown() throws Exception { server.shutdown(); FileHelper.deleteFile(act); }

    /**
     * Queues one answer, starts loadAds and reports whether its callback ran within wait seconds;
     * false means the callback never came.
     */
    boolean load(String body, int code, int wait) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
        CountDownLatch latch = new CountDownLatch(1);
        act.loadAds(latch::countDown);
        return latch.await(wait, TimeUnit.SECONDS);
    }

    @Test public void loadAdsCachesAnswerWithAds() throws Exception {
        assertTrue(load(GOOD, 200, 5));
        // The app id is sent as the appId query parameter on the ads path.
        assertEquals("/ads?appId=124", server.takeRequest().getPath());
        assertTrue(FileHelper.readFromFile(act).matches(".*\"isError\":false.*\"adsOfThisCategory\":\\[\\{\"id\":1.*"));
        assertTrue(FileHelper.deleteFile(act));
        // After deletion, reading gives an empty string and a second delete reports false.
        assertEquals("", FileHelper.readFromFile(act));
        assertFalse(FileHelper.deleteFile(act));
    }

    @Test public void loadAdsLeavesCacheForBadAnswers() throws Exception {
        FileHelper.writeToFile(act, "old");
        // Each rejected answer leaves the old cache in place and skips the callback: an error
        // flag, a category without ads, no categories, and a server error.
        assertFalse(load("{\"isError\":true,\"data\":[{\"adsOfThisCategory\":[{\"id\":1}]}]}", 200, 1));
        assertFalse(load("{\"isError\":false,\"data\":[{\"adsOfThisCategory\":[]}]}", 200, 1));
        assertFalse(load("{\"isError\":false,\"data\":[]}", 200, 1));
        assertFalse(load("oops", 500, 1));
        shadowOf((ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Without a network no request is sent, so only the four answers above reach the server.
        assertFalse(load(GOOD, 200, 1));
        assertEquals(4, server.getRequestCount());
        assertEquals("old", FileHelper.readFromFile(act));
    }

    @Test public void backgroundFlagFollowsStartedScreens() {
        // activeActivities is static and shared across tests, so it is emptied first.
        BaseActivity.activeActivities.clear();
        BaseApplication.isAppInBackground = false;
        ActivityController<MainActivity> a = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<MainActivity> b = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping one of two started screens leaves the flag false.
        a.pause().stop();
        idle(1000);
        assertFalse(BaseApplication.isAppInBackground);
        b.pause().stop();
        // The flag changes 1000 ms after the last stop: at 999 ms it is still false, and one more
        // ms sets it.
        idle(999);
        assertFalse(BaseApplication.isAppInBackground);
        idle(1);
        assertTrue(BaseApplication.isAppInBackground);
        // Starting again clears the flag only after the same 1000 ms delay, not at once.
        a.start();
        assertTrue(BaseApplication.isAppInBackground);
        idle(1000);
        assertFalse(BaseApplication.isAppInBackground);
    }

    /**
     * Advances the main looper's clock, running any messages that come due.
     */
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test public void bannerContainerShowsOnceLoaded() {
        FrameLayout box = new FrameLayout(act);
        box.setVisibility(View.GONE);
        AdHelper.showBannerAd(box, act);
        // The container stays hidden until the main looper runs the posted work, then shows with
        // one child view.
        assertEquals(View.GONE, box.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(1, box.getChildCount());
    }

    @Test public void loadImageSetsTextAndLoadsImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.enqueue(new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray())));
        ImageView iv = new ImageView(act);
        TextView tv = new TextView(act);
        act.setContentView(iv, new FrameLayout.LayoutParams(50, 50));
        // With no ImageView the text is left unset.
        FileHelper.loadImage(null, "x", "none", tv, act);
        assertEquals("", tv.getText().toString());
        FileHelper.loadImage(iv, server.url("/a.png").toString(), "pic", tv, act);
        assertEquals("pic", tv.getText().toString());
        // Polls for up to 100 rounds, both advancing the looper and sleeping 50 ms in real time,
        // because the image arrives over a real socket from the mock server.
        for (int i = 0; i < 100 && iv.getDrawable() == null; i++) { idle(50); Thread.sleep(50); }
        assertNotNull(iv.getDrawable());
    }
}
