/*
 * Robolectric tests that call the static AppUtils and DateUtils helpers with a real or wrapped
 * context. They check the intents the helpers start and the values they return. They also check
 * that edge inputs such as null, empty, partial bytes or overflowing sizes are handled without
 * throwing. A ContextWrapper override forces failures, such as no app handling the market scheme.
 */
package com.fenvovan.binarycalc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import com.fenvovan.binarycalc.activities.MainActivity;
import com.fenvovan.binarycalc.utils.AppUtils;
import com.fenvovan.binarycalc.utils.Constants;
import com.fenvovan.binarycalc.utils.DateUtils;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    Application app = RuntimeEnvironment.getApplication();
    static final String ID = "details?id=com.fenvovan.binarycalc";

    /**
     * Builds a string of n letters a, used to hit exact byte counts.
     */
    static String repeat(int n) { return new String(new char[n]).replace('\0', 'a'); }

    @Test public void playStoreFallsBackToWebPage() {
        AppUtils.openPlayStore(app);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://" + ID, market.getDataString());
        // The flag matters because the helper is called here with an application context, not an
        // activity.
        assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        List<Intent> started = new ArrayList<>();
        AppUtils.openPlayStore(new ContextWrapper(app) {
            @Override public void startActivity(Intent i) {
                // Only the market intent fails, so the one intent recorded is the web-page
                // fallback.
                if ("market".equals(i.getScheme())) throw new ActivityNotFoundException();
                started.add(i);
            }
        });
        assertEquals("http://play.google.com/store/apps/" + ID, started.get(0).getDataString());
        assertEquals(Intent.ACTION_VIEW, started.get(0).getAction());
    }

    @Test public void shareLinkAndAppSettings() {
        Activity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.shareAppLink(act, "Try it");
        Intent chooser = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try it\n\nhttps://play.google.com/store/apps/" + ID, send.getStringExtra(Intent.EXTRA_TEXT));

        // A positive code is passed through as the request code; 0 is recorded as -1.
        for (int code : new int[]{5, 0}) {
            AppUtils.openAppSettings(act, code);
            org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, r.intent.getAction());
            assertEquals("package:com.fenvovan.binarycalc", r.intent.getDataString());
            assertEquals(code > 0 ? 5 : -1, r.requestCode);
        }
    }

    @Test public void datesRoundTripAtDayPrecision() {
        // A time late in the day. After formatting and parsing only the date survives, so the
        // result is that day's midnight.
        long t = new GregorianCalendar(2024, 1, 29, 23, 59).getTimeInMillis();
        assertEquals(new GregorianCalendar(2024, 1, 29).getTimeInMillis(), DateUtils.parseDate(DateUtils.formatDate(t)));
        // Text that cannot be parsed, and null, both come back as 0 rather than throwing.
        assertEquals(0, DateUtils.parseDate("not a date"));
        assertEquals(0, DateUtils.parseDate(null));
    }

    @Test public void sizeLimitsAtHundredKb() {
        // The limit compares whole KB after dividing bytes by 1024 and dropping the remainder.
        // 103422 / 1024 gives 100 and passes; 103424 / 1024 gives 101 and fails.
        assertTrue(AppUtils.isWithinSizeLimit("ab", 51711));   // 103422 B = 100 KB
        assertFalse(AppUtils.isWithinSizeLimit("ab", 51712));  // 103424 B = 101 KB
        assertFalse(AppUtils.isWithinSizeLimit(null, 1));
        // 30000 × 99999 = 2999970000 exceeds Integer.MAX_VALUE, so a product held in an int would
        // wrap; the helper must still reject it.
        assertFalse(AppUtils.isWithinSizeLimit(repeat(30000), 99999)); // no int overflow
        // The one-argument form checks the string's own length against the same limit: 103423
        // chars is 100 KB, 103424 is 101.
        assertTrue(AppUtils.isWithinSizeLimitKb(repeat(103423)));
        assertFalse(AppUtils.isWithinSizeLimitKb(repeat(103424)));
    }

    @Test public void convertersAtTheirEdges() {
        assertEquals("", AppUtils.textToBinary(""));
        // Each char is written in binary, padded to at least 8 digits and followed by a space. A
        // char above 255 gets 9 digits instead of being cut.
        assertEquals("00000000 01000001 100000000 ", AppUtils.textToBinary("\0A\u0100"));
        // Binary is read in whole 8-bit groups. 7 bits give nothing, and of 17 bits the last one
        // is dropped, leaving 0f and 41.
        assertEquals("", AppUtils.binaryToHex("0100000"));
        assertEquals("0f41", AppUtils.binaryToHex("00001111010000011"));
        // Hex is read in pairs; the odd trailing digit is dropped.
        assertEquals("A", AppUtils.hexToText("414"));
        assertEquals("", AppUtils.hexToText(""));
        assertEquals("41", AppUtils.decimalToHex("65"));
        // -1 comes out as its 32-bit two's complement, and non-decimal input throws.
        assertEquals("ffffffff", AppUtils.decimalToHex("-1"));
        assertThrows(NumberFormatException.class, () -> AppUtils.decimalToHex("4A"));
        // 16706 is 0x4142, whose two bytes 0x41 and 0x42 are A and B.
        assertEquals("AB", AppUtils.decimalToText("16706"));
        assertEquals("AB", AppUtils.binaryToText("0100000101000010"));
    }

    @Test public void networkScreenAndKeyboard() {
        assertTrue(AppUtils.isNetworkAvailable(app));
        // The check still reports a connection when getApplicationContext throws.
        assertTrue(AppUtils.isNetworkAvailable(new ContextWrapper(app) {
            @Override public Context getApplicationContext() { throw new IllegalStateException(); }
        }));
        // With no active network the check returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppUtils.isNetworkAvailable(app));

        AppUtils.setScreenSize(app);
        DisplayMetrics m = app.getResources().getDisplayMetrics();
        assertEquals(m.widthPixels, Constants.screenWidth);
        assertEquals(m.heightPixels, Constants.screenHeight);
        assertTrue(Constants.screenWidth > 0);

        // A null activity, a null view, or both must not throw.
        AppUtils.hideKeyboard(null, null);
        AppUtils.hideKeyboard(null, new View(app));
        AppUtils.hideKeyboard(Robolectric.buildActivity(MainActivity.class).setup().get(), null);
    }
}
