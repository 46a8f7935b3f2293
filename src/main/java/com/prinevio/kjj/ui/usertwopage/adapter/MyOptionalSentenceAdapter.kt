/*
 * Binds CompanyDetailSentenceBean items into rows that are either a plain sentence or a
 * collapsible holder block with a nested list. For each row, convert picks the block's layout from
 * sentenceType and whichever nested list has data. It then builds the sentence text, prefixed with
 * the entity name when type is non-zero, and hands that builder to TextSpanClick. TextSpanClick
 * marks the first occurrence of each keyword and of the item's own name as a coloured link, and
 * opens a detail screen chosen by infoType and infoId. setType and setCompany change how later
 * binds build the text, so they must be called before the rows bind, or before a refresh.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderShareAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class MyOptionalSentenceAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(
        R.layout.item_optional_sentence,
        null
    ) {
    /**
     * Zero means the sentence is shown alone; any other value lets convert prefix the item's
     * infoName.
     */
    private var type = 0

    /**
     * Compared with item.infoName; a match suppresses the name prefix, because that name is
     * already the page's subject.
     */
    private var companyName = ""
    fun setType(types: Int) {
        type = types
    }

    fun setCompany(name: String) {
        companyName = name
    }

    /**
     * Registers the expand toggle as a child click, so taps reach the adapter's child click
     * listener instead of the row click.
     */
    init {
        addChildClickViewIds(R.id.tv_seeTenMore)
    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val llSpecialBg =
                helper.getView<LinearLayout>(R.id.ll_specialBg)
            val tvSentence = helper
                .getView<TextView>(R.id.tv_sentence)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            // Hides the divider under the last row by comparing the holder's layout position with
            // the final data index.
            if (helper.layoutPosition == data.size - 1) {
                lineBottom.visibility = View.INVISIBLE
            } else {
                lineBottom.visibility = View.VISIBLE
            }
            val llTenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tvTenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tvSeeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
            val rvTenHoldList = helper.getView<RecyclerView>(R.id.rv_tenHoldList)
            val rlLastQt = helper.getView<RelativeLayout>(R.id.rl_last_qt)
            val rlLast = helper.getView<RelativeLayout>(R.id.rl_last)
            val rlLastHedge = helper.getView<RelativeLayout>(R.id.rl_last_qt_hedge)
            val llHoldList = helper.getView<LinearLayout>(R.id.ll_holdList)
            lateinit var adapter: TenHolderShareAdapter
            lateinit var adapterHedge: TenLTHolderShareDialogAdapter
            lateinit var agentResearchShareAdapter: AgentResearchShareAdapter
            if (item.infoId.contains("baseListedGpdm")) {
                val subStringCount = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
            }

            item.run {
                // Sentence types 2, 3, 4 and 6 use the holder block and hide the plain sentence,
                // with the sentence shown as the block title; every other type shows only the
                // plain sentence.
                if (sentenceType == 2 || sentenceType == 3 || sentenceType == 4 || sentenceType == 6) {
                    llTenHolder.visibility = View.VISIBLE
                    tvSentence.visibility = View.GONE
                    tvTenTitle.text = sentence
                    // Lists are tried in a fixed order: top holders first, then hedge holders,
                    // then agent research. Only the first non-empty list gets a nested adapter and
                    // its matching header row.
                    if (tenShareHolderList != null && tenShareHolderList.size > 0) {
                        isShowmore=true
                        rlLastQt.visibility = View.VISIBLE
                        rlLast.visibility = View.GONE
                        rlLastHedge.visibility = View.GONE
                        adapter = TenHolderShareAdapter(mContext)
                        adapter.setList(tenShareHolderList)
                        rvTenHoldList.adapter = adapter
                    } else if (tenShareHolderHedgeList != null && tenShareHolderHedgeList.size > 0) {
                        isShowmore=true
                        rlLastQt.visibility = View.GONE
                        rlLast.visibility = View.GONE
                        rlLastHedge.visibility = View.VISIBLE
                        adapterHedge = TenLTHolderShareDialogAdapter(mContext)
                        adapterHedge.setList(tenShareHolderHedgeList)
                        rvTenHoldList.adapter = adapterHedge
                    } else {
                        // Agent research rows are rendered only for sentenceType 4. For the other
                        // types the nested adapter is set to null, so a recycled view cannot keep
                        // showing a previous item's list.
                        if (agentResearch != null && agentResearch.size > 0) {
                            isShowmore=true
                            if (sentenceType == 4) {
                                rlLastQt.visibility = View.GONE
                                rlLastHedge.visibility = View.GONE
                                rlLast.visibility = View.VISIBLE
                                agentResearchShareAdapter =
                                    AgentResearchShareAdapter(mContext)
                                agentResearchShareAdapter.setList(agentResearch)
                                rvTenHoldList.adapter = agentResearchShareAdapter
                            } else {
                                rlLastQt.visibility = View.GONE
                                rlLastHedge.visibility = View.GONE
                                rlLast.visibility = View.GONE
                                rvTenHoldList.adapter = null
                            }
                        } else {
                            llHoldList.visibility = View.GONE
                        }
                    }
                    var drawable: Drawable? = null
                    // isShowHide sets whether the nested list is expanded and picks the up or down
                    // arrow. This runs after the branches above, so it decides llHoldList's final
                    // visibility whichever branch ran.
                    if (isShowHide) {
                        llHoldList.visibility = View.VISIBLE
                        drawable = ContextCompat.getDrawable(
                            mContext, R.mipmap.ic_share_blue_up
                        )
                    } else {
                        llHoldList.visibility = View.GONE
                        drawable = ContextCompat.getDrawable(
                            mContext, R.mipmap.ic_share_blue_down
                        )
                    }
                    if (drawable != null) {
                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set to its own minimum size first.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    }
                    tvSeeTenMore.setCompoundDrawables(null, null, drawable, null)
                } else {
                    llTenHolder.visibility = View.GONE
                    tvSentence.visibility = View.VISIBLE
                }
            }
            var span: SpannableStringBuilder? = null
            // A null sentence throws here and skips the rest of the bind through the catch below;
            // an empty one leaves span null, which shows as empty text.
            if (item.sentence!!.isNotEmpty()) {
                if (type == 0) {
                    span = SpannableStringBuilder(item.sentence)
                } else {
                    // Example: companyName is "A", infoName is "B" and the sentence is "rose",
                    // which gives "B rose". A null infoName becomes the text "null" through
                    // toString.
                    if (companyName == item.infoName) {
                        span = SpannableStringBuilder(item.sentence)
                    } else {
                        span = SpannableStringBuilder(
                            item.infoName.toString() + " " + item.sentence
                        )
                    }

                }
            }
            tvSentence.setOnTouchListener(ClickableSpanTouchListener())
            //关键词设置点击跳转
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                // keywordInfoArr holds a JSON array of KeyNameBean; it is parsed fresh on every
                // bind.
                val keywordInfoArr: ArrayList<KeyNameBean> = JsonUtils.deserialize(
                    item.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                )
                // 公司名也作为可点击关键词
                keywordInfoArr.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                // Links are added only when there is text to add them to; keywords are linked
                // before the text is trimmed below.
                span?.let { TextSpanClick(keywordInfoArr, it) }
            }
            tvSentence.text = span?.trim() ?: ""

        } catch (e: Exception) {
            // Any failure while binding is only logged, so the row keeps whatever views were
            // already updated.
            e.printStackTrace()
        }
    }

    /**
     * For each keyword, only its first occurrence in span is linked; a name that does not appear
     * is skipped. Example: for "X bought X" with the keyword "X", only the range 0 to 1 becomes
     * clickable. A null infoName throws and ends the loop early, so later keywords, including the
     * item's own name added last, stay unlinked.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                var name = mlist[i].infoName!!
                val indexOf = span.indexOf(name)
                val subStringCount = StringUtils.subStringCount(span.toString(), name)
                if (indexOf >= 0) {
                    // The span covers indexOf up to the end of the name, exclusive at both edges,
                    // so text inserted at either boundary does not join the link.
                    span.setSpan(object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            //去掉下划线
                            super.updateDrawState(ds);
                            // Link text takes the accent colour without the default underline.
                            ds.color = ContextCompat.getColor(
                                context,
                                R.color.color_378EE1
                            );
                            ds.isUnderlineText = false; //不显示下划线
                        }

                        override fun onClick(widget: View) {
                            // Taps in quick succession are ignored by the device utility's
                            // double-click check.
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // infoType 1 opens a company detail and 2 opens a person detail;
                                // type 3 is routed by infoId below, and any other type does
                                // nothing.
                                if (mlist.get(i).infoType == 1 || mlist.get(i).infoType == 2) {
                                    if (mlist.get(i).infoType == 1) {
                                        BehaviorRequest.requestCompanyDetail(
                                            context,
                                            "",
                                            mlist.get(i).infoId
                                        )
                                    } else {
                                        BehaviorRequest.requestPeopleDetail(
                                            mContext,
                                            mlist.get(i).infoId,
                                        )
                                    }

                                } else {
                                    if (mlist.get(i).infoType == 3) {
                                        // The infoId prefix picks the screen: a public product
                                        // goes to the fund detail, and a private product opens
                                        // SimuProductDetailsActivity. Bank and broker products
                                        // share CompanyBrokerAndBankDetailActivity, told apart by
                                        // the "type" extra, 1 or 2. An unmatched id does nothing.
                                        if (mlist.get(i).infoId!!.contains("baseProduct")) {
                                            BehaviorRequest.requestFundDetail(
                                                context,
                                                mlist.get(i).infoId,
                                                ""
                                            )
                                        } else {
                                            if (mlist.get(i).infoId!!.contains("basePrivetProduct")) {
                                                val intent =
                                                    Intent(
                                                        context,
                                                        SimuProductDetailsActivity::class.java
                                                    )
                                                intent.putExtra("infoId", mlist.get(i).infoId)
                                                mContext!!.startActivity(intent)
                                            } else {
                                                if (mlist.get(i).infoId!!.contains("baseBankProduct")) {
                                                    val intent = Intent(
                                                        mContext,
                                                        CompanyBrokerAndBankDetailActivity::class.java
                                                    )
                                                    intent.putExtra(
                                                        "infoId",
                                                        mlist.get(i).infoId
                                                    )
                                                    intent.putExtra("type", 1)
                                                    mContext!!.startActivity(intent)
                                                } else {
                                                    if (mlist.get(i).infoId!!.contains("baseBrokersProduct")) {
                                                        val intent = Intent(
                                                            mContext,
                                                            CompanyBrokerAndBankDetailActivity::class.java
                                                        )
                                                        intent.putExtra(
                                                            "infoId",
                                                            mlist.get(i).infoId
                                                        )
                                                        intent.putExtra("type", 2)
                                                        mContext!!.startActivity(intent)
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }


                            }
                        }

                    }, indexOf, indexOf + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
