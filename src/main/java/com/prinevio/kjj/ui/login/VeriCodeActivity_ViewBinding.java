/*
 * Connects VeriCodeActivity's annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the activity's decor view. Each lookup needs the id to
 * exist and the view to have the declared type.
 */
package com.prinevio.kjj.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.VerificationViewCode;

public class VeriCodeActivity_ViewBinding implements Unbinder {
  private VeriCodeActivity target;

  @UiThread
  public VeriCodeActivity_ViewBinding(VeriCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VeriCodeActivity_ViewBinding(VeriCodeActivity target, View source) {
    this.target = target;

    target.vcodeInput = Utils.findRequiredViewAsType(source, R.id.verification1, "field 'vcodeInput'", VerificationViewCode.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_binding = Utils.findRequiredViewAsType(source, R.id.tv_binding, "field 'tv_binding'", TextView.class);
    target.tv_reGetMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_reGetMsgCode, "field 'tv_reGetMsgCode'", TextView.class);
    target.image_close = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'image_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VeriCodeActivity target = this.target;
    // A second unbind is rejected, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views, so the activity must not
    // use them after unbind.
    target.vcodeInput = null;
    target.tvStatus = null;
    target.tv_binding = null;
    target.tv_reGetMsgCode = null;
    target.image_close = null;
  }
}
