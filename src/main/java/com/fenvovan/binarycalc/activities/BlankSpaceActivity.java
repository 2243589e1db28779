/*
 * Builds a string made of one decoded character repeated a user-chosen number of times, with an
 * optional separator after each copy chosen by three saved options, and copies or shares it. The
 * copy and share buttons both run validateTimesToRepeat, then buildRepeatedText with the three
 * on/off options read from AppPref, then a size check before the clipboard or the share sheet. The
 * character is decoded once in onCreate, and the AppPref instance is fetched there too, so both
 * are set before any click handler runs. A settings button opens SettingsActivity.
 */
package com.fenvovan.binarycalc.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.datalayers.storage.AppPref;
import com.fenvovan.binarycalc.utils.AdHelper;
import com.fenvovan.binarycalc.utils.AppUtils;
import com.fenvovan.binarycalc.utils.view.CustomEditText;
import com.fenvovan.binarycalc.utils.view.CustomTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlankSpaceActivity extends BaseActivity {
    /**
     * Decoded from blankSpaceEncoded in onCreate; this is the unit that every repeat appends.
     */
    String blankSpace;
    /**
     * Held in percent-encoded form and turned into the actual character by Uri.decode.
     */
    String blankSpaceEncoded = "%C2%A0";
    /**
     * Source of the three separator options, read again on each copy or share, so a changed option
     * applies from the next click.
     */
    AppPref prefs;


    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.edtTimesToRepeat)
    CustomEditText edtTimesToRepeat;
    @BindView(R.id.tvTitleTimesToRepeat)
    CustomTextView tvTitleTimesToRepeat;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llOptions)
    LinearLayout llOptions;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;


    @Override
    protected Integer getLayoutId() {
        // Layout returned to the base class; every id bound above must exist in it.
        return R.layout.activity_blank_space;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Prepares the interstitial that onBackPressed shows.
        AdHelper.initInterstitialAd(this);
        prefs = AppPref.getInstance(BlankSpaceActivity.this);
        blankSpace = Uri.decode(blankSpaceEncoded);

        // Done only hides the keyboard and consumes the action; copying or sharing still needs a
        // button tap.
        edtTimesToRepeat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(BlankSpaceActivity.this, edtTimesToRepeat);

                    handled = true;
                }
                return handled;
            }
        });

    }

    /**
     * Separator added after each copy, by which options are on: space only adds " ", new line only
     * adds "\n", vertical space only adds "\n\n", space with new line adds " \n", space with
     * vertical adds " \n\n", new line with vertical adds "\n\n", all three add " \n\n", and none
     * adds nothing. The separator also follows the last copy, so 3 repeats with new line only give
     * three lines that each end in "\n".
     */
    private String buildRepeatedText(String stringToRepeat, int timesToRepeat, boolean isAddBlankSpaceCheckEnabled, boolean isAddNewLineCheckEnabled, boolean isAddVerticalBlankSpaceCheckEnabled) {
        String repeatedText = "";
        // append stringToRepeat to string after every iteration of loop for timesToRepeat times
        if (AppUtils.isWithinSizeLimit(stringToRepeat, timesToRepeat)) {
            StringBuilder builder = new StringBuilder();
            if (isAddBlankSpaceCheckEnabled && !isAddVerticalBlankSpaceCheckEnabled && !isAddNewLineCheckEnabled) {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat + " ");
                }
            } else if (isAddVerticalBlankSpaceCheckEnabled && !isAddBlankSpaceCheckEnabled && !isAddNewLineCheckEnabled) {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat + "\n\n");
                }
            } else if (isAddNewLineCheckEnabled && !isAddBlankSpaceCheckEnabled && !isAddVerticalBlankSpaceCheckEnabled) {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat + "\n");
                }
            } else if (isAddBlankSpaceCheckEnabled && isAddNewLineCheckEnabled && !isAddVerticalBlankSpaceCheckEnabled) {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat + " \n");
                }
            } else if (isAddBlankSpaceCheckEnabled && isAddVerticalBlankSpaceCheckEnabled && !isAddNewLineCheckEnabled) {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat + " \n\n");
                }
            } else if (isAddNewLineCheckEnabled && isAddVerticalBlankSpaceCheckEnabled && !isAddBlankSpaceCheckEnabled) {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat + "\n\n");
                }
            } else if (isAddNewLineCheckEnabled && isAddVerticalBlankSpaceCheckEnabled && isAddBlankSpaceCheckEnabled) {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat + " \n\n");
                }
            } else {
                for (int i = 0; i < timesToRepeat; i++) {
                    builder.append(stringToRepeat);
                }
            }

            repeatedText = builder.toString();
        } else {
            AppUtils.createCustomToast(context, R.drawable.ic_copy, context.getString(R.string.error_blank_text_message), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
        }

        return repeatedText;

    }


    // validation

    private boolean validateTimesToRepeat() {
        // Reports the first rule that fails with a toast and returns false; only input that passes
        // all three checks reaches Integer.parseInt in the callers.
        boolean isValid = false;
        String numberToRepeat = edtTimesToRepeat.getText().toString();
        // Anchored digits only, so signs, spaces and decimal points are rejected; the empty case
        // is handled by a separate check before this one.
        String PATTERN =
                "^[0-9]*$";

        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(numberToRepeat);
        if (numberToRepeat.length() < 1) {
            AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.number_erroe), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();

        } else if (!matcher.matches()) {
            AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.number_matches_error), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();

        } else if (edtTimesToRepeat.getText().toString().equals("0") || edtTimesToRepeat.getText().toString().equals("00") || edtTimesToRepeat.getText().toString().equals("000") || edtTimesToRepeat.getText().toString().equals("0000") || edtTimesToRepeat.getText().toString().equals("00000")) {

            // Zero is matched by exact text of one to five zeros, so input such as "007" passes
            // here and parses to 7 repeats.
            AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.zero_add_validation), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();

        } else {

            isValid = true;
        }
        return isValid;
    }

    //end of validation
    private void openSettings() {

        // Passes the settings string to SettingsActivity under the tag_for_intent key.
        Intent intent = new Intent(BlankSpaceActivity.this, SettingsActivity.class);
        intent.putExtra(getString(R.string.tag_for_intent), getString(R.string.settings));
        startActivity(intent);
    }


    /**
     * Bound by ButterKnife and dispatched on the view id.
     */
    @OnClick({R.id.llCopy, R.id.llShare, R.id.ivSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCopy:
                copyRepeatedText();
                break;
            case R.id.llShare:
                shareRepeatedText();
                break;
            case R.id.ivSettings:
                openSettings();
                break;
        }
    }

    private void copyRepeatedText() {

        if (validateTimesToRepeat()) {
            // Each option defaults to false, so with nothing saved the character is repeated with
            // no separator.
            String textToCopy = buildRepeatedText(blankSpace, Integer.parseInt(edtTimesToRepeat.getText().toString()), prefs.getValue(getString(R.string.isblankspaceString), false), prefs.getValue(getString(R.string.isblanknewLineString), false), prefs.getValue(getString(R.string.isblankVerticalSPaceString), false));
            // A second, kilobyte-based limit is checked on the built text before it goes to the
            // clipboard.
            if (AppUtils.isWithinSizeLimitKb(textToCopy)) {

                AppUtils.copyToClipboard(BlankSpaceActivity.this, textToCopy);
            } else {
                AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.error_copy_message), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
            }
        }
    }

    private void shareRepeatedText() {
        if (validateTimesToRepeat()) {
            String textToShare = buildRepeatedText(blankSpace, Integer.parseInt(edtTimesToRepeat.getText().toString()), prefs.getValue(getString(R.string.isblankspaceString), false), prefs.getValue(getString(R.string.isblanknewLineString), false), prefs.getValue(getString(R.string.isblankVerticalSPaceString), false));
            if (AppUtils.isWithinSizeLimitKb(textToShare)) {
                // An empty result, which buildRepeatedText returns when it refuses the count, gets
                // a warning instead of an empty share.
                if (textToShare.equals("") || textToShare == null) {
                    AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.share_text_validation), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
                } else {

                    AppUtils.shareText(BlankSpaceActivity.this, textToShare);
                }
            } else {
                AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.error_send_message), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial prepared in onCreate, then passes the back press on to the
        // superclass.
        AdHelper.showInterstitialAd();
        super.onBackPressed();
    }


}
