/*
 * Connects the share dialog's four share buttons and its close text to
 * ShareBottomDialog.onClickShare, and removes those links again on unbind.
 * ButterKnife.bind(dialog, view) reaches the two-argument constructor with the inflated view as
 * the search root.
 */
package com.prinevio.kjj.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

public class ShareBottomDialog_ViewBinding implements Unbinder {
  private ShareBottomDialog target;

  private View wxView;

  private View wbView;

  private View wxpyqView;

  private View qqView;

  private View closeView;

  @UiThread
  public ShareBottomDialog_ViewBinding(ShareBottomDialog target) {
    // Searches the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareBottomDialog_ViewBinding(final ShareBottomDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root, so the layout must contain all
    // five views.
    view = Utils.findRequiredView(source, R.id.lin_share_wx, "method 'onClickShare'");
    wxView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // cannot start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share_wb, "method 'onClickShare'");
    wbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share_wxpyq, "method 'onClickShare'");
    wxpyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share_qq, "method 'onClickShare'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_close, "method 'onClickShare'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickShare(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from calling into the dialog after unbinding.
    wxView.setOnClickListener(null);
    wxView = null;
    wbView.setOnClickListener(null);
    wbView = null;
    wxpyqView.setOnClickListener(null);
    wxpyqView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
