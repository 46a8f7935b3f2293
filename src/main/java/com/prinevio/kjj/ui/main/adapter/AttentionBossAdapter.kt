/*
 * Binds each AttentionCompanyListBean to a row that shows the name, a tag list through a nested
 * MarkerAdapter, a photo or text avatar, a company or holdings line, a time, a collect icon and a
 * sentence with clickable keywords. convert turns the sentence into a SpannableStringBuilder and
 * parses keywordInfoArr from JSON into KeyNameBean entries. TextSpanClick then attaches one link
 * per keyword, and each link dispatches on infoType to BehaviorRequest calls or detail activities.
 * The collect icon state comes from the login state and the shared MainActivity.mEventIds list,
 * both when binding and after a collect tap. Click listeners are set again on every bind so that
 * they act on the current row's item.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.needLoginJump

import java.lang.reflect.Type

/**
 *老板OR公司

 */
class AttentionBossAdapter(var mContext: Context) :
    BaseQuickAdapter<AttentionCompanyListBean, BaseViewHolder>(R.layout.item_boss_attention) {

    /**
     * Registering these ids lets BaseQuickAdapter pass taps on the more icon and the see-more text
     * to the child-click listener that the owner of the adapter sets.
     */
    init {
        addChildClickViewIds(R.id.iv_more)
        addChildClickViewIds(R.id.tv_seeTenMore)
    }

    /**
     * Makes each keyword in span clickable. Keywords that don't appear in the text are skipped. An
     * empty list adds no spans.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                // A null infoName throws here, and convert's catch then skips everything after
                // this call, including setting the sentence text.
                val name = mlist[i].infoName!!
                // indexOf returns only the first match, so only the first occurrence of a repeated
                // keyword becomes a link. For example, in "AB bought AB" with name "AB", only
                // offsets 0 to 2 become a link.
                val indexStart = span.indexOf(name)
                val result: Int = StringUtils.subStringCount(span.toString(), name)
                val indexEnd = indexStart + name.length
                if (indexStart >= 0) {
                    // The index is copied into a val so that each span's onClick reads its own
                    // entry of mlist when it is tapped later.
                    val index = i
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // infoType 1 calls requestCompanyDetail and infoType 2 calls
                                // requestPeopleDetail. infoType 3 is routed by which marker text
                                // infoId contains. Other types, a null type, or a type-3 id that
                                // matches no marker do nothing on tap.
                                if (mlist[index].infoType != null && mlist[index].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(
                                        context, "", mlist[index].infoId,
                                    )
                                } else if (mlist[index].infoType != null && mlist[index].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(context, mlist[index].infoId)
                                } else if (mlist[index].infoType != null && mlist[index].infoType == 3) {
                                    if (mlist[index].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(
                                            context,
                                            mlist[index].infoId,
                                            ""
                                        )
                                    } else if (mlist[index].infoId!!.contains("basePrivetProduct")) {
                                        val mintent =
                                            Intent(context, SimuProductDetailsActivity::class.java)
                                        mintent.putExtra("infoId", mlist[index].infoId)
                                        context.startActivity(mintent)
                                    } else if (mlist[index].infoId!!.contains("baseBankProduct")) {
                                        val mintent = Intent(
                                            mContext,
                                            CompanyBrokerAndBankDetailActivity::class.java
                                        )
                                        mintent.putExtra("infoId", mlist[index].infoId)
                                        // The extra "type" is 1 for a baseBankProduct id and 2 for
                                        // a baseBrokersProduct id. Both cases open the same detail
                                        // activity.
                                        mintent.putExtra("type", 1)
                                        mContext.startActivity(mintent)
                                    } else if (mlist[index].infoId!!.contains("baseBrokersProduct")) {
                                        val mintent = Intent(
                                            mContext,
                                            CompanyBrokerAndBankDetailActivity::class.java
                                        )
                                        mintent.putExtra("infoId", mlist[index].infoId)
                                        mintent.putExtra("type", 2)
                                        mContext.startActivity(mintent)
                                    }
                                }
                            }
                        }

                        // Draws the link text in the app's blue with no underline, replacing the
                        // default link style.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    }, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * 设置收藏状态
     */
    private fun collectType(ivCollect: ImageView, eventId: String) {
        // The icon shows as selected only when the user is logged in and the id, parsed as an Int,
        // is in MainActivity.mEventIds. An id that is not numeric throws NumberFormatException.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            ivCollect.setSelected(true)
        } else {
            ivCollect.setSelected(false)
        }
    }

    /**
     * Every view is reset on each bind, because holders are recycled and a field left untouched
     * would show the previous item's data.
     */
    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
        try {
            val llItem = helper.getView<LinearLayout>(R.id.ll_bg)
            val tvLongName = helper.getView<TextView>(R.id.tv_longname)
            val ivCard = helper.getView<ImageView>(R.id.iv_card)
            val tvTime = helper.getView<TextView>(R.id.tv_state)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val tvCompanyName = helper.getView<TextView>(R.id.tv_companyName)
            val tvStarStatus = helper.getView<TextView>(R.id.tv_starStatus)
            val tvSaying = helper.getView<TextView>(R.id.tv_saying)
            val tvLabel = helper.getView<TextView>(R.id.red_dot)
            val ivMoreIcon = helper.getView<ImageView>(R.id.iv_more)
            val ivCollect = helper.getView<ImageView>(R.id.iv_collect)
            val rvType = helper.getView<RecyclerView>(R.id.rv_type)
            val lltimilar = helper.getView<LinearLayout>(R.id.ll_timilar)
            val tvTimilar = helper.getView<TextView>(R.id.tv_timilar)
            val tvFilePdf = helper.getView<TextView>(R.id.tv_filePdf)
            val tvSimil = helper.getView<TextView>(R.id.tv_simil)

            tvName.setText(item.infoName)
            val typesList = item.typesArr
            // The old adapter is cleared first, so a null or empty typesArr shows no tags. A new
            // MarkerAdapter is created on each bind that has tags.
            rvType.setAdapter(null)
            if (typesList != null) {
                if (typesList.isNotEmpty()) {

                    val mMarkerAdapter = MarkerAdapter(mContext)

                    rvType.setAdapter(mMarkerAdapter)
                    mMarkerAdapter.setList(typesList)

                }
            }

            // The container is shown if any of the three conditions holds, and each child is then
            // toggled on its own. For example, movelevel 0, similarStatus 1 and sentenceType 0
            // show only tvSimil.
            if (item.movelevel > 0 || item.similarStatus == 1 || item.sentenceType == 1) {
                //异动等级大于0、有相似动态或有文件时显示
                lltimilar.setVisibility(View.VISIBLE)

                //判断相似度文案是否显示
                if (item.similarStatus == 1) {

                    tvSimil.setVisibility(View.VISIBLE)
                } else {
                    tvSimil.setVisibility(View.GONE)
                }

                //判断文件文案是否显示
                if (item.sentenceType == 1) {
                    tvFilePdf.setVisibility(View.VISIBLE)
                } else {
                    tvFilePdf.setVisibility(View.GONE)
                }

                if (item.movelevel > 0) {
                    tvTimilar.text = item.movelevelDescr
                    tvTimilar.setVisibility(View.VISIBLE)
                } else {
                    tvTimilar.setVisibility(View.GONE)
                }

            } else {
                //不显示
                lltimilar.setVisibility(View.GONE)

            }

            // The PDF opens only when fileUrl is not empty. The sentence text is used as the page
            // title.
            tvFilePdf.setOnClickListener {

                if (!TextUtils.isEmpty(item.fileUrl)) {
                    val mintent = Intent(context, PdfWebActivity::class.java)
                    mintent.putExtra("title", item.sentence)
                    mintent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(mintent)
                }
            }

            // Passes the item id as a string, along with the similar count and the move level
            // fields, to the similar-dynamics screen.
            tvSimil.setOnClickListener {
                val mintent = Intent(mContext, SimilarDynamicActivity::class.java)
                mintent.putExtra("msgID", item.id.toString())
                mintent.putExtra("num", item.similarNum) //相似数量
                mintent.putExtra("movelevel", item.movelevel) //异动等级
                mintent.putExtra("movelevelDescr", item.movelevelDescr) //异动等级说明
                mintent.putExtra("moveDescr", item.moveDescr) //异动原因
                mContext.startActivity(mintent)
            }

            var name: String? = ""

            // peopleType 7 shows the total holdings formatted through Utils.setMoneyStr.
            // Otherwise, when stockCode is not empty, the line shows the stock name and code
            // separated by a space, for example "Name 600000". If stockCode is empty, it falls
            // back to companyName.
            if (item.peopleType == 7) {
                name =
                    String.format("本期持股总额约%s", Utils.setMoneyStr(item.totalHoldings.toString()))
            } else {
                //判断有股票名字显示股票名字和代码
                name =
                    if (!TextUtils.isEmpty(item.stockCode)) {
                        "${item.stockName} ${item.stockCode}"
                    } else {
                        item.companyName
                    }
            }
            tvCompanyName.setText(name)


            // With a logo, the photo is loaded with corner radius 5 and the text avatar is hidden.
            // Without one, a text avatar is built from infoName.
            if (!TextUtils.isEmpty(item.peopleLogo)) {
                ivCard.visibility = View.VISIBLE
                tvLongName.visibility = View.GONE
                ImageUtils.setContent(context).loadRoundRoundImage(
                    item.peopleLogo,
                    ivCard,
                    R.mipmap.ic_no_head,
                    R.mipmap.ic_no_head,
                    5,
                )

            } else {
                ivCard.visibility = View.GONE
                tvLongName.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.infoName)) {
                    TextViewUtil.setTextBackColor(tvLongName, item.infoName)
                }
            }

            //让文本中的可点击片段响应触摸
            tvSaying.setOnTouchListener(ClickableSpanTouchListener())
            // A null sentence is treated as empty. spannableString then stays null and tvSaying is
            // set to "".
            val sentenceType = item.sentence ?: ""
            var spannableString: SpannableStringBuilder? = null

            if (sentenceType.length > 0) {
                var str = item.sentence
                // 爱心
                if (item.iconType == 2) {
                    // For iconType 2, one character is added in front before the builder is
                    // created, so the keyword offsets found later already include it.
                    str = "爱$str"
                }
                spannableString = SpannableStringBuilder(str)
            }

            // Links are built only when keywordInfoArr is not empty. Without it, not even the
            // item's own name becomes clickable.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                val type: Type = object : TypeToken<List<KeyNameBean?>?>() {}.getType()
                val mlist: ArrayList<KeyNameBean> =
                    JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                        item.keywordInfoArr,
                        type,
                    ) as ArrayList<KeyNameBean>

                // The item's own infoId, infoName and infoType are appended, so its own name in
                // the sentence also becomes a link that follows the same routing.
                mlist.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                if (spannableString != null) {
                    TextSpanClick(mlist, spannableString)
                }
            }
            // Leading and trailing whitespace is trimmed before display. A missing sentence gives
            // an empty text.
            tvSaying.setText(spannableString?.trim() ?: "")

            // A null createTime clears the field, so a recycled row does not show an old time.
            if (item.createTime != null) {
                tvTime.setText(DateUtil.timeToNewType(item.createTime!!))
            } else {
                tvTime.setText("")
            }

            //设置收藏状态
            collectType(ivCollect, item.id.toString())

            // A tap is ignored if it comes too fast after the previous one, and the action runs
            // only through needLoginJump. The callback sends the collect request, saves the id,
            // and then reruns collectType so the icon matches the current MainActivity.mEventIds.
            ivCollect.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(item.id.toString())
                            UserConstans.collectSaveId(item.id)
                            collectType(ivCollect, item.id.toString())
                        }
                    })
                }
            }

        } catch (e: Exception) {
            // Any binding failure is only printed. Views set before the failure keep their new
            // values, and later ones keep the recycled row's state.
            e.printStackTrace()
        }
    }
}
