/*
 * Binds MainHotCompanyBean entries into company cards. Each card shows a logo or text badge, the
 * company name, registered capital, a clickable dynamic sentence with its publish time, a monitor
 * icon and a financing link. convert reads the company and dynamic parts separately, then wires
 * taps to company detail through BehaviorRequest, to the dynamic's target through
 * DynamicStatementJumpTool, and to CompanyfinancialListActivity. The monitor icon is not handled
 * here: it is registered as a child-click view, so whoever sets the adapter's child click listener
 * receives its taps. type is read inside convert, so setType only affects cards bound after the
 * call.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.CompanyfinancialListActivity
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

class CompanyHightAttentionAdapter(var mContext: Context) :
    BaseQuickAdapter<MainHotCompanyBean, BaseViewHolder>(R.layout.item_hight_attention_company) {
    private var type = 0

    init {
        // Registering iv_monitor makes BaseQuickAdapter send its taps to the adapter's child click
        // listener.
        addChildClickViewIds(R.id.iv_monitor)
    }

    /**
     * A value of 1 hides the financing link in convert; other values leave its visibility as it
     * is.
     */
    fun setType(types: Int) {
        type = types
    }

    private fun attentionType(tv_attetion: ImageView, esId: String) { //是否关注过
        if (UserConstans.isLogin()) {
            if (MainActivity.mEsIds?.contains(esId.toInt())!!) {
                tv_attetion.isSelected = true
            } else {
                tv_attetion.isSelected = false
            }
        } else {
            tv_attetion.isSelected = false
        }
    }

    private fun collectType(iv_collect: ImageView, eventId: String) { //是否收藏过
        if (UserConstans.isLogin()) {
            if (MainActivity.mEventIds?.contains(eventId.toInt())!!) {
                iv_collect.isSelected = true
            } else {
                iv_collect.isSelected = false
            }
        } else {
            iv_collect.isSelected = false
        }

    }

    private fun refreshText(
        tv_jj_name1: TextView,
        tv_jj_name2: TextView,
        tv_jj_name3: TextView,
        tv_jj_name4: TextView
    ) {
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }

    override fun convert(helper: BaseViewHolder, item: MainHotCompanyBean) {
        // Any exception during binding is printed, and the rest of this card is left as an earlier
        // binding set it.
        try {
            val ll_container = helper.getView<LinearLayout>(R.id.ll_item)
            val imgLogo = helper.getView<ImageView>(R.id.img_logo)
            val tv_logo_text = helper.getView<TextView>(R.id.tv_logo_text)
            val tvCompanyName = helper.getView<TextView>(R.id.tv_companyName)
            val tvDynamicSentence = helper.getView<TextView>(R.id.tv_dynamicSentence)
            val publishTime = helper.getView<TextView>(R.id.tv_publishTime)
            val iv_monitor = helper.getView<ImageView>(R.id.iv_monitor)
            val tv_rongzi = helper.getView<TextView>(R.id.tv_rongzi)
            val tv_regCapital = helper.getView<TextView>(R.id.tv_regCapital)
            val lineBottom = helper.getView<View>(R.id.line_bottom)

            // Only the last card hides its bottom divider. INVISIBLE rather than GONE keeps the
            // line's space in the layout.
            if (helper.layoutPosition == data.size - 1) {
                lineBottom.visibility = View.INVISIBLE
            } else {
                lineBottom.visibility = View.VISIBLE
            }

            val itemBean = item.company
            val dynamic = item.dynamic
            if (this.type == 1) {
                tv_rongzi.visibility = View.GONE
            }

            itemBean?.let { company ->
                if (!TextUtils.isEmpty(company.regCapital)) {
                    tv_regCapital.text = "注册资本: " + company.regCapital
                } else {
                    tv_regCapital.text = "注册资本: --"
                }
                // Even when a logo URL exists, badge text is prepared from shortName or, failing
                // that, companyName. It is cut to its first four characters (e.g. "ABCDEFG"
                // becomes "ABCD") and handed to ImgUtil together with the text view.
                if (!TextUtils.isEmpty(company.logo)) {
                    imgLogo.visibility = View.VISIBLE
                    tv_logo_text.visibility = View.GONE
                    var shortName = ""
                    if (!TextUtils.isEmpty(company.shortName)) {
                        shortName = company.shortName
                        if (shortName.length > 4) {
                            shortName = shortName.substring(0, 4)
                        }
                    } else if (!TextUtils.isEmpty(company.companyName)) {
                        shortName = company.companyName
                        if (shortName.length > 4) {
                            shortName = shortName.substring(0, 4)
                        }
                    }
                    ImgUtil.loadImageAndTextview(
                        mContext,
                        company.logo,
                        imgLogo,
                        tv_logo_text,
                        shortName,
                        13,
                        1
                    )
                } else {
                    // Without a logo, only the text view is shown, built by TextViewUtil from the
                    // full shortName or, if that is empty, companyName.
                    imgLogo.visibility = View.GONE
                    tv_logo_text.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(company.shortName)) {
                        TextViewUtil.setTextBackColor1(tv_logo_text, company.shortName, 13)
                    } else {
                        TextViewUtil.setTextBackColor1(tv_logo_text, company.companyName, 13)
                    }
                }
                tvCompanyName.text = company.companyName
            }

            dynamic?.let { itemDynamic ->
                tvDynamicSentence.text =
                    DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                        context,
                        itemDynamic
                    )
                // LinkMovementMethod is needed for the clickable spans in the sentence to receive
                // taps.
                tvDynamicSentence.movementMethod = LinkMovementMethod.getInstance()

                // An empty publishTime clears the view's earlier text.
                if (!TextUtils.isEmpty(itemDynamic.publishTime)) {
                    publishTime.text = DateUtil.timeToNewType(itemDynamic.publishTime)
                } else {
                    publishTime.text = ""
                }
            }

            // The monitor icon's state comes from monitorType, which is given the company's esId
            // as a String.
            monitorType(iv_monitor, itemBean.esId.toString(), 1)           //关注状态

            //点击事件
            ll_container.setOnClickListener {
                // Fast repeated taps are ignored; the company detail request is given the
                // company's name and infoId.
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(
                        context,
                        itemBean.companyName,
                        itemBean.infoId
                    )
                }
            }
            tvDynamicSentence.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(
                        context,
                        item.dynamic
                    )
                }
            }

            // Opens the financing list for this company, with a String extra "type" of "3" and the
            // company name under "company".
            tv_rongzi.setOnClickListener {
                var intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("company", itemBean.companyName)
                mContext.startActivity(intent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
