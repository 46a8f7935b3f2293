/*
 * Parcelable pair of a count string, defaulting to "0", and a TopicBean list.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AttentionTopicBean(val num: String = "0",
                              val list: ArrayList<TopicBean> = ArrayList()) : Parcelable
