/*
 * Opens the app's single launcher activity under Robolectric, prints the visible text of its view
 * tree, then taps each of four tool labels and checks which activity each tap starts.
 * startLauncher finds the entry through the package manager, and the other tests in this package
 * reuse it. texts and find both walk the view tree depth first: texts collects what is shown, and
 * find picks the view to click.
 */
package com.fenvovan.binarycalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvovan.binarycalc.activities.BinaryToTextToBinaryActivity;
import com.fenvovan.binarycalc.activities.BlankSpaceActivity;
import com.fenvovan.binarycalc.activities.TextRepeaterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a device's launcher does and prints what its first screen shows. The README's
 * start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Asks the package manager for ACTION_MAIN plus CATEGORY_LAUNCHER, limited to this package.
     * The count must be exactly one so that get(0) is the launcher. The activity is built with
     * that same intent, and setup() takes it through create, start and resume.
     */
    static Activity startLauncher() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        // Making the intent name its component gives the activity an explicit intent, as a
        // launcher start would.
        main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    /**
     * Walks the tree in pre-order and appends the text of each visible TextView. Visibility is
     * checked only on that view, not on its parents. Buttons are TextViews, so their labels count
     * too. out is only added to, never cleared.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void launcherShowsTheFourToolsAndOpensEach() throws Exception {
        Activity launcher = startLauncher();
        List<String> shown = new ArrayList<>();
        texts(launcher.getWindow().getDecorView(), shown);
        System.out.println("Launcher screen of " + launcher.getClass().getName() + ":");
        for (String text : shown) System.out.println("  " + text);

        // These are parallel arrays. Index 0 and index 1 both expect BinaryToTextToBinaryActivity,
        // and the extra checked below tells them apart.
        String[] tools = {"Binary to Text", "Text to Binary", "Text Repeater", "Blank Space"};
        Class<?>[] screens = {BinaryToTextToBinaryActivity.class, BinaryToTextToBinaryActivity.class, TextRepeaterActivity.class, BlankSpaceActivity.class};
        for (int i = 0; i < tools.length; i++) {
            // contains needs the whole text of some view to match the label exactly.
            assertTrue(shown.contains(tools[i]));
            View entry = find(launcher.getWindow().getDecorView(), tools[i]);
            entry.performClick();
            // Runs the tasks posted to the main looper, so that a start deferred through a Handler
            // is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Takes the oldest recorded start, so each pass uses the intent from its own tap.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // For the first two tools, the extra carries the label itself, for example "Text to
            // Binary".
            if (i < 2) assertEquals(tools[i], started.getStringExtra("shared_intent_id"));
        }
    }

    /**
     * Returns the first TextView in pre-order whose whole text equals the given text, whatever its
     * visibility. Returns null when none matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
