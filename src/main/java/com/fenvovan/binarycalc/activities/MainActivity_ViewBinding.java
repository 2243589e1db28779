/*
 * Connects MainActivity's four menu views to its onViewClicked through debounced click listeners
 * and detaches them again in unbind, which may be called only once.
 */
package com.fenvovan.binarycalc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvovan.binarycalc.R;

/**
 * Sends clicks on the four menu entries to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the listeners; the activity gets no field for these views.
   */
  private View[] entryViews;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // If any of the four ids is missing from the layout, construction throws.
    entryViews = new View[] {
        Utils.findRequiredView(source, R.id.tvBinaryToText, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tvTextToBinary, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tvTextRepeater, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.tvBlankSpace, "method 'onViewClicked'")
    };
    for (View view : entryViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener holds the activity, so removing it lets the activity be released.
    for (View view : entryViews) {
      view.setOnClickListener(null);
    }
    entryViews = null;
  }
}
