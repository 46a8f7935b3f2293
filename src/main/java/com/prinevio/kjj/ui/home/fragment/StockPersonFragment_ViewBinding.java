/*
 * Binds the three views of StockPersonFragment's layout into its fields and clears them again. The
 * constructor looks each view up in the source view by id and type; unbind nulls the fields and
 * may run only once.
 */
package com.prinevio.kjj.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.prinevio.kjj.R;

public class StockPersonFragment_ViewBinding implements Unbinder {
  private StockPersonFragment target;

  @UiThread
  public StockPersonFragment_ViewBinding(StockPersonFragment target, View source) {
    this.target = target;

    // Throws when a view with this id is missing or has another type, naming the field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpagerBigEvent = Utils.findRequiredViewAsType(source, R.id.viewpager_big_event, "field 'viewpagerBigEvent'", ViewPager.class);
    target.ll_nodate = Utils.findRequiredViewAsType(source, R.id.ll_nodate, "field 'll_nodate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockPersonFragment target = this.target;
    // A second unbind call fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpagerBigEvent = null;
    target.ll_nodate = null;
  }
}
