/*
 * Robolectric tests that start the converter screen in either direction through the intent extra
 * and type into its input field. They tap the on-screen buttons, then read the result view, the
 * input's error, the clipboard, toasts and started intents. Taps go through the same helper as
 * SettingsAndBlankSpaceTest.
 */
package com.fenvovan.binarycalc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvovan.binarycalc.activities.BinaryToTextToBinaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BinaryToTextToBinaryActivityTest {
    private Activity activity;

    /**
     * The direction is passed as the text of a string resource, as MainActivity sends it.
     */
    private void start(int direction) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BinaryToTextToBinaryActivity.class)
                .putExtra("shared_intent_id", RuntimeEnvironment.getApplication().getString(direction));
        activity = Robolectric.buildActivity(BinaryToTextToBinaryActivity.class, intent).setup().get();
    }

    private EditText input() { return activity.findViewById(R.id.edtInputValue); }

    private String output() { return ((TextView) activity.findViewById(R.id.tvConvertedValue)).getText().toString(); }

    private void click(int id) {
        SettingsAndBlankSpaceTest.tap(activity, id);
    }

    /**
     * Each conversion replaces the input, taps Convert and returns the result text.
     */
    private String convert(String text) {
        input().setText(text);
        click(R.id.tvConvert);
        return output();
    }

    /**
     * Null when the field has no error set.
     */
    private String error() { return input().getError() == null ? null : input().getError().toString(); }

    @Test
    public void binaryToText() {
        start(R.string.binary_to_text);
        assertEquals("A", convert("01000001"));
        assertEquals("AB", convert("0100000101000010"));
        // Spaces between bytes are ignored, and control characters such as newline and tab are
        // kept.
        assertEquals("AB", convert("01000001 01000010"));
        assertEquals("\nA", convert("00001010 01000001"));
        assertEquals("\t", convert("00001001"));
        input().setText("01000010");
        // The keyboard's Done action converts just as the button does.
        input().onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("B", output());
    }

    @Test
    public void binaryInputErrorsGoOnTheField() {
        start(R.string.binary_to_text);
        // Invalid input leaves the result empty and puts the alert on the input field. Empty input
        // gets input_alert; a digit other than 0 or 1 gets the binary-only alert.
        assertEquals("", convert(""));
        assertEquals(activity.getString(R.string.input_alert), error());
        assertEquals("", convert("012"));
        assertEquals(activity.getString(R.string.please_insert_only_binary_value_alert), error());
    }

    @Test
    public void textToBinary() {
        start(R.string.text_to_binary);
        assertEquals("01000001 01000010 ", convert("AB"));
        // Input of only whitespace counts as empty.
        assertEquals("", convert("  \n "));
        assertEquals(activity.getString(R.string.input_alert), error());
    }

    @Test
    public void copyShareAndResetTheResult() {
        start(R.string.text_to_binary);
        convert("AB");
        click(R.id.llCopy);
        // Copy puts exactly the result text, trailing space included, on the clipboard.
        assertEquals("01000001 01000010 ", SettingsAndBlankSpaceTest.clipboard(activity));
        assertEquals(activity.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        click(R.id.llShare);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("01000001 01000010 ", send.getStringExtra(Intent.EXTRA_TEXT));

        // Reset clears input and result; copy and share then show their alert toasts and start
        // nothing.
        click(R.id.llReset);
        assertEquals("", input().getText().toString());
        assertEquals("", output());
        click(R.id.llCopy);
        assertEquals(activity.getString(R.string.copy_alert), ShadowToast.getTextOfLatestToast());
        click(R.id.llShare);
        assertEquals(activity.getString(R.string.share_text_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
