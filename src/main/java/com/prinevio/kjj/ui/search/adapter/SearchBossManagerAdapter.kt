/*
 * Binds hot-manager search results into rows of item_search_boss_manager. Each row shows the
 * manager name, the company name, the best-repay value, and either a loaded head image or a text
 * avatar built from the company name. convert is called by BaseQuickAdapter for each row it binds,
 * and it reads only the item passed in. The private TextSpanClick helper turns the names from a
 * KeyNameBean list into blue, underline-free clickable ranges of a SpannableStringBuilder. These
 * ranges open company, person or product detail screens according to infoType.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionHotManager
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class SearchBossManagerAdapter(context:Context):BaseQuickAdapter<SearchHomePersionHotManager,BaseViewHolder>(R.layout.item_search_boss_manager) {
    override fun convert(helper: BaseViewHolder,item: SearchHomePersionHotManager) {

        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        val tvManagerName = helper.getView<TextView>(R.id.tv_manager_name)
        val tvCompanyName = helper.getView<TextView>(R.id.tv_company)
        val tvBestRepay = helper.getView<TextView>(R.id.tv_best_repay)
        val tvAvatarText = helper.getView<TextView>(R.id.tv_avatar_text)
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head)

        tvManagerName.text = item.managerName
        tvCompanyName.text = item.companyName
        // An empty bestRepay shows the placeholder "--" instead of a blank field.
        if (item.bestRepay.isEmpty()) {
            tvBestRepay.text = "--"
        } else {
            tvBestRepay.text = item.bestRepay
        }

        // With no headImg, the image view is made INVISIBLE so it keeps its layout space, and the
        // text avatar is shown in its place; when companyName is also empty, the text avatar is
        // shown but its text is not set here.
        if(TextUtils.isEmpty(item.headImg)){
            ivHead.visibility = View.INVISIBLE
            tvAvatarText.visibility = View.VISIBLE
            //没有头像时用基金公司名字作为文字头像
            if (!TextUtils.isEmpty(item.companyName)) {
                TextViewUtil.setTextBackColor(tvAvatarText, item.companyName)
            }
        }else{
            ivHead.visibility = View.VISIBLE
            tvAvatarText.visibility = View.INVISIBLE
            // Loads headImg into ivHead, passing the same ic_no_head drawable for both resource
            // arguments.
            ImageUtils.setContent(context).loadRoundRoundImage(
                item.headImg,
                ivHead,
                R.mipmap.ic_no_head,
                R.mipmap.ic_no_head,
                5
            )
        }
    }

    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                // infoName must be non-null, because !! throws NullPointerException otherwise.
                val infoName: String = mlist[i].infoName!!
                // indexOf finds only the first occurrence, so a name that appears twice is linked
                // on its first copy only; when the name is absent, start is -1 and setSpan throws
                // for the negative start.
                val start = span.indexOf(infoName)
                //获取字符重复次数
                StringUtils.subStringCount(span.toString(), infoName)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // isFastDoubleClick keeps a second quick tap from starting the same
                        // navigation twice.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Routing by infoType: 1 opens company detail with an empty second
                            // argument, 2 opens person detail, and any other value is treated as a
                            // product whose infoId text picks the screen.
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
                                    // requestFundDetail, "x_basePrivetProduct" opens
                                    // SimuProductDetailsActivity with the id as extra "infoId",
                                    // and an id containing neither string does nothing.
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
                        // super first applies the default link paint, so the two lines after it
                        // must follow it to override the color and the underline.
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1) //设置链接后文字的颜色
                        ds.isUnderlineText = false //设置链接后文字是否加下划线
                    }
                }
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the name
                // outside the clickable range.
                span.setSpan(clickableSpan, start, start + infoName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
