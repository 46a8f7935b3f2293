/*
 * Binds each StarBean into an item_company_control_home row, showing the person's name and an
 * ImageView that is visible only when isSuperStar is 0. Tapping the row asks for that person's
 * details by infoId. BaseQuickAdapter calls convert once for each row it binds, and the only state
 * the adapter keeps is the Context passed to the constructor, which is used for the detail
 * request.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.StarBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyHomeControllAdapter(var mContext: Context) :
    BaseQuickAdapter<StarBean, BaseViewHolder>(R.layout.item_company_control_home) {

    override fun convert(helper: BaseViewHolder, item: StarBean) {
        val ll_content: LinearLayout = helper.getView(R.id.ll_content)

        val tv_peopleName: TextView = helper.getView(R.id.tv_peopleName)

        val ll_dress: ImageView = helper.getView(R.id.ll_dress)
        ll_dress.visibility = View.GONE


        // The cast assumes ll_content sits inside a LinearLayout. The params object belongs to the
        // view itself, so setMargins below changes it in place without a new setLayoutParams call.
        val params = ll_content.layoutParams as LinearLayout.LayoutParams
        //非首项去掉外边距
        if (helper.layoutPosition != 0) {
            params.setMargins(0, 0, 0, 0)
        }

        if (item.isSuperStar == 0) {
            ll_dress.visibility = View.VISIBLE
        } else {
            ll_dress.visibility = View.GONE
        }



        tv_peopleName.text = item.persionName


        ll_content.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // A row whose infoId is empty sends no request, so tapping it does nothing.
                if (item.infoId.isNotEmpty()) {
                    BehaviorRequest.requestPeopleDetail(
                        mContext,
                        item.infoId
                    )
                }
            }

        }
    }


}
