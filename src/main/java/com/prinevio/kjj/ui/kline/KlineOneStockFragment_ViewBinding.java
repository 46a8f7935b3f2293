/*
 * Binds seventeen view fields of KlineOneStockFragment from its root view and clears them in
 * unbind. Only a two-argument constructor exists, so the caller must pass the fragment's inflated
 * layout as source. Each lookup fails when the id is missing from that layout or the view has an
 * incompatible type. No click listeners are set here, so unbind has only fields to clear.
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
import com.prinevio.kjj.views.SmartScrollView;
import com.prinevio.kjj.views.klinestock.KLineView1;

public class KlineOneStockFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private KlineOneStockFragment target;

  @UiThread
  public KlineOneStockFragment_ViewBinding(KlineOneStockFragment target, View source) {
    this.target = target;

    // The found view must be castable to the class passed in, so kline_View has to be a KLineView1
    // and sv_view a SmartScrollView (or subclasses), or binding fails.
    target.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView1.class);
    target.ivTotop = Utils.findRequiredViewAsType(source, R.id.iv_totop, "field 'ivTotop'", ImageView.class);
    target.image_lang = Utils.findRequiredViewAsType(source, R.id.image_lang, "field 'image_lang'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_showOrhide, "field 'tvSelect'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_showOrhide, "field 'ivSelect'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'scrollview'", SmartScrollView.class);
    target.txtNowPrice = Utils.findRequiredViewAsType(source, R.id.txt_nowPrice, "field 'txtNowPrice'", TextView.class);
    target.txtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_openPrice, "field 'txtOpenPrice'", TextView.class);
    target.txtTodayMax = Utils.findRequiredViewAsType(source, R.id.txt_todayMax, "field 'txtTodayMax'", TextView.class);
    target.txtDiffMoney = Utils.findRequiredViewAsType(source, R.id.txt_diff_money, "field 'txtDiffMoney'", TextView.class);
    target.txtDiffRate = Utils.findRequiredViewAsType(source, R.id.txt_diff_rate, "field 'txtDiffRate'", TextView.class);
    target.txtTodayMin = Utils.findRequiredViewAsType(source, R.id.txt_todayMin, "field 'txtTodayMin'", TextView.class);
    target.txt_tradeAmount = Utils.findRequiredViewAsType(source, R.id.txt_tradeAmount, "field 'txt_tradeAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first means a second unbind throws instead of nulling the fields
    // again.
    KlineOneStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to any of its bound views.
    target.klineView = null;
    target.ivTotop = null;
    target.image_lang = null;
    target.webView = null;
    target.tvSelect = null;
    target.ivSelect = null;
    target.ll_content = null;
    target.ll_top = null;
    target.tvTime = null;
    target.scrollview = null;
    target.txtNowPrice = null;
    target.txtOpenPrice = null;
    target.txtTodayMax = null;
    target.txtDiffMoney = null;
    target.txtDiffRate = null;
    target.txtTodayMin = null;
    target.txt_tradeAmount = null;
  }
}
