/*
 * Binds NewsIdWebActivity's three view fields. The constructor looks up each id under the given
 * root, by default the window's decor view, and fails if a view is missing or has the wrong type.
 * unbind clears the fields again.
 */
package com.prinevio.kjj.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.umeng.R;

public class NewsIdWebActivity_ViewBinding implements Unbinder {
  private NewsIdWebActivity target;

  @UiThread
  public NewsIdWebActivity_ViewBinding(NewsIdWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsIdWebActivity_ViewBinding(NewsIdWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.prinevio.kjj.R.id.imageview_back, "field 'ivBack'", ImageView.class);
    target.linLoading = Utils.findRequiredViewAsType(source, com.prinevio.kjj.R.id.lin_loading1, "field 'linLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsIdWebActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored target first marks this binding as released before the activity's fields
    // are nulled.
    this.target = null;

    target.webView = null;
    target.ivBack = null;
    target.linLoading = null;
  }
}
