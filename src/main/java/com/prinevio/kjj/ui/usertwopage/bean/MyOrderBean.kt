package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 报告订单: status 1 awaiting payment, 2 processing, 3 finished, 4 closed, 5 cancelled, 6 refunded.
 */
@Parcelize
data class MyOrderBean(
    val orderNo: String,
    val productId: String?,
    val productType: Int,
    val productClassName: String?,
    val status: Int,
    val content: String?,
    val reportFormat: String?,
    val processTime: String?,
    val createTime: String,
    val receiveMoney: String?,
    val pdfUrl: String?,
    val wordUrl: String?,
    val excelUrl: String?
) : Parcelable
