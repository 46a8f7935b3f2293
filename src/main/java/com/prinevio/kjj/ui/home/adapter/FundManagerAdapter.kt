/*
 * Binds one fund manager row with the name, a managed-days text, the best return, and either a
 * loaded head image or a name badge. Tapping the row opens the person's detail page. The best
 * return is coloured by sign: text without "-" is red, while text with "-" or an empty value is
 * green. For example, "15.2%" is red, "-3.1%" is green, and an empty value shows "--" in green.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class FundManagerAdapter(context: Context) : BaseQuickAdapter<NowFundManagerListBean, BaseViewHolder>(
        R.layout.item_fundproduct_manager
) {
    /**
     * Inside convert, context is not the constructor parameter, because that parameter is not
     * stored as a property. Kotlin resolves it to the context inherited from BaseQuickAdapter.
     */
    override fun convert(helper: BaseViewHolder, item: NowFundManagerListBean) {

        val layoutAll = helper.getView<LinearLayout>(R.id.layout_all)
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head)
        val tvNameBg = helper.getView<TextView>(R.id.tv_name_bg)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvBestRepay = helper.getView<TextView>(R.id.tv_bestRepay)
        val tvWorkDays = helper.getView<TextView>(R.id.tv_workDays)
        tvName.text = item.fullName
        tvWorkDays.text = "管理" + item.workDays
        if (!TextUtils.isEmpty(item.bestRepay)) {
            tvBestRepay.text = item.bestRepay
        } else {
            tvBestRepay.text = "--"
        }


        if (!TextUtils.isEmpty(item.bestRepay)) {
            if (!item.bestRepay!!.contains("-")) {
                tvBestRepay.setTextColor(ContextCompat.getColor(context, R.color.red_ff1a17))
            } else {
                tvBestRepay.setTextColor(ContextCompat.getColor(context, R.color.green_00A200))
            }
        } else {
            tvBestRepay.setTextColor(ContextCompat.getColor(context, R.color.green_00A200))
        }



        // With a head image URL, the image is loaded with ic_no_head as both placeholder and error
        // image, and the badge is hidden. Without one, the badge is shown and filled from fullName
        // only when that is non-empty.
        if (!TextUtils.isEmpty(item.headImgQiniu)) {
            ImageUtils.setContent(context).loadRoundRoundImage(item.headImgQiniu, ivHead, R.mipmap.ic_no_head, R.mipmap.ic_no_head, 22)
            ivHead.visibility = View.VISIBLE
            tvNameBg.visibility = View.GONE
        } else {
            ivHead.visibility = View.GONE
            tvNameBg.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.fullName)) {
                TextViewUtil.setTextBackColor(tvNameBg, item.fullName)
            }

        }


        // Fast repeat taps are ignored, and the person is looked up by infoId.
        layoutAll.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestPeopleDetail(context, item.infoId)
            }
        }

    }

}
