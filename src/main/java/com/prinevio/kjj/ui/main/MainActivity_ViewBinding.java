/*
 * Finds four required views of MainActivity's layout by id and stores them in the activity's
 * fields, then nulls those fields again in unbind. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set.
 */
package com.prinevio.kjj.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;
import com.prinevio.kjj.widget.buttomtab.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name goes into that error.
    target.mainFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mainFrameLayout'", FrameLayout.class);
    target.mainBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mainBottomBar'", BottomBar.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    target.iv_middaily = Utils.findRequiredViewAsType(source, R.id.iv_middaily, "field 'iv_middaily'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, a second unbind fails at the check above.
    this.target = null;

    target.mainFrameLayout = null;
    target.mainBottomBar = null;
    target.mainContent = null;
    target.iv_middaily = null;
  }
}
