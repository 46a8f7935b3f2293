/*
 * Binds news-notification rows of MeSystemMessageBean into item_newsletter_msg views for a
 * BaseQuickAdapter list. For each row, convert fills the type title and icon and turns createTime
 * into relative time text. It then hands the content to setTextContentOpenOrClose, which builds a
 * styled SpannableStringBuilder in the shared span field and shows it in at most three lines. The
 * span field is rebuilt on each bind, so it holds only the text of the row bound last. The detail
 * button opens NewsLetterMassageDetailActivity with the row's flashNewsId.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.StatusNameBean
import com.prinevio.kjj.ui.usertwopage.NewsLetterMassageDetailActivity
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TimeBeforeUtil
import com.prinevio.kjj.views.NoScrollTextView

import java.util.Date

/**
 * 资讯通知
 */
class MsgNewsLetterAdapter (var mContext: Context) :
    BaseQuickAdapter<MeSystemMessageBean, BaseViewHolder>(R.layout.item_newsletter_msg) {
    var mlist:List<StatusNameBean>? = null
    /**
     * Reassigned by every call of setTextContentOpenOrClose whose onClickType is not 1; reading it
     * before the first such call throws UninitializedPropertyAccessException.
     */
    lateinit var  span: SpannableStringBuilder


    /**
     * 点击事件设置
     */
    private fun TextSpanClick(mlist: List<StatusNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            var x = 0
            for (mbean in mlist) {
                //要改变颜色的字符串
                val styledText: String = mlist[x].historyName!!
                val i = span.indexOf(styledText)

                val wordNum: Int = StringUtils.subStringCount(span.toString(), styledText)
                if (wordNum > 0) {
                    if (wordNum > 0) {
                        for (i in 1..wordNum) {
                            //要找子串第几次出现的位置用这个
                            val m = StringUtils.getFromIndex(span.toString(), styledText, i)
                            span.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    if (DeviceUtils.isFastDoubleClick()) {
                                        return
                                    }
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    val color: Int = ContextCompat.getColor(
                                        mContext,
                                        R.color.color_378EE1
                                    )
                                    ds.color = color
                                    ds.isUnderlineText = false
                                }
                            }, m, m + styledText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        }
                    }
                }
                x++
            }
        }
    }

    /**
     * 收起显示内容（最多三行）
     *
     * onClickType==1 时不处理
     */
    private fun setTextContentOpenOrClose(
        onClickType: Int,
        helper: BaseViewHolder?,
        detailsBean: MeSystemMessageBean,
        textViewContent: TextView
    ) {
        // onClickType 1 leaves the view untouched and keeps whatever text convert set before;
        // convert always passes 0, so rows are always restyled.
        if (onClickType == 1) {

        } else {
            // A fresh builder per bind keeps spans from a recycled row's previous item from
            // carrying over.
            span = SpannableStringBuilder()
            val filedProposal: String? = detailsBean.title
            var content = detailsBean.content
             // A null content stays null and leaves the built text empty.
             content = content?.replace("<br/>","")

            // Content made only of "<br/>" tags is empty after the replace above, so it skips all
            // styling and the empty builder set below blanks the view.
            if (!TextUtils.isEmpty(content)) {
                var starSpan2: ImageSpan? = null

                var height= 0
                var width= 0
                if (detailsBean.importStatus==1){
                    // The two-character marker is prepended so the ImageSpan below can cover
                    // indices 0..2. For content "abc" the text becomes "重要abc", the icon takes the
                    // place of "重要", and the red color covers 0..5.
                    span.append("重要"+content)
                    val drawable: Drawable? = ContextCompat.getDrawable(
                        mContext,
                        R.mipmap.ic_home_newsletter_red_import
                    )
                    if (drawable != null) {
                        height = drawable.minimumHeight
                        width =  drawable.minimumWidth
                    }
                    drawable!!.setBounds(0, 0, width, height)
                    drawable!!.setBounds(1,0, 60, 33)
                    // ImageSpan draws the drawable with the bounds it already has, so the bounds
                    // are set before it is wrapped; ALIGN_CENTER centers the icon on the text
                    // line.
                    starSpan2 = ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER)
                    span!!.setSpan(  starSpan2, 0, 2,
                        2
                    )
                }else{
                    span.append(content)
                }

                // An important row is red from index 0, icon range included. Other rows are
                // colored from index 0 too.
                if (detailsBean.importStatus==1){
                    span.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.red_FA2820)),
                        0,
                        span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }else{
                    span.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.color_222222)),
                        0,
                        span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // The three-line cap with an end ellipsis is applied on every bind, so each recycled
            // view truncates the same way.
            textViewContent.maxLines = 3
            textViewContent.ellipsize = TextUtils.TruncateAt.END
            textViewContent.setText(span)
         }
    }


    override fun convert(helper: BaseViewHolder, item: MeSystemMessageBean) {
        // Any exception while binding is caught and printed, and the views set before the failing
        // step keep their new values.
        try {
            var textViewContent=      helper.getView<NoScrollTextView>(R.id.tv_content)
            var tv_title=   helper.getView<TextView>(R.id.tv_title)
            var tv_time=   helper.getView<TextView>(R.id.tv_time)
            var tv_detail=   helper.getView<TextView>(R.id.tv_detail)
            var iv_img=   helper.getView<ImageView>(R.id.iv_img)
            tv_title.text   = item.msgTypeDesc

            // A missing icon hides the image with INVISIBLE, which keeps its space in the layout
            // rather than removing it.
            if (!TextUtils.isEmpty(item.msgTypeIcon) )   {
                iv_img.visibility=View.VISIBLE
                Glide.with(mContext).load(item.msgTypeIcon).into(iv_img)

            }else {
                iv_img.visibility=View.INVISIBLE

            }


            // An empty createTime clears tv_time.
            if (!TextUtils.isEmpty(item.createTime) ) {
                // The string is parsed by DateUtil.stringToDate and turned into relative text by
                // TimeBeforeUtil.friendlyTime; if either call throws, the catch below skips the
                // content and the detail button for this row.
                val dateRes:Date = DateUtil.stringToDate(item.createTime)
                val dateBefore = TimeBeforeUtil.friendlyTime(dateRes)
                tv_time.setText(dateBefore)
            } else {
                tv_time.setText("")
            }

            //设置内容
            textViewContent.setText(item.content)
            // Replaces the plain text set just above with the styled builder.
            setTextContentOpenOrClose(0, helper, item, textViewContent)
            // The touch listener is attached again on each bind, so every recycled view has it.
            textViewContent!!.setOnTouchListener(ClickableSpanTouchListener())

            tv_detail.setOnClickListener{
                // A tap that comes too fast after the previous one is ignored, so the detail
                // screen is not opened twice.
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                val intent = Intent(mContext, NewsLetterMassageDetailActivity::class.java)
                // The id is sent as a string under the key "flashNewsId", and the detail screen
                // has to read it with that key and type.
                intent.putExtra("flashNewsId",item.flashNewsId.toString())
                mContext.startActivity(intent)
            }   //查看重要动态

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
