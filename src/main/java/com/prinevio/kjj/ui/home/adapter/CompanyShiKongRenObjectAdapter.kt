/*
 * Binds each CompanyShiKongRenBean as a named tile whose width depends on infoType. Throttled taps
 * go to a company or people detail request.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyShiKongRenObjectAdapter( var mContext: Activity) : BaseQuickAdapter<CompanyShiKongRenBean, BaseViewHolder>(R.layout.item_company_allianceshikongren_object_layout) {

    override fun convert(helper: BaseViewHolder, item: CompanyShiKongRenBean) {
        val lnevfund = helper.getView<LinearLayout>(R.id.lnevfund)
        helper.setText(R.id.tv_shikongren_name, item.name)

        // Type 1 tiles take half the screen width and all others a fifth. On a 1080-pixel-wide
        // screen that is 540 versus 216 pixels. Here too, context is the adapter's own property.
        val pamara = lnevfund.layoutParams as LinearLayout.LayoutParams
        LogUtil.d("infotype 类型 = " + item.infoType)
        if (item.infoType == 1) {
            pamara.width = DeviceUtils.getScreenWidth(context) / 2
        } else {
            pamara.width = DeviceUtils.getScreenWidth(context) / 5
        }

        lnevfund.setOnClickListener(View.OnClickListener {
            // Routing by detialStatus and infoType follows the same rules as
            // CompanyShiKongAdapter, but rapid repeat taps are ignored here.
            if (!DeviceUtils.isFastDoubleClick()) {
                LogUtil.d( "跳转 实控人详情")
                if (item.detialStatus == 1) {
                    if (item.infoType == 1) {
                        BehaviorRequest.requestCompanyDetail(mContext, item.name,item.infoId)
                    } else if (item.infoType == 2) {
                        BehaviorRequest.requestPeopleDetail(mContext, item.name, item.infoId)
                    }
                } else {
                    ToastUtils.showShort("暂无详情")
                }
            }
        })
    }
}
