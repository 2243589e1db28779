/*
 * Looks up SettingsActivity's three switches and stores them in its fields. All three get one
 * shared listener that forwards to onCheckedChanged, which tells them apart by id. unbind detaches
 * the listener and nulls the fields; it may be called only once.
 */
package com.fenvovan.binarycalc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvovan.binarycalc.R;

/**
 * Binds the three switches and sends their changes to onCheckedChanged.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not a SwitchCompat.
    target.switchSpace = Utils.findRequiredViewAsType(source, R.id.switchSpace, "field 'switchSpace' and method 'onCheckedChanged'", SwitchCompat.class);
    target.switchNewLine = Utils.findRequiredViewAsType(source, R.id.switchNewLine, "field 'switchNewLine' and method 'onCheckedChanged'", SwitchCompat.class);
    target.switchVerticalSpace = Utils.findRequiredViewAsType(source, R.id.switchVerticalSpace, "field 'switchVerticalSpace' and method 'onCheckedChanged'", SwitchCompat.class);
    // One instance serves all three switches because the activity routes by the button's id.
    CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    };
    target.switchSpace.setOnCheckedChangeListener(listener);
    target.switchNewLine.setOnCheckedChangeListener(listener);
    target.switchVerticalSpace.setOnCheckedChangeListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed first because the switches are reached only through the fields about
    // to be nulled; the reverse order would throw.
    target.switchSpace.setOnCheckedChangeListener(null);
    target.switchNewLine.setOnCheckedChangeListener(null);
    target.switchVerticalSpace.setOnCheckedChangeListener(null);
    target.switchSpace = null;
    target.switchNewLine = null;
    target.switchVerticalSpace = null;
  }
}
