/*
 * Immutable Parcelable record for one news item or announcement, holding its title, time text,
 * stock code, URL and two Int type codes.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyNewsAnnouncement(
    val title: String,
val    
noticTime: String,
val    
stockCode: String,
val    
url: String,
val    
contentType: Int,
val    
type: Int
) : Parcelable
