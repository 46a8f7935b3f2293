/*
 * Holds one system message entry, parcelable for passing between screens, and implements
 * MultiItemEntity so a multi-type list adapter picks its row layout from itemType, which mirrors
 * showType.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import kotlinx.android.parcel.Parcelize

//我的-系统消息列表
@NoArgAllOpen
@Parcelize
data class MeSystemMessageBean(
    val content: String?,
    val createTime: String,
    val dateTime: String,
    val title: String?,
    val stockCode: String,
    val dealType: Int,
    val dateStr: String,
    val msgTypeDesc: String?,
    val msgTypeIcon: String?,
    val infoType: Int,
    val flashNewsId: Int,
    val ruleId: Int,
    val importStatus: Int,
    val rightsId: Int,
    val showType: Int,  //消息展示类型：0-无标签；1-景气度标签；2-政策利好标签
    val businessType: Int,
    val id: Long,
    val dataStatus: Int,
    val dynamicNum: Int,
    val dynamic: CompanyDetailSentenceBean,
    val jumpPosition: Int,
    val paramsStr: String,
    val infoId: String,
) : MultiItemEntity, Parcelable {
    /**
     * These constants match the showType values: 0 is no tag, 1 is the prosperity tag and 2 is the
     * policy-benefit tag.
     */
    companion object {
        const val TYPE_ZERO = 0
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
    }
    /**
     * Returns showType unchanged, so a value outside 0 to 2 reaches the adapter as it is.
     */
    override val itemType: Int get() {
        return showType
    }
}
