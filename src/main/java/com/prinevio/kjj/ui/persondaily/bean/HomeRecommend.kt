/*
 * Holds one page of recommended items plus isNextPage, which tells whether a further page exists;
 * it is parcelable, as its items are.
 */
package com.prinevio.kjj.ui.persondaily.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeRecommend(var list: List<AllRecommendBean>,
                         var isNextPage: Boolean) : Parcelable
