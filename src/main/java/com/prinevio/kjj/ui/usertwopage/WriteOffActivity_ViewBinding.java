/*
 * Binds a WriteOffActivity. It fills the back, share and title fields from the source view and
 * routes clicks on back, the logout entry and the phone entry to onClickView. The logout and phone
 * views get listeners but no activity field, so they are kept here for unbind, which clears the
 * fields and all three listeners.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

public class WriteOffActivity_ViewBinding implements Unbinder {
  private WriteOffActivity target;

  private View ivBackView;
  private View tvLogoutView;
  private View tvPhoneView;

  @UiThread
  public WriteOffActivity_ViewBinding(WriteOffActivity target) {
    // The decor view lets lookups reach every view in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debouncing discards a second click that comes before the listener's posted reset runs, so
    // one tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    // iv_share and tv_title are only stored, with no click handling, and initView hides one and
    // titles the other.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClickView'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClickView'");
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WriteOffActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_share = null;
    target.tv_title = null;

    // Listeners are removed before the held views are dropped, so no click after unbind reaches
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
  }
}
