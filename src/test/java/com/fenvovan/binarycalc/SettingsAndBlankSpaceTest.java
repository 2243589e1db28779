/*
 * Drives the Blank Space and Text Repeater screens from the launcher by clicking, as a person
 * would. The tests check the clipboard, toasts, saved preferences and the shown output. A settings
 * activity and the screen that opened it stay alive together. So a switch flipped in settings,
 * followed by a tap back in the parent screen, shows that the parent reads the setting when the
 * tap happens. TextRepeaterActivityTest reuses tap.
 */
package com.fenvovan.binarycalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovan.binarycalc.datalayers.storage.AppPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Blank Space and both screens' separator settings, reached from the launcher as a person taps.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBlankSpaceTest {

    /**
     * Clicks the view, runs the main looper, then builds and sets up whichever activity the click
     * recorded, using that intent. The click must start an activity, or next is null. A missing
     * class is rethrown as AssertionError, so callers declare no checked exception.
     */
    static Activity open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idling after the click lets work the click posted finish before the caller asserts.
     */
    static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the text of the first clip item, or null when the clipboard has no primary clip. The
     * failure test relies on that null.
     */
    static String clipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    @Test
    public void blankSpaceCopiesNoBreakSpacesWithItsOwnSeparators() throws Exception {
        Activity blankSpace = open(LauncherTest.startLauncher(), R.id.tvBlankSpace);
        ((EditText) blankSpace.findViewById(R.id.edtTimesToRepeat)).setText("3");
        tap(blankSpace, R.id.llCopy);
        // With a count of 3 and the default settings, the copy is three U+00A0 characters with no
        // separator.
        assertEquals("\u00a0\u00a0\u00a0", clipboard(blankSpace));
        assertEquals(blankSpace.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        Activity settings = open(blankSpace, R.id.ivSettings);
        // After the new-line switch is flipped, each of the three spaces is followed by '\n',
        // giving six characters.
        tap(settings, R.id.switchNewLine);
        tap(blankSpace, R.id.llCopy);
        assertEquals("\u00a0\n\u00a0\n\u00a0\n", clipboard(blankSpace));
        // Because the default passed is false, this passes whether the key holds false or is
        // absent.
        assertFalse(AppPref.getInstance(blankSpace).getValue(blankSpace.getString(R.string.isnewLineString), false));
    }

    @Test
    public void blankSpaceRejectsBadCountsAndSharesNoOversizeText() throws Exception {
        Activity blankSpace = open(LauncherTest.startLauncher(), R.id.tvBlankSpace);
        EditText count = blankSpace.findViewById(R.id.edtTimesToRepeat);
        // Each row pairs an expected message with the button to tap. The empty count goes to Copy
        // and gives number_erroe. "00000", which is zero, goes to Share and gives
        // zero_add_validation.
        int[][] cases = {{R.string.number_erroe, R.id.llCopy}, {R.string.zero_add_validation, R.id.llShare}};
        String[] counts = {"", "00000"};
        for (int i = 0; i < cases.length; i++) {
            count.setText(counts[i]);
            tap(blankSpace, cases[i][1]);
            assertEquals(blankSpace.getString(cases[i][0]), ShadowToast.getTextOfLatestToast());
        }
        // Neither rejected input put anything on the clipboard.
        assertNull(clipboard(blankSpace));

        // Sharing 99999 spaces is refused with a toast, and no share intent is started.
        count.setText("99999");
        tap(blankSpace, R.id.llShare);
        assertEquals(blankSpace.getString(R.string.share_text_validation), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(blankSpace).getNextStartedActivity());
    }

    @Test
    public void textRepeaterSettingChangesItsOutputAndShowsSavedValue() throws Exception {
        // Runs AsyncTask work inline, so the repeated text is already shown when tap returns.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Activity repeater = open(LauncherTest.startLauncher(), R.id.tvTextRepeater);
        Activity settings = open(repeater, R.id.ivSettings);
        tap(settings, R.id.switchSpace);

        ((EditText) repeater.findViewById(R.id.edtInputValue)).setText("ab");
        ((EditText) repeater.findViewById(R.id.edtTimesToRepeat)).setText("3");
        tap(repeater, R.id.tvRepeat);
        // Once the space switch is flipped, "ab" is repeated three times with a space after each
        // copy, a trailing space included.
        assertEquals("ab ab ab ", ((TextView) repeater.findViewById(R.id.tvConvertedValue)).getText().toString());
        assertFalse(AppPref.getInstance(repeater).getValue(repeater.getString(R.string.isblankspaceString), false));

        // A fresh settings instance shows the switch still checked, so the choice outlives the
        // first settings activity.
        Activity again = open(repeater, R.id.ivSettings);
        assertEquals(true, ((android.widget.Checkable) again.findViewById(R.id.switchSpace)).isChecked());
    }
}
