/*
 * Connects PersonalRankActivity's view fields to the views in its layout and routes back-button
 * clicks to onClickView through a debouncing listener. The one-argument constructor searches the
 * window's decor view, and the two-argument form searches a given root. unbind clears every field
 * and the click listener, and throws if called a second time.
 */
package com.prinevio.kjj.ui.home;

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

public class PersonalRankActivity_ViewBinding implements Unbinder {
  private PersonalRankActivity target;

  private View viewIvBack;

  @UiThread
  public PersonalRankActivity_ViewBinding(PersonalRankActivity target) {
    // Searches the activity's whole window for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalRankActivity_ViewBinding(final PersonalRankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the view is missing or has the wrong type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    viewIvBack = view;
    // The debouncing listener drops repeated taps that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_jiujin = Utils.findRequiredViewAsType(source, R.id.iv_jiujin, "field 'iv_jiujin'", ImageView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRankActivity target = this.target;
    // The cleared target marks the binding as used up, so a second unbind throws instead of
    // failing later on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;
    target.iv_back = null;
    target.iv_share = null;
    target.iv_jiujin = null;
    target.iv_logo = null;
    target.tv_title = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
