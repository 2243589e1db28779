/*
 * Converts between binary digits and text on one screen, with the direction taken from an intent
 * extra that is compared against two string resources. onCreate reads that extra into
 * conversionType, sets the input hint and toolbar title, and wires the keyboard Done action. Both
 * the Convert button and Done reach convert(), which dispatches to convertBinaryToText or
 * convertTextToBinary. Those write into tvConvertedValue, and the copy and share handlers read
 * their text back from it, so that view is the state shared between conversion and export. Every
 * edit to the input clears the output, so copy and share act on a result of the text currently
 * typed.
 */
package com.fenvovan.binarycalc.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.utils.AdHelper;
import com.fenvovan.binarycalc.utils.AppUtils;
import com.fenvovan.binarycalc.utils.view.CustomEditText;
import com.fenvovan.binarycalc.utils.view.CustomTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BinaryToTextToBinaryActivity extends BaseActivity {


    @BindView(R.id.edtInputValue)
    CustomEditText edtInputValue;
    @BindView(R.id.tvConvertedValue)
    CustomTextView tvConvertedValue;

    @BindView(R.id.llCopy)
    LinearLayout llCopy;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llOptions)
    LinearLayout llOptions;
    @BindView(R.id.tvToolbar)
    CustomTextView tvToolbar;
    @BindView(R.id.tvConvert)
    CustomTextView tvConvert;
    @BindView(R.id.llReset)
    LinearLayout llReset;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;

    /**
     * Set only in readConversionType(). It stays null when the extra is missing, and convert() then
     * puts an error on the input instead of converting.
     */
    String conversionType;

    /**
     * Recreated on every showProgress call and null until the first conversion, which is why each
     * place that dismisses it checks for null first.
     */
    ProgressDialog progressDialog;

    @Override
    protected Integer getLayoutId() {
        // Layout returned to the base class. It must contain every id bound above, because the
        // generated binding throws when a required view is missing.
        return R.layout.activity_binary_to_text_to_binary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prepares the interstitial ad that onBackPressed shows later.
        AdHelper.initInterstitialAd(this);
        // Lets long conversion results scroll inside the text view, and scrollTo(0, 0) starts that
        // view at the top.
        tvConvertedValue.setMovementMethod(new ScrollingMovementMethod());
        tvConvertedValue.scrollTo(0, 0);
        // Tapping the background hides the soft keyboard; returning true consumes the touch so it
        // is not passed on.
        rlMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AppUtils.hideKeyboard(BinaryToTextToBinaryActivity.this, edtInputValue);
                return true;
            }
        });


        // Reads the direction before convert() can be reached through the listeners registered
        // below.
        readConversionType();
        edtInputValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                edtInputValue.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the output on every change keeps a stale result from being copied or
                // shared against edited input. The error is cleared too, so an earlier validation
                // message goes away once the user types.
                edtInputValue.setError(null);
                tvConvertedValue.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        edtInputValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action converts; any other IME action returns false so its default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AppUtils.hideKeyboard(BinaryToTextToBinaryActivity.this, edtInputValue);
                    convert();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void readConversionType() {
        Intent mIntent = getIntent();
        // Without the extra, conversionType stays null and convert() shows text_alert. A value
        // that matches neither resource keeps the default hint and title, and convert() then
        // matches no branch and does nothing.
        if (mIntent.hasExtra(getString(R.string.shared_intent_id))) {
            conversionType = mIntent.getStringExtra(getString(R.string.shared_intent_id));

            if (conversionType.equals(getString(R.string.binary_to_text))) {
                edtInputValue.setHint(getString(R.string.hint_input_binary_value));
                tvToolbar.setText(getString(R.string.binary_to_text));
            } else if (conversionType.equals(getString(R.string.text_to_binary))) {
                edtInputValue.setHint(getString(R.string.hint_text_value));
                tvToolbar.setText(getString(R.string.text_to_binary));
            }
        }
    }


    /**
     * One handler serves all four buttons, wired by the generated binding class, and dispatches on
     * the view id.
     */
    @OnClick({R.id.llCopy, R.id.llShare, R.id.tvConvert, R.id.llReset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCopy:
                copyConvertedValue();
                break;
            case R.id.llShare:
                shareConvertedValue();
                break;
            case R.id.tvConvert:
                convert();
                break;
            case R.id.llReset:
                reset();
                break;
        }
    }

    private void reset() {
        // The output is cleared before the input; clearing the input also fires the TextWatcher,
        // which clears the output again.
        AppUtils.hideKeyboard(BinaryToTextToBinaryActivity.this, edtInputValue);
        tvConvertedValue.setText("");
        edtInputValue.setText("");
    }

    private void convert() {

        // TextUtils.isEmpty covers both the null left by a missing extra and an empty string.
        if (!TextUtils.isEmpty(conversionType)) {

            if (conversionType.equals(getString(R.string.text_to_binary))) {
                convertTextToBinary();

            } else if (conversionType.equals(getString(R.string.binary_to_text))) {

                convertBinaryToText();
            }
        } else {
            edtInputValue.setError(getString(R.string.text_alert));
        }
    }

    private void shareConvertedValue() {
        AppUtils.hideKeyboard(BinaryToTextToBinaryActivity.this, edtInputValue);
        // Empty output means nothing has been converted since the last edit or reset, so a warning
        // toast replaces the share.
        if (!tvConvertedValue.getText().toString().equals("") && tvConvertedValue.getText().toString() != null) {
            // Results over the size limit checked by AppUtils get an error toast instead of being
            // shared.
            if (AppUtils.isWithinSizeLimitKb(tvConvertedValue.getText().toString())) {
                AppUtils.shareText(BinaryToTextToBinaryActivity.this, tvConvertedValue.getText().toString());
            } else {
                AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.error_send_message), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
            }

        } else {

            AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.share_text_validation), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
        }
    }


    private void copyConvertedValue() {
        AppUtils.hideKeyboard(BinaryToTextToBinaryActivity.this, edtInputValue);
        // Same order as sharing: empty output gives copy_alert, output over the AppUtils size
        // limit gives error_copy_message, and only otherwise does the text reach the clipboard.
        if (!TextUtils.isEmpty(tvConvertedValue.getText().toString())) {
            if (AppUtils.isWithinSizeLimitKb(tvConvertedValue.getText().toString())) {
                AppUtils.copyToClipboard(BinaryToTextToBinaryActivity.this, tvConvertedValue.getText().toString());
            } else {
                AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.error_copy_message), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
            }
        } else {
            AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.copy_alert), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
        }
    }

    public void showProgress(String title) {
        // Builds a new non-cancelable spinner each time and replaces the reference, so only the
        // latest dialog is dismissed later.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    private void convertBinaryToText() {
        AppUtils.hideKeyboard(BinaryToTextToBinaryActivity.this, edtInputValue);
        // This raw-length check lets input made only of spaces through; isValidBinaryInput then
        // strips the spaces and rejects the result as empty.
        if (edtInputValue.getText().toString().length() > 0) {

            if (isValidBinaryInput()) {

                // The dialog is shown and then dismissed within this same call on the UI thread.
                showProgress(getString(R.string.please_wait));
                // Spaces typed between groups are removed, so "0100 0001" becomes "01000001".
                String inputText = edtInputValue.getText().toString().replace(" ", "");
                // Input of up to 8 digits is read as base 2 and goes to decimalToText, and longer
                // input goes to binaryToText. The 8-digit boundary decides which converter runs.
                if (inputText.length() <= 8) {

                    // Example: "01000001" parses in base 2 to 65, and the string "65" is what
                    // decimalToText receives.
                    tvConvertedValue.setText(AppUtils.decimalToText(String.valueOf(Integer.parseInt(inputText.trim(), 2))));
                } else if (inputText.length() > 8) {

                    tvConvertedValue.setText(AppUtils.binaryToText(inputText.trim()));
                }
                // An empty result from either converter is reported with convert_alert, and the
                // output view stays empty.
                if (TextUtils.isEmpty(tvConvertedValue.getText().toString())) {
                    AppUtils.createCustomToast(getApplicationContext(), R.drawable.ic_warning, getString(R.string.convert_alert), Toast.LENGTH_LONG, context.getResources().getDrawable(R.drawable.drwable_custom_toast_bg), ContextCompat.getColor(context, R.color.white), ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN).show();
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } else {
            edtInputValue.setError(getString(R.string.input_alert));
        }

    }

    private boolean isValidBinaryInput() {
        boolean isValid = false;
        // Only space characters are removed, so a tab or newline stays in the text and fails the
        // pattern.
        String inputText = edtInputValue.getText().toString().trim().replace(" ", "");
        // With matches() the whole string must consist of 0s and 1s. The * also matches empty
        // text, but the length check before it catches that case first.
        String PATTERN = "[01]*";

        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(inputText);
        // Example: "10 2" becomes "102", which is non-empty but fails the pattern, so it gets the
        // binary-only error.
        if (inputText.length() < 1) {
            edtInputValue.setError(getString(R.string.input_alert));

        } else if (!matcher.matches()) {
            edtInputValue.setError(getString(R.string.please_insert_only_binary_value_alert));
        } else {

            isValid = true;
        }
        return isValid;
    }

    private void convertTextToBinary() {
        AppUtils.hideKeyboard(BinaryToTextToBinaryActivity.this, edtInputValue);
        // The trimmed length is checked, so input of only whitespace gets input_alert instead of
        // being converted.
        if (edtInputValue.getText().toString().trim().length() > 0) {

            showProgress(getString(R.string.please_wait));
            // Leading and trailing whitespace is dropped before conversion; inner spaces are
            // passed on as part of the text.
            tvConvertedValue.setText(AppUtils.textToBinary(edtInputValue.getText().toString().trim()));

            if (progressDialog != null) {
                progressDialog.dismiss();
            }


        } else {
            edtInputValue.setError(getString(R.string.input_alert));


        }

    }

    @Override
    public void onBackPressed() {
        // Dismisses any dialog still held, so none stays open while the back press is handled.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Shows the interstitial prepared in onCreate before the back press is passed on to the
        // superclass.
        AdHelper.showInterstitialAd();
        super.onBackPressed();
    }
}
