/*
 * Generated-style view binding for WebActivity that fills three of its view fields by resource id
 * and clears them again. The one-argument constructor searches the activity's window decor view,
 * and the two-argument constructor searches any given root view. unbind nulls the fields and the
 * stored target, so a binding can be cleared only once.
 */
package com.prinevio.kjj.ui.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.umeng.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Searches the whole window, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // Each lookup throws if no view has the id or its type does not match; the quoted field text
    // appears in that error.
    target.tvCenter = Utils.findRequiredViewAsType(source, com.prinevio.kjj.R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.webView, "field 'web_view'", WebView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, com.prinevio.kjj.R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.web_view = null;
    target.ll_content = null;
  }
}
