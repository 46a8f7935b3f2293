/*
 * Binds MyChatServerActivity's views into its fields and routes clicks on iv_selectpic, tv_sendMsg
 * and iv_back to target.onClick through one shared debouncing listener. The constructor looks each
 * view up in the given root, failing when an id is missing or has the wrong type; unbind then
 * nulls every field and detaches the listeners, and a second unbind throws.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmeria.xrecyclerview.XRecyclerView;
import com.prinevio.kjj.R;

/**
 * 客服聊天
 */
public class MyChatServerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private MyChatServerActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View ivSelectpicView;
  private View tvSendMsgView;
  private View ivBackView;

  @UiThread
  public MyChatServerActivity_ViewBinding(MyChatServerActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChatServerActivity_ViewBinding(final MyChatServerActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's DebouncingOnClickListener filters rapid repeat clicks; one instance serves all
    // three views, and onClick tells them apart by the view passed in.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    // Fails with the quoted description when R.id.iv_selectpic is not in the layout.
    view = Utils.findRequiredView(source, R.id.iv_selectpic, "field 'iv_selectpic' and method 'onClick'");
    // Fails when the view is not an ImageView.
    target.iv_selectpic = Utils.castView(view, R.id.iv_selectpic, "field 'iv_selectpic'", ImageView.class);
    ivSelectpicView = view;
    view.setOnClickListener(click);
    // Views with no click handler are bound in one step.
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sendMsg, "field 'tv_sendMsg' and method 'onClick'");
    target.tv_sendMsg = Utils.castView(view, R.id.tv_sendMsg, "field 'tv_sendMsg'", TextView.class);
    tvSendMsgView = view;
    view.setOnClickListener(click);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(click);
    target.ll_bottomInput = Utils.findRequiredViewAsType(source, R.id.ll_bottomInput, "field 'll_bottomInput'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", XRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatServerActivity target = this.target;
    // Calling unbind twice fails here instead of touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selectpic = null;
    target.tv_service = null;
    target.tv_sendMsg = null;
    target.et_input = null;
    target.iv_back = null;
    target.ll_bottomInput = null;
    target.rv_list = null;
    target.tv_title = null;

    // Detaching the listeners stops clicks after unbind from reaching the released activity.
    ivSelectpicView.setOnClickListener(null);
    ivSelectpicView = null;
    tvSendMsgView.setOnClickListener(null);
    tvSendMsgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
