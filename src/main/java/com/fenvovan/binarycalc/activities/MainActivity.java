/*
 * Shows the main menu and starts one of four screens for the tapped entry. Both converter entries
 * open the same converter screen and differ only in an intent extra.
 */
package com.fenvovan.binarycalc.activities;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.fenvovan.binarycalc.R;

/**
 * Launcher screen: the menu of the app's four tools.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick({R.id.tvBinaryToText, R.id.tvTextToBinary, R.id.tvTextRepeater, R.id.tvBlankSpace})
    public void onViewClicked(View view) {
        // Ids not listed here do nothing; the binding only forwards taps from these four views.
        switch (view.getId()) {
            case R.id.tvBinaryToText:
                openConverter(R.string.binary_to_text);
                break;
            case R.id.tvTextToBinary:
                openConverter(R.string.text_to_binary);
                break;
            case R.id.tvTextRepeater:
                launch(new Intent(this, TextRepeaterActivity.class));
                break;
            case R.id.tvBlankSpace:
                launch(new Intent(this, BlankSpaceActivity.class));
                break;
        }
    }

    /**
     * The converter screen reads its direction from this extra.
     */
    private void openConverter(int conversionType) {
        Intent intent = new Intent(this, BinaryToTextToBinaryActivity.class);
        // Key and value are both resource text. For example, the binary-to-text entry sends the
        // text of binary_to_text, so the converter must compare against the same resources.
        intent.putExtra(getString(R.string.shared_intent_id), getString(conversionType));
        launch(intent);
    }
}
