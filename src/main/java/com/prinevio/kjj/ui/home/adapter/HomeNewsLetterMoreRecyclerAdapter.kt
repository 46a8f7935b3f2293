/*
 * Shows a mixed newsletter list in which type 1 rows are date headers and type 2 rows are news
 * items with coloured content, highlighted stock names, tags, a publish time, an importance marker
 * and a collect button. Expanded state lives in integers, keyed by news id, so convert can rebuild
 * the content span and restore the right line limit whenever a recycled row is rebound. A content
 * tap toggles the id and calls setTextContentOpenOrClose again, and a collect tap goes through
 * needLoginJump before the request is sent.
 */
package com.prinevio.kjj.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.HomeNewsMultiEntity
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.StatusNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.newsCollectType
import com.prinevio.kjj.views.NoScrollTextView

import java.util.ArrayList

/**
 * Starts with a null list, and each HomeNewsMultiEntity's item type must be one of the two
 * registered in init.
 */
class HomeNewsLetterMoreRecyclerAdapter(var mContext: Context) :BaseMultiItemQuickAdapter<HomeNewsMultiEntity,BaseViewHolder>(null) {
    /**
     * Stock names parsed from the stockInfo of the most recently bound item; all rows share it and
     * each parse overwrites it.
     */
    var mlist: List<StatusNameBean>? = null
    /**
     * Rebuilt by every setTextContentOpenOrClose call except an expand, so it holds the content of
     * the last item processed.
     */
    lateinit var span: SpannableStringBuilder
    /**
     * Holds the news ids of expanded items, so the state belongs to the news item, not to the
     * slot.
     */
    private val integers: MutableList<Int> = ArrayList()

