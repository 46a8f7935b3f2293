/*
 * Binds each MainHotCompanyBean into a row showing the company's logo or text badge, its stock
 * label or name, its registered capital and, when a dynamic entry is present, that entry's linked
 * sentence, time, collect icon and monitor icon. The selected states are read from the login state
 * and from the id lists held on MainActivity, so a row reflects those lists as they stand when it
 * is bound. convert wires the direct click handlers, while the ids registered in init are passed
 * to the base adapter's child-click callback. Any exception during binding is printed, which
 * leaves that row partly bound.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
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
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

/**
 * Starts with no data, and rows arrive later through the base adapter's list methods.
 */
class CompanyHightAttentionListAdapter(var mContext: Context) :
    BaseQuickAdapter<MainHotCompanyBean, BaseViewHolder>(
        R.layout.item_hight_attention_company_item,
        null
    ) {
    /**
     * Clicks on these views go to whatever child-click listener is set on the adapter, not to
     * handlers in this class.
     */
    init {
        addChildClickViewIds(2131362509)
        addChildClickViewIds(R.id.tv_seeTenMore)
        addChildClickViewIds(R.id.tv_monitor)
    }

    private var type = 0

    fun setType(types: Int) {
        type = types
    }

    /**
     * Selected only when a user is logged in and esId, parsed as an Int, is in
     * MainActivity.mEsIds; for example "42" with 42 in the list gives selected. Text that is not a
     * number throws on toInt.
     */
    private fun attentionType(tv_attetion:ImageView,esId:String){
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }
    /**
     * A logged-out user always sees the icon unselected, whatever mEventIds holds; otherwise the
     * parsed eventId decides.
     */
    private fun collectType(iv_collect:ImageView,eventId:String){
        if (UserConstans.isLogin()){
            if (MainActivity.mEventIds.contains(eventId.toInt())) {
                iv_collect.isSelected = true
            } else {
                iv_collect.isSelected = false
            }
        }else{
            iv_collect.isSelected = false
        }
    }
    /**
     * INVISIBLE rather than GONE, so the four views keep their space in the layout.
     */
    private fun refreshText(
        tv_jj_name1: TextView,
        tv_jj_name2: TextView,
        tv_jj_name3: TextView,
        tv_jj_name4: TextView
    ){
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }

    /**
     * The company block runs first, then the dynamic fields are reset, then the dynamic block
     * runs, so each part depends only on its own half of the bean.
     */
    override fun convert(helper: BaseViewHolder, item: MainHotCompanyBean) {
        try {
            var company_item = helper.getView<LinearLayout>(R.id.company_item)
            var iv_jj_icon = helper.getView<ImageView>(R.id.iv_jj_icon)
            var tv_jj_icon = helper.getView<TextView>(R.id.tv_jj_icon)
            var tv_jj_name = helper.getView<TextView>(R.id.tv_jj_name)
            var tv_content = helper.getView<TextView>(R.id.tv_content)
            var tv_monitor = helper.getView<ImageView>(R.id.tv_monitor)
            var iv_collect = helper.getView<ImageView>(R.id.iv_collect)
            var tv_time = helper.getView<TextView>(R.id.tv_time)
            var tv_registCapital = helper.getView<TextView>(R.id.tv_registCapital)
            var line_bottom = helper.getView<View>(R.id.line_bottom)

            if (helper.layoutPosition == data.size - 1) {
                line_bottom.visibility = View.VISIBLE
            } else {
                line_bottom.visibility = View.VISIBLE
            }
            // Either half may be null. With no company, the capital, icon and name views keep
            // whatever an earlier bind of this recycled row left in them.
            var companyData = item.company
            var dynamic = item.dynamic

            companyData?.let {
                if (!TextUtils.isEmpty(companyData.regCapital)) {
                    tv_registCapital.text = "注册资本: " + companyData.regCapital
                } else {
                    tv_registCapital.text = "注册资本: --"
                }
                if (!TextUtils.isEmpty(companyData.logo)) {
                    iv_jj_icon.visibility = View.VISIBLE
                    tv_jj_icon.visibility = View.GONE
                    // Prefers shortName and falls back to companyName, keeping at most the first
                    // four characters; a six-character name becomes its first four, while a
                    // three-character name stays whole.
                    var secondName = ""
                    if (!TextUtils.isEmpty(companyData.shortName)) {
                        secondName = companyData.shortName
                        if (secondName.length > 4) {
                            secondName = secondName.substring(0, 4)
                        }
                    } else if (!TextUtils.isEmpty(companyData.companyName)) {
                        secondName = companyData.companyName
                        if (secondName.length > 4) {
                            secondName = secondName.substring(0, 4)
                        }
                    } else {
                        secondName = ""
                    }
                    ImgUtil.loadImageAndTextview(
                        mContext,
                        companyData.logo,
                        iv_jj_icon,
                        tv_jj_icon,
                        secondName,
                        13,
                        1
                    )
                } else {
                    // With no logo, the image is hidden and the text badge is built from
                    // shortName, or from companyName when shortName is empty.
                    iv_jj_icon.visibility = View.GONE
                    tv_jj_icon.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(companyData.shortName)) {
                        TextViewUtil.setTextBackColor1(tv_jj_icon, companyData.shortName, 13)
                    } else {
                        TextViewUtil.setTextBackColor1(tv_jj_icon, companyData.companyName, 13)
                    }
                }
                // Gives "stockName(stockCode)", so "ABC" with "600000" shows "ABC(600000)".
                // Without a stock code, the full company name is shown.
                if (!TextUtils.isEmpty(companyData.stockCode)) {
                    var shortStockName = companyData.stockCode
                    tv_jj_name.text = companyData.stockName + "(" + shortStockName + ")"
                } else {
                    tv_jj_name.text = companyData.companyName
                }
            }

            // Clears text, selected states and the collect listener before the dynamic block, so a
            // row with no dynamic does not keep the previous item's values.
            tv_content.text = ""
            tv_time.text = ""
            iv_collect.isSelected = false
            iv_collect.setOnClickListener(null)
            tv_monitor.isSelected = false
            dynamic?.let {
                tv_content.text = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                    context, it
                )
                // Without LinkMovementMethod, the clickable spans built above would not receive
                // taps.
                tv_content.movementMethod = LinkMovementMethod.getInstance()
                tv_time.text = it.publishTime
                collectType(iv_collect, it.dynamicId.toString())
                // Fast double taps are dropped. The login-gated callback sends the collect
                // request, saves the id, and only then rereads the icon state, so the icon is read
                // after the save call.
                iv_collect.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        needLoginJump(mContext, object :
                            NeedLoginListener {
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(dynamic.dynamicId.toString())
                                UserConstans.collectSaveId(dynamic.dynamicId)
                                collectType(iv_collect, dynamic.dynamicId.toString())
                            }

                        })
                    }
                }
                // Runs only when a dynamic is present; otherwise the monitor icon stays at the
                // unselected reset above.
                monitorType(tv_monitor, companyData.esId.toString(),1)
            }

            // Opens company detail by name and infoId, and does nothing when there is no company
            // data or when the tap is a fast repeat.
            company_item.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick() && companyData != null)
                    BehaviorRequest.requestCompanyDetail(
                        context,
                        companyData.companyName,
                        companyData.infoId
                    )
            }

            // Passes item.dynamic unchanged, even when it is null.
            tv_content.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick())
                    DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(context, item.dynamic)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
