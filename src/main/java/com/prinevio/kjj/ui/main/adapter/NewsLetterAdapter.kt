/*
 * Binds each newsletter item into a list row: content text, publish time, tag chips, importance
 * styling and a collect icon. convert first sets the raw content. setTextContentOpenOrClose then
 * rebuilds it as a SpannableStringBuilder with one colour span over the content and, when
 * stockInfo holds JSON, blue clickable spans on each occurrence of every listed name. The integers
 * list keeps the positions the user has tapped open. The span field is replaced on each rebuild
 * and mlist on each stockInfo parse, so both hold the latest row's values.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.bean.StatusNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.newsCollectType
import com.prinevio.kjj.views.NoScrollTextView

/**
 * 快讯新接口
 */
class NewsLetterAdapter(var mContext: Context) : BaseQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>
    (R.layout.item_home_newsletter_new) {
    /**
     * Layout positions of rows tapped open, added and removed by the content click handler and
     * read during each rebuild. They are positions, not news ids, so they follow the slot rather
     * than the item.
     */
    private val integers = mutableListOf<Int>()
    /**
     * Assigned at the start of every rebuild except type 1, which returns before touching it;
     * reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var span: SpannableStringBuilder
    private val timeUtils = AppTimeUtils
    var mlist: List<StatusNameBean>? = null

    /**
     * Taps on these two icons go to the adapter's child-click listener.
     */
    init {
        //注册子控件点击事件
        addChildClickViewIds(R.id.imType)
        addChildClickViewIds(R.id.tv_free)
    }


    /**
     * For each name, counts its occurrences in the span text, and for occurrence number j+1 spans
     * from the index StringUtils.getFromIndex returns to that index plus the name length. A name
     * of length 4 found at 10 covers 10 to 14. A null or empty list adds nothing.
     */
    private fun TextSpanClick(mlist: List<StatusNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.isNotEmpty()) {
            for ((i, bean) in mlist.withIndex()) {
                // A null historyName throws here, and convert's catch then ends that bind.
                val name = mlist[i].historyName!!
                val iEnd = span.indexOf(name)
                //获取字符串出现的次数 调用方法
                val count = StringUtils.subStringCount(span.toString(), name)
                if (count > 0) {
                    if (count > 0) {
                        //循环遍历该字符串出现的地方
                        for (j in 0 until count) {
                            val index = StringUtils.getFromIndex(span.toString(), name, j + 1)
                            span.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    if (DeviceUtils.isFastDoubleClick()) return
                                }

                                // super applies the default link style first, then the colour is
                                // overridden and the underline removed.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = ContextCompat.getColor(mContext, R.color.color_378EE1)
                                    ds.isUnderlineText = false
                                }
                            }, index, index + name.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }
                }
            }
        }
    }


    /**
     * type 0:初始显示  1：展开  2：收起
     */
    private fun setTextContentOpenOrClose(
        type: Int,
        helper: BaseViewHolder,
        detailsBean: NewsletterAndNewsBean,
        textViewContent: TextView
    ) {
        // Expanding keeps the current text; the caller only lifts maxLines.
        if (type == 1) {
            return
        }
        // A fresh builder per rebuild stops spans from earlier binds of a recycled row from piling
        // up.
        span = SpannableStringBuilder()
        val title = detailsBean.title
        // "<br/>" tags are stripped, and the result replaces the raw text set in convert. A null
        // content leaves the text empty.
        var content = detailsBean.content?.replace("<br/>","")
        if (!TextUtils.isEmpty(content)) {
            span.append(content)
            if (!TextUtils.isEmpty(detailsBean.imId)) {
                if (TextUtils.equals("1", detailsBean.imId)) {
                    // Colours the content from its start.
                    span.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.color_222222
                            )
                        ),
                        0, span.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    //重要 整段标红
                } else if (TextUtils.equals("2", detailsBean.imId)) {
                    // imId "2" colours the whole text red.
                    span.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.red_FA2820
                            )
                        ),
                        0, span.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                } else { //标题之后部分深色
                    // Any other imId gets the same dark colour as a missing imId.
                    span.setSpan(
                        ForegroundColorSpan(
                            context.resources.getColor(
                                R.color.color_222222
                            )
                        ),
                        0, span.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
            } else { //标题之后部分深色
                span.setSpan(
                    ForegroundColorSpan(
                        context.resources.getColor(
                            R.color.color_222222
                        )
                    ),
                    0, span.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        }
        // stockInfo is JSON for a list of StatusNameBean; if deserialize yields null, list!!
        // throws and convert's catch ends the bind.
        if (!TextUtils.isEmpty(detailsBean.stockInfo)) {
            val list: List<StatusNameBean>? =
                JsonUtils.deserialize(detailsBean.stockInfo, StatusNameListTypeToken().type)
            mlist = list
            TextSpanClick(list!!, span)
        }
        // For expanded rows a requireStatus of "0" is moved to "1"; other values are left alone.
        // Collapsed rows also get an end ellipsis.
        if (integers.contains(helper.layoutPosition)) {
            textViewContent.maxLines = Int.MAX_VALUE
            if (detailsBean.requireStatus=="0"){
                detailsBean.requireStatus="1"
            }
        } else {
            textViewContent.maxLines = Int.MAX_VALUE
            textViewContent.ellipsize = TextUtils.TruncateAt.END
        }
        textViewContent.text = span
    }

    /**
     * The whole bind sits in one try: any exception prints its stack trace and leaves the row's
     * later views as a previous bind set them.
     */
    override fun convert(helper: BaseViewHolder, detailsBean: NewsletterAndNewsBean) {
        try {
            val imageClct = helper.getView<ImageView>(R.id.tv_free)
            val imageType = helper.getView<ImageView>(R.id.imType)
            val content = helper.getView<NoScrollTextView>(R.id.tv_content)
            val imImportance = helper.getView<ImageView>(R.id.imImportance)
            val imPoint = helper.getView<ImageView>(R.id.imPoint)
            val view = helper.getView<View>(R.id.line_bottom)
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            val titleLayout = helper.getView<LinearLayout>(R.id.title_layout)

            // 底线
            if (helper.layoutPosition == data.size - 1) {
                view.visibility = View.INVISIBLE
            } else {
                view.visibility = View.VISIBLE
            }

            // If the span rebuild below throws, this raw text is what stays shown.
            content.text = detailsBean.content
            setTextContentOpenOrClose(0, helper, detailsBean, content)
            //点击事件
            content.setOnTouchListener(ClickableSpanTouchListener())

            // After the double-tap guard, a collapsed row is added to integers and rebuilt with
            // type 1; an expanded one is removed and rebuilt with type 2, which runs the full
            // rebuild like type 0.
            content.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                if (integers.contains(helper.layoutPosition)) {
                    integers.remove(helper.layoutPosition)
                    setTextContentOpenOrClose(2, helper, detailsBean, content)
                    content.maxLines = Int.MAX_VALUE
                    content.ellipsize = TextUtils.TruncateAt.END
                } else {
                    integers.add(helper.layoutPosition)
                    setTextContentOpenOrClose(1, helper, detailsBean, content)
                    content.maxLines = Int.MAX_VALUE
                }
            }

            //时间显示
            tvTime.text = ""
            // tvTime was cleared just above, so a recycled row with no publishTime shows no stale
            // time.
            if (!TextUtils.isEmpty(detailsBean.publishTime)) {
                // Strings of 8 or more chars are parsed as yyyy-MM-dd HH:mm:ss and shown as HH:mm.
                // Shorter ones leave tvTime empty.
                if (detailsBean.publishTime!!.length >= 8) {
                    tvTime.text = timeUtils.showDataTampShowData(detailsBean.publishTime!!, "yyyy-MM-dd HH:mm:ss", "HH:mm")
                }
            }
            //-------------------tag数据展示
            if (detailsBean.tagList != null && detailsBean.tagList!!.isNotEmpty()) {
                // Tags show only when tagList has entries; otherwise the layout is gone and takes
                // no space.
                titleLayout.visibility = View.VISIBLE
                initTag(titleLayout, detailsBean)
            } else {
                titleLayout.visibility = View.GONE
            }


            // Both branches set all three views, so a recycled row never keeps a previous item's
            // red time, dot or importance icon.
            if (TextUtils.equals("2", detailsBean.imId)) {
                tvTime.setTextColor(context.resources.getColor(R.color.color_FA2820))
                imPoint.setImageResource(R.mipmap.ic_home_news_letter_red_dot)
                imImportance.visibility = View.VISIBLE
            } else {
                imImportance.visibility = View.GONE
                tvTime.setTextColor(context.resources.getColor(R.color.color_222222))
                imPoint.setImageResource(R.mipmap.ic_home_news_letter_gray_dot)
            }
            // The icon and newsId go to newsCollectType at bind time and again after collecting.
            newsCollectType(imageClct, detailsBean.newsId.toString())
            //收藏图标点击
            imageClct.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //需要登录等操作
                    needLoginJump(mContext, object : NeedLoginListener {
                        // Runs only once needLoginJump calls back: sends the collect request,
                        // saves the id locally, then refreshes the icon. newsId must parse as an
                        // Int here.
                        override fun callBack() {
                            BehaviorRequest.newsLetterCollect(detailsBean.newsId.toString())
                            //  ===》本地存储是否收藏过改资讯，便于后续状态
                            UserConstans.newsCollectSaveId(detailsBean.newsId!!.toInt())
                            newsCollectType(imageClct, detailsBean.newsId.toString())
                        }

                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTag(titleLayout: LinearLayout, detailsBean: NewsletterAndNewsBean) {
        // Clearing first stops a recycled row from adding tags to the previous item's.
        titleLayout.removeAllViews()
        // Each tag is inflated with no parent, so addView's default layout params apply.
        for (s in detailsBean.tagList!!) {
            //动态加载布局
            val view = LayoutInflater.from(context).inflate(R.layout.add_view_newsletter_tag, null)
            val tv: TextView = view.findViewById<TextView>(R.id.text_tag)
            tv.text = s
            view.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            }
            titleLayout.addView(view)
        }
    }
}
