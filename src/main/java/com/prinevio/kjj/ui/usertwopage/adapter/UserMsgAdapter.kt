/*
 * Binds chat messages into one shared row layout, showing each message as a system notice, an
 * outgoing bubble or an incoming bubble. convert sorts each MsgBean by its msgType and sender into
 * one of three cases. It then shows that case's block, hides the other two, and parses the JSON in
 * content into the bean that case needs. Incoming rows branch again by msgType into plain text,
 * question lists, links with service hours, queue position, order cards, images and reward cards,
 * some of which open a web page or an image dialog on tap. Holders are recycled, so the incoming
 * case hides its optional parts first, and each branch sets its click listeners again when it
 * binds.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.ImageUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonSyntaxException
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.MyImageDialog
import com.prinevio.kjj.listener.StrOnClickListener
import com.prinevio.kjj.ui.usertwopage.bean.msg.ImgUrlBean
import com.prinevio.kjj.ui.usertwopage.bean.msg.MsgBean
import com.prinevio.kjj.ui.usertwopage.bean.msg.ServerOrderPayfor
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.ui.webview.CommonWebDialogActivity
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.jumpUrl
import java.util.ArrayList

/**
 * Takes the hosting Activity, used for image loading, dialogs and starting web pages. The
 * RequestAdapter is used only as the source of the item click listener handed to each row's own
 * question list. The StrOnClickListener receives the msgType when the call-service area is tapped.
 * Every row is inflated from the single item layout named in the superclass call.
 */
