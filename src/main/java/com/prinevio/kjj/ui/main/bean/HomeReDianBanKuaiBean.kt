/*
 * Holds one theme record with its stock list, passed between Android components as a Parcelable.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize also writes stockList, which needs each HomeReDianStackBean to be parcelable.
 */
@NoArgAllOpen
@Parcelize
data  class HomeReDianBanKuaiBean (
    val themeName: String,
    val themeId: Int,
    val synopsis: String,
    val status: Int,
    val zdf: Float,
    val themeLevel: Int,
    val sourceId: Int,
    val stockList: List<HomeReDianStackBean>,
    val updateTime: String
):Parcelable
