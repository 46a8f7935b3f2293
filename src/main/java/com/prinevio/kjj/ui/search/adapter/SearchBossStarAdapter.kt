/*
 * Binds star-person search results into rows of item_search_boss_star. Each row shows a name, a
 * company or stock label, a head image or text avatar, and follow and monitor icons. The
 * iv_monitor child is registered in init so its taps reach the adapter's item-child click
 * listener, while the follow icon gets its own click listener on each bind. Follow state comes
 * from UserConstans.isLogin and MainActivity.mEsIds through attentionType, both when a row is
 * bound and right after a follow tap. The private TextSpanClick helper turns KeyNameBean names in
 * a SpannableStringBuilder into links to company, person or product detail screens.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump

class SearchBossStarAdapter(var mActivity:Context):BaseQuickAdapter<SearchHomePersionStarBean,BaseViewHolder>(R.layout.item_search_boss_star){
    init {
        addChildClickViewIds(R.id.iv_monitor)
    }
    override fun convert(helper: BaseViewHolder,item: SearchHomePersionStarBean) {
        // Any exception while binding, such as one from esId.toInt in attentionType, is printed,
        // and the remaining steps for this row are skipped.
        try {
            val tvPersonName = helper.getView<TextView>(R.id.tv_person_name)
            val tvCompany = helper.getView<TextView>(R.id.tv_company)
            val tvAvatarText = helper.getView<TextView>(R.id.tv_avatar_text)
            val ivHead = helper.getView<ImageView>(R.id.iv_head)
            val ivAttention = helper.getView<ImageView>(R.id.iv_attention)
            val ivChild = helper.getView<ImageView>(R.id.iv_monitor)

            tvPersonName.text = item.persionName
            // A person with a stockCode shows "stockName(stockCode)", so stockName "ABC" with
            // stockCode "600000" gives "ABC(600000)"; without a stockCode, the company name is
            // shown.
            if (!TextUtils.isEmpty(item.stockCode)) {
                tvCompany.text = item.stockName.toString() + "(" + item.stockCode + ")"
            } else {
                tvCompany.text = item.companyName
            }

            // The listener is set again on every bind so that it captures the current item, since
            // recycled rows reuse the same view.
            ivAttention.setOnClickListener {
                needLoginJump(mActivity, object : NeedLoginListener {
                    // Order matters here: the follow request is sent, the id is saved or removed
                    // in UserConstans, and only then is the icon's selected state read again.
                    override fun callBack() {
                        BehaviorRequest.attentionPeople(ivAttention, item.esId.toString())
                        UserConstans.saveOrRemove(item.esId) //保存关注id
                        attentionType(ivAttention,item.esId.toString())
                    }
                })
            }

            //监测状态
            monitorType(ivChild,item.esId.toString(),2)
            // When headImg is present, the text avatar is GONE and takes no layout space, and both
            // views plus persionName are handed to ImgUtil.loadImageAndTextview.
            if (!TextUtils.isEmpty(item.headImg)) {
                ivHead.visibility = View.VISIBLE
                tvAvatarText.visibility = View.GONE
                ImgUtil.loadImageAndTextview(mActivity, item.headImg, ivHead, tvAvatarText, item.persionName, 14, 2)
            } else {
                //没有头像时用人名作为文字头像
                if (!TextUtils.isEmpty(item.persionName)) {
                    // The text avatar is built from persionName; with an empty name it is shown
                    // but its text is not updated here.
                    TextViewUtil.setTextBackColor(tvAvatarText, item.persionName)
                }
                ivHead.visibility = View.GONE
                tvAvatarText.visibility = View.VISIBLE
            }
            //关注状态
            attentionType(ivAttention,item.esId.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    //设置关注状态
    private fun attentionType(tv_attetion: ImageView,esId:String){
        // The icon is selected only when the user is logged in and mEsIds holds esId as an Int; a
        // non-numeric esId such as "12a" makes toInt throw NumberFormatException, which the try
        // block in convert catches.
        if(UserConstans.isLogin()&&MainActivity.mEsIds.contains(esId.toInt())){
            //是
            tv_attetion.setSelected(true)
        }else{
            //否
            tv_attetion.setSelected(false)
        }
    }

    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                // infoName must be non-null, because !! throws NullPointerException otherwise.
                val infoName: String = mlist[i].infoName!!
                // Only the first occurrence of the name is linked; if the name is absent, start is
                // -1 and setSpan throws.
                val start = span.indexOf(infoName)
                //获取字符重复次数
                StringUtils.subStringCount(span.toString(), infoName)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Taps that isFastDoubleClick reports as too quick are ignored, so one
                        // navigation starts per tap burst.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Routing by infoType: 1 opens company detail with an empty second
                            // argument, 2 opens person detail, and any other value picks a product
                            // screen from the infoId text.
                            if (mlist[i].infoType == 1) {
                                //跳转私募
                                BehaviorRequest.requestCompanyDetail(
                                    context,
                                    "",
                                    mlist.get(i).infoId
                                )
                            } else if (mlist[i].infoType == 2) {
                                //跳转人员
                                BehaviorRequest.requestPeopleDetail(
                                    context,
                                    mlist.get(i).infoId
                                )
                            } else {
                                //跳转产品
                                if (mlist.get(i).infoId!!.contains("baseProduct")) {
                                    // For example, infoId "x_baseProduct" goes to
                                    // requestFundDetail, "x_basePrivetProduct" starts
                                    // SimuProductDetailsActivity with extra "infoId", and any
                                    // other id does nothing.
                                    BehaviorRequest.requestFundDetail(
                                        context,
                                        mlist.get(i).infoId, "")
                                } else if (mlist.get(i).infoId!!.contains("basePrivetProduct")) {
                                    context.startActivity(
                                        Intent(
                                            context,
                                            SimuProductDetailsActivity::class.java
                                        ).putExtra("infoId", mlist.get(i).infoId)
                                    )
                                }
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super sets the default link paint first, and the following lines
                        // override its color and underline.
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1) //设置链接后文字的颜色
                        ds.isUnderlineText = false //设置链接后文字是否加下划线
                    }
                }
                // The exclusive flags keep characters inserted later at either end of the name
                // outside the link.
                span.setSpan(
                    clickableSpan,
                    start,
                    start + infoName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
