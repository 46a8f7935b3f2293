/*
 * Singleton provider, callable as a function, that builds a new FundpkJingzhiRecyclerAdapter on
 * every call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkJingzhiRecyclerAdapter

internal object FundJingzhiAdapterProvider : () -> FundpkJingzhiRecyclerAdapter {
    override fun invoke(): FundpkJingzhiRecyclerAdapter {
        return FundpkJingzhiRecyclerAdapter()
    }

}
