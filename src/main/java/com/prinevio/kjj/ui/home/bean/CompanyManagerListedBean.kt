/*
 * Immutable Parcelable manager record; unlike CompanyManagerListBean, every property is non-null,
 * so all eight values must be supplied when it is built.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CompanyManagerListedBean(
    val persionCode: String,
val    
companyName: String,
val    
fullName: String,//名字
val    
jobPost: String,
val    
infoId: String,
val    
relationUrl: String,
val    
isSuperStar: Int,
val    
headImgUrl: String
) : Parcelable
