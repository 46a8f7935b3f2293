/*
 * Binds one manager row per NowFundManagerListBean, showing the manager's name and either a
 * Glide-loaded avatar or a name badge. The image URL has double backslashes removed, and a failed
 * load shows the default head. Because holders are recycled, every bind sets the visibility of
 * both the avatar and the badge.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

/**
 * @Description: 基金经理
 */
class FundSimuManagerAdapter(context: Context) : BaseQuickAdapter<NowFundManagerListBean,
        BaseViewHolder>(R.layout.item_fundproduct_simumanager, null) {


    /**
     * The name text is set on each bind before the avatar choice.
     */
    override fun convert(helper: BaseViewHolder, item: NowFundManagerListBean) {
        val llMain: LinearLayout = helper.getView(R.id.ll_main)
        val ivUserPic: CircleImageView = helper.getView(R.id.ivUserPic)
        val tvNumberName: TextView = helper.getView(R.id.tv_numberName)

        val tvManageName: TextView = helper.getView(R.id.tv_manageName)
        tvManageName.text = item.managerName

        if (!TextUtils.isEmpty(item.headImg)) {
            // Once isEmpty returns false, headImg is known to be non-null, so the !! cannot throw
            // here. Each double backslash is removed from the URL before loading, and an error
            // shows the default head image.
            Glide.with(context).load(item.headImg!!.replace("\\\\","")).error(R.mipmap.ic_no_head).into(ivUserPic)
            ivUserPic.visibility = View.VISIBLE
            tvNumberName.visibility = View.GONE
        } else {
            // GONE removes the unused view from the layout, so the remaining view takes its place.
            ivUserPic.visibility = View.GONE
            tvNumberName.visibility = View.VISIBLE
            // With no name the badge is shown with its text cleared.
            if (!TextUtils.isEmpty(item.managerName)) {
                TextViewUtil.setTextBackColor(tvNumberName, item.managerName)
            } else {
                tvNumberName.text = ""
            }
        }
        // The listener is reassigned on each bind.
        llMain.setOnClickListener {
            DeviceUtils.isFastDoubleClick()
        }
    }
}
