/*
 * Holds one person result from search, with company and job fields, and can be passed between
 * Android components as a Parcelable. It also acts as a row for a multi-type list adapter, which
 * reads the row kind from peopleType.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen

@Parcelize
data class SearchHomePersionBean(

    val companyCode: String,//它企机构代码
    val companyName: String,//它企机构名称
    val companyType: Int,//它企单位属性
    val createTime: String,//创建时间
    val headImg: String,//头像
    val id: String,
    val infoId: String,
    val isControlPerson: Int,//是否实控人
    val jobPost: String,//当前职务
    val mtchCompanyName: String,
    val workCompany: String,//当前公司
    val mtchName: String,
    val name: String,//人名
    val newRelationUrl: String,
    val peopleType: Int,//列表条目类型，见 TYPE_* 常量
    val mergeStatus: Int,
    val companyNum: Int,

    val relationUrl: String,
    val synopsis: String,
    val covernVos: MutableList<CovernVosBean>,
    val version: String,

    ) : MultiItemEntity, Parcelable{
    /**
     * The adapter reads this to choose a row layout. It returns peopleType unchanged, so a
     * peopleType of 1 makes the row a sticky header.
     */
    override val itemType: Int
        get() = peopleType
    /**
     * These are the values peopleType is compared against: 1 is the sticky header and 2 through 10
     * are the data row kinds.
     */
    companion object {
        const val TYPE_STICKY_HEAD = 1
        const val TYPE_DATA = 2
        const val TYPE_DATA1 = 3
        const val TYPE_DATA2 = 4
        const val TYPE_DATA3 = 5
        const val TYPE_DATA4 = 6
        const val TYPE_DATA5 = 7
        const val TYPE_DATA6 = 8
        const val TYPE_DATA7 = 9
        const val TYPE_DATA8 = 10
    }

}
