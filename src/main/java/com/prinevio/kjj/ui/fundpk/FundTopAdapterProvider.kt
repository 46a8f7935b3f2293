/*
 * Singleton provider, callable as a function, returning a new FundpkTopRecyclerAdapter on every
 * call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkTopRecyclerAdapter

internal object FundTopAdapterProvider : () -> FundpkTopRecyclerAdapter {
    override fun invoke(): FundpkTopRecyclerAdapter {
        return FundpkTopRecyclerAdapter()
    }

}
