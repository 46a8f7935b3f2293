/*
 * Binds the activity's seven annotated view fields from a root view, and unbind nulls them again.
 * Each lookup fails when its id is missing or the view has the wrong type.
 */
package com.prinevio.kjj.ui.kline;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.prinevio.kjj.R;
import com.prinevio.kjj.widget.ViewPagerEx;

public class KlineOneStockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private KlineOneStockActivity target;

  @UiThread
  public KlineOneStockActivity_ViewBinding(KlineOneStockActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KlineOneStockActivity_ViewBinding(KlineOneStockActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.lin_belong_top, "field 'rlTop'", RelativeLayout.class);
    target.imageview_shape = Utils.findRequiredViewAsType(source, R.id.imageview_shape, "field 'imageview_shape'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'tvCode'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KlineOneStockActivity target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the activity no longer references any of its bound views.
    target.ivBack = null;
    target.rlTop = null;
    target.imageview_shape = null;
    target.tvName = null;
    target.tvCode = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
