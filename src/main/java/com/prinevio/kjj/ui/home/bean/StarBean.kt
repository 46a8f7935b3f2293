/*
 * Parcelable record that fastjson fills; each JSONField gives its property's own name as the JSON
 * key.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class StarBean ( @JSONField(name = "persionName") val persionName: String,
                      @JSONField(name = "position") val position: String,
                      @JSONField(name = "isSuperStar") val isSuperStar: Int,
                      @JSONField(name = "infoId") val infoId: String
) : Parcelable
