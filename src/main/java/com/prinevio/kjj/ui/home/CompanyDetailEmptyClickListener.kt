package com.prinevio.kjj.ui.home

import android.view.View

/**
 * One shared instance serves every view, since it holds no state.
 */
internal object CompanyDetailEmptyClickListener : View.OnClickListener {
    // Clicks are deliberately ignored
    override fun onClick(it: View) {
    }
}
