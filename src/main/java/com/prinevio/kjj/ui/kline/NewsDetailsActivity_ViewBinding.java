/*
 * Binds NewsDetailsActivity's views on top of the fields bound by BaseListActivity_ViewBinding,
 * which the constructor calls first. Besides the plain field lookups, twelve views get a
 * DebouncingOnClickListener that forwards the click to target.onViewClicked with the clicked view.
 * Six of them are also stored in activity fields; the other six are looked up only for the
 * listener. Each clickable view is kept in a private field so unbind can detach its listener, and
 * unbind clears this class's fields and listeners before delegating to the base unbind.
 */
package com.prinevio.kjj.ui.kline;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseListActivity_ViewBinding;

public class NewsDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private NewsDetailsActivity target;

  /**
   * This and the other View fields below hold the clickable views only so unbind can remove their
   * listeners; they are not exposed to the activity.
   */
  private View imageFloatingWindowSharingView;

  private View imageviewShapeView;

  private View imageviewCollectedView;

  private View textThemeAttentionView;

  private View linThemeContentView;

  private View imageFontSettingView;

  private View imageviewBackView;

  private View imageCloseAdView;

  private View imageShareWxView;

  private View imageShareWxqyqView;

  private View imageShareWbView;

  private View imageShareQqView;

  /**
   * The decor view is the root, so setContentView must already have run before this binding is
   * built.
   */
  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    // The base binding runs first, so if the shared part of the layout is missing, its lookups
    // fail before any of this class's.
    super(target, source);

    // Kept apart from the base class's own reference, so each level checks and clears its own
    // bindings.
    this.target = target;

    target.txtTitleContent = Utils.findRequiredViewAsType(source, R.id.txt_title_content, "field 'txtTitleContent'", TextView.class);
    target.txtLead = Utils.findRequiredViewAsType(source, R.id.txt_Lead, "field 'txtLead'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.scrollViewOut = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'scrollViewOut'", NestedScrollView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'txtTitle'", TextView.class);
    // A single local is reused for every clickable view: find it, cast it into the field when
    // there is one, remember it, then attach the listener.
    View view;
    // The description names both the field and the method; it appears only in the exception thrown
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.image_floating_window_sharing, "field 'imagefloatingWindowShare' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the same description on a
    // different type.
    target.imagefloatingWindowShare = Utils.castView(view, R.id.image_floating_window_sharing, "field 'imagefloatingWindowShare'", ImageView.class);
    imageFloatingWindowSharingView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once. The listener captures target,
    // which stays reachable through the view until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners forward to the same onViewClicked, passing the clicked view itself.
        target.onViewClicked(p0);
      }
    });
    // A plain lookup with no listener attached.
    target.iv_headcenter = Utils.findRequiredViewAsType(source, R.id.iv_headcenter, "field 'iv_headcenter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageview_shape, "field 'imageview_shape' and method 'onViewClicked'");
    target.imageview_shape = Utils.castView(view, R.id.imageview_shape, "field 'imageview_shape'", ImageView.class);
    imageviewShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtAuthor = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txtAuthor'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'txtTime'", TextView.class);
    target.flexboxlayoutTag = Utils.findRequiredViewAsType(source, R.id.flexboxlayout_tag, "field 'flexboxlayoutTag'", FlexboxLayout.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.lladBottom = Utils.findRequiredViewAsType(source, R.id.llad_bottom, "field 'lladBottom'", LinearLayout.class);
    target.linAd = Utils.findRequiredViewAsType(source, R.id.lin_ad, "field 'linAd'", LinearLayout.class);
    target.llSdkAd = Utils.findRequiredViewAsType(source, R.id.ll_sdk_ad, "field 'llSdkAd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_collected, "field 'imageViewCollected' and method 'onViewClicked'");
    target.imageViewCollected = Utils.castView(view, R.id.imageview_collected, "field 'imageViewCollected'", ImageView.class);
    imageviewCollectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRelatedArticles = Utils.findRequiredViewAsType(source, R.id.txt_related_articles, "field 'txtRelatedArticles'", TextView.class);
    target.textThemeTitle = Utils.findRequiredViewAsType(source, R.id.text_theme_title, "field 'textThemeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_theme_attention, "field 'textThemeAttention' and method 'onViewClicked'");
    target.textThemeAttention = Utils.castView(view, R.id.text_theme_attention, "field 'textThemeAttention'", TextView.class);
    textThemeAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewThemeLogo = Utils.findRequiredViewAsType(source, R.id.image_theme_logo, "field 'imageViewThemeLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_theme_content, "field 'linThemeContent' and method 'onViewClicked'");
    target.linThemeContent = Utils.castView(view, R.id.lin_theme_content, "field 'linThemeContent'", LinearLayout.class);
    linThemeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textLookNum = Utils.findRequiredViewAsType(source, R.id.text_look_num, "field 'textLookNum'", TextView.class);
    target.linMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'linMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_font_setting, "field 'imageFontSetting' and method 'onViewClicked'");
    target.imageFontSetting = Utils.castView(view, R.id.image_font_setting, "field 'imageFontSetting'", ImageView.class);
    imageFontSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textColumAttentionNum = Utils.findRequiredViewAsType(source, R.id.text_attention_num, "field 'textColumAttentionNum'", TextView.class);
    // lin_belong_top is bound only as a field here; this binding attaches no click handler to it.
    target.linBelongTop = Utils.findRequiredViewAsType(source, R.id.lin_belong_top, "field 'linBelongTop'", RelativeLayout.class);
    target.linArticleTime = Utils.findRequiredViewAsType(source, R.id.lin_article_time, "field 'linArticleTime'", LinearLayout.class);
    target.linLoading = Utils.findRequiredViewAsType(source, R.id.lin_loading, "field 'linLoading'", LinearLayout.class);
    // imageview_back has no field in the activity, so the description names only the method and
    // the view is kept solely in imageviewBackView.
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onViewClicked'");
    imageviewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ad close button and the four share buttons below follow the same pattern: a listener
    // only, with no activity field.
    view = Utils.findRequiredView(source, R.id.image_close_ad, "method 'onViewClicked'");
    imageCloseAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share_wx, "method 'onViewClicked'");
    imageShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share_wxqyq, "method 'onViewClicked'");
    imageShareWxqyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share_wb, "method 'onViewClicked'");
    imageShareWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share_qq, "method 'onViewClicked'");
    imageShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeated call fails at the check above.
    this.target = null;

    // Every field nulled here was set by the constructor; clearing them drops the activity's hold
    // on its views.
    target.txtTitleContent = null;
    target.txtLead = null;
    target.mWebView = null;
    target.scrollViewOut = null;
    target.txtTitle = null;
    target.imagefloatingWindowShare = null;
    target.iv_headcenter = null;
    target.imageview_shape = null;
    target.txtAuthor = null;
    target.txtTime = null;
    target.flexboxlayoutTag = null;
    target.imageAd = null;
    target.tvSource = null;
    target.lladBottom = null;
    target.linAd = null;
    target.llSdkAd = null;
    target.imageViewCollected = null;
    target.txtRelatedArticles = null;
    target.textThemeTitle = null;
    target.textThemeAttention = null;
    target.imageViewThemeLogo = null;
    target.linThemeContent = null;
    target.textLookNum = null;
    target.linMain = null;
    target.imageFontSetting = null;
    target.textColumAttentionNum = null;
    target.linBelongTop = null;
    target.linArticleTime = null;
    target.linLoading = null;

    // Each stored view is non-null once construction has finished, because findRequiredView throws
    // for a missing id. Removing the listener breaks the link from the view back to the activity
    // through the captured target.
    imageFloatingWindowSharingView.setOnClickListener(null);
    imageFloatingWindowSharingView = null;
    imageviewShapeView.setOnClickListener(null);
    imageviewShapeView = null;
    imageviewCollectedView.setOnClickListener(null);
    imageviewCollectedView = null;
    textThemeAttentionView.setOnClickListener(null);
    textThemeAttentionView = null;
    linThemeContentView.setOnClickListener(null);
    linThemeContentView = null;
    imageFontSettingView.setOnClickListener(null);
    imageFontSettingView = null;
    imageviewBackView.setOnClickListener(null);
    imageviewBackView = null;
    imageCloseAdView.setOnClickListener(null);
    imageCloseAdView = null;
    imageShareWxView.setOnClickListener(null);
    imageShareWxView = null;
    imageShareWxqyqView.setOnClickListener(null);
    imageShareWxqyqView = null;
    imageShareWbView.setOnClickListener(null);
    imageShareWbView = null;
    imageShareQqView.setOnClickListener(null);
    imageShareQqView = null;

    // The base binding is released last, after this class's fields and listeners, mirroring the
    // constructor, where it was bound first.
    super.unbind();
  }
}
