/*
 * Holds the views of the fragment_ziben_search layout as final fields, each set once by the
 * protected constructor, plus static factories that produce a binding. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.fragment_ziben_search, and both bind overloads
 * end in ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Each result is cast to this abstract type, so callers
 * work with the typed view fields.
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
 * Abstract, so only a subclass can run the constructor that fills the view fields.
 */
public abstract class FragmentZibenSearchBinding extends ViewDataBinding {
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
   * Views arrive already looked up, and their order must match the parameter list. Several
   * parameters share a type, for example the seven LinearLayouts, so swapping two arguments still
   * compiles but binds the wrong view to a field.
   */
  protected FragmentZibenSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZFlowLayout historyFl, ImageView imageClearLocation, ImageView ivdot, LinearLayout linLocation,
      LinearLayout llContentList, LinearLayout llContenttopview, LinearLayout llListed,
      LinearLayout llNodate, RelativeLayout llSearchresult, LinearLayout rlLoactionClear,
      NoRecyclerView rvFundlist, RecyclerView rvHot, SmartRefreshLayout smartrefreshlayout,
      TextView tvTitleMohucontent) {
    // _localFieldCount goes to the base class as the number of observed local fields it tracks.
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

  @NonNull
  public static FragmentZibenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload at the end, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentZibenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentZibenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and returns the binding for it.
    // The cast holds only when that binding is a FragmentZibenSearchBinding.
    return (FragmentZibenSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ziben_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentZibenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater returns the root detached and does
    // not build its layout params against any container.
    return (FragmentZibenSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ziben_search, null, false, component);
  }

  /**
   * For a view tree already inflated from fragment_ziben_search; binds it with the default
   * component.
   */
  public static FragmentZibenSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZibenSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the layout id so the view can be matched to this layout's
    // binding before the cast.
    return (FragmentZibenSearchBinding) ViewDataBinding.bind(component, view, R.layout.fragment_ziben_search);
  }
}
