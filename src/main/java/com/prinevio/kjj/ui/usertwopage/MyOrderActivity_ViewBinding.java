/*
 * Connects a MyOrderActivity to its views. The constructor looks up each required view by id,
 * stores it in the activity's field, and routes clicks on the back and share views to onClickView,
 * and unbind reverses this. Build it once the activity's content is set, and call unbind at most
 * once.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.prinevio.kjj.R;

/**
 * 我的报告
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View ivBackView;
  private View ivShareView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Searching the window's decor view covers the whole content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The view is kept so that unbind can remove its listener after the activity field is cleared.
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClickView'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second call fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.iv_back = null;
    target.iv_share = null;
    target.tv_title = null;

    // Clearing the listeners drops the anonymous classes' hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
