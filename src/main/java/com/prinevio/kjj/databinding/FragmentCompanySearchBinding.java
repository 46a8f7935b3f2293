/*
 * Gives typed, non-null access to nine views of the company search layout, plus the factory
 * methods that produce such a binding. Callers either inflate the layout with an inflate overload
 * or attach to a tree that is already inflated with bind. Each path reaches ViewDataBinding with
 * R.layout.fragment_company_search, and the result is cast to this type. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated ones that take it
 * explicitly, so both routes share one code path.
 */
package com.prinevio.kjj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.ZFlowLayout;

public abstract class FragmentCompanySearchBinding extends ViewDataBinding {
  @NonNull
  public final ZFlowLayout historyFl;

  @NonNull
  public final ImageView imageClearLocation;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout llNodate;

  @NonNull
  public final RelativeLayout llSearchresult;

  @NonNull
  public final RecyclerView recyclerViewHot;

  @NonNull
  public final LinearLayout rlLoactionClear;

  @NonNull
  public final RecyclerView rvResultList;

  @NonNull
  public final View vSectionLine;

  /**
   * The subclass passes in views it has already found, and they are stored in final fields, so
   * each reference stays fixed for the binding's life. _localFieldCount goes to ViewDataBinding,
   * which uses it as the number of observable fields it can track.
   */
  protected FragmentCompanySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZFlowLayout historyFl, ImageView imageClearLocation, LinearLayout linLocation,
      LinearLayout llNodate, RelativeLayout llSearchresult, RecyclerView recyclerViewHot,
      LinearLayout rlLoactionClear, RecyclerView rvResultList, View vSectionLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyFl = historyFl;
    this.imageClearLocation = imageClearLocation;
    this.linLocation = linLocation;
    this.llNodate = llNodate;
    this.llSearchresult = llSearchresult;
    this.recyclerViewHot = recyclerViewHot;
    this.rlLoactionClear = rlLoactionClear;
    this.rvResultList = rvResultList;
    this.vSectionLine = vSectionLine;
  }

  /**
   * Used when the views already exist. The view must be the root of a fragment_company_search
   * tree, because the lookup and cast in the two-argument bind depend on that layout.
   */
  public static FragmentCompanySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompanySearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCompanySearchBinding)ViewDataBinding.bind(component, view, R.layout.fragment_company_search);
  }

  @Deprecated
  @NonNull
  public static FragmentCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentCompanySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_company_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCompanySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a parent
    // here and is left for the caller to add to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompanySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentCompanySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_company_search, null, false, component);
  }
}
