/*
 * Gives typed access to the views of the fragment_boss_search layout: a history ZFlowLayout, three
 * list views (rvStar, rvManager and a NoRecyclerView), a SmartRefreshLayout and several container
 * layouts. The inflate overloads call ViewDataBinding.inflateInternal with fragment_boss_search,
 * and the bind overloads call ViewDataBinding.bind. When no component is given, they use
 * DataBindingUtil.getDefaultComponent(). The protected constructor receives the views located by a
 * subclass and stores each in a final field.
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

/**
 * Abstract: the inflate and bind factories return whatever binding the framework builds for this
 * layout, cast to this type.
 */
public abstract class FragmentBossSearchBinding extends ViewDataBinding {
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
  public final LinearLayout llManager;

  @NonNull
  public final LinearLayout llNodate;

  /**
   * Typed as RelativeLayout despite the ll prefix, so the view with this id must be a
   * RelativeLayout for the cast to succeed.
   */
  @NonNull
  public final RelativeLayout llSearchresult;

  /**
   * Declared with the custom NoRecyclerView type rather than RecyclerView, so that type's own API
   * is reachable without a cast.
   */
  @NonNull
  public final NoRecyclerView recyclerViewList;

  @NonNull
  public final LinearLayout rlLoactionClear;

  @NonNull
  public final RecyclerView rvManager;

  @NonNull
  public final RecyclerView rvStar;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  @NonNull
  public final TextView tvTitleMohucontent;

  /**
   * Sixteen view parameters; a subclass must pass them in exactly this order, because each is
   * stored by position.
   */
  protected FragmentBossSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZFlowLayout historyFl, ImageView imageClearLocation, ImageView ivdot,
      LinearLayout linLocation, LinearLayout llContentList, LinearLayout llContenttopview,
      LinearLayout llListed, LinearLayout llManager, LinearLayout llNodate,
      RelativeLayout llSearchresult, NoRecyclerView recyclerViewList,
      LinearLayout rlLoactionClear, RecyclerView rvManager, RecyclerView rvStar,
      SmartRefreshLayout smartrefreshlayout, TextView tvTitleMohucontent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyFl = historyFl;
    this.imageClearLocation = imageClearLocation;
    this.ivdot = ivdot;
    this.linLocation = linLocation;
    this.llContentList = llContentList;
    this.llContenttopview = llContenttopview;
    this.llListed = llListed;
    this.llManager = llManager;
    this.llNodate = llNodate;
    this.llSearchresult = llSearchresult;
    this.recyclerViewList = recyclerViewList;
    this.rlLoactionClear = rlLoactionClear;
    this.rvManager = rvManager;
    this.rvStar = rvStar;
    this.smartrefreshlayout = smartrefreshlayout;
    this.tvTitleMohucontent = tvTitleMohucontent;
  }

  @NonNull
  public static FragmentBossSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so globally installed binding adapters take part.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBossSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root. Even when it is false, root still
    // supplies layout params.
    return (FragmentBossSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_boss_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBossSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view, so the result is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBossSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, no layout params come from a container. This suits a fragment
    // that attaches the view itself.
    return (FragmentBossSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_boss_search, null, false, component);
  }

  public static FragmentBossSearchBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_boss_search for the cast below to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBossSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over an existing tree instead of inflating a new one.
    return (FragmentBossSearchBinding)ViewDataBinding.bind(component, view, R.layout.fragment_boss_search);
  }
}
