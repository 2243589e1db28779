/*
 * Connects BinaryToTextToBinaryActivity's annotated fields and click handler to views found under
 * a root view, and undoes that on unbind. The constructor assigns each field. For the four
 * clickable views it also installs a debouncing listener that forwards to target.onViewClicked,
 * and keeps the view so the listener can be removed later. unbind() must follow construction and
 * may run only once: it nulls the target first, so a second call throws, and then clears every
 * field and detaches the four listeners.
 */
package com.fenvovan.binarycalc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvovan.binarycalc.R;
import com.fenvovan.binarycalc.utils.view.CustomEditText;
import com.fenvovan.binarycalc.utils.view.CustomTextView;

public class BinaryToTextToBinaryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), and that null state is what detects a repeated unbind.
   */
  private BinaryToTextToBinaryActivity target;

  /**
   * The four clickable views are kept here only so that unbind() can remove their listeners.
   */
  private View viewLlCopy;

  private View viewLlShare;

  private View viewLlReset;

  private View viewTvConvert;

  /**
   * Must run on the main thread. Every view is required, so a missing id throws instead of leaving
   * a field null.
   */
  @UiThread
  public BinaryToTextToBinaryActivity_ViewBinding(final BinaryToTextToBinaryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and checks that it is a CustomEditText; the quoted
    // description is used in the error message.
    target.edtInputValue = Utils.findRequiredViewAsType(source, R.id.edtInputValue, "field 'edtInputValue'", CustomEditText.class);
    target.tvConvertedValue = Utils.findRequiredViewAsType(source, R.id.tvConvertedValue, "field 'tvConvertedValue'", CustomTextView.class);
    // Views that have a click handler are fetched as plain View first and then cast, so one
    // reference serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.llCopy, "field 'llCopy' and method 'onViewClicked'");
    target.llCopy = Utils.castView(view, R.id.llCopy, "field 'llCopy'", LinearLayout.class);
    viewLlCopy = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    target.tvToolbar = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'tvToolbar'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tvConvert, "field 'tvConvert' and method 'onViewClicked'");
    target.tvConvert = Utils.castView(view, R.id.tvConvert, "field 'tvConvert'", CustomTextView.class);
    viewTvConvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReset, "field 'llReset' and method 'onViewClicked'");
    target.llReset = Utils.castView(view, R.id.llReset, "field 'llReset'", LinearLayout.class);
    viewLlReset = view;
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
    BinaryToTextToBinaryActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInputValue = null;
    target.tvConvertedValue = null;
    target.llCopy = null;
    target.llShare = null;
    target.llOptions = null;
    target.tvToolbar = null;
    target.tvConvert = null;
    target.llReset = null;
    target.rlMain = null;

    // Each listener is detached before its view reference is cleared, because the listener
    // captures the activity.
    viewLlCopy.setOnClickListener(null);
    viewLlCopy = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewTvConvert.setOnClickListener(null);
    viewTvConvert = null;
    viewLlReset.setOnClickListener(null);
    viewLlReset = null;
  }
}
