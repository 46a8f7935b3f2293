/*
 * Binds executive cards whose outer margins depend on their position in the list, showing the
 * name, the post and the img_no badge. The click handler picks the lookup: by company and name
 * when a company name is present, otherwise by infoId.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.PeopleListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.views.CircleImageView

class SearchCompanyStockGaoAdapter(context: Context) : BaseQuickAdapter<PeopleListBean, BaseViewHolder>(R.layout.item_company_gaoguan) {
    override fun convert(holder: BaseViewHolder, item: PeopleListBean) {
        var ll_root = holder.getView<LinearLayout>(R.id.ll_root)
        var imgno = holder.getView<ImageView>(R.id.img_no)
        var tvName = holder.getView<TextView>(R.id.tv_name)
        var tvposition = holder.getView<TextView>(R.id.tv_state)
        val params = ll_root.layoutParams as LinearLayout.LayoutParams
        val position = holder.layoutPosition
        val lastItemIndex: Int = data!!.size - 1

        // Each branch sets all four margins, so a recycled card never keeps margins from an
        // earlier position. With a single item, position 0 is also the last index, and only the
        // first branch runs. That card gets a 10dp left margin and no right margin. The middle
        // spacing of 5 is in raw pixels, not dp.
        if (position == 0) {
            // 列表第一个
            params.setMargins(dp2px(context, 10f), 0, 0, 0)
        } else if (position == lastItemIndex) {
            // 列表最后一个
            params.setMargins(0, 0, dp2px(context, 10f), 0)
        } else {
            // 中间项
            params.setMargins(0, 0, 5, 0)
        }
        try {
            var tvNumber = holder.getView<TextView>(R.id.tv_number)
            // An empty fullName or jobPost clears the view's text.
            if (!TextUtils.isEmpty(item!!.fullName)) {
                tvName.text = item!!.fullName
            } else {
                tvName.text = ""
            }
            if (!TextUtils.isEmpty(item!!.jobPost)) {
                tvposition.text = item.jobPost
            } else {
                tvposition.text = ""
            }
            // The img_no view is shown only when isSuperStar is exactly 0 and is hidden for every
            // other value.
            if (item.isSuperStar == 0) {
                imgno.visibility = View.VISIBLE
            } else {
                imgno.visibility = View.GONE
            }
            var img_head = holder.getView<CircleImageView>(R.id.img_head)
            var tv_nohead = holder.getView<TextView>(R.id.tv_nohead)
        }catch (E:Exception){
            E.printStackTrace()
        }
        ll_root.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if(!TextUtils.isEmpty(item.companyName)){
                    BehaviorRequest.requestPeopleDetail2(context,item.companyName,item.fullName)
                }else{
                    BehaviorRequest.requestPeopleDetail(context,item.infoId)
                }
            }
        }
    }
}
