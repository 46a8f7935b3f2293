/*
 * Connects each annotated field of the activity to its view by id and releases those references
 * again. Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view
 * has a different type, so a layout change that drops or retypes one of these views fails at bind
 * time. unbind nulls every field and may run only once per binding.
 */
package com.prinevio.kjj.ui.kline;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.klinestock.KLineView1;

public class HorizontalKlineOneStockActivity_ViewBinding implements Unbinder {
  private HorizontalKlineOneStockActivity target;

  @UiThread
  public HorizontalKlineOneStockActivity_ViewBinding(HorizontalKlineOneStockActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalKlineOneStockActivity_ViewBinding(HorizontalKlineOneStockActivity target,
      View source) {
    this.target = target;

    // Each lookup assigns straight into the activity's package-visible field, which is why those
    // fields cannot be private.
    target.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView1.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivTotop = Utils.findRequiredViewAsType(source, R.id.iv_totop, "field 'ivTotop'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_showOrhide, "field 'tvSelect'", TextView.class);
    target.ll_showOrhide = Utils.findRequiredViewAsType(source, R.id.ll_showOrhide, "field 'll_showOrhide'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.txtNowPrice = Utils.findRequiredViewAsType(source, R.id.txt_nowPrice, "field 'txtNowPrice'", TextView.class);
    target.txtDiffMoney = Utils.findRequiredViewAsType(source, R.id.txt_diff_money, "field 'txtDiffMoney'", TextView.class);
    target.txtDiffRate = Utils.findRequiredViewAsType(source, R.id.txt_diff_rate, "field 'txtDiffRate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalKlineOneStockActivity target = this.target;
    // Clearing target before nulling the fields means a second unbind throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.klineView = null;
    target.ivBack = null;
    target.ivSelect = null;
    target.ivTotop = null;
    target.webView = null;
    target.tvSelect = null;
    target.ll_showOrhide = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvTime = null;
    target.txtNowPrice = null;
    target.txtDiffMoney = null;
    target.txtDiffRate = null;
  }
}
