/*
 * Binds related-executive cards, each showing a display name, a job title, and either a head image
 * or a text badge. A tap opens the person's detail page. Margins follow the card's position, with
 * separate cases for the first, last and middle cards. All binding except the margins and the
 * click listener sits in one try block. An exception there is printed and leaves the rest of that
 * card's binding undone, while the click listener is still attached.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

//关联高管
class CompanyStockGaoAdapter (context:Context): BaseQuickAdapter<CompanyManagerListBean, BaseViewHolder>(R.layout.item_company_gaoguan) {
    override fun convert(helper: BaseViewHolder, item: CompanyManagerListBean) {
        val ll = helper.getView<LinearLayout>(R.id.item_ll)
        val iv = helper.getView<ImageView>(R.id.iv)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvJob = helper.getView<TextView>(R.id.tv_ratio_title)
        val lltvParams = ll.layoutParams as LinearLayout.LayoutParams
        val position = helper.layoutPosition

        // The first card gets a 10dp left margin, the last a 10dp right margin, and the others 5
        // raw pixels on the right. A single card matches position 0 first.
        when (position) {
            0 ->        // 列表中第一个
                lltvParams.setMargins(dp2px(context,10f), 0, 0, 0)
            data.size-1 ->         //列表中最后一个
                lltvParams.setMargins(0, 0, dp2px(context,10f), 0)

            else ->         //列表中其它项
                lltvParams.setMargins(0, 0, 5, 0)
        }

        try {
            val tv = helper.getView<TextView>(R.id.tv)
            // Name prefers fullName over name. If both are empty, the view is cleared.
            if (!TextUtils.isEmpty(item.fullName)) {
                tvName.text = item.fullName
            }else if (!TextUtils.isEmpty(item.name)){
                tvName.text = item.name
            }else{
                tvName.text = ""
            }
            // The job title prefers jobPost over position. When both are empty the view's text is
            // left as it was.
            if (!TextUtils.isEmpty(item.jobPost)) {
                tvJob.text = item.jobPost
            }else  if (!TextUtils.isEmpty(item.position)) {
                tvJob.text = item.position
            }
            if(item.isSuperStar==null||item.isSuperStar!=0){
                iv.visibility = View.GONE
            }else{
                iv.visibility = View.GONE
            }

            val headImage = helper.getView<CircleImageView>(R.id.head_image)

            val tvHead = helper.getView<TextView>(R.id.head_name)
            // With a head URL, the image is shown, the badge is hidden, and the default head is
            // used on load error. Otherwise the badge is shown and filled from name rather than
            // fullName, and stays untouched when name is empty.
            if (!TextUtils.isEmpty(item.headImgUrl)) {
                headImage.visibility=View.VISIBLE
                tvHead.visibility=View.GONE
                Glide.with(context)
                    .load(item.headImgUrl)
                    .error(R.mipmap.ic_no_head)
                    .into(headImage)
            } else {
                headImage.visibility=View.GONE
                tvHead.visibility=View.VISIBLE
                if (!TextUtils.isEmpty(item.name)) {

                    TextViewUtil.setTextBackColor(tvHead,item.name)
                }
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }

        /**人脉页*/
        ll.setOnClickListener(View.OnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The detail request pairs a company with a person: companyName with fullName,
                // falling back to name. Without a company name, it pairs searchStr with name.
                if (!TextUtils.isEmpty(item.companyName)) {
                    if (!TextUtils.isEmpty(item.fullName)) {
                        BehaviorRequest.requestPeopleDetail2(context, item.companyName, item.fullName)
                    }else{
                        BehaviorRequest.requestPeopleDetail2(context, item.companyName, item.name)
                    }
                } else {
                    BehaviorRequest.requestPeopleDetail2(context, item.searchStr, item.name)
                }
            }
        })
    }
}
