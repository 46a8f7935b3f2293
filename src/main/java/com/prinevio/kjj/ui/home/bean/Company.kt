/*
 * Holds one company record that fastjson reads from JSON, with each field bound to the key of the
 * same name, and is Parcelable so it can be passed in a Parcel.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, so a field added to the
 * constructor is written and read with no extra code.
 */
@NoArgAllOpen
@Parcelize
data class Company(@JSONField(name = "companyName") val companyName: String,
                   @JSONField(name = "esId") val esId: Int,
                   @JSONField(name = "followId") val followId: Int,
                   @JSONField(name = "isFollow") val isFollow: Boolean,
                   @JSONField(name = "typesArr") val typesArr: List<CompanyTypeBean>,
                    @JSONField(name = "logo") val logo: String
                   ) : Parcelable {}
