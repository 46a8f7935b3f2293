/*
 * Binds one row per shareholding record: the stock name and code, share counts in units of 万, the
 * holding ratio, whether the basis is 总股本 or 流通股, a coloured tag for the change direction and a
 * shortened date. The list and its NiuSanHolderListBean items come from BaseQuickAdapter. The
 * constructor's context is kept in mContext and used for the tag drawables and for opening the
 * company detail page. Tapping a row opens that detail page, or shows a toast when the record has
 * no detail.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean
import com.prinevio.kjj.utils.BehaviorRequest

class NiuSanHoldingStockAdapter(mContext: Context) :
    BaseQuickAdapter<NiuSanHolderListBean, BaseViewHolder>(R.layout.item_niusan_holdingstock) {
    /**
     * Context given to ContextCompat.getDrawable and to BehaviorRequest.requestCompanyDetail2.
     */
    var mContext: Context

    init {
        this.mContext = mContext
    }

    /**
     * Stores the value passed to setType.
     */
    var types = 0

    override fun convert(helper: BaseViewHolder, item: NiuSanHolderListBean) {
        val itemLayout = helper.getView<LinearLayout>(R.id.ll_item_layout)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_code = helper.getView<TextView>(R.id.tv_code)
        val tv_changenum = helper.getView<TextView>(R.id.tv_change_num)
        val tv_holdernum = helper.getView<TextView>(R.id.tv_holder_num)
        val tv_ratio = helper.getView<TextView>(R.id.tv_ratio)
        val tv_type = helper.getView<TextView>(R.id.tv_holdingtype)
        val tv_date = helper.getView<TextView>(R.id.tv_date)
        val line_bottom = helper.getView<View>(R.id.line_bottom)
        val tv_changedirect = helper.getView<TextView>(R.id.tv_changetag)
        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.VISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }
        tv_name.text = item!!.stockName
        tv_code.text = item.stockCode
        // 数量以万为单位显示
        tv_holdernum.text = NumberUtils.keepPrecision2(item.holderNum / 10000.0) + ""
        tv_ratio.text = item.ratio.toString() + "%"
        tv_changenum.text = NumberUtils.keepPrecision2(item.activeChangeNum / 10000.0) + ""
        // 类型 0：总股本持股;1: 流通股持股
        if (item.type == 0) {
            tv_type.text = "总股本"
        } else {
            tv_type.text = "流通股"
        }
        // Rows are recycled, so the tag is made visible again before each bind. Only the fallback
        // branch below hides it.
        tv_changedirect.visibility = View.VISIBLE
        // Values 1 (新进) and 3 (增持) share one background drawable, and 2 (退出) and 4 (减持) share the
        // other. Any other value, such as 0, clears and hides the tag.
        if (item.changeDirect == 1) {
            tv_changedirect.text =
                "新进"
            tv_changedirect.background = ContextCompat.getDrawable(mContext!!,R.drawable.share_bg_fb4a4a_3px)
        }else if(item.changeDirect == 2){
            tv_changedirect.text =
                "退出"
            tv_changedirect.background = ContextCompat.getDrawable(mContext!!,R.drawable.shape_green_corner_2dp)
        }else if(item.changeDirect == 3){
            tv_changedirect.text =
                "增持"
            tv_changedirect.background = ContextCompat.getDrawable(mContext!!,R.drawable.share_bg_fb4a4a_3px)
        }else if(item.changeDirect == 4){
            tv_changedirect.text =
                "减持"
            tv_changedirect.background = ContextCompat.getDrawable(mContext!!,R.drawable.shape_green_corner_2dp)
        }else{
            tv_changedirect.setText("")
            tv_changedirect.visibility = View.GONE
        }


        // Expects "yyyy-MM-dd". Characters 5 to 9 are "MM-dd", shown as "MM/dd". A non-empty value
        // shorter than 10 characters throws, and an empty one clears the text.
        if (item.dataDate.length > 0) {
            tv_date.text = item.dataDate.substring(5, 10).replace("-", "/")
        } else {
            tv_date.text = ""
        }

        // Double taps are filtered by DeviceUtils. The detail page opens only when isDetial is 0
        // and infoId is non-empty, and it is looked up by stockCode, not by infoId. Otherwise a
        // "暂无详情" toast is shown.
        itemLayout.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if (item.isDetial == 0 && !TextUtils.isEmpty(item.infoId))
                    BehaviorRequest.requestCompanyDetail2(mContext, item.stockCode)
                else
                    ToastUtils.showShort("暂无详情")
            }
        }
    }
    fun setType(type: Int) {
        types = type
    }

}
