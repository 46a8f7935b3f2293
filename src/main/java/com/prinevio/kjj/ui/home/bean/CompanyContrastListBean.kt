package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 同行业对比列表的页面
 */
@Parcelize
@NoArgAllOpen
data class CompanyContrastListBean(val currentCompany:CompanyContrastFirstBean,
                                   val compareLikeList:List<CompanyContrastItemBean>,
                                   val peersCompanyList:List<CompanyContrastFirstBean>):Parcelable
