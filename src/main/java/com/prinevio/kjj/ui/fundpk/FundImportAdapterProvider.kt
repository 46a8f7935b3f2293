/*
 * Singleton provider, callable as a function, returning a new FundpkImportRecyclerAdapter on every
 * call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkImportRecyclerAdapter

internal object FundImportAdapterProvider : () -> FundpkImportRecyclerAdapter {
    override fun invoke(): FundpkImportRecyclerAdapter {
        return FundpkImportRecyclerAdapter()
    }

}
