package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * @Description:发送邮箱动态生成
 */
@NoArgAllOpen
@Parcelize
data class SendEmailBean(
    val id: Int,

    val memberId: Int,

    val dynamicNum: Int,

    val collectStatus: Int,

    val esIds: String,

    val mail: String,

    val reportDate: String,

    val dateStr: String,

    val descr: String,

    val pdfUrl: String,

    val status: Int,
) : Parcelable
