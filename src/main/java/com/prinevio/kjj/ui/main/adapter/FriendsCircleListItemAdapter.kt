/*
 * Binds one row per FriendsCircleBean: the company name and logo, its latest and most frequent
 * collaboration partners, the totals, and a nested tag list shown through MarkerAdapter. Partner
 * names inside the sentences are colored with DynamicSentenceSpanTool, and tapping either sentence
 * opens that partner's detail through BehaviorRequest. Tapping the row opens a web detail page
 * through jumpWebUrl. The monitor icon is registered as a child click view, so its taps go to the
 * adapter's child-click listener, while monitorType sets how it looks. Binding errors are caught
 * and printed.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.monitorType

class FriendsCircleListItemAdapter(var mContext: Context) :
    BaseQuickAdapter<FriendsCircleBean, BaseViewHolder>(R.layout.home_recommend_friends_more_item, null) {

    private var types = 0;

    init {
        // Registering iv_monitor routes its taps to the OnItemChildClickListener set on this
        // adapter instead of to the row's own listener.
        addChildClickViewIds(R.id.iv_monitor)
    }

    override fun convert(holder: BaseViewHolder, item: FriendsCircleBean) {
        try {
            val ll_content = holder.getView<LinearLayout>(R.id.ll_content)
            val iv_logo = holder.getView<ImageView>(R.id.iv_logo)
            val tv_companyLogo = holder.getView<TextView>(R.id.tv_companyLogo)
            val tv_companyName = holder.getView<TextView>(R.id.tv_companyName)
            val iv_monitor = holder.getView<ImageView>(R.id.iv_monitor)

            val recyclerview = holder.getView<RecyclerView>(R.id.recyclerview)

            val tv_mostColla = holder.getView<TextView>(R.id.tv_mostColla) //最常合作公司
            val tv_dateType = holder.getView<TextView>(R.id.tv_dateType) //最新合作公司
            val tv_sumNums = holder.getView<TextView>(R.id.tv_sumNums) //总次数
            val tv_recommend_friends = holder.getView<TextView>(R.id.tv_recommend_friends)

            val line_bottom = holder.getView<View>(R.id.line_bottom)


            val layoutParams = ll_content.layoutParams as RecyclerView.LayoutParams
            // Only the last row hides its divider, for example position 4 of 5 items. INVISIBLE
            // keeps the divider's space, so that row keeps the same height as the others.
            if (holder.layoutPosition == data.size - 1) { //最后一条
                line_bottom.visibility = View.INVISIBLE
            } else {
                line_bottom.visibility = View.VISIBLE
            }

            tv_companyName.text = item.companyName

            // 最新合作
            var dateStr = if (!TextUtils.isEmpty(item.latestCollaDay)) item.latestCollaDay.subSequence(5, 10).toString()
                .replace("-", "/") else ""
            // dateStr takes characters 5 to 9 of latestCollaDay, which assumes at least ten
            // characters in a yyyy-MM-dd shape, and turns MM-dd into MM/dd. The sentence then
            // reads "MM/dd company ", with " (commonAction)" added when an action is present.
            var statement = "${dateStr} ${item.latestCollaCompany} "
            if (!TextUtils.isEmpty(item.commonAction)) {
                statement = "$statement (${item.commonAction})"
            }
            // The partner name is passed as the single keyword to color within the sentence.
            // Without a name, the sentence is set as plain text.
            if (!TextUtils.isEmpty(item.latestCollaCompany)) {
                val sList: MutableList<String> = java.util.ArrayList()
                sList.add(item.latestCollaCompany)
                tv_dateType.text = DynamicSentenceSpanTool.getKeywordSpananbeString(
                    mContext,
                    statement,
                    sList,
                    R.color.color_1D9BF0
                )
            } else {
                tv_dateType.text = statement //最新合作
            }

            // 最常合作
            var leftStatement = "${item.mostCollaCompany} (${item.mostCollaTimes}次)"
            // The sentence is "company (N次)" built from mostCollaTimes. Coloring applies only when
            // the company name is non-empty.
            if (!TextUtils.isEmpty(item.mostCollaCompany)) {
                val sList: MutableList<String> = java.util.ArrayList()
                sList.add(item.mostCollaCompany)
                tv_mostColla.text = DynamicSentenceSpanTool.getKeywordSpananbeString(
                    mContext,
                    leftStatement,
                    sList,
                    R.color.color_1D9BF0
                )
            } else {
                tv_mostColla.text = leftStatement //最常合作
            }

            // Shows the total collaboration count and the number of distinct partner companies.
            tv_sumNums.text = "${item.collaTimesAll}次 (${item.collaCompanyNum}家公司)" //总次数

            // Each bind creates a fresh MarkerAdapter for the tags. Setting the adapter to null
            // otherwise clears tags left on a recycled row.
            if (item.typesArr != null && item.typesArr.isNotEmpty()) {
                val markerAdapter = MarkerAdapter(mContext!!)
                recyclerview.adapter = markerAdapter
                markerAdapter.setList(item.typesArr)
            } else {
                recyclerview.adapter = null
            }

            // The badge text is the name cut to its first 4 characters, so a 6-character name
            // becomes its first 4. An empty name gives an empty badge.
            var companyName = ""
            if (!TextUtils.isEmpty(item.companyName)) {
                companyName = item.companyName
                if (companyName.length > 4) {
                    companyName = companyName.substring(0, 4)
                }
            }

            //图片
            if (!TextUtils.isEmpty(item.logo)) {
                // With a logo, the image view is shown and the loader also receives the text view
                // and badge text. Without one, only the text badge is drawn.
                iv_logo.visibility = View.VISIBLE
                tv_companyLogo.visibility = View.GONE
                ImgUtil.loadImageAndTextview(
                    mContext!!,
                    item.logo,
                    iv_logo,
                    tv_companyLogo,
                    companyName,
                    13,
                    1
                )
            } else {
                iv_logo.visibility = View.GONE
                tv_companyLogo.visibility = View.VISIBLE
                TextViewUtil.setTextBackColor1(tv_companyLogo, companyName, 13)
            }
            // esId is converted with toString before monitorType sets the icon's state for this
            // company.
            monitorType(iv_monitor, item.esId.toString(), 1)


            // The company name is URL-encoded with Uri.encode so that spaces and non-ASCII
            // characters survive in the query string, and infoId is appended as given. Rapid
            // repeat taps are dropped.
            ll_content.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }

                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                var url =
                    "https://www.web-host.example/app/003/collaDetail.html?companyName=" + Uri.encode(item.companyName) + "&infoId=" + item.infoId

                jumpWebUrl(mContext!!, url, true)
            }

            // Opens the latest partner by name and its own infoId. Unlike the row tap, it has no
            // double-tap filter.
            tv_dateType.setOnClickListener {
                BehaviorRequest.requestCompanyDetail(
                    mContext!!,
                    item.latestCollaCompany,
                    item.latestCollaCompanyInfoId
                )
            }

            // Opens the most frequent partner by name and its own infoId.
            tv_mostColla.setOnClickListener {
                BehaviorRequest.requestCompanyDetail(
                    mContext!!,
                    item.mostCollaCompany,
                    item.mostCollaCompanyInfoId
                )
            }


        } catch (e: Exception) {
            // An exception here leaves every field set before it on the row and skips the rest.
            e.printStackTrace()
        }
    }

    fun setType(type: Int) {
        types = type
    }
}
