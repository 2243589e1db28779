/*
 * Connects TextRepeaterActivity's fields to views in its layout and sends clicks on five of them
 * to onViewClicked. The constructor finds each view by id and casts it, failing with the named
 * field in the message if the view is missing or of the wrong type. ButterKnife.bind in
 * BaseActivity.onCreate creates it, and BaseActivity.onDestroy calls unbind. unbind nulls the
 * activity's view fields and removes every click listener it set.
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

public class TextRepeaterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private TextRepeaterActivity target;

  /**
   * Kept apart from the target's fields so unbind can still clear the listeners after those fields
   * are nulled.
   */
  private View llCopyView;
  private View llShareView;
  private View ivSettingsView;
  private View tvRepeatView;
  private View llResetView;

  @UiThread
  public TextRepeaterActivity_ViewBinding(TextRepeaterActivity target, View source) {
    this.target = target;

    View view;
    target.edtInputValue = Utils.findRequiredViewAsType(source, R.id.edtInputValue, "field 'edtInputValue'", CustomEditText.class);
    target.edtTimesToRepeat = Utils.findRequiredViewAsType(source, R.id.edtTimesToRepeat, "field 'edtTimesToRepeat'", CustomEditText.class);
    target.tvTitleTimesToRepeat = Utils.findRequiredViewAsType(source, R.id.tvTitleTimesToRepeat, "field 'tvTitleTimesToRepeat'", CustomTextView.class);
    target.tvConvertedValue = Utils.findRequiredViewAsType(source, R.id.tvConvertedValue, "field 'tvConvertedValue'", CustomTextView.class);
    // The message names both the field and the click method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = Utils.castView(view, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    llCopyView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on a button triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llOptions and rlMain are looked up only as fields, with no click listener attached.
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onViewClicked'");
    target.ivSettings = Utils.castView(view, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRepeat, "field 'tvRepeat' and method 'onViewClicked'");
    target.tvRepeat = Utils.castView(view, R.id.tvRepeat, "field 'tvRepeat'", CustomTextView.class);
    tvRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.llReset, "field 'llReset'", LinearLayout.class);
    llResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRepeaterActivity target = this.target;
    // A second unbind throws; BaseActivity calls it only once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after destruction.
    target.edtInputValue = null;
    target.edtTimesToRepeat = null;
    target.tvTitleTimesToRepeat = null;
    target.tvConvertedValue = null;
    target.llCopy = null;
    target.llShare = null;
    target.llOptions = null;
    target.ivSettings = null;
    target.tvRepeat = null;
    target.llReset = null;
    target.rlMain = null;

    // Removing the listeners drops each view's reference back to the target through its anonymous
    // listener.
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
    tvRepeatView.setOnClickListener(null);
    tvRepeatView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
  }
}
