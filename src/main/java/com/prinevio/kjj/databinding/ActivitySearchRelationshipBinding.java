/*
 * Exposes typed handles to the views of the activity_search_relationship layout, including the
 * search EditText, the history ZFlowLayout and a RecyclerView wrapped in a SmartRefreshLayout. The
 * inflate overloads call ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads call ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and passes them to the
 * protected constructor, which stores each one in a final field.
 */
package com.prinevio.kjj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.ZFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract: callers obtain an instance from inflate or bind, which cast the binding the framework
 * builds for this layout.
 */
public abstract class ActivitySearchRelationshipBinding extends ViewDataBinding {
  /**
   * The view fields are public and final; callers use them directly, and they never change after
   * construction.
   */
  @NonNull
  public final EditText editSearchContent;

  @NonNull
  public final ZFlowLayout historyFl;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final ImageView imageClearLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout llSearchresult;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout smartrefreshlayout;

  @NonNull
  public final TextView tvSelect;

  /**
   * The parameter order here fixes the order in which the subclass must pass its located views.
   */
  protected ActivitySearchRelationshipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editSearchContent, ZFlowLayout historyFl, ImageView imageClear,
      ImageView imageClearLocation, ImageView ivBack, LinearLayout linLocation,
      LinearLayout llSearchresult, RecyclerView recyclerview, SmartRefreshLayout smartrefreshlayout,
      TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSearchContent = editSearchContent;
    this.historyFl = historyFl;
    this.imageClear = imageClear;
    this.imageClearLocation = imageClearLocation;
    this.ivBack = ivBack;
    this.linLocation = linLocation;
    this.llSearchresult = llSearchresult;
    this.recyclerview = recyclerview;
    this.smartrefreshlayout = smartrefreshlayout;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ActivitySearchRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so global binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used for layout params, and it receives the inflated tree only when attachToRoot
    // is true.
    return (ActivitySearchRelationshipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_relationship, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is unattached and has no parent layout params.
    return (ActivitySearchRelationshipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_relationship, null, false, component);
  }

  /**
   * Use this only on a view already inflated from activity_search_relationship, or the cast below
   * fails.
   */
  public static ActivitySearchRelationshipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchRelationshipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Reuses the binding machinery for the view rather than inflating a new tree.
    return (ActivitySearchRelationshipBinding)ViewDataBinding.bind(component, view, R.layout.activity_search_relationship);
  }
}
