/*
 * Binds PersionListBean entries to cards showing a person's name, related and employed company
 * counts, and a nested list of type tags. Tapping a card requests that person's detail through
 * BehaviorRequest, passing the item's company and person names. Repeated taps that DeviceUtils
 * reports as fast double clicks are ignored.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.PersionListBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyControllAdapter(var mContext:Activity) :
    BaseQuickAdapter<PersionListBean, BaseViewHolder>(R.layout.item_company_control, null) {
    override fun convert(helper: BaseViewHolder, item: PersionListBean) {
        var item_layout: LinearLayout = helper.getView(R.id.item_layout)
        var tv_shareRole:TextView=helper.getView(R.id.tv_shareName_bank)
        var tv_relationNum:TextView=helper.getView(R.id.tv_relationNum)
        var tv_persitionNum:TextView=helper.getView(R.id.tv_persitionNum)
        var recycleView:RecyclerView=helper.getView(R.id.recyclerview)

        val params = item_layout?.getLayoutParams() as LinearLayout.LayoutParams
        // Only the first card gets a 10dp start margin. The else branch zeroes the margins so that
        // a view recycled from the first position does not carry the margin elsewhere.
        if (helper.layoutPosition==0){
            params.setMargins(dp2px(context, 10F),0,0,0)
        }else{
            params.setMargins(0,0,0,0)
        }
        tv_shareRole.text=item.personName
        tv_relationNum.text=item.relatedCompanyCount.toString()
        tv_persitionNum.text=item.employedCompanyCount.toString()
        // A new MarkerAdapter is created on every bind. Clearing the adapter when typesArr is null
        // or empty stops a recycled row from showing another person's tags.
        if (item.typesArr!=null&&item.typesArr.size > 0){
            var nameAdapter = MarkerAdapter(mContext)
            recycleView.adapter=nameAdapter
            nameAdapter.setList(item.typesArr)
        }else{
            recycleView.adapter=null
        }
        item_layout.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            BehaviorRequest.requestPeopleDetail2(mContext,item.companyName,item.personName)

        }

    }

}
