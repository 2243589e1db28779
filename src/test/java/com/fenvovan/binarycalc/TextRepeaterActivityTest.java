/*
 * Starts TextRepeaterActivity on its own and sends text and count pairs through repeat. Each
 * invalid pair must leave the result empty and raise its own message. AsyncTask work is made to
 * run inline before each test, so results are ready as soon as a tap returns.
 */
package com.fenvovan.binarycalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovan.binarycalc.activities.TextRepeaterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextRepeaterActivityTest {
    private Activity activity;

    @Before
    public void start() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(TextRepeaterActivity.class).setup().get();
    }

    /**
     * Fills both fields and taps Repeat; the shared tap helper also runs the main looper. Then it
     * reads the result view, which stays "" when nothing is written.
     */
    private String repeat(String text, String count) {
        ((EditText) activity.findViewById(R.id.edtInputValue)).setText(text);
        ((EditText) activity.findViewById(R.id.edtTimesToRepeat)).setText(count);
        SettingsAndBlankSpaceTest.tap(activity, R.id.tvRepeat);
        return ((TextView) activity.findViewById(R.id.tvConvertedValue)).getText().toString();
    }

    private String toast() { return ShadowToast.getTextOfLatestToast(); }

    @Test
    public void eachInvalidInputGivesItsMessageAndNoResult() {
        // Empty text is reported as an error on the input field rather than as a toast. The null
        // toast below confirms that no toast has been shown yet.
        assertEquals("", repeat("", "3"));
        assertEquals(activity.getString(R.string.error), ((EditText) activity.findViewById(R.id.edtInputValue)).getError().toString());
        assertNull(toast());
        assertEquals("", repeat("ab", ""));
        assertEquals(activity.getString(R.string.number_erroe), toast());
        assertEquals("", repeat("ab", "00"));
        assertEquals(activity.getString(R.string.zero_add_validation), toast());
        // Twenty 'x' characters repeated 99999 times would make 1,999,980 characters, and that
        // input is refused.
        assertEquals("", repeat(new String(new char[20]).replace('\0', 'x'), "99999"));
        assertEquals(activity.getString(R.string.error_edit_text_message), toast());
    }
}
