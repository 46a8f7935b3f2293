package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

//基金持有公司
@NoArgAllOpen
@Parcelize
data class FundHolderListBean(val fundCode: String,
                              val fundName: String,
                              val quarterTime: String,
                              val infoId: String,
                              val holderNum: Int) :Parcelable{


}
