/*
 * Binds CompanyDetailSentenceBean rows to the capital_people_item layout. Each row shows a name
 * with an optional position in parentheses, a company label, an avatar image or text badge, and a
 * trimmed sentence with keyword data parsed from JSON. The company label's maximum width is worked
 * out on every bind from the screen width, the measured width of the position text and an 80dp
 * margin, so the label and position fit on one line. Any exception during a bind is caught and its
 * stack trace printed, leaving the rest of the row as the recycled view had it.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils

/**
 * The constructor's context is not stored; the context used in convert is the property inherited
 * from BaseQuickAdapter.
 */
class MainCapitalPeopleAdapter (context: Context) : BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.capital_people_item) {


    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val iv_peopleIcon = helper.getView<CircleImageView>(R.id.iv_peopleIcon)
            val tv_headname = helper.getView<TextView>(R.id.tv_headname)
            val tv_name = helper.getView<TextView>(R.id.tv_name)
            val tv_companyName = helper.getView<TextView>(R.id.tv_companyName)
            val tv_status = helper.getView<TextView>(R.id.tv_status)
            val tv_sentenceDesc = helper.getView<TextView>(R.id.tv_sentenceDesc)
            val line = helper.getView<View>(R.id.line_bottom)

            // The last row's divider is INVISIBLE rather than GONE, so it keeps its space; the
            // else branch restores it on recycled rows.
            if ((helper.layoutPosition == data.size - 1)) {
                line.visibility = View.INVISIBLE
            }else{
                line.visibility = View.VISIBLE
            }

            tv_name.setText(item.infoName)
            // The position is only shown when non-empty, in parentheses, for example
            // "(Director)".
            if (!TextUtils.isEmpty(item.position)) {
                tv_status.text =  "("+item.position+")"
            } else {
                tv_status.text = ""
            }

            // With a stock code the label reads stockName(stockCode), for example "Acme(600000)";
            // otherwise it is companyName.
            if (TextUtils.isEmpty(item.stockCode)) {
                tv_companyName.text = item.companyName
            } else {
                tv_companyName.text = item.stockName + "(" + item.stockCode + ")"
            }
            //计算tv_status 字长
            val screenWidth = context.let { DisplayUtils.getScreenWidth(it) }
            // tv_status.text must already be set before this line so the measured width matches.
            // Example: a 1080px screen, 200px of position text and 80dp at density 3 (240px) give
            // a maxWidth of 640px.
            tv_companyName.maxWidth = screenWidth - tv_status.paint.measureText(tv_status.text.toString()).toInt()- dp2px(context,80f)
            LogUtil.e("screenWidth==" + screenWidth + "   tv_status.width=" + tv_status.paint.measureText(tv_status.text.toString()).toInt() +"  ")
            if (!TextUtils.isEmpty(item.headUrl)) {
                iv_peopleIcon.visibility = View.VISIBLE
                tv_headname.visibility = View.GONE
                Glide.with(context).load(item.headUrl!!.replace("\\\\", ""))
                    .error(R.mipmap.ic_no_head).into(iv_peopleIcon)
            } else {
                iv_peopleIcon.visibility = View.GONE
                tv_headname.visibility = View.VISIBLE
                TextViewUtil.setTextBackColor(tv_headname, item.infoName)
            }
            // Only a non-empty sentence gets a builder; a null or empty sentence leaves builder
            // null.
            var builder: SpannableStringBuilder? = null
            if (item.sentence != null) {
                if (item.sentence!!.length > 0) {
                    val sentenceS: String = item.sentence!!.trim()
                    builder = SpannableStringBuilder(sentenceS)
                }
            }
            // setOnTouchListener replaces any listener left on the recycled view.
            tv_sentenceDesc.setOnTouchListener(ClickableSpanTouchListener())

            // keywordInfoArr is read as JSON into a KeyNameBean list using the type from
            // capitalKeyNameTypeToken.
            val array = JsonUtils.deserialize<ArrayList<KeyNameBean>>(item.keywordInfoArr, capitalKeyNameTypeToken().type)
            if (builder !=null) {
                TextSpanClicks(context, array, builder)
            }
            // With a null or empty sentence, builder is null and the sentence view is cleared.
            tv_sentenceDesc.setText(builder?.trim() ?: "")
        }  catch (e: Exception) {
            // Catches any failure in the bind, such as a failed parse or load, and only prints it.
            e.printStackTrace()
        }

    }



}
