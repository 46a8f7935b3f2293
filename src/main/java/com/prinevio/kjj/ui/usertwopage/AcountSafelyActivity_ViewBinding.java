/*
 * Binds AcountSafelyActivity's four view fields and wires the back and logout views to
 * onClickView. Those two views are both fields and click sources, so each is found once, cast to
 * its field type, and also kept here for unbind to detach. unbind clears everything and throws if
 * it is called twice.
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

public class AcountSafelyActivity_ViewBinding implements Unbinder {
  private AcountSafelyActivity target;

  private View ivBackView;

  private View txtLogoutView;

  @UiThread
  public AcountSafelyActivity_ViewBinding(AcountSafelyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcountSafelyActivity_ViewBinding(final AcountSafelyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    // castView fails with the quoted field text if the found view is not an ImageView; the same
    // lookup result is reused for the listener.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_share and tv_title have no click handler, so they are only looked up and typed.
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_logout, "field 'txt_logout' and method 'onClickView'");
    target.txt_logout = Utils.castView(view, R.id.txt_logout, "field 'txt_logout'", TextView.class);
    txtLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AcountSafelyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_share = null;
    target.tv_title = null;
    target.txt_logout = null;

    // Listeners are detached through the kept views, because the activity's fields were cleared
    // just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtLogoutView.setOnClickListener(null);
    txtLogoutView = null;
  }
}
