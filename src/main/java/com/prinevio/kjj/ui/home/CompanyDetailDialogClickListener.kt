/*
 * Click listener that passes every click on to dialogDetail() on the given
 * CompanyPublicFundActivity.
 */
package com.prinevio.kjj.ui.home

import android.view.View
import kotlin.jvm.internal.Ref

internal class CompanyDetailDialogClickListener(
    wrapper: TextViewSuffixWrapper,
    private val activity: CompanyPublicFundActivity,
    ref: Ref.ObjectRef<*>
) : View.OnClickListener {

    override fun onClick(it: View) {
        activity.dialogDetail()
    }
}
