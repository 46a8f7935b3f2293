/*
 * Binds system-message rows: the type description as the title, an optional type icon, a relative
 * time made from createTime, and the message text. When the item carries dynamic data with a
 * keyword JSON array, the keywords plus the dynamic's own entry are passed with the text builder
 * to TextSpanClicks before the text is shown. Any exception is caught and printed for that row.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TimeBeforeUtil

class ProductMsgRecyclerAdapter(var mContext: Context) :
    BaseQuickAdapter<MeSystemMessageBean, BaseViewHolder>(R.layout.item_product_msg_content) {
    override fun convert(helper: BaseViewHolder, item: MeSystemMessageBean) {
        try {

            var ll_msg_content = helper.getView<LinearLayout>(R.id.ll_top)
            var tv_product_name = helper.getView<TextView>(R.id.tv_product_name)
            var iv_img = helper.getView<ImageView>(R.id.iv_img)
            var tv_content = helper.getView<TextView>(R.id.tv_content)
            var tv_time = helper.getView<TextView>(R.id.tv_time)
            tv_product_name.text = item.msgTypeDesc
            // Both branches set visibility, so a recycled row never keeps the icon state of an
            // earlier item.
            if (!TextUtils.isEmpty(item.msgTypeIcon)) {
                iv_img.visibility = View.VISIBLE
                Glide.with(mContext).load(item.msgTypeIcon).into(iv_img)
            } else {
                iv_img.visibility = View.GONE
            }

            tv_time.text =
                TimeBeforeUtil.friendlyTime(DateUtil.stringToDate(item.createTime))
            val dynamic = item.dynamic
            var spannableStringBuilder: SpannableStringBuilder? = null
            // A null content throws and is caught. An empty content leaves the builder null, so
            // the content text is set empty.
            if (item.content!!.length > 0) {
                spannableStringBuilder = SpannableStringBuilder(item.content)
            }

            if (dynamic != null) {
                // This listener is set whenever dynamic is present, even if no keyword array
                // follows.
                tv_content.setOnTouchListener(ClickableSpanTouchListener())
                if (!TextUtils.isEmpty(dynamic.keywordInfoArr)) {
                    //纯利好,利空阅动态信息
                    val mListString: ArrayList<KeyNameBean>? = JsonUtils.deserialize(
                        dynamic.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.type
                    )
                    spannableStringBuilder?.let {
                        dynamic.run {
                            // The dynamic's own id, name and type are added to the parsed
                            // keywords. If the JSON parses to null, the !! throws and tv_content
                            // is never set, so the row keeps its earlier text.
                            mListString!!.add(KeyNameBean(infoId, infoName, infoType))
                        }
                        TextSpanClicks(mContext, mListString!!, it)
                    }
                }

            }
            // Surrounding whitespace is trimmed. A null builder gives empty text.
            tv_content.text = spannableStringBuilder?.trim() ?: ""
        } catch (e: Exception) {
            // Views set before the failing step keep their new values. Later ones keep whatever
            // the recycled row showed.
            e.printStackTrace()

        }

    }
}
