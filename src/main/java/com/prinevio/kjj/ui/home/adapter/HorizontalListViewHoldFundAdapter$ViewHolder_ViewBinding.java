/*
 * Looks up the `rl_layout`, `tv_title` and `line` views of a
 * `HorizontalListViewHoldFundAdapter.ViewHolder` by id in an inflated item view, and nulls them
 * again on unbind. Each lookup is required, so a missing id fails inside the constructor. `unbind`
 * works only once.
 */
package com.prinevio.kjj.ui.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

public class HorizontalListViewHoldFundAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalListViewHoldFundAdapter.ViewHolder target;

  @UiThread
  public HorizontalListViewHoldFundAdapter$ViewHolder_ViewBinding(
      HorizontalListViewHoldFundAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalListViewHoldFundAdapter.ViewHolder target = this.target;
    // A null `target` means `unbind` already ran, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_layout = null;
    target.tv_title = null;
    target.line = null;
  }
}
