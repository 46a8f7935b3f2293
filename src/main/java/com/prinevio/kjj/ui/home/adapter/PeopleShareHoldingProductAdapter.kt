/*
 * Binds NaturalHolderListBean rows showing stock name and code, holder count, ratio, holder-count
 * change with a direction icon, and a month/day quarter label. The types field, set through
 * setType, chooses whether the change is shown raw or scaled down by 10000. The direction code
 * runs after that formatting and can replace the change text, so for codes 2 and 0 it wins. A tap
 * opens company detail only for items with isDetial 0 and an infoId; otherwise a short toast is
 * shown.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean
import com.prinevio.kjj.utils.BehaviorRequest

class PeopleShareHoldingProductAdapter(var mContext: Context): BaseQuickAdapter<NaturalHolderListBean, BaseViewHolder>(R.layout.item_people_shareholding){
    var types : Int = 0
    override fun convert(helper: BaseViewHolder, item: NaturalHolderListBean) {
        val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
        val tvStockName = helper.getView<TextView>(R.id.tv_stockName)
        val tvStockCode = helper.getView<TextView>(R.id.tv_stockCode)
        val tvHolderNumChange = helper.getView<TextView>(R.id.tv_holderNumChange)
        val tvHolderNum = helper.getView<TextView>(R.id.tv_holderNum)
        val tvRatio = helper.getView<TextView>(R.id.tv_ratio)
        val ivChangeDir = helper.getView<ImageView>(R.id.iv_status)
        val tvQuarter = helper.getView<TextView>(R.id.tv_quarter)
        val viewbottom = helper.getView<View>(R.id.line_bottom)

        if (helper.layoutPosition==data.size-1){
            viewbottom.visibility= View.VISIBLE
        }else{
            viewbottom.visibility= View.VISIBLE
        }


        tvStockName.text=item.stockName
        tvStockCode.text=item.stockCode
        tvHolderNum.text=item.holderNum.toString()
        tvRatio.text=item.ratio.toString()

        // With types 1 the change is divided by 10000 and passed to keepPrecision2 before display;
        // any other value shows it unchanged.
        if (types==1){
            tvHolderNumChange.text= NumberUtils.keepPrecision2(item.holderNumChange.div(10000)).toString()
        }else {
            tvHolderNumChange.text=item.holderNumChange.toString()
        }

        // The icon is made visible first because recycled holders may have hidden it on an earlier
        // bind; 1 and -1 pick the up and down icons, 2 swaps the text for a fixed label, and 0
        // shows "0" with no icon.
        ivChangeDir.visibility= View.VISIBLE
        if (item.holderNumChangeDir==1){
            ivChangeDir.setImageResource(R.mipmap.ic_funds_red_up)
        }else if(item.holderNumChangeDir==2){
            tvHolderNumChange.text="新增"
            ivChangeDir.visibility=View.GONE
        }else if(item.holderNumChangeDir==-1){
            ivChangeDir.setImageResource(R.mipmap.ic_funds_green_down)
        }else if(item.holderNumChangeDir==0){
            tvHolderNumChange.text="0"
            ivChangeDir.visibility=View.GONE
        }
        // Characters 5 to 9 are kept and dashes become slashes, so a yyyy-MM-dd value shows as
        // MM/dd; a non-empty value under 10 characters throws, and nothing in this method catches
        // it.
        if (item.quarterTime.isNotEmpty()) {
            val split = item.quarterTime.substring(5,10).replace("-","/")
            tvQuarter.text = split
        }
        // Only isDetial 0 together with a non-empty infoId opens detail, by id with an empty name;
        // every other combination shows the toast, and rapid repeat taps are dropped.
        llRoot.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if (item.isDetial == 0 && !TextUtils.isEmpty(item.infoId)) {
                    BehaviorRequest.requestCompanyDetail(mContext, "", item.infoId!!)
                } else {
                    ToastUtils.showShort("暂无详情")
                }
            }
        }
    }
    fun setType(type:Int){
        this.types=type
    }
}
