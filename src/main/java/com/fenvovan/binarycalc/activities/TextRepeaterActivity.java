/*
 * Repeats a typed text a chosen number of times and lets the user copy, share or clear the result.
 * Pressing repeat starts a RepeatTask, which shows a blocking progress dialog and clears the old
 * result. Its background step validates both fields and builds the text into the shared field
 * repeatedText, which the post-execute step then displays before dismissing the dialog. The
 * separator between copies comes from three boolean settings read through AppPref. Any edit to
 * either field clears the result, and warnings raised off the UI thread are posted with
 * runOnUiThread.
 */
package com.fenvovan.binarycalc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class TextRepeaterActivity extends BaseActivity {

    @BindView(R.id.edtInputValue)
    CustomEditText edtInputValue;
    @BindView(R.id.edtTimesToRepeat)
    CustomEditText edtTimesToRepeat;
    @BindView(R.id.tvTitleTimesToRepeat)
    CustomTextView tvTitleTimesToRepeat;
    @BindView(R.id.tvConvertedValue)
    CustomTextView tvConvertedValue;
    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llOptions)
    LinearLayout llOptions;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.tvRepeat)
    CustomTextView tvRepeat;
    @BindView(R.id.llReset)
    LinearLayout llReset;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    /**
     * Replaced on each showProgress; dismissed by showResult and onBackPressed.
     */
    ProgressDialog progressDialog;

    /**
     * Written on the worker thread by repeatText and read on the UI thread in showResult and
     * copyResult; an empty string means there is no result.
     */
    String repeatedText = "";

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_text_repeater;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepares the interstitial that onBackPressed shows.
        AdHelper.initInterstitialAd(this);
        // Lets the result view scroll its own content, which long repeats need, and starts it at
        // the top.
        tvConvertedValue.setMovementMethod(new ScrollingMovementMethod());
        tvConvertedValue.scrollTo(0, 0);
        // A touch on the background hides the keyboard of both fields; returning true consumes the
        // event.
        rlMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(TextRepeaterActivity.this, edtInputValue);
                AppUtils.hideKeyboard(TextRepeaterActivity.this, edtTimesToRepeat);
                return true;
            }
        });
        // Only the Done action is handled here; other actions return false so the default handling
        // still runs.
        edtTimesToRepeat.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppUtils.hideKeyboard(TextRepeaterActivity.this, edtTimesToRepeat);
                handled = true;
            }
            return handled;
        });
        edtInputValue.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppUtils.hideKeyboard(TextRepeaterActivity.this, edtInputValue);
                handled = true;
            }
            return handled;
        });

        // Any edit clears the error and the old result, so the shown text always matches the
        // current inputs.
        edtInputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edtInputValue.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edtInputValue.setError(null);
                repeatedText = "";
                tvConvertedValue.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtTimesToRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edtTimesToRepeat.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edtTimesToRepeat.setError(null);
                repeatedText = "";
                tvConvertedValue.setText("");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.ivSettings, R.id.tvRepeat, R.id.llCopy, R.id.llReset, R.id.llShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSettings:
                openSettings();
                break;
            case R.id.tvRepeat:
                // A fresh task on each click, because an AsyncTask instance can run only once.
                new RepeatTask().execute();
                break;
            case R.id.llCopy:
                copyResult();
                break;
            case R.id.llReset:
                reset();
                break;
            case R.id.llShare:
                shareResult();
                break;
        }
    }

    /**
     * onPreExecute and showResult run on the UI thread, and doInBackground runs on a worker thread
     * between them.
     */
    public class RepeatTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays until showResult dismisses it.
            showProgress(getString(R.string.please_wait));
            repeatedText = "";
            tvConvertedValue.setText("");
            AppUtils.hideKeyboard(TextRepeaterActivity.this, edtInputValue);
            AppUtils.hideKeyboard(TextRepeaterActivity.this, edtTimesToRepeat);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads the fields on the worker thread; every warning raised here reaches the UI
            // through runOnUiThread.
            convertIfValid();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            showResult(aVoid);
        }

        /**
         * Dismisses the dialog on both paths. Example: with an empty input, repeatedText stays ""
         * and the else branch dismisses it. With a result, the text is set first and the dialog
         * dismissed after.
         */
        protected void showResult(Void aVoid) {
            super.onPostExecute(aVoid);
            if (!TextUtils.isEmpty(repeatedText)) {
                tvConvertedValue.setText(repeatedText);
                if (tvConvertedValue.getText().toString().length() > 0) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * Checks the shown text but copies repeatedText. Empty text gives the copy_alert toast, and
     * text over the kB size limit gives the copy error toast.
     */
    private void copyResult() {
        AppUtils.hideKeyboard(this, edtInputValue);
        AppUtils.hideKeyboard(this, edtTimesToRepeat);
        if (!TextUtils.isEmpty(tvConvertedValue.getText().toString())) {
            if (AppUtils.isWithinSizeLimitKb(tvConvertedValue.getText().toString())) {
                AppUtils.copyToClipboard(this, repeatedText);
            } else {
                AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.error_copy_message), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
            }
        } else {
            AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.copy_alert), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
        }
    }

    /**
     * Clears the input and the result but keeps the repeat count. Setting the input to "" also
     * fires its text watcher.
     */
    private void reset() {
        AppUtils.hideKeyboard(this, edtInputValue);
        AppUtils.hideKeyboard(this, edtTimesToRepeat);
        repeatedText = "";
        tvConvertedValue.setText("");
        edtInputValue.setText("");
    }

    private void convertIfValid() {
        // && short-circuits, so an empty input shows only its field error and the count is not
        // checked.
        if (validateInputValue() && validateRepeatCount()) {
            // The size check gets the text and the parsed count before anything is built, so an
            // over-large result is never constructed.
            if (AppUtils.isWithinSizeLimit(edtInputValue.getText().toString(), Integer.parseInt(edtTimesToRepeat.getText().toString()))) {
                repeatText();
            } else {
                runOnUiThread(() -> AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.error_edit_text_message), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show());
            }
        }
    }

    /**
     * Mirrors copyResult, but shares the shown text, with its own toasts for the empty and
     * over-size cases.
     */
    private void shareResult() {
        AppUtils.hideKeyboard(this, edtInputValue);
        AppUtils.hideKeyboard(this, edtTimesToRepeat);
        if (tvConvertedValue.getText().toString().equals("") || tvConvertedValue.getText().toString() == null) {
            AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.share_text_validation), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
        } else {
            if (AppUtils.isWithinSizeLimitKb(tvConvertedValue.getText().toString())) {
                AppUtils.shareText(this, tvConvertedValue.getText().toString());
            } else {
                AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.error_send_message), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
            }

        }

    }

    /**
     * Each of the three settings defaults to false when unset. Only strings of one to five zeros
     * are caught, so "007" passes and parses as 7.
     */
    private void repeatText() {
        AppPref appPref = AppPref.getInstance(this);
        repeatedText = "";
        // An all-zero repeat count is rejected with a warning
        if (!edtTimesToRepeat.getText().toString().equals("0") &&
                !edtTimesToRepeat.getText().toString().equals("00") &&
                !edtTimesToRepeat.getText().toString().equals("000") &&
                !edtTimesToRepeat.getText().toString().equals("0000") &&
                !edtTimesToRepeat.getText().toString().equals("00000")) {

            repeatedText = buildRepeatedText(edtInputValue.getText().toString(), Integer.parseInt(edtTimesToRepeat.getText().toString()), appPref.getValue(getString(R.string.isspaceString), false), appPref.getValue(getString(R.string.isnewLineString), false), appPref.getValue(getString(R.string.isVerticalSPaceString), false));
        } else {
            runOnUiThread(() -> AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.zero_add_validation), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show());
        }
    }

    // Repeats the text, appending a separator chosen from the space / new line / vertical space settings
    private String buildRepeatedText(String inputText, int timesToRepeat, boolean isSpaceEnabled, boolean isNewLineEnabled, boolean isVerticalSpaceEnabled) {
        // The separator goes after every copy, including the last. Space alone gives " ", vertical
        // space alone "\n\n", new line alone "\n", space with new line " \n", space with vertical
        // space " \n\n", new line with vertical space "\n\n", all three " \n\n", and none gives no
        // separator. Example: "ab", 3, space only gives "ab ab ab ".
        StringBuilder result = new StringBuilder();
        if (isSpaceEnabled && !isVerticalSpaceEnabled && !isNewLineEnabled) {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText + " ");
            }
        } else if (isVerticalSpaceEnabled && !isSpaceEnabled && !isNewLineEnabled) {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText + "\n\n");
            }
        } else if (isNewLineEnabled && !isSpaceEnabled && !isVerticalSpaceEnabled) {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText + "\n");
            }

        } else if (isSpaceEnabled && isNewLineEnabled && !isVerticalSpaceEnabled) {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText + " \n");
            }
        } else if (isSpaceEnabled && isVerticalSpaceEnabled && !isNewLineEnabled) {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText + " \n\n");
            }
        } else if (isNewLineEnabled && isVerticalSpaceEnabled && !isSpaceEnabled) {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText + "\n\n");
            }
        } else if (isNewLineEnabled && isVerticalSpaceEnabled && isSpaceEnabled) {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText + " \n\n");
            }
        } else {
            for (int i = 0; i < timesToRepeat; i++) {
                result.append(inputText);
            }
        }
        return result.toString();
    }

    /**
     * Called on the worker thread, so the error is posted to the UI thread. The null check covers
     * fields unbound before the post runs.
     */
    private boolean validateInputValue() {
        boolean isValid = true;
        if (edtInputValue.getText().toString().length() < 1) {
            runOnUiThread(() -> {
                if (edtInputValue != null)
                    edtInputValue.setError(getString(R.string.error));
            });
            isValid = false;
        }
        return isValid;
    }

    /**
     * The empty case is tested before the pattern, because ^[0-9]*$ also matches "". Example: "12"
     * is valid, while "-5" or "3.5" fail the match and show the number_matches_error toast.
     */
    private boolean validateRepeatCount() {
        boolean isValid = false;
        String repeatCountValue = edtTimesToRepeat.getText().toString();
        Pattern pattern = Pattern.compile("^[0-9]*$");
        Matcher matcher = pattern.matcher(repeatCountValue);
        if (repeatCountValue.length() < 1) {
            runOnUiThread(() -> AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.number_erroe), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show());
        } else if (!matcher.matches()) {
            runOnUiThread(() -> AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.number_matches_error), Toast.LENGTH_SHORT, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show());
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Builds a new dialog on each call and overwrites the reference to the previous one.
     */
    public void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

    }

    private void openSettings() {
        AppUtils.hideKeyboard(this, edtInputValue);
        AppUtils.hideKeyboard(this, edtTimesToRepeat);
        // Passes the text_repeater string as an extra under the tag_for_intent key.
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.putExtra(getString(R.string.tag_for_intent), getString(R.string.text_repeater));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Dismissed before the activity finishes so its window is not left attached to a closing
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        AdHelper.showInterstitialAd();
        super.onBackPressed();
    }
}
