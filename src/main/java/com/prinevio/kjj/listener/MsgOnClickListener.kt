/*
 * Declares two overloaded click callbacks for UserMsg entries, each also carrying a message type
 * string.
 */
package com.prinevio.kjj.listener

import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg

interface MsgOnClickListener {
    fun onClickContent(string: UserMsg.ReceiveRequstList.QuestionList, msgType: String)
    fun onClickContent(msg: UserMsg.DataDetialRsp, position: Int, msgtype: String)
}
