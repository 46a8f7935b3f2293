/*
 * Connects views in the layout to BindingPhoneNumActivity's fields and sends clicks on four views
 * to its onClickView, then undoes both in unbind. Each clickable view is kept in its own field so
 * that unbind can remove its listener later. The target field marks whether unbind has already
 * run, so a second unbind call fails.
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
import com.prinevio.kjj.views.VerificationCodeView;
import com.prinevio.kjj.widget.ClearEditText;

public class BindingPhoneNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings were already cleared.
   */
  private BindingPhoneNumActivity target;

  private View viewTxtGetVerificationcode;

  private View viewTvBinding;

  private View viewTxtUserAgreement;

  private View viewImageClose;

  @UiThread
  public BindingPhoneNumActivity_ViewBinding(BindingPhoneNumActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneNumActivity_ViewBinding(final BindingPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // Found once and used both as the field and as the click source; the description string names
    // both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode' and method 'onClickView'");
    target.txtGetVerificationcode = Utils.castView(view, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode'", TextView.class);
    viewTxtGetVerificationcode = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs on the
    // main thread, which blocks rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three views are fields only and get no click listener.
    target.tv_user_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_user_phonenum, "field 'tv_user_phonenum'", ClearEditText.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", ClearEditText.class);
    target.verification = Utils.findRequiredViewAsType(source, R.id.verification, "field 'verification'", VerificationCodeView.class);
    // tv_binding gets only a click listener and no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_binding, "method 'onClickView'");
    viewTvBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_Agreement, "method 'onClickView'");
    viewTxtUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClickView'");
    viewImageClose = view;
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
    BindingPhoneNumActivity target = this.target;
    // A second unbind call fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGetVerificationcode = null;
    target.tv_user_phonenum = null;
    target.et_verificationcode = null;
    target.verification = null;

    // Removing each listener drops the anonymous class that holds the activity, so the view no
    // longer references it.
    viewTxtGetVerificationcode.setOnClickListener(null);
    viewTxtGetVerificationcode = null;
    viewTvBinding.setOnClickListener(null);
    viewTvBinding = null;
    viewTxtUserAgreement.setOnClickListener(null);
    viewTxtUserAgreement = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
