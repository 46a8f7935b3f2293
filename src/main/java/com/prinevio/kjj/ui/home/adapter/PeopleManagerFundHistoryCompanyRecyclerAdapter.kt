/*
 * Binds one row per fund company: its name, scale in 亿, fund and manager counts, work period, a
 * row of type labels and a logo. When there is no logo URL, the logo becomes a text badge built
 * from the company name. The attention icon is set up as a child-click view, so BaseQuickAdapter
 * passes its taps to a listener the owner registers. Tapping the row opens the company detail. Any
 * exception during binding is caught and printed, so a bad item leaves its row only partly filled.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.TextViewUtil

class PeopleManagerFundHistoryCompanyRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<MangerPublicFundCompanyBean, BaseViewHolder>(R.layout.people_managerfund_historycompany_item) {
    var mContext: Context
    /**
     * Stores the value passed to setType. convert does not read it.
     */
    private var type = 0

    fun setType(type: Int) {
        this.type = type
    }

    init {
        this.mContext = mContext
        // Registers the attention icon so that BaseQuickAdapter reports its taps through the
        // child-click listener.
        addChildClickViewIds(R.id.tv_company_attention)
    }

    /**
     * Selects the icon only for a logged-in user whose MainActivity.mEsIds contains esId.
     * esId.toInt() throws NumberFormatException on non-numeric text.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    override fun convert(helper: BaseViewHolder, item: MangerPublicFundCompanyBean) {
        // One try covers the whole bind. If a step throws, the steps after it are skipped for this
        // row.
        try {
            val itemLayout = helper.getView<LinearLayout>(R.id.ll_item_layout)
            val iv_logo = helper.getView<ImageView>(R.id.iv_logo)
            val tv_logo = helper.getView<TextView>(R.id.tv_logo)
            val tv_companyname = helper.getView<TextView>(R.id.tv_company_name)
            val iv_attetionType = helper.getView<ImageView>(R.id.tv_company_attention)
            val tv_scale = helper.getView<TextView>(R.id.tv_scale)
            val tv_fundnum = helper.getView<TextView>(R.id.tv_fundnum)
            val tv_managernum = helper.getView<TextView>(R.id.tv_managernum)
            val tv_worktime = helper.getView<TextView>(R.id.tv_position)

            val rv_label = helper.getView<RecyclerView>(R.id.rv_label)
            // typesArr holds the labels shown in rv_label.
            val list = item!!.typesArr
            // A new MarkerAdapter is built on each bind. A null or empty list clears the label
            // list.
            if (list != null && list!!.size > 0) {
                val markgAdapter = MarkerAdapter(mContext)
                rv_label.adapter = markgAdapter
                markgAdapter.setList(list)
            } else {
                rv_label.adapter = null
            }
            tv_companyname.text = item!!.companyName
            // Units are appended as text: a scale of 12.5 shows as "12.5亿", and counts get "只" and
            // "人".
            tv_scale.text = item!!.scale.toString() + "亿"
            tv_fundnum.text = item.fundNum.toString() + "只"
            tv_managernum.text = item.managerNum.toString() + "人"
            tv_worktime.text = item.workCycle
            if (!TextUtils.isEmpty(item.logo)) {
                // Loads the logo with rounding, using ic_no_head as both the placeholder and the
                // error image. The text badge is hidden.
                ImageUtils.setContent(context).loadRoundRoundImage(
                    item!!.logo, iv_logo, R.mipmap.ic_no_head, R.mipmap.ic_no_head, 17
                )
                iv_logo.visibility = View.VISIBLE
                tv_logo.visibility = View.GONE
            } else {
                iv_logo.visibility = View.GONE
                tv_logo.visibility = View.VISIBLE
                val companyName = item.companyName
                // Example: a six-character company name shows only its first four characters in
                // the badge. Names of four characters or fewer are shown whole.
                if (companyName != null && companyName.length > 4) {
                    val substring = companyName.substring(0, 4)
                    TextViewUtil.setTextBackColor1(tv_logo, substring, 13)
                } else {
                    TextViewUtil.setTextBackColor1(tv_logo, companyName, 13)
                }
            }
            // Returns without navigating when infoId is empty. Otherwise it opens the detail with
            // both companyName and infoId, skipping fast double taps.
            itemLayout.setOnClickListener(View.OnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(item.infoId)) {
                        return@OnClickListener
                    }
                    BehaviorRequest.requestCompanyDetail(
                        mContext, item.companyName, item.infoId
                    )
                }
            })
            // The attention icon's state here comes from monitorType, given esId as text and the
            // flag 1, not from attentionType.
            monitorType(iv_attetionType, item.esId.toString() + "", 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
