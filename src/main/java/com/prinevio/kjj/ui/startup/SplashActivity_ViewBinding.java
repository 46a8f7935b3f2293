/*
 * Fills SplashActivity's two view fields from a root view, which by default is the window's decor
 * view, and clears them again on unbind. The first unbind nulls both fields, and any later call
 * throws.
 */
package com.prinevio.kjj.ui.startup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;
import com.prinevio.kjj.widget.textview.CountdownTextView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has the wrong type;
    // the description string names the field in that error.
    target.imageSplash = Utils.findRequiredViewAsType(source, R.id.image_Splash, "field 'imageSplash'", ImageView.class);
    target.txtCountdown = Utils.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txtCountdown'", CountdownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The cleared target marks the binding as already undone, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSplash = null;
    target.txtCountdown = null;
  }
}
