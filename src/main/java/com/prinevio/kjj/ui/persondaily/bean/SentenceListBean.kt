/*
 * Parcelable wrapper that carries a list of SentenceBean items together with a saveStatus and a
 * memberId.
 */
package com.prinevio.kjj.ui.persondaily.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class SentenceListBean(
        val saveStatus: Int,
        val list: List<SentenceBean>,
        val memberId: String
):Parcelable
