/*
 * Singleton provider, callable as a function, returning a new FundpkDetailRecyclerAdapter on every
 * call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkDetailRecyclerAdapter

internal object FundDetailAdapterProvider : () -> FundpkDetailRecyclerAdapter {
    override fun invoke(): FundpkDetailRecyclerAdapter {
        return FundpkDetailRecyclerAdapter()
    }

}
