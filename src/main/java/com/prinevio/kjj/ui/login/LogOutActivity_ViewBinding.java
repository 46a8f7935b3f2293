/*
 * Connects LogOutActivity's four view fields to the layout and sends clicks on next, get-code and
 * close to onViewClicked, then undoes both in unbind. The next and get-code views are both fields
 * and click sources, while close is a click source only. Each click view is stored so unbind can
 * remove its listener, and a second unbind call fails.
 */
package com.prinevio.kjj.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;
import com.prinevio.kjj.widget.ClearEditText;

public class LogOutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are gone.
   */
  private LogOutActivity target;

  private View viewTvNext;

  private View viewTxtGetVerificationcode;

  private View viewImageClose;

  @UiThread
  public LogOutActivity_ViewBinding(LogOutActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOutActivity_ViewBinding(final LogOutActivity target, View source) {
    this.target = target;

    View view;
    target.etVerificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'etVerificationcode'", ClearEditText.class);
    // Found once, then cast to TextView for mTvNext and reused as the click source.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    // The debouncing listener drops repeat clicks until its reset is posted on the main thread;
    // onViewClicked adds its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvStatus is a plain field with no listener.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode' and method 'onViewClicked'");
    target.txtGetVerificationcode = Utils.castView(view, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode'", TextView.class);
    viewTxtGetVerificationcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
    viewImageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutActivity target = this.target;
    // Fails on a second call before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerificationcode = null;
    target.mTvNext = null;
    target.tvStatus = null;
    target.txtGetVerificationcode = null;

    // Detaching the listeners releases the anonymous classes that keep the activity reachable.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTxtGetVerificationcode.setOnClickListener(null);
    viewTxtGetVerificationcode = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
