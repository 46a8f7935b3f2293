/*
 * Binds executive cards from CompanyManagerListedBean: full name, job post, a star badge, and a
 * head image or a text avatar when there is no image URL. The item layout's margins depend on
 * position. The first card gets a 10dp left margin, the last a 10dp right margin, and the rest a
 * small right gap.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class CompanyListedGaoAdapter (context: Context) :
    BaseQuickAdapter<CompanyManagerListedBean, BaseViewHolder>(R.layout.item_company_gaoguan) {

    override fun convert(helper: BaseViewHolder, item: CompanyManagerListedBean) {
        val itemLayout = helper.getView<LinearLayout>(R.id.ll_itemcontent)
        // Every branch sets all four margins, so a recycled view never keeps margins from its old
        // position.
        val lp = itemLayout.layoutParams as LinearLayout.LayoutParams
        // When branches are checked in order, so in a one-item list position 0 also equals
        // data.size - 1. The first branch wins, and that card gets only the left margin.
        when (helper.layoutPosition) {
            0 -> {
                lp.setMargins(context.dp2px(10f), 0, 0, 0)
            }
            data.size - 1 -> {
                lp.setMargins(0, 0, context.dp2px(10f), 0)
            }
            else -> {
                // This 5 is passed as raw pixels, unlike the dp2px values used in the other
                // branches.
                lp.setMargins(0, 0, 5, 0)
            }
        }
        helper.setText(R.id.tv_name,item.fullName)
        helper.setText(R.id.tv_jobpost,item.jobPost)

        val tvName = helper.getView<TextView>(2131364129)
        val ivLogo = helper.getView<CircleImageView>(R.id.ic_head)
        val tvText = helper.getView<TextView>(R.id.ic_head_text)
        val iv_superstart = helper.getView<ImageView>(R.id.iv_superstart)
        // The badge is shown only when isSuperStar equals 0. Null and every other value hide it.
        val isStar = item.isSuperStar
        if (isStar == null) {
            iv_superstart.visibility = View.GONE
        } else if (isStar == 0) {
            iv_superstart.visibility = View.VISIBLE
        } else {
            iv_superstart.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(item.headImgUrl)) {
            ivLogo.visibility = View.VISIBLE
            tvText.visibility = View.GONE
            // If the image fails to load, Glide shows ic_no_head in its place.
            Glide.with(context).load(item.headImgUrl).error(R.mipmap.ic_no_head).into(ivLogo)
        } else {
            ivLogo.visibility = View.GONE
            tvText.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(item.fullName))
                TextViewUtil.setTextBackColor(tvText, item.fullName)
        }
        itemLayout.setOnClickListener(View.OnClickListener {
            DeviceUtils.isFastDoubleClick()
        })
    }


}
