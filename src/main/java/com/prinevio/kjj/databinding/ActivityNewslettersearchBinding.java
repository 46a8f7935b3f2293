/*
 * Holds typed references to seven views of the activity_newslettersearch layout, plus the static
 * factories that produce them. The inflate overloads all end in ViewDataBinding.inflateInternal
 * and the bind overloads in ViewDataBinding.bind. Any overload called without a component passes
 * DataBindingUtil's default component. ActivityNewslettersearchBindingImpl extends this class and
 * fills the final view fields through the protected constructor, so callers reach views such as
 * recyclerViewSearchContent directly instead of looking them up by id.
 */
package com.prinevio.kjj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.R;

public abstract class ActivityNewslettersearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClearLocation;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout linNetHotSearch;

  @NonNull
  public final NestedScrollView nestedScrollViewTag;

  @NonNull
  public final RecyclerView recyclerViewLocationTag;

  @NonNull
  public final RecyclerView recyclerViewNetHotTag;

  @NonNull
  public final RecyclerView recyclerViewSearchContent;

  /**
   * _localFieldCount goes to ViewDataBinding; the view arguments are stored in final fields, so
   * they stay fixed for the life of the binding.
   */
  protected ActivityNewslettersearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClearLocation, LinearLayout linLocation, LinearLayout linNetHotSearch,
      NestedScrollView nestedScrollViewTag, RecyclerView recyclerViewLocationTag,
      RecyclerView recyclerViewNetHotTag, RecyclerView recyclerViewSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClearLocation = imageClearLocation;
    this.linLocation = linLocation;
    this.linNetHotSearch = linNetHotSearch;
    this.nestedScrollViewTag = nestedScrollViewTag;
    this.recyclerViewLocationTag = recyclerViewLocationTag;
    this.recyclerViewNetHotTag = recyclerViewNetHotTag;
    this.recyclerViewSearchContent = recyclerViewSearchContent;
  }

  @NonNull
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: this goes through the component overload, which passes a null
    // root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the caller choose the parent and whether to attach to it; the default component is
    // filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is fixed to activity_newslettersearch, and the cast expects that layout's binding
    // to be of this type.
    return (ActivityNewslettersearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_newslettersearch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityNewslettersearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_newslettersearch, null, false, component);
  }

  public static ActivityNewslettersearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewslettersearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from activity_newslettersearch instead of inflating a
    // new one.
    return (ActivityNewslettersearchBinding)ViewDataBinding.bind(component, view, R.layout.activity_newslettersearch);
  }
}
