/*
 * Binds each CompanyDetailSentenceBean into a company_people_item row: the person's name and
 * position, a company or stock label, an avatar or coloured initials, a relative date, a sentence
 * with keyword spans, and a follow icon. The follow icon's click runs only through needLoginJump's
 * callback, which sends the follow request, updates UserConstans and then refreshes the icon
 * through attentionType. attentionType bases the icon's selected state on login status and on
 * MainActivity.mEsIds. Any exception thrown while binding is printed, and the row stays partly
 * bound.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.CircleImageView

/**
 * describe：公司人物
 *
 */
class MainCompanyPeopleAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.company_people_item) {
    init {
        // Registers the follow icon as a child click view of the adapter. convert also sets its
        // own click listener on the same view.
        addChildClickViewIds(R.id.tv_attetion)
    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            var headicon: CircleImageView = helper.getView(R.id.iv_headicon)
            var tv_headicon: TextView = helper.getView(R.id.tv_headicon)
            var people_name: TextView = helper.getView(R.id.people_name)
            var company_name: TextView = helper.getView(R.id.company_name)
            var people_zhiwei: TextView = helper.getView(R.id.people_zhiwei)
            var content: TextView = helper.getView(R.id.content)
            var time: TextView = helper.getView(R.id.time)
            var tv_attetion: ImageView = helper.getView(R.id.tv_attetion)
            var line_bottom: View = helper.getView(R.id.line_bottom)
            //最后一个item隐藏底部分割线
            if (helper.layoutPosition == data.size - 1) {
                // INVISIBLE hides the last row's divider but keeps its space, so every row keeps
                // the same height.
                line_bottom.visibility = View.INVISIBLE
            } else {
                line_bottom.visibility = View.VISIBLE
            }
            people_name.text = item.infoName
            if (!TextUtils.isEmpty(item.position)) {
                // A position of "CEO" shows as " / CEO", so it reads as a suffix after the name.
                people_zhiwei.text = " / " + item.position
            } else {
                // Cleared explicitly because view holders are recycled, and a previous row's
                // position would otherwise stay visible.
                people_zhiwei.text = ""
            }
            if (TextUtils.isEmpty(item.stockCode)) {
                company_name.text = item.companyName
            } else {
                // With stockName "ABC" and stockCode "600000", this shows "ABC  600000 ".
                company_name.text = item.stockName+ "  " +item.stockCode + " "
            }
            if (!TextUtils.isEmpty(item?.headUrl)) {
                headicon.visibility = View.VISIBLE
                tv_headicon.visibility = View.GONE
                ImgUtil.loadImageAndTextview(
                    mContext,
                    item?.headUrl,
                    headicon,
                    tv_headicon,
                    item.infoName,
                    14,
                    2
                )
            } else {
                // GONE removes the image from layout so the initials view takes its place.
                headicon.visibility = View.GONE
                tv_headicon.visibility = View.VISIBLE
                TextViewUtil.setTextBackColor(tv_headicon, item.infoName);
            }
            // The branches are tried in order: a date containing DateUtil.getTime() shows "今日",
            // otherwise a date isYesToday accepts shows "昨日", otherwise a date containing the
            // first four characters of getTime() is shown as MM/dd, and any other date as
            // yyyy/MM/dd. An empty dateStr leaves the text empty.
            var date = ""
            if (!TextUtils.isEmpty(item.dateStr)) {
                if (item.dateStr!!.contains(DateUtil.getTime())) {
                    date = "今日"
                } else if (DateUtil.isYesToday(item.dateStr)) {
                    date = "昨日"
                } else if (item.dateStr!!.contains(DateUtil.getTime().subSequence(0, 4))) {
                    date = DateUtil.timeToNewType(item.dateStr, "MM/dd")
                } else {
                    date = DateUtil.timeToNewType(item.dateStr, "yyyy/MM/dd")
                }
            }
            time.text = date
            // Stays null when the sentence is null or empty. The content view's text is then set
            // to null, which clears it.
            var messageSpan: SpannableStringBuilder? = null
            if (item.sentence!=null&&item.sentence!!.length > 0) {
                messageSpan = SpannableStringBuilder(item.sentence!!.trim())
            }
            // Installed on every bind, so each recycled content view routes touches through
            // ClickableSpanTouchListener.
            content.setOnTouchListener(ClickableSpanTouchListener())
            // keywordInfoArr is parsed as JSON into a list of KeyNameBean. The result may be null
            // and is passed on unchanged.
            var keyList: ArrayList<KeyNameBean>? = JsonUtils.deserialize(
                item.keywordInfoArr,
                object : TypeToken<List<KeyNameBean>>() {}.type
            )
            // Runs only when there is a sentence. The created TextSpanClicks instance is not
            // stored.
            messageSpan?.let { it1 -> TextSpanClicks(context, keyList, it1) };
            content.setText(messageSpan?.trim())
            // Sets the follow state before the listener is attached, so a recycled row shows this
            // item's state and not the previous one's.
            attentionType(tv_attetion, item.esId.toString())
            tv_attetion.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            // The order is: send the request, update the saved follow ids, then
                            // recompute the icon. The recompute reads MainActivity.mEsIds.
                            BehaviorRequest.attentionPeople(tv_attetion, item.esId.toString())
                            UserConstans.saveOrRemove(item.esId!!.toInt());
                            attentionType(tv_attetion, item.esId.toString())
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 改变关注按钮样式
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // A logged-out user always sees the unselected icon. Because && short-circuits, esId is
        // only parsed to Int when the user is logged in.
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(
                esId.toInt()
            )
        ) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }
}
