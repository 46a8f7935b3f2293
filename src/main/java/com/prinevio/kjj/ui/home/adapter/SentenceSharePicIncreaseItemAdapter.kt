/*
 * Binds each rights-issue sentence as text for a share-picture row, highlighting keyword names
 * without attaching any click behavior. convert first shows the plain name. When keywordInfoArr
 * holds JSON, it collects each keyword's infoName and replaces the text with the span built by
 * DynamicSentenceSpanTool. Exceptions are printed and leave the plain text in place.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

import java.util.ArrayList

class SentenceSharePicIncreaseItemAdapter(var mContext: Context) : BaseQuickAdapter<RightsIssueObject, BaseViewHolder>(R.layout.item_increase_sentence_increase_sharepic, null) {
    private var companyName = "" //公司名称
    private var type = 0

    /**
     * Keywords with a null infoName are skipped. If none remain, or the list deserializes to null,
     * the sentence is shown as plain text.
     */
    override fun convert(helper: BaseViewHolder, item: RightsIssueObject) {
        try {
            var tv_content: TextView = helper.getView(R.id.tv_content)
            var colorList = arrayListOf<String>()
            // Set before parsing, so the row still shows the plain sentence if deserializing or
            // span building throws.
            tv_content.setText(item.name)
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                val mlist: ArrayList<KeyNameBean>? = JsonUtils.deserialize(item.keywordInfoArr,object : TypeToken<List<KeyNameBean?>?>() {}.type)
                if (mlist != null) {
                    for (bean in mlist) {
                        val infoName = bean.infoName
                        if (infoName == null)continue
                        colorList.add(infoName)
                    }
                    if (colorList.size > 0) {
                        // The keyword names are passed as plain strings; ids and types from the
                        // JSON are not used in this row.
                        var span = DynamicSentenceSpanTool.getKeywordSpananbeString(context, item.name, colorList)
                        tv_content.setText(span)
                    }
                }
            } else {
                tv_content.setText(item.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
