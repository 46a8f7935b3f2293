/*
 * Fills GuideActivity's four view fields from a root view by id; each lookup fails if the view is
 * missing or has another type. The one-argument constructor uses the window's decor view as the
 * root. unbind nulls the fields and the target.
 */
package com.prinevio.kjj.ui.startup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinevio.kjj.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.linIdentification = Utils.findRequiredViewAsType(source, R.id.lin_Identification, "field 'linIdentification'", LinearLayout.class);
        target.txtOnce = Utils.findRequiredViewAsType(source, R.id.txt_once, "field 'txtOnce'", TextView.class);
        target.tv_jump = Utils.findRequiredViewAsType(source, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // target is cleared before the fields, so a second unbind finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.linIdentification = null;
        target.txtOnce = null;
        target.tv_jump = null;
    }
}