class UserMsgAdapter(
    var mcontext: Activity, var requestAdapter: RequestAdapter,
    val listener: StrOnClickListener
) :
    BaseQuickAdapter<MsgBean, BaseViewHolder>(
        R.layout.item_msg_send
    ) {
    private var mUsers: ArrayList<MsgBean>? = null

    /**
     * Registers three child view ids so BaseQuickAdapter routes taps on them to the adapter's
     * child click listener, which is not set in this class.
     */
    init {
        addChildClickViewIds(R.id.tv_sendEmile)
        addChildClickViewIds(R.id.tv_seeReport)
        addChildClickViewIds(R.id.tv_serviceTime)
    }

    /**
     * Looks up every view of the row on each bind, then fills only those for the chosen case. All
     * parsing and binding runs inside one try, so an exception stops binding at that point and
     * leaves the row as far as it got.
     */
    override fun convert(helper: BaseViewHolder, user: MsgBean) {

        var receiveLayout = helper.itemView.findViewById<LinearLayout>(R.id.receive_relative)
        var sendRelative = helper.itemView.findViewById<RelativeLayout>(R.id.send_relative)
        var systemLayout = helper.itemView.findViewById<LinearLayout>(R.id.system_layout)
        var sendLayout = helper.itemView.findViewById<LinearLayout>(R.id.ll_sendcontent)
        var receiveContent = helper.itemView.findViewById<LinearLayout>(R.id.layout_content_receive)
        var rvlistLayout = helper.itemView.findViewById<LinearLayout>(R.id.ll_rvlist)
        var rv_item = helper.itemView.findViewById<RecyclerView>(R.id.rv_item)

        var callServerLayout = helper.itemView.findViewById<LinearLayout>(R.id.layout_call_server)
        var tv_lineup = helper.itemView.findViewById<TextView>(R.id.tv_lineup)
        var lineupLayout = helper.itemView.findViewById<LinearLayout>(R.id.layout_lineup)

        val image_receive = helper.itemView.findViewById<ImageView>(R.id.image_receive)
        val image_send = helper.itemView.findViewById<ImageView>(R.id.image_send)
        var image_pic = helper.itemView.findViewById<ImageView>(R.id.image_pic)
        var iv_reciver_pic = helper.itemView.findViewById<ImageView>(R.id.iv_reciver_pic)

        val text_name_receive = helper.itemView.findViewById<TextView>(R.id.text_name_receive)
        var text_jump = helper.itemView.findViewById<TextView>(R.id.text_jump)

        val text_content_receive = helper.itemView.findViewById<TextView>(R.id.text_content_receive)
        val text_content_send = helper.itemView.findViewById<TextView>(R.id.text_content_send)

        val system_text = helper.itemView.findViewById<TextView>(R.id.system_text)
        val tv_serviceTime = helper.itemView.findViewById<TextView>(R.id.tv_serviceTime)
        var layout_content_receiveOrder =
            helper.itemView.findViewById<LinearLayout>(R.id.layout_content_receiveOrder)
        var text_receive_orderTitle =
            helper.itemView.findViewById<TextView>(R.id.text_receive_orderTitle)
        var text_receive_orderContent =
            helper.itemView.findViewById<TextView>(R.id.text_receive_orderContent)
        var tv_suerOrpay = helper.itemView.findViewById<TextView>(R.id.tv_suerOrpay)

        var ll_receive_reward =
            helper.itemView.findViewById<LinearLayout>(R.id.ll_receive_reward)
        var text_receive_reward_content =
            helper.itemView.findViewById<TextView>(R.id.text_receive_reward_content)
        var tv_reward =
            helper.itemView.findViewById<TextView>(R.id.tv_reward)

        //判断聊天类型
        try {
            // Starts as the receive case, so an empty msgType or any type not listed below is
            // drawn as incoming.
            var chatType: String? = "3"//判断消息类型1系统消息,2发送消息,3接收消息
            val messageType = user.msgType
            if (!TextUtils.isEmpty(messageType)) {
                // Four types always become system rows. questionSearch and questionDetailRq are
                // always outgoing. text and img are outgoing only when sendUser equals
                // UserConstans.userId, so a text whose sendUser is u1 is drawn as sent when userId
                // is u1 and as received otherwise.
                if (messageType == "system"
                    || messageType == "serviceEnd"// 服务结束
                    || messageType == "serviceUserEnd"
                    || messageType == "time"
                ) {
                    chatType = "1"
                } else if (messageType == "questionSearch"
                    || messageType == "questionDetailRq"
                    || ((messageType == "text" || messageType == "img") && !TextUtils.isEmpty(user.sendUser)
                            && user.sendUser == UserConstans.userId)
                ) {//发送类
                    chatType = "2"
                }
            }
            // System rows hide both bubbles and leave the incoming block's optional parts alone;
            // the receive branch resets those itself whenever it runs.
            when (chatType) {
                "1" -> {//系统
                    // Only the centre notice is shown, and its text is the content field of the
                    // parsed JSON.
                    systemLayout.visibility = View.VISIBLE
                    receiveLayout.visibility = View.GONE
                    sendRelative.visibility = View.GONE

                    val sendMsgLineUp = JsonUtils.deserialize(
                        user.content,
                        UserMsg.sendMsgLineUp::class.java
                    )

                    system_text.text = sendMsgLineUp.content

                }
                "2" -> {//发送内容
                    systemLayout.visibility = View.GONE
                    receiveLayout.visibility = View.GONE
                    sendRelative.visibility = View.VISIBLE
                    // No image load is made when headImg is empty, so image_send keeps whatever it
                    // already shows.
                    if (!TextUtils.isEmpty(UserConstans.headImg)) {
                        ImageUtils.setContent(
                            context
                        ).loadContextCircleImage(
                            UserConstans.headImg,
                            image_send,
                            R.mipmap.ic_me_nohead,
                            R.mipmap.ic_me_nohead
                        )
                    }
                    // An img message shows its picture in place of the text bubble, and tapping
                    // the picture opens MyImageDialog with the same URL.
                    if (user.msgType == "img") {
                        val imgData = JsonUtils.deserialize(
                            user.content,
                            ImgUrlBean::class.java
                        )
                        Glide.with(mcontext).load(imgData.url).into(image_pic)
                        image_pic.visibility = View.VISIBLE
                        sendLayout.visibility = View.GONE
                        image_pic.setOnClickListener {
                            image_pic.isDrawingCacheEnabled = true
                            MyImageDialog(
                                mcontext,
                                R.style.dialogWindowAnim, 0, -300,
                                imgData.url
                            )
                                .show()
                        }
                    } else {
                        val sendMsgLineUp = JsonUtils.deserialize(
                            user.content,
                            UserMsg.sendMsgLineUp::class.java
                        )
                        // The bubble is filled and shown only when the parsed content is not null;
                        // otherwise the visibility of image_pic and sendLayout is left as it was.
                        if (sendMsgLineUp.content != null) {
                            text_content_send.text = sendMsgLineUp.content
                            image_pic.visibility = View.GONE
                            sendLayout.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {//接收内容
                    // Shows the incoming block and resets every optional part to its hidden
                    // default before the msgType switch, because a recycled holder may still show
                    // parts a previous message turned on. Each branch below then turns on only
                    // what it needs.
                    systemLayout.visibility = View.GONE
                    receiveLayout.visibility = View.VISIBLE
                    sendRelative.visibility = View.GONE

                    receiveContent.visibility = View.VISIBLE
                    text_jump.visibility = View.GONE
                    layout_content_receiveOrder.visibility = View.GONE
                    ll_receive_reward.visibility = View.GONE
                    callServerLayout.visibility = View.GONE
                    rvlistLayout.visibility = View.GONE
                    lineupLayout.visibility = View.GONE
                    iv_reciver_pic.visibility = View.GONE
                    // The avatar falls back to ic_mine_photo only when a load fails. With no URL
                    // the view is not touched, and the same holds for an empty nickname.
                    if (!TextUtils.isEmpty(user.sendUserHeadImg)) {
                        Glide.with(mcontext).load(user.sendUserHeadImg)
                            .error(R.mipmap.ic_mine_photo)
                            .into(image_receive)
                    }
                    if (!TextUtils.isEmpty(user.sendUserNickName)) {
                        text_name_receive.text = user.sendUserNickName
                    }
                    // An empty msgType reaches here through the default case but matches no
                    // branch, so only the reset bubble with avatar and name is shown.
                    if (!TextUtils.isEmpty(user.msgType)) {
                        if (user.msgType == "robotText"
                            || user.msgType == "text"
                            || user.msgType == "customerServiceRqFail"
                        ) {
                            val sendMsgLineUp = JsonUtils.deserialize(
                                user.content,
                                UserMsg.sendMsgLineUp::class.java
                            )
                            text_content_receive.text = sendMsgLineUp.content
                        } else if (user.msgType == "questionList") {
                            // questionList content parses to a title and a list, and the nested
                            // list appears only when that list has at least one entry.
                            val sendMsgRequest = JsonUtils.deserialize(
                                user?.content,
                                UserMsg.ReceiveRequstList::class.java
                            )
                            text_content_receive.text = sendMsgRequest.title
                            if (sendMsgRequest.questionList != null && sendMsgRequest.questionList.size > 0) {
                                rvlistLayout.visibility = View.VISIBLE
                                // Fixes the nested list at 800 pixels wide, with its height
                                // following its content.
                                val layoutParams = LinearLayout.LayoutParams(800, LinearLayout.LayoutParams.WRAP_CONTENT)

                                rvlistLayout.layoutParams=layoutParams
                                // Each row gets its own list adapter, with the given requestAdapter's
                                // item click listener, so every row keeps its own questions.
                                val questionAdapter = RequestAdapter(mcontext)
                                questionAdapter.setOnItemClickListener(requestAdapter.getOnItemClickListener())
                                rv_item.adapter = questionAdapter
                                questionAdapter.setList(sendMsgRequest.questionList )
                            }
                        } else if (user.msgType == "questionDetailRsp"
                            || user.msgType == "customerServicePropose"
                        ) {
                            // When parsing gives null, convert returns here, leaving the incoming
                            // bubble visible with whatever text it already held.
                            var sendMsgLineUp  =
                                JsonUtils.deserialize(user.content, UserMsg.sendMsgRequest::class.java)
                                    ?:return
                            if (sendMsgLineUp != null && !TextUtils.isEmpty(sendMsgLineUp?.content)) {
                                text_content_receive.text = sendMsgLineUp.content
                            }
                            // The jump link shows only for a non-empty url. Its tap handler below
                            // reads the url captured from this message.
                            if (!TextUtils.isEmpty(sendMsgLineUp.url)) {
                                text_jump.visibility = View.VISIBLE
                            }
                            // The call-service area shows only for a non-empty serviceTime, which
                            // becomes its text.
                            if (sendMsgLineUp != null && !TextUtils.isEmpty(sendMsgLineUp.serviceTime)) {
                                callServerLayout.visibility = View.VISIBLE
                                tv_serviceTime.text = sendMsgLineUp.serviceTime
                            } else {
                                callServerLayout.visibility = View.GONE
                            }
                            //点击跳转
                            text_jump.setOnClickListener {
                                jumpUrl(mcontext, sendMsgLineUp.url)
                            }
                            //点击客服回调
                            callServerLayout.setOnClickListener {
                                // Hands this message's own msgType to the caller, so it can tell
                                // questionDetailRsp from customerServicePropose.
                                listener.onClickContent(user.msgType)
                            }
                        } else if (user.msgType == "customerServiceLineUpStart"
                            || user.msgType == "customerServiceLineNum"
                        ) {
                            // Queue messages hide the receive block shown above and fill the
                            // line-up row instead.
                            lineupLayout.visibility = View.VISIBLE
                            receiveLayout.visibility = View.GONE
                            // Only JsonSyntaxException is caught here; any other failure reaches
                            // the outer catch.
                            try {
                                val sendMsgRequest = JsonUtils.deserialize(
                                    user.content,
                                    UserMsg.sendMsgLineUp::class.java
                                )
                                if (!TextUtils.isEmpty(sendMsgRequest.desc)) {

                                    // Every dash in desc is replaced by num. For desc "before you:
                                    // - people" and num 3, the text becomes "before you: 3
                                    // people". That text, the red colour and "3" go to
                                    // TextViewUtil.matcherSearchTitle, whose result is shown.
                                    val desc = sendMsgRequest.desc.replace("-", "${sendMsgRequest.num}")
                                    val matcherSearchTitle = TextViewUtil.matcherSearchTitle(
                                        ContextCompat.getColor(
                                            mcontext,
                                            R.color.red_FA2820
                                        ), desc, "${sendMsgRequest.num}"
                                    )
                                    tv_lineup.text = matcherSearchTitle
                                }
                            } catch (e: JsonSyntaxException) {
                                e.printStackTrace()
                            }
                        } else if (user.msgType == "dataProductConfirm"
                            || user.msgType == "dataOrderUrgePay"
                        ) {
                            // Order messages swap the text bubble for the order card.
                            receiveContent.visibility = View.GONE
                            layout_content_receiveOrder.visibility = View.VISIBLE
                            var serverOrderPayfor = JsonUtils.deserialize(
                                user.content,
                                ServerOrderPayfor::class.java
                            )
                            var rtitle = ""
                            // A null productType adds no suffix. "0" adds the first label and any
                            // other value adds the second, so class name A with type 1 reads as A
                            // followed by the second label.
                            if (serverOrderPayfor.productType != null) {
                                rtitle = if (serverOrderPayfor.productType == "0") {
                                    "(基础版报告)"
                                } else {
                                    "(专业版报告)"
                                }
                            }
                            text_receive_orderTitle.text =
                                serverOrderPayfor.productClassName + rtitle
                            text_receive_orderContent.text =
                                serverOrderPayfor.productContent
                            // The button label is the only difference between a confirmation and a
                            // payment reminder, since both open the same page.
                            if (user.msgType == "dataProductConfirm") {
                                tv_suerOrpay.text = "请确认"
                            } else {
                                tv_suerOrpay.text = "去支付"
                            }

                            tv_suerOrpay.setOnClickListener {
                                // Built at tap time from productId, the current
                                // UserConstans.userId and this message's serviceId, for example
                                // productId=7&userId=u1&serviceId=s2. &orderNo=N is appended only
                                // when orderNo is non-empty.
                                var url =
                                    "productId=" + serverOrderPayfor.productId + "&userId=" + UserConstans.userId+"&serviceId="+user.serviceId
                                if (!TextUtils.isEmpty(serverOrderPayfor.orderNo)) {
                                    url = url + "&orderNo=" + serverOrderPayfor.orderNo
                                }

                                // Opens CommonWebActivity with the order page plus this query
                                // under the "url" extra.
                                var intent =
                                    Intent(mcontext, CommonWebActivity::class.java)
                                intent.putExtra(
                                    "url",
                                    "https://www.web-host.example/mobile/003/order.html?${url}"
                                );
                                mcontext.startActivity(intent)
                            }
                        } else if (user.msgType == "img") {
                            // Incoming images replace the text bubble with iv_reciver_pic and open
                            // the same URL in MyImageDialog on tap.
                            var sendMsgRequest =
                                JsonUtils.deserialize(user.content, UserMsg.ReceiveStrDetail::class.java)

                            Glide.with(mcontext).load(sendMsgRequest.url).into(iv_reciver_pic)
                            iv_reciver_pic.visibility = View.VISIBLE
                            receiveContent.visibility = View.GONE
                            iv_reciver_pic.setOnClickListener {
                                iv_reciver_pic.isDrawingCacheEnabled = true
                                MyImageDialog(
                                    mcontext,
                                    R.style.dialogWindowAnim, 0, -300,
                                    sendMsgRequest.url
                                )
                                    .show()
                            }
                        } else if (user.msgType == "customerServiceReward") {
                            // Reward messages show a card with desc. Its button opens
                            // CommonWebDialogActivity at the reward page, with rewardId appended
                            // as the query.
                            receiveContent.visibility = View.GONE
                            ll_receive_reward.visibility = View.VISIBLE
                            var serviceReward = JsonUtils.deserialize(
                                user.content,
                                UserMsg.ServiceReward::class.java
                            )
                            text_receive_reward_content.text =
                                serviceReward.desc
                            tv_reward.setOnClickListener {
                                val intent =
                                    Intent(mcontext, CommonWebDialogActivity::class.java)
                                intent.putExtra(
                                    "url",
                                    "https://www.web-host.example/mobile/003/Reward.html?rewardId=" +
                                            serviceReward.rewardId
                                )
                                mcontext.startActivity(intent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure in parsing or binding is only printed, so the row stays in whatever
            // state it had reached.
            e.printStackTrace()
        }


    }

}
