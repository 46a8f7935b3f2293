/*
 * Connects LoginActivity's layout views to its fields and click handler. The constructor looks up
 * each required view in source, which defaults to the window's decor view, stores seven of them in
 * the activity's fields, and gives seven clickable views a DebouncingOnClickListener that forwards
 * to onViewClicked. unbind reverses this: it clears the activity's fields, detaches every listener
 * and can run only once.
 */
package com.prinevio.kjj.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;
import com.prinevio.kjj.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the binding as already released.
     */
    private LoginActivity target;
    /**
     * Each clickable view is kept here only so that unbind can remove its listener.
     */
    private View viewTvNext;
    private View viewTxtGetVerificationcode;
    private View viewTextPrivacyAgreement;
    private View viewLoginWx;
    private View viewLoginQq;
    private View viewTxtUserAgreement;
    private View viewImageClose;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the decor view, so the content view must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phonenum, "field 'tvUserPhone'", ClearEditText.class);
        target.etVerificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'etVerificationcode'", ClearEditText.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        View view;
        // Looked up and cast in two steps because the same view is both stored in mTvNext and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewTvNext = view;
        // Every listener forwards to the one onViewClicked, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode' and method 'onViewClicked'");
        target.txtGetVerificationcode = Utils.castView(view, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode'", TextView.class);
        viewTxtGetVerificationcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_Privacy_agreement, "field 'textPrivacyAgreement' and method 'onViewClicked'");
        target.textPrivacyAgreement = Utils.castView(view, R.id.text_Privacy_agreement, "field 'textPrivacyAgreement'", TextView.class);
        viewTextPrivacyAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with only a method binding are not stored in the activity; the local reference is
        // used only for unbind.
        view = Utils.findRequiredView(source, R.id.login_wx, "method 'onViewClicked'");
        viewLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_qq, "method 'onViewClicked'");
        viewLoginQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_user_Agreement, "method 'onViewClicked'");
        viewTxtUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
        viewImageClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, so the bindings can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.tvUserPhone = null;
        target.etVerificationcode = null;
        target.scrollview = null;
        target.mTvNext = null;
        target.checkbox = null;
        target.txtGetVerificationcode = null;
        target.textPrivacyAgreement = null;

        // Every stored view is non-null here, because findRequiredView throws instead of returning
        // null, so no null checks are needed before removing the listeners.
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTxtGetVerificationcode.setOnClickListener(null);
        viewTxtGetVerificationcode = null;
        viewTextPrivacyAgreement.setOnClickListener(null);
        viewTextPrivacyAgreement = null;
        viewLoginWx.setOnClickListener(null);
        viewLoginWx = null;
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewTxtUserAgreement.setOnClickListener(null);
        viewTxtUserAgreement = null;
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
    }
}
