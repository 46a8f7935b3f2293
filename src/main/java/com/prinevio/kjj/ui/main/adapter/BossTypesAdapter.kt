/*
 * Binds each HomeBossTypeBean into a card showing a category name and up to three people from
 * peopleObjList. convert runs for each bound position: it sets the card's margins from its
 * position, shows a trailing "more" block only on the last card, styles the header by assort, then
 * fills three fixed name/explain/star slots and wires their taps. Each tap leads to another
 * screen. The "more" block opens SearchTotalActivity, "see all" opens
 * PeopleCompanyTypeListActivity for the category, and each slot asks BehaviorRequest for a
 * person's detail page. mContext is used to start those activities and to resolve colours.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.PeopleCompanyTypeListActivity
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.BehaviorRequest

class BossTypesAdapter(var mContext: Context)  :
        BaseQuickAdapter<HomeBossTypeBean, BaseViewHolder>(R.layout.boss_types_item) {
            /**
             * The whole bind is one try block. If any lookup or property access throws, the stack
             * trace is printed and the card's remaining views keep whatever an earlier binding
             * left in them.
             */
            override fun convert(helper: BaseViewHolder, item: HomeBossTypeBean) {
               try {

                val tv_typename = helper.getView<TextView>(R.id.tv_typename)
                val tv_name1 = helper.getView<TextView>(R.id.tv_name1)
                val tv_name2 = helper.getView<TextView>(R.id.tv_name2)
                val tv_name3 = helper.getView<TextView>(R.id.tv_name3)
                val tv_explain1 = helper.getView<TextView>(R.id.tv_explain1)
                val tv_explain2 = helper.getView<TextView>(R.id.tv_explain2)
                val tv_explain3 = helper.getView<TextView>(R.id.tv_explain3)
                val tv_star1 = helper.getView<TextView>(R.id.tv_star1)
                val tv_star2 = helper.getView<TextView>(R.id.tv_star2)
                val tv_star3 = helper.getView<TextView>(R.id.tv_star3)
                val tv_seeAll = helper.getView<TextView>(R.id.tv_seeAll)

                val ll_item = helper.getView<LinearLayout>(R.id.ll_item)
                val ll_typeBg = helper.getView<LinearLayout>(R.id.ll_typeBg)
                val ll_more = helper.getView<LinearLayout>(R.id.ll_more)
                val ll_content1 = helper.getView<LinearLayout>(R.id.ll_content1)
                val ll_content2 = helper.getView<LinearLayout>(R.id.ll_content2)
                val ll_content3 = helper.getView<LinearLayout>(R.id.ll_content3)

                // The cast assumes ll_item is the item view held by the RecyclerView, so its
                // layout params are RecyclerView.LayoutParams.
                val params = ll_item.layoutParams as RecyclerView.LayoutParams
                // This is reset to GONE on every bind because holders are recycled; only the last
                // position turns it back on below.
                ll_more.visibility=View.GONE
                // The first card gets 10dp on both sides and every other card only 10dp on the
                // right, so neighbouring cards are separated by a single 10dp gap. In a one-item
                // list, position 0 takes this first branch, so the "more" block stays hidden.
                if (helper.layoutPosition == 0) {
                    params.setMargins(
                            dp2px(
                                    context,
                                    10f
                            ), 0, dp2px(
                            context,
                            10f
                    ), 0)
                } else if (helper.layoutPosition == data.size - 1) {
                    params.setMargins(0, 0, dp2px(
                            context,
                            10f
                    ), 0)
                    // For example, with four categories only position 3 (data.size - 1) shows the
                    // "more" block.
                    ll_more.visibility=View.VISIBLE

                } else {
                    params.setMargins(0, 0, dp2px(
                            context,
                            10f
                    ), 0)
                }

                   // assort values 1 to 4 each pick a background drawable and a header text
                   // colour; any other value sets neither.
                   if (item.assort == 1) {
                       ll_typeBg.setBackgroundResource(R.drawable.finance_bg_fff6e5)
                       tv_typename.setTextColor(ContextCompat.getColor(mContext, R.color.color_E8AC65))
                    } else if (item.assort == 2){
                       ll_typeBg.setBackgroundResource(R.drawable.finance_bg_eff8ff)
                       tv_typename.setTextColor(ContextCompat.getColor(mContext, R.color.color_1D9BF0))
                    }else if (item.assort == 3){
                        ll_typeBg.setBackgroundResource(R.drawable.finance_bg_e4f7ee)
                       tv_typename.setTextColor(ContextCompat.getColor(mContext, R.color.color_87BBA2))
                    }else if (item.assort == 4){
                        ll_typeBg.setBackgroundResource(R.drawable.finance_bg_e4f6fa)
                       tv_typename.setTextColor(ContextCompat.getColor(mContext, R.color.color_55828B))
                    }


                // Opens the general search screen with an Int extra "type" of 1, whatever this
                // card's category is.
                ll_more.setOnClickListener {
                    var intent = Intent(mContext, SearchTotalActivity::class.java)
                    intent.putExtra("type", 1)
                    mContext.startActivity(intent)
                }


                   // isFastDoubleClick drops rapid repeat taps. The category's name and its
                   // assort, converted to a String, are passed as "title" and "type".
                   tv_seeAll.setOnClickListener {
                       if (!DeviceUtils.isFastDoubleClick()) {
                           var intent = Intent(mContext, PeopleCompanyTypeListActivity::class.java)
                           intent.putExtra("title", item.assortName)
                           intent.putExtra("type", item.assort.toString())
                           mContext.startActivity(intent)
                       }
                   }


                   tv_typename.text=item.assortName


                // Only emptiness is checked here; indices 1 and 2 are read with getOrNull, and a
                // missing entry leaves its slot blank.
                if (item.peopleObjList != null && item.peopleObjList.size > 0) {
                       // Index 0 is read directly; the size check above guarantees at least one
                       // entry.
                       val itemBean =item.peopleObjList[0]
                       itemBean?.let { itemList ->
                           tv_name1.text = itemList.poeple.peopleName
                           // For assort 4, the explain text is the person's explainText, or a
                           // holdings line built from totalHoldings when that is empty. For other
                           // categories it is "stockName (stockCode) jobPost" when the company has
                           // a stock code, else "companyName jobPost". For example, stockName
                           // "Acme", stockCode "600001" and jobPost "CEO" give "Acme (600001)
                           // CEO".
                           if (item.assort == 4) {
                               if (!TextUtils.isEmpty(itemList.poeple.explainText)) {
                                   tv_explain1.text = itemList.poeple.explainText
                               } else {
                                   tv_explain1.text = "持股总额/约" + itemList.poeple.totalHoldings + "万"
                               }
                           } else {
                               if (!TextUtils.isEmpty(itemList.company.stockCode)) {
                                   tv_explain1.text =
                                        itemList.company.stockName +" ("+itemList.company.stockCode+") "+ itemList.poeple.jobPost

                               } else {
                                   tv_explain1.text = itemList.company.companyName + " " + itemList.poeple.jobPost
                               }
                           }
                           // The star badge shows only when starType equals 1. Otherwise it is
                           // hidden explicitly, so a recycled card does not keep a stale star.
                           if (itemList.poeple.starType == 1) {
                               tv_star1.visibility = View.VISIBLE
                           } else {
                               tv_star1.visibility = View.GONE
                           }
                       }
                       // Slots 2 and 3 repeat slot 1's formatting under the same assort rules.
                       val itemBean1 =item.peopleObjList.getOrNull(1)
                       if (itemBean1 == null) { tv_name2.text = ""; tv_explain2.text = ""; tv_star2.visibility = View.GONE }
                       itemBean1?.let { itemList1 ->
                           tv_name2.text = itemList1.poeple.peopleName
                           if (item.assort == 4) {
                               if (!TextUtils.isEmpty(itemList1.poeple.explainText)) {
                                   tv_explain2.text = itemList1.poeple.explainText
                               } else {
                                   tv_explain2.text = "持股总额/约" + itemList1.poeple.totalHoldings + "万"
                               }
                           } else {
                               if (!TextUtils.isEmpty(itemList1.company.stockCode)) {
                                   tv_explain2.text =
                                        itemList1.company.stockName +" ("+itemList1.company.stockCode+") "+ itemList1.poeple.jobPost

                               } else {
                                   tv_explain2.text = itemList1.company.companyName + " " + itemList1.poeple.jobPost
                               }
                           }

                           if (itemList1.poeple.starType == 1) {
                               tv_star2.visibility = View.VISIBLE
                           } else {
                               tv_star2.visibility = View.GONE
                           }

                       }
                       val itemBean2 =item.peopleObjList.getOrNull(2)
                       if (itemBean2 == null) { tv_name3.text = ""; tv_explain3.text = ""; tv_star3.visibility = View.GONE }
                       itemBean2?.let { itemList2 ->
                           tv_name3.text = itemList2.poeple.peopleName
                           if (item.assort == 4) {
                               if (!TextUtils.isEmpty(itemList2.poeple.explainText)) {
                                   tv_explain3.text = itemList2.poeple.explainText
                               } else {
                                   tv_explain3.text = "持股总额/约" + itemList2.poeple.totalHoldings + "万"
                               }
                           } else {
                               if (!TextUtils.isEmpty(itemList2.company.stockCode)) {
                                   tv_explain3.text =
                                        itemList2.company.stockName +" ("+itemList2.company.stockCode+") "+ itemList2.poeple.jobPost

                                } else {
                                    tv_explain3.text = itemList2.company.companyName + " " + itemList2.poeple.jobPost
                                }
                           }
                           if (itemList2.poeple.starType == 1) {
                               tv_star3.visibility = View.VISIBLE
                           } else {
                               tv_star3.visibility = View.GONE
                           }

                       }

                       // Each slot's tap handler captures its own bean. A tap on an absent slot,
                       // or on an entry whose dynamic.infoId is empty, does nothing; otherwise
                       // that infoId is passed to BehaviorRequest.requestPeopleDetail.
                       ll_content1.setOnClickListener {
                           itemBean?.let { manItem ->
                               if (!TextUtils.isEmpty(manItem.dynamic.infoId)) {
                                    BehaviorRequest.requestPeopleDetail(mContext, manItem.dynamic.infoId)
                               }
                           }
                       }
                       ll_content2.setOnClickListener {
                           itemBean1?.let { manItem1 ->
                               if (!TextUtils.isEmpty(manItem1.dynamic.infoId)) {
                                   BehaviorRequest.requestPeopleDetail(mContext, manItem1.dynamic.infoId)
                               }
                           }

                       }
                       ll_content3.setOnClickListener {
                           itemBean2?.let { manItem2 ->
                               if (!TextUtils.isEmpty(manItem2.dynamic.infoId)) {
                                   BehaviorRequest.requestPeopleDetail(mContext, manItem2.dynamic.infoId)
                               }
                           }
                       }
                   }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
}
