/*
 * Singleton provider, callable as a function, returning a new FundpkAssetsRecyclerAdapter on every
 * call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkAssetsRecyclerAdapter

internal object FundZiAdapterProvider : () -> FundpkAssetsRecyclerAdapter {
    override fun invoke(): FundpkAssetsRecyclerAdapter {
        return FundpkAssetsRecyclerAdapter()
    }

}
