/*
 * Connects ZFBPayEntryActivity's annotated view fields and its close-button handler to views
 * looked up by id. Each required lookup fails with an error naming the field if the view is
 * missing or has another type. unbind reverses every assignment and detaches the click listener.
 */
package com.prinevio.kjj.wxapi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

public class ZFBPayEntryActivity_ViewBinding implements Unbinder {
  private ZFBPayEntryActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View imageCloseView;

  @UiThread
  public ZFBPayEntryActivity_ViewBinding(ZFBPayEntryActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZFBPayEntryActivity_ViewBinding(final ZFBPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.textTitleName = Utils.findRequiredViewAsType(source, R.id.text_title_name, "field 'textTitleName'", TextView.class);
    target.textColumnDescribe = Utils.findRequiredViewAsType(source, R.id.text_column_describe, "field 'textColumnDescribe'", TextView.class);
    target.textColumnTitle = Utils.findRequiredViewAsType(source, R.id.text_column_title, "field 'textColumnTitle'", TextView.class);
    target.linColumn = Utils.findRequiredViewAsType(source, R.id.lin_column, "field 'linColumn'", LinearLayout.class);
    target.textUnlockArticler = Utils.findRequiredViewAsType(source, R.id.text_UnlockArticler, "field 'textUnlockArticler'", TextView.class);
    target.linPaySuccess = Utils.findRequiredViewAsType(source, R.id.lin_pay_success, "field 'linPaySuccess'", LinearLayout.class);
    target.textLookup = Utils.findRequiredViewAsType(source, R.id.text_lookup, "field 'textLookup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
    imageCloseView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZFBPayEntryActivity target = this.target;
    // A null target marks the bindings as already released, so a second unbind throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitleName = null;
    target.textColumnDescribe = null;
    target.textColumnTitle = null;
    target.linColumn = null;
    target.textUnlockArticler = null;
    target.linPaySuccess = null;
    target.textLookup = null;

    // Detaching the listener drops the click handler's reference to the activity.
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
