/*
 * Singleton provider, callable as a function, returning a new FundpkRiskRecyclerAdapter on every
 * call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkRiskRecyclerAdapter

internal object FundRiskAdapterProvider : () -> FundpkRiskRecyclerAdapter {
    override fun invoke(): FundpkRiskRecyclerAdapter {
        return FundpkRiskRecyclerAdapter()
    }

}