    /**
     * Converts newsId with toInt; a null newsId throws NullPointerException.
     */
    private fun expandKey(detailsBean: NewsletterAndNewsBean): Int = detailsBean.newsId!!.toInt()
    private val timeUtils = AppTimeUtils
    /**
     * Colours every occurrence of every stock name from mlist in color_378EE1 with no underline,
     * using a ClickableSpan whose onClick only filters fast double taps. A null or empty list adds
     * nothing. Occurrences are counted with StringUtils.subStringCount and located one at a time
     * with StringUtils.getFromIndex, so a name found twice gives count 2 and spans at its first
     * and second start index.
     */
    private fun TextSpanClick(
        mlist: List<StatusNameBean>?,
        span: SpannableStringBuilder
    ) {
        if (mlist == null) return
        if (mlist.size <= 0) return
        var i = 0
        for (bean in mlist) {
            val name = mlist[i++].historyName
            val indexOf = span.indexOf(name!!)
            val count = StringUtils.subStringCount(span.toString(), name)
            if (count > 0) {
                //代表查找到
                var n = 0
                // n runs from 1 to count, and each occurrence gets a span covering exactly
                // name.length characters.
                do{
                    n++;
                    val fromIndex = StringUtils.getFromIndex(span.toString(), name, n)

                    //设置点击事件
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (DeviceUtils.isFastDoubleClick()) return
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(mContext,R.color.color_378EE1)
                            ds.isUnderlineText = false //去掉下划线
                        }
                    }, fromIndex, fromIndex + name.length, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE)
                }while (n<count)
            }
        }
    }

    /**
     * Marks the icon selected only when the user is logged in and MainActivity.mEventIds holds the
     * id as an Int. The && skips toInt for logged-out users, so a non-numeric id throws only when
     * logged in.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * Clears old tag views first because a recycled row still holds the previous item's tags, then
     * inflates one tag view per string with no parent. The caller checks that tagList is non-null
     * and non-empty, and tag taps only pass the double-click check.
     */
    private fun initTag(layout: LinearLayout, detailsBean: NewsletterAndNewsBean) {
        layout.removeAllViews()
        for (s in detailsBean.tagList!!) {
            val view = LayoutInflater.from(context).inflate(R.layout.add_view_newsletter_tag, null)
            view.findViewById<TextView>(R.id.text_tag).text = s
            view.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            }
            layout.addView(view)
        }
    }

    /**
     * onClickType is 0 from convert, 1 on expand and 2 on collapse. For 0 and 2 it builds a fresh
     * span from content with every "<br/>" removed, colours it by imId, adds the stock-name spans,
     * applies the line limit from integers and sets the text. Null content throws, and empty
     * content leaves the span empty.
     */
    private fun setTextContentOpenOrClose(onClickType: Int,helper: BaseViewHolder, detailsBean: NewsletterAndNewsBean,textViewContent: TextView) {
        // 1 = expanding: the caller only changes the line limit
        if (onClickType == 1) return
        span = SpannableStringBuilder()
        val title = detailsBean.title
        val content = detailsBean.content!!.replace("<br/>", "")
        if (!TextUtils.isEmpty(content)) {
            span.append(content)
            if (!TextUtils.isEmpty(detailsBean.imId)) {
                if (TextUtils.equals("1", detailsBean.imId)) {
                    // The content is coloured from its start. imId "2" instead colours the whole
                    // text red.
                    span.setSpan(
                        ForegroundColorSpan(
                            context.resources
                                .getColor(R.color.color_222222)
                        ),
                        0,
                        span.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (TextUtils.equals("2", detailsBean.imId)) {
                    span.setSpan(
                        ForegroundColorSpan(
                            context.resources
                                .getColor(R.color.red_FA2820)
                        ), 0, span.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // Any other imId falls back to the same dark colour as "1", and so does an
                    // empty imId below.
                    span.setSpan(
                        ForegroundColorSpan(
                            context.resources
                                .getColor(R.color.color_222222)
                        ),
                        0,
                        span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                span.setSpan(
                    ForegroundColorSpan(
                        context.resources
                            .getColor(R.color.color_222222)
                    ),
                    0, span.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // mlist is replaced only when stockInfo is present; otherwise no stock spans are added and
        // mlist keeps its old value.
        if (!TextUtils.isEmpty(detailsBean.stockInfo)) {
            //当不为空的时候解析
            mlist = JsonUtils.deserialize<List<StatusNameBean>>(
                detailsBean.stockInfo,
                object : TypeToken<List<StatusNameBean?>?>() {}.type
            )
            TextSpanClick(mlist!!, span)
        }
        //判断是不是展开了
        if (integers.contains(expandKey(detailsBean))) {
            textViewContent.maxLines = Int.MAX_VALUE
            if (detailsBean.requireStatus == "0") {
                detailsBean.requireStatus="1"
            }
        } else {
            textViewContent.maxLines = 3
            textViewContent.ellipsize = TextUtils.TruncateAt.END
        }
        textViewContent.text = span
    }

    /**
     * Type 1 maps to the date header layout and type 2 to the news layout. Taps on child views
     * with the listed ids go to the base adapter's child click listener.
     */
    init {
        //多类型的数据
        addItemType(
            1,
            R.layout.item_newsletter_list_time
        )
        addItemType(
            2,
            R.layout.item_home_newsletter_new
        )
        //设置点击事件
        addChildClickViewIds(R.id.iv_news_type)
        addChildClickViewIds(2131363817)
    }
    /**
     * Suppresses the lint ResourceType check raised by the literal integer view ids passed to
     * getView below.
     */
    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: HomeNewsMultiEntity) {

        //多类型的绑定
        when (helper.itemViewType) {
            1 -> {
                val tv_time = helper.getView<TextView>(2131364381)
                // Every "-" in stickyHeadName becomes "/"; a null name throws, and this branch has
                // no try block.
                tv_time.text = item.stickyHeadName!!.replace("-", "/")
                tv_time.typeface = MainActivity.typeFace
            }
            2 -> {
                try {
                    val lin_right = helper.getView<LinearLayout>(R.id.lin_right)
                    val iv_collect = helper.getView<ImageView>(R.id.iv_collect)
                    val iv_new_stick = helper.getView<ImageView>(R.id.iv_new_stick)
                    val textViewContent = helper.getView<NoScrollTextView>(R.id.tv_content)
                    val iv_new_logo = helper.getView<ImageView>(R.id.iv_new_logo)
                    val iv_news_type = helper.getView<ImageView>(R.id.iv_news_type)
                    val line = helper.getView<View>(R.id.line_bottom)
                    val tv_time = helper.getView<TextView>(2131364544)
                    val tag_lin = helper.getView<LinearLayout>(2131362621)

                    // A null homeSentence throws here, and the catch below skips the rest of this
                    // row's binding.
                    val detailsBean = item.homeSentence!!
                    //判断是不是最后一个
                    if (helper.layoutPosition == data.size - 1) {
                        line.visibility = View.INVISIBLE
                    } else {
                        line.visibility = View.VISIBLE
                    }
                    tv_time.typeface = MainActivity.typeFace
                    textViewContent.text = detailsBean.content
                    setTextContentOpenOrClose(0,helper, detailsBean, textViewContent)
                    textViewContent.setOnTouchListener(ClickableSpanTouchListener())
                    //加点击事件

                    textViewContent.setOnClickListener {
                        if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
                        // A tap toggles this item's news id in integers.
                        if (integers.contains(expandKey(detailsBean))) {
                            // remove takes the Int as an element, so the id value is removed, not
                            // an index.
                            integers.remove(expandKey(detailsBean))
                            textViewContent.maxLines = 3
                            textViewContent.ellipsize = TextUtils.TruncateAt.END
                            setTextContentOpenOrClose(2,helper, detailsBean, textViewContent)
                        } else {
                            integers.add(expandKey(detailsBean))
                            setTextContentOpenOrClose(1,helper, detailsBean, textViewContent)
                            textViewContent.maxLines = Int.MAX_VALUE
                        }
                    }
                    // Only a publishTime of at least 8 characters is shown, passed to AppTimeUtils
                    // with the patterns yyyy-MM-dd HH:mm:ss and HH:mm. Otherwise tv_time keeps
                    // whatever a recycled row left there.
                    if (!TextUtils.isEmpty(detailsBean.publishTime)) {
                        if (detailsBean.publishTime!!.length >= 8) {
                            tv_time.text = timeUtils.showDataTampShowData(
                                detailsBean.publishTime!!,
                                "yyyy-MM-dd HH:mm:ss", "HH:mm"
                            ) //取出时间
                        }
                    }
                    //把标签放到流布局中
                    if (detailsBean.tagList != null && !detailsBean.tagList!!.isEmpty()) {
                        tag_lin.visibility = View.VISIBLE
                        initTag(tag_lin, detailsBean)
                    } else {
                        tag_lin.visibility = View.GONE
                    }
                    // imId "2" gets a red time, a red dot and a visible iv_new_stick, and every
                    // other value gets the dark time, a gray dot and a hidden iv_new_stick. Each
                    // branch sets all three because rows are recycled.
                    if (TextUtils.equals("2", detailsBean.imId)) {
                        tv_time.setTextColor(context.resources.getColor(R.color.color_FA2820))
                        iv_new_logo.setImageResource(R.mipmap.ic_home_news_letter_red_dot)
                        iv_new_stick.visibility = View.VISIBLE
                    } else {
                        iv_new_stick.visibility = View.GONE
                        tv_time.setTextColor(context.resources.getColor(R.color.color_222222))
                        iv_new_logo.setImageResource(R.mipmap.ic_home_news_letter_gray_dot)
                    }
                    newsCollectType(iv_collect,detailsBean.newsId.toString())
                    iv_collect.setOnClickListener(View.OnClickListener {
                        if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
                        //返回值的时候刷新
                        needLoginJump(mContext,object:NeedLoginListener{
                            override fun callBack() {
                                BehaviorRequest.newsLetterCollect(detailsBean.newsId.toString())
                                UserConstans.newsCollectSaveId(detailsBean.newsId!!.toInt())
                                newsCollectType(iv_collect,detailsBean.newsId.toString())
                            }
                        })
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
