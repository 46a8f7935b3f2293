/*
 * Binds ShowWebImageActivity's PhotoView field and wires two views to onViewClicked. image_max is
 * cast into imageMax and also gets a click listener, while lin_right_image only gets a listener.
 * Both views are kept in fields so unbind can detach their listeners later.
 */
package com.prinevio.kjj.ui.webview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.photoview.PhotoView;
import com.prinevio.kjj.R;

public class ShowWebImageActivity_ViewBinding implements Unbinder {
  private ShowWebImageActivity target;

  private View imageMaxView;

  private View linRightImageView;

  @UiThread
  public ShowWebImageActivity_ViewBinding(ShowWebImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWebImageActivity_ViewBinding(final ShowWebImageActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is what the error reports if the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.image_max, "field 'imageMax' and method 'onViewClicked'");
    target.imageMax = Utils.castView(view, R.id.image_max, "field 'imageMax'", PhotoView.class);
    imageMaxView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // processed, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_right_image, "method 'onViewClicked'");
    linRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebImageActivity target = this.target;
    // Unbinding twice throws rather than clearing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageMax = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // click callbacks.
    imageMaxView.setOnClickListener(null);
    imageMaxView = null;
    linRightImageView.setOnClickListener(null);
    linRightImageView = null;
  }
}
