/*
 * Binds dynamic-sentence beans into item_company_home rows for search results. convert always
 * hides the delete, arrow and current-scan tag views, and shows the bottom divider on every row
 * but the last. It toggles the level row with its level, similar and download buttons, and builds
 * the sentence through DynamicSentenceSpanTool with its keyword, icon and type data.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.DynamicItemBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

class SearchSentenceAdapter(var mContext: Context) :
    BaseQuickAdapter<DynamicItemBean, BaseViewHolder>(R.layout.item_company_home) {
    private var type = 0
    /**
     * Registering the id routes taps on iv_dynamic_delete to the base adapter's child-click
     * listener, though convert hides that view on every bind.
     */
    init {
        addChildClickViewIds(R.id.iv_dynamic_delete)
    }

    override fun convert(helper: BaseViewHolder, item: DynamicItemBean) {
        // Exceptions are only printed, and the views not yet reached keep their prior state.
        try {
            val tvDes = helper.getView<TextView>(R.id.tv_dec)
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            val ivDel = helper.getView<ImageView>(R.id.iv_dynamic_delete)
            val rightImg = helper.getView<ImageView>(R.id.arrowimg)
            val currentScanTag = helper.getView<TextView>(R.id.tv_currentscan_tag)
            val llLeve = helper.getView<LinearLayout>(R.id.ll_level)
            val tvLevel = helper.getView<TextView>(R.id.tv_level)
            val tvDownloadFile = helper.getView<TextView>(R.id.tv_download_file)
            val tvSimilar = helper.getView<TextView>(R.id.tv_similar)
            ivDel.visibility = GONE
            rightImg.visibility = GONE
            currentScanTag.visibility = GONE
            // INVISIBLE keeps the divider's space on the last row. The comparison with data.size -
            // 1 counts only data rows.
            if (helper.layoutPosition == data.size - 1){
                lineBottom.visibility = View.INVISIBLE
            }else{
                lineBottom.visibility = View.VISIBLE
            }
            if (item.movelevel>0 || item.similarStatus==1 || item.sentenceType==1){
                llLeve.visibility = VISIBLE
            }else{
                llLeve.visibility = GONE
            }
            if (item.movelevel > 0) {
                tvLevel.text = item.movelevelDescr
                tvLevel.visibility = VISIBLE
            } else {
                tvLevel.visibility = GONE
            }
            /**
             * 是否展示类似异动句型 0-否 1-是
             */
            if (item.similarStatus != null && item.similarStatus == 1) {
                tvSimilar.visibility = VISIBLE
            } else {
                tvSimilar.visibility = GONE
            }
            // Kotlin == treats a null sentenceType as not 1, so no separate null check is needed.
            if (item.sentenceType == 1) {
                tvDownloadFile.visibility = VISIBLE
            } else {
                tvDownloadFile.visibility = GONE
            }

            tvDownloadFile.setOnClickListener {
                if (!TextUtils.isEmpty(item.fileUrl)){
                    val intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(intent)
                }
            }
            // Only the id, as a string, and the similar count are passed here.
            tvSimilar.setOnClickListener {
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", item.id.toString())
                intent.putExtra("num", item.similarNum)
                mContext.startActivity(intent)
            }
            // The span tool receives keyword info, icon type, sentence type and dynamicId to build
            // the text, and LinkMovementMethod lets its clickable spans take taps.
            if (!TextUtils.isEmpty(item.sentence)) {
                LogUtil.d("动态语句 item.id  = "+item.dynamicId)
                tvDes.text = DynamicSentenceSpanTool.dynamicSentenceCreate(
                    context,
                    item.sentence,
                    item.keywordInfoArr,
                    item.iconType,
                    item.sentenceType,
                    item.dynamicId
                )
                tvDes.movementMethod = LinkMovementMethod.getInstance()
            } else {
                tvDes.text = ""
            }
            // Overwrites the bean's publishTime with createTime before formatting, so the row
            // shows the creation time and the bean keeps that value afterwards.
            item.publishTime = item.createTime
            tvTime.text = DateUtil.timeToNewType(item.publishTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setType(types: Int) {
        type = types
    }
}
