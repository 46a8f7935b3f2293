/*
 * Looks up the layout and title views of a `HorizontalListViewYidongTrackerAdapter.ViewHolder` by
 * id in an inflated item view, and nulls them on unbind. Both lookups are required, so a missing
 * id fails during construction rather than later.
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

public class HorizontalListViewYidongTrackerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalListViewYidongTrackerAdapter.ViewHolder target;

  @UiThread
  public HorizontalListViewYidongTrackerAdapter$ViewHolder_ViewBinding(
      HorizontalListViewYidongTrackerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalListViewYidongTrackerAdapter.ViewHolder target = this.target;
    // Clearing `target` before nulling the fields makes `unbind` one-shot: a repeated call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_layout = null;
    target.tv_title = null;
  }
}
