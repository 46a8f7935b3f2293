/*
 * Singleton provider, callable as a function, returning a new FundpkYejiRecyclerAdapter on every
 * call.
 */
package com.prinevio.kjj.ui.fundpk

import com.prinevio.kjj.ui.fundpk.adapter.FundpkYejiRecyclerAdapter

internal object FundYejiAdapterProvider : () -> FundpkYejiRecyclerAdapter {
    override fun invoke(): FundpkYejiRecyclerAdapter {
        return FundpkYejiRecyclerAdapter()
    }

}
