/*
 * Binds each organization row to its name and position and spaces rows by list position. A
 * throttled tap either fires two people-detail requests or shows a no-details toast, depending on
 * the item's detial flag.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyOrganizeAdapter (context: Context) : BaseQuickAdapter<InvestOrganizeBean, BaseViewHolder>(R.layout.item_company_organize) {
    override fun convert(helper: BaseViewHolder, item: InvestOrganizeBean) {

        val organizeInfo = helper.getView<LinearLayout>(R.id.lnevfund)
        val organizeText = helper.getView<TextView>(R.id.tv_name)
        val organializeProduct = helper.getView<TextView>(R.id.tx_abnumber)

        val pamaracom = organizeInfo.layoutParams as LinearLayout.LayoutParams
        // Only the first row gets a 10 dp left margin; every other row gets a 5-pixel right
        // margin. The context used here is the adapter's own property, because the constructor
        // parameter is not visible inside member functions.
        if (helper.layoutPosition == 0) {
            pamaracom.setMargins(dp2px(context, 10.0f), 0, 0, 0)
        } else {
            pamaracom.setMargins(0, 0, 5, 0)
        }


        organizeText.text = item.name
        organializeProduct.text = item.position
        organizeInfo.setOnClickListener(View.OnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if (item.detial) {
                    // With detial true, the request by infoId runs first, then the one by
                    // companyName and name.
                    BehaviorRequest.requestPeopleDetail(context, item.infoId)
                    BehaviorRequest.requestPeopleDetail2(context, item.companyName, item.name)
                } else {
                    ToastUtils.showShort("暂无详情")
                }
            }
        })
    }
}
