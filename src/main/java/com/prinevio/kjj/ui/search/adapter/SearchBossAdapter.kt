/*
 * Binds SearchHomePersionBean people results in a multi-type list. View type 1 uses a star layout
 * that holds a nested list of related companies. Types 2 to 10 share one plain layout, which shows
 * company, position and badges chosen by peopleType. Both branches pick between a loaded head
 * image and a coloured initials view. The private helper turns KeyNameBean names inside a
 * SpannableStringBuilder into blue, non-underlined clickable spans. Those spans route to company,
 * person, fund or private-product pages.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.RelationCompanyAdapter
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.BetterGesturesRecyclerView
import com.prinevio.kjj.views.CircleImageView

class SearchBossAdapter(context: Context) :
    BaseMultiItemQuickAdapter<SearchHomePersionBean, BaseViewHolder>(null) {

    init {
        // Every item type the data can carry must be registered here with its layout. Type 1 maps
        // to the star layout and types 2 to 10 map to the same plain layout.
        addItemType(1, R.layout.item_search_persion_star)
        addItemType(2, R.layout.item_search_persion)
        addItemType(3, R.layout.item_search_persion)
        addItemType(4, R.layout.item_search_persion)
        addItemType(5, R.layout.item_search_persion)
        addItemType(6, R.layout.item_search_persion)
        addItemType(7, R.layout.item_search_persion)
        addItemType(8, R.layout.item_search_persion)
        addItemType(9, R.layout.item_search_persion)
        addItemType(10, R.layout.item_search_persion)

    }

    //设置点击关联公司，高亮公司
    private fun TextSpanClick(mlist: List<KeyNameBean>?, sb: SpannableStringBuilder) {
        // Each name gets a span over its first occurrence only, because indexOf returns the
        // earliest index. Each entry must carry a non-null infoName, or the !! throws.
        if (mlist != null && mlist.isNotEmpty()) {
            for (i in mlist.indices) {
                val keyName = mlist[i].infoName!!
                val initStart = sb.indexOf(keyName)
                val keyUseCount = StringUtils.subStringCount(sb.toString(), keyName)
                sb.setSpan(object : ClickableSpan() {
                    override fun onClick(p0: View) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // infoType 1 opens the company page and 2 opens the person page. Any
                            // other value is treated as a product, and its infoId text decides the
                            // target screen.
                            when (mlist[i].infoType) {

                                1 -> {
                                    //跳公司页
                                    BehaviorRequest.requestCompanyDetail(
                                        context, "", mlist[i].infoId
                                    )
                                }
                                2 -> {
                                    //跳人物页
                                    BehaviorRequest.requestPeopleDetail(
                                        context, mlist[i].infoId
                                    )
                                }
                                else -> {
                                    //跳产品页
                                    if (mlist[i].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(
                                            context, mlist[i].infoId, ""

                                        )
                                    } else if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                                        val intent =
                                            Intent(context, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId", mlist[i].infoId)
                                        context.startActivity(intent)
                                    }
                                }

                            }

                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super keeps the default link styling; the two lines after it then
                        // override the colour and remove the underline.
                        super.updateDrawState(ds)
                        ds.color =
                            ContextCompat.getColor(context, R.color.color_378EE1)//文本颜色
                        ds.isUnderlineText = false //去掉底部横线
                    }

                }, initStart, initStart + keyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }

    }


    override fun convert(helper: BaseViewHolder, item: SearchHomePersionBean) {
        // The branch follows the registered view type. Only type 1 rows have the nested company
        // list and the company count; all other types bind the plain layout.
        if (helper.itemViewType == 1) {
            try {
                val ll_search_item = helper.getView<LinearLayout>(R.id.ll_search_layout)
                val tv_persion_name = helper.getView<TextView>(R.id.tv_persion_name)
                val tv_company_sum = helper.getView<TextView>(R.id.tv_company_sum)
                val tv_head = helper.getView<TextView>(R.id.tv_head_bg)
                val iv_head = helper.getView<CircleImageView>(R.id.iv_head)
                val relationList = helper.getView<BetterGesturesRecyclerView>(R.id.rv_company_search)
                tv_persion_name.text = item.name
                // companyNum is converted to a string because the text property takes a
                // CharSequence.
                tv_company_sum.text = item.companyNum.toString()
                // With a head image URL the image view is shown and the initials view hidden.
                // Otherwise the reverse happens. Both views are set on every bind so that a
                // recycled row never shows both.
                if (!TextUtils.isEmpty(item.headImg)) {
                    iv_head.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    ImageUtils.setContent(context)
                        .loadRoundRoundImage(
                            item.headImg,
                            iv_head,
                            R.mipmap.ic_no_head,
                            R.mipmap.ic_no_head,
                            5
                        )
                } else {
                    iv_head.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(item.name)) {
                        TextViewUtil.setTextBackColor(
                            tv_head,
                            item.name
                        )
                    }
                }

                //初始化 子Adapter
                val covernVos = item.covernVos
                // A new child adapter is built on every bind; with no companies the nested list is
                // cleared.
                if (covernVos != null && covernVos.size > 0) {
                    // A fresh RelationCompanyAdapter is made for every bind of a type 1 row.
                    // Nothing from an earlier row's nested list carries over.
                    val coverAdapter = RelationCompanyAdapter(context)
                    relationList.adapter = coverAdapter
                    coverAdapter.setList(covernVos)
                } else {
                    relationList.adapter = null
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Exceptions in this branch are caught and dropped without printing, while the type 1
            // branch prints its stack trace.
            try {
                val ll_search_item = helper.getView<LinearLayout>(R.id.ll_search_layout)
                val tv_persion_name = helper.getView<TextView>(R.id.tv_persion_name)
                val tv_is_mirro = helper.getView<TextView>(R.id.tv_is_mirro)
                val tv_mirro_stock = helper.getView<TextView>(R.id.tv_mirro_stock)
                val tv_person_company_name = helper.getView<TextView>(R.id.tv_person_company_name)
                val tv_persion_position = helper.getView<TextView>(R.id.tv_position)
                val tv_head = helper.getView<TextView>(R.id.tv_head_bg)
                val iv_person = helper.getView<ImageView>(R.id.iv_person)
                val iv_head = helper.getView<CircleImageView>(R.id.iv_head)


                tv_person_company_name.text = item.companyName
                tv_persion_name.text = item.name
                tv_persion_position.text = item.jobPost
                // Position is made visible and the person icon hidden before the peopleType
                // switch. This gives every recycled row the same starting state; the switch then
                // changes only what differs.
                tv_persion_position.visibility = View.VISIBLE
                iv_person.visibility = View.GONE

                when (item.peopleType) {

                    // peopleType 1 shows the person icon and the tv_is_mirro badge.
                    1 -> {
                        iv_person.visibility = View.VISIBLE
                        tv_persion_name.text = item.name
                        tv_is_mirro.visibility = View.VISIBLE
                        tv_mirro_stock.visibility = View.GONE
                    }
                    // Types 2 and 6 show the tv_mirro_stock badge instead and hide the job
                    // position. Every other type hides both badges.
                    2, 6 -> {
                        tv_mirro_stock.visibility = View.VISIBLE
                        tv_is_mirro.visibility = View.GONE
                        tv_persion_position.visibility = View.GONE

                    }
                    else -> {
                        tv_is_mirro.visibility = View.GONE
                        tv_mirro_stock.visibility = View.GONE

                    }

                }

                if (!TextUtils.isEmpty(item.headImg)) {
                    iv_head.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    ImageUtils.setContent(context)
                        .loadRoundRoundImage(
                            item.headImg,
                            iv_head,
                            R.mipmap.ic_no_head,
                            R.mipmap.ic_no_head,
                            5
                        )
                } else {
                    iv_head.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(item.name)) {
                        TextViewUtil.setTextBackColor(
                            tv_head,
                            item.name
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
