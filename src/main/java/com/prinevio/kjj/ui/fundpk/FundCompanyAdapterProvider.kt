/*
 * Singleton provider, callable as a function, that builds a new FundpkCompanyRecyclerAdapter on
 * every call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkCompanyRecyclerAdapter

internal object FundCompanyAdapterProvider : () -> FundpkCompanyRecyclerAdapter {
    override fun invoke(): FundpkCompanyRecyclerAdapter {
        return FundpkCompanyRecyclerAdapter()
    }

}
