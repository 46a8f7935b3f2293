/*
 * Holds typed references to five views of the activity_search layout: two LinearLayouts, a
 * RecyclerView, a SlidingTabLayout and a ViewPager. The static inflate overloads route to
 * ViewDataBinding.inflateInternal and the bind overloads to ViewDataBinding.bind.
 * DataBindingUtil's default component is filled in when none is passed. ActivitySearchBindingImpl
 * extends this class and supplies the views through the protected constructor.
 */
package com.prinevio.kjj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.prinevio.kjj.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSearchresult;

  @NonNull
  public final LinearLayout llTishi;

  @NonNull
  public final RecyclerView rvTishi;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The views are stored in final fields, so they stay fixed for the life of the binding.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSearchresult, LinearLayout llTishi, RecyclerView rvTishi,
      SlidingTabLayout tabLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearchresult = llSearchresult;
    this.llTishi = llTishi;
    this.rvTishi = rvTishi;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, through the component overload with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is fixed to activity_search, and the cast expects that layout's binding to be of
    // this type.
    return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_search instead of inflating a new one.
    return (ActivitySearchBinding)ViewDataBinding.bind(component, view, R.layout.activity_search);
  }
}
