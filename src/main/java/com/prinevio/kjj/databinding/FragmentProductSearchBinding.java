/*
 * Gives typed, non-null access to fourteen views of the product search layout, including a refresh
 * container, two lists and a flow layout. Callers inflate the layout with an inflate overload or
 * attach to an existing tree with bind. Each path hands R.layout.fragment_product_search to
 * ViewDataBinding and casts the result to this type. The overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated variants, so only those variants
 * reach ViewDataBinding directly.
 */
package com.prinevio.kjj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.NoRecyclerView;
import com.prinevio.kjj.views.ZFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentProductSearchBinding extends ViewDataBinding {
  @NonNull
  public final ZFlowLayout historyFl;

  @NonNull
  public final ImageView imageClearLocation;

  @NonNull
  public final ImageView ivdot;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout llContentList;

  @NonNull
  public final LinearLayout llContenttopview;

  @NonNull
  public final LinearLayout llListed;

  @NonNull
  public final LinearLayout llNodate;

  @NonNull
  public final RelativeLayout llSearchresult;

  @NonNull
  public final LinearLayout rlLoactionClear;

  @NonNull
  public final NoRecyclerView rvFundlist;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  @NonNull
  public final TextView tvTitleMohucontent;

  /**
   * Parameter order fixes which view lands in which field, and the subclass must pass views in
   * exactly this order. Two LinearLayouts swapped at the call site would still compile but point
   * at the wrong views. _localFieldCount is forwarded to ViewDataBinding as the number of
   * observable fields it may track.
   */
  protected FragmentProductSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZFlowLayout historyFl, ImageView imageClearLocation, ImageView ivdot,
      LinearLayout linLocation, LinearLayout llContentList, LinearLayout llContenttopview,
      LinearLayout llListed, LinearLayout llNodate, RelativeLayout llSearchresult,
      LinearLayout rlLoactionClear, NoRecyclerView rvFundlist, RecyclerView rvHot,
      SmartRefreshLayout smartrefreshlayout, TextView tvTitleMohucontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyFl = historyFl;
    this.imageClearLocation = imageClearLocation;
    this.ivdot = ivdot;
    this.linLocation = linLocation;
    this.llContentList = llContentList;
    this.llContenttopview = llContenttopview;
    this.llListed = llListed;
    this.llNodate = llNodate;
    this.llSearchresult = llSearchresult;
    this.rlLoactionClear = rlLoactionClear;
    this.rvFundlist = rvFundlist;
    this.rvHot = rvHot;
    this.smartrefreshlayout = smartrefreshlayout;
    this.tvTitleMohucontent = tvTitleMohucontent;
  }

  /**
   * The view must be the root of a fragment_product_search tree, because the two-argument bind
   * resolves the binding by that layout id before the cast.
   */
  public static FragmentProductSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated views are added under root, but the binding still
    // covers only this layout's views, not the rest of root's children.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentProductSearchBinding)ViewDataBinding.bind(component, view, R.layout.fragment_product_search);
  }

  @Deprecated
  @NonNull
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProductSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root's layout params are not resolved from any parent
    // at inflation time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument deprecated form with root fixed to null and attachToRoot false.
    return (FragmentProductSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_search, null, false, component);
  }
}
