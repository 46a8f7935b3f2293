/*
 * Binds AboutMeActivity to its layout. The constructor looks up the three text fields and the
 * seven clickable rows, keeps each row so that unbind can detach it later, and makes every row
 * forward its click to onClickView. unbind clears the target, the fields and the listeners, and it
 * may run only once.
 */
package com.prinevio.kjj.ui.usertwopage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private AboutMeActivity target;

  /**
   * Row views are kept only so unbind can remove their listeners; the activity has no fields for
   * them.
   */
  private View relDisclaimerView;

  private View linOfficialWebsiteView;

  private View linCallPhoneView;

  private View relWriteOffView;

  private View relUserAgreementView;

  private View relPrivacyAgreementView;

  private View tvBeianView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtVersionName = Utils.findRequiredViewAsType(source, R.id.txt_version_name, "field 'txtVersionName'", TextView.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_wx_account = Utils.findRequiredViewAsType(source, R.id.tv_wx_account, "field 'tv_wx_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_Disclaimer, "method 'onClickView'");
    relDisclaimerView = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeated clicks in the same main-thread
    // pass, on top of the activity's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_Official_website, "method 'onClickView'");
    linOfficialWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_call_phone, "method 'onClickView'");
    linCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_write_off, "method 'onClickView'");
    relWriteOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user_agreement, "method 'onClickView'");
    relUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_Privacy_agreement, "method 'onClickView'");
    relPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_beian, "method 'onClickView'");
    tvBeianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // A second unbind call throws here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.txtVersionName = null;
    target.tv_phone_number = null;
    target.tv_wx_account = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // listener classes.
    relDisclaimerView.setOnClickListener(null);
    relDisclaimerView = null;
    linOfficialWebsiteView.setOnClickListener(null);
    linOfficialWebsiteView = null;
    linCallPhoneView.setOnClickListener(null);
    linCallPhoneView = null;
    relWriteOffView.setOnClickListener(null);
    relWriteOffView = null;
    relUserAgreementView.setOnClickListener(null);
    relUserAgreementView = null;
    relPrivacyAgreementView.setOnClickListener(null);
    relPrivacyAgreementView = null;
    tvBeianView.setOnClickListener(null);
    tvBeianView = null;
  }
}
