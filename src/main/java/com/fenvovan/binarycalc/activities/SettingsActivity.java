/*
 * The extra is read once in onCreate to fix three keys in fields. Setting up the switches and
 * saving their changes both go through those fields, so onCheckedChanged depends on onCreate
 * having run first.
 */
package com.fenvovan.binarycalc.activities;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.datalayers.storage.AppPref;

/**
 * Separator settings of one screen. The extra tag_for_intent names it: text_repeater for Text
 * Repeater, settings for Blank Space. Each switch shows and saves its value under that screen's
 * key, which the screen reads on its next run.
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.switchSpace)
    SwitchCompat switchSpace;
    @BindView(R.id.switchNewLine)
    SwitchCompat switchNewLine;
    @BindView(R.id.switchVerticalSpace)
    SwitchCompat switchVerticalSpace;

    AppPref appPref;
    /**
     * Key names differ per screen: the space switch saves under the text of isspaceString for Text
     * Repeater and of isblankspaceString for Blank Space.
     */
    String spaceKey;
    String newLineKey;
    String verticalSpaceKey;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appPref = AppPref.getInstance(this);
        // Calling equals on the resource text keeps a missing extra from throwing. Any value other
        // than text_repeater's, including none, selects the Blank Space keys.
        boolean isTextRepeater = getString(R.string.text_repeater).equals(getIntent().getStringExtra(getString(R.string.tag_for_intent)));
        spaceKey = getString(isTextRepeater ? R.string.isspaceString : R.string.isblankspaceString);
        newLineKey = getString(isTextRepeater ? R.string.isnewLineString : R.string.isblanknewLineString);
        verticalSpaceKey = getString(isTextRepeater ? R.string.isVerticalSPaceString : R.string.isblankVerticalSPaceString);

        // A key never saved reads as false. If the switch's listener is already attached,
        // setChecked fires onCheckedChanged, which only writes back the value just read.
        switchSpace.setChecked(appPref.getValue(spaceKey, false));
        switchNewLine.setChecked(appPref.getValue(newLineKey, false));
        switchVerticalSpace.setChecked(appPref.getValue(verticalSpaceKey, false));
    }

    @OnCheckedChanged({R.id.switchSpace, R.id.switchNewLine, R.id.switchVerticalSpace})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Each switch writes only its own key; an id outside these three is ignored.
        switch (button.getId()) {
            case R.id.switchSpace:
                appPref.setValue(spaceKey, isChecked);
                break;
            case R.id.switchNewLine:
                appPref.setValue(newLineKey, isChecked);
                break;
            case R.id.switchVerticalSpace:
                appPref.setValue(verticalSpaceKey, isChecked);
                break;
        }
    }
}
