/*
 * Wires a BlankSpaceActivity to its inflated layout. The constructor looks up seven views by id
 * and stores them in the activity's fields. It hangs debounced click listeners on the copy, share
 * and settings views, and all three call the same onViewClicked. unbind reverses this and may run
 * only once; after it the activity's view fields are null, so the activity must not touch them.
 */
package com.fenvovan.binarycalc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.utils.view.CustomEditText;
import com.fenvovan.binarycalc.utils.view.CustomTextView;

/**
 * Binds the screen's fields and sends taps on copy, share and settings to onViewClicked.
 */
public class BlankSpaceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it both as the guard against a second call and as the way
   * back to the activity's fields.
   */
  private BlankSpaceActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View llCopyView;
  private View llShareView;
  private View ivSettingsView;

  @UiThread
  public BlankSpaceActivity_ViewBinding(final BlankSpaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id; the quoted text only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = Utils.castView(view, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    llCopyView = view;
    // Each listener captures the activity, so the view keeps the activity reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.edtTimesToRepeat = Utils.findRequiredViewAsType(source, R.id.edtTimesToRepeat, "field 'edtTimesToRepeat'", CustomEditText.class);
    target.tvTitleTimesToRepeat = Utils.findRequiredViewAsType(source, R.id.tvTitleTimesToRepeat, "field 'tvTitleTimesToRepeat'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onViewClicked'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlankSpaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCopy = null;
    target.edtTimesToRepeat = null;
    target.tvTitleTimesToRepeat = null;
    target.llShare = null;
    target.llOptions = null;
    target.rlMain = null;
    target.ivSettings = null;

    // Removing the listeners releases the captured activity; afterwards taps on these views do
    // nothing.
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
  }
}
