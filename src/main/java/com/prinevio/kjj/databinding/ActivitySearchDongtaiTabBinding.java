/*
 * Holds typed handles to the views of the activity_search_dongtai_tab layout and provides the
 * static ways to obtain them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. When the caller
 * gives no component, the overload passes DataBindingUtil.getDefaultComponent(). A concrete
 * subclass passes the located views to the protected constructor, which stores them in final
 * fields. Callers then reach each view through these fields instead of calling findViewById.
 */
package com.prinevio.kjj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.prinevio.kjj.R;
import com.prinevio.kjj.views.ZFlowLayout;

/**
 * Abstract: instances come from the inflate and bind factories, which cast whatever binding the
 * framework creates for this layout id to this type.
 */
public abstract class ActivitySearchDongtaiTabBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, so the same view reference serves for the
   * whole life of the binding.
   */
  @NonNull
  public final ViewPager dongtaiSearchViewpager;

  @NonNull
  public final ZFlowLayout historySearchDongtaiFl;

  @NonNull
  public final ZFlowLayout hotsearchDongtaiFl;

  @NonNull
  public final ImageView ivClearLocation;

  @NonNull
  public final LinearLayout llDongtaiSearchresult;

  @NonNull
  public final LinearLayout llDongtaiTishi;

  @NonNull
  public final LinearLayout llHotsearchCompany;

  @NonNull
  public final LinearLayout llSearchRecommend;

  @NonNull
  public final LinearLayout rlLoactionClear;

  @NonNull
  public final RecyclerView rvDongtaiTishi;

  @NonNull
  public final ScrollView searchRecommendScrollow;

  @NonNull
  public final CommonTabLayout tabDongtaiLayout;

  @NonNull
  public final View vSectionLine;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The view arguments
   * are stored one-to-one, in the order the subclass supplies them.
   */
  protected ActivitySearchDongtaiTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager dongtaiSearchViewpager, ZFlowLayout historySearchDongtaiFl,
      ZFlowLayout hotsearchDongtaiFl, ImageView ivClearLocation,
      LinearLayout llDongtaiSearchresult, LinearLayout llDongtaiTishi,
      LinearLayout llHotsearchCompany, LinearLayout llSearchRecommend,
      LinearLayout rlLoactionClear, RecyclerView rvDongtaiTishi, ScrollView searchRecommendScrollow,
      CommonTabLayout tabDongtaiLayout, View vSectionLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dongtaiSearchViewpager = dongtaiSearchViewpager;
    this.historySearchDongtaiFl = historySearchDongtaiFl;
    this.hotsearchDongtaiFl = hotsearchDongtaiFl;
    this.ivClearLocation = ivClearLocation;
    this.llDongtaiSearchresult = llDongtaiSearchresult;
    this.llDongtaiTishi = llDongtaiTishi;
    this.llHotsearchCompany = llHotsearchCompany;
    this.llSearchRecommend = llSearchRecommend;
    this.rlLoactionClear = rlLoactionClear;
    this.rvDongtaiTishi = rvDongtaiTishi;
    this.searchRecommendScrollow = searchRecommendScrollow;
    this.tabDongtaiLayout = tabDongtaiLayout;
    this.vSectionLine = vSectionLine;
  }

  @NonNull
  public static ActivitySearchDongtaiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the global default component, so any binding adapters installed through
    // DataBindingUtil.setDefaultComponent also apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDongtaiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout params. The cast succeeds only if the layout id resolves to a binding of this type.
    return (ActivitySearchDongtaiTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_dongtai_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDongtaiTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDongtaiTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view that has no parent layout params. The
    // caller is expected to attach it, for example through setContentView.
    return (ActivitySearchDongtaiTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_dongtai_tab, null, false, component);
  }

  public static ActivitySearchDongtaiTabBinding bind(@NonNull View view) {
    // The view must be the root of an activity_search_dongtai_tab inflation, or the cast in the
    // overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDongtaiTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchDongtaiTabBinding)ViewDataBinding.bind(component, view, R.layout.activity_search_dongtai_tab);
  }
}
