/*
 * Gives typed, non-null access to ten views of the sentence search layout, including a refresh
 * container, a hot-items list and a flow layout. A binding comes from inflating the layout with an
 * inflate overload or from bind on an existing tree. Every path passes
 * R.layout.fragment_sentence_search to ViewDataBinding and casts the result to this type. The
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated ones, which are the only ones that call ViewDataBinding directly.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentSentenceSearchBinding extends ViewDataBinding {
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
  public final LinearLayout llNodate;

  @NonNull
  public final RelativeLayout llSearchresult;

  @NonNull
  public final LinearLayout rlLoactionClear;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  /**
   * The subclass supplies the views in this parameter order, and each is kept in a final field for
   * the binding's life. _localFieldCount is forwarded to ViewDataBinding to size its tracking of
   * observable fields.
   */
  protected FragmentSentenceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ZFlowLayout historyFl, ImageView imageClearLocation, ImageView ivdot,
      LinearLayout linLocation, LinearLayout llContentList, LinearLayout llNodate,
      RelativeLayout llSearchresult, LinearLayout rlLoactionClear, RecyclerView rvHot,
      SmartRefreshLayout smartrefreshlayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyFl = historyFl;
    this.imageClearLocation = imageClearLocation;
    this.ivdot = ivdot;
    this.linLocation = linLocation;
    this.llContentList = llContentList;
    this.llNodate = llNodate;
    this.llSearchresult = llSearchresult;
    this.rlLoactionClear = rlLoactionClear;
    this.rvHot = rvHot;
    this.smartrefreshlayout = smartrefreshlayout;
  }

  /**
   * The view must be the root of a fragment_sentence_search tree, because the two-argument bind
   * looks up the binding by that layout id before casting.
   */
  public static FragmentSentenceSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSentenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added under root, but the binding still refers
    // only to this layout's views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSentenceSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSentenceSearchBinding)ViewDataBinding.bind(component, view, R.layout.fragment_sentence_search);
  }

  @Deprecated
  @NonNull
  public static FragmentSentenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSentenceSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sentence_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSentenceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach leave the root without parent-derived layout params until a
    // container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSentenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument deprecated form with root null and attachToRoot false.
    return (FragmentSentenceSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sentence_search, null, false, component);
  }
}
