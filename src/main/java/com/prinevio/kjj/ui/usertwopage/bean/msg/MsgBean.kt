/*
 * Holds one message record of fifteen non-null properties that can be written to and read back
 * from an Android Parcel.
 */
package com.prinevio.kjj.ui.usertwopage.bean.msg

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MsgBean(
    var content: String,
    var createTime: String,
    var id: Int,
    var process: Int,
    var isType: String,
    var msgType: String,
    var serviceId: String,
    var sId: String,
    var platform: String,
    var readTime: String,
    var sendUser: String,
    var sendUserHeadImg: String,
    var sendUserNickName: String,
    var imgUrl: String,
    var toUser: String
) : Parcelable
