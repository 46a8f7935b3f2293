/*
 * Renders a mixed list of articles and flash items. Type 1 builds one styled text from title and
 * content. Types 0, 2, 3 and 5 fill an article card with title, tag image, author, time, view
 * count and thumbnail. Every type shares a single layout, so the item type only picks which branch
 * of convert runs. Data reaches the list through the base adapter, since the constructor passes
 * null, and fromType given at construction decides whether the author fields are touched.
 */
package com.prinevio.kjj.ui.kline.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.ImageView
import android.widget.TextView
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.utils.getClickAmount

class NewsKlineRecyclerViewAdapter(context: Context, private val fromType: Int = 0) :
    BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {

    /**
     * All five types map to the same layout, so the view ids used by both convert branches must
     * exist in it.
     */
    init {
        addItemType(5, R.layout.item_theme_recommended_theme)
        addItemType(3, R.layout.item_theme_recommended_theme)
        addItemType(2, R.layout.item_theme_recommended_theme)
        addItemType(1, R.layout.item_theme_recommended_theme)
        addItemType(0, R.layout.item_theme_recommended_theme)
    }

    override fun convert(helper: BaseViewHolder, item: NewsletterAndNewsBean) {
        when (helper.itemViewType) {
            0, 2, 3, 5,
            -> {
                val textTitle = helper.getView<TextView>(R.id.text_theme_title)
                if (item.showTagType == "1") {
                    val wordToSpan = SpannableString(item.title)
                    textTitle.text = wordToSpan
                } else if (item.showTagType == "2") {
                    val wordToSpan = SpannableString(item.title)
                    textTitle.text = wordToSpan
                } else {
                    textTitle.text = item.title
                }

                //Tag标签
                if (!TextUtils.isEmpty(item.tagImage)) {
                    ImageUtils.setContent(context)
                        .loadImageArticleTag(item.tagImage, helper.getView<ImageView>(R.id.image_article_tag))
                    helper.setGone(R.id.image_article_tag, false)
                } else {
                    helper.setGone(R.id.image_article_tag, true)
                }
                // 作者
                if (fromType == 1) {
                    helper.setGone(R.id.txt_author, true)
                } else {
                    if (!TextUtils.isEmpty(item.uName)) {
                        helper.setGone(R.id.txt_author, true)
                        helper.setText(R.id.txt_author, item.uName)
                    } else {
                        helper.setGone(R.id.txt_author, true)
                    }
                    // 高亮专栏
                    if (!TextUtils.isEmpty(item.isType) && TextUtils.equals(item.isType, "2")) {
                        if (!TextUtils.isEmpty(item.productName)) {
                            helper.setGone(R.id.txt_author, true)
                            helper.setText(R.id.txt_author, item.productName)
                            addChildClickViewIds(R.id.txt_author)
                        }
                    }
                }
                //时间
                if (!TextUtils.isEmpty(item.publishTimeStr)) {
                    helper.setText(R.id.txt_time, item.publishTimeStr)
                } else {
                    helper.setText(R.id.txt_time, "")
                }

                //人气
                if (item.clickAmount != 0) {
                    helper.setGone(R.id.txt_number_viewers, false)
                    helper.setText(
                        R.id.txt_number_viewers,
                        getClickAmount(item.clickAmount)
                    )
                } else {
                    helper.setGone(R.id.txt_number_viewers, true)
                }

                //图片
                val mImageView = helper.getView<ImageView>(R.id.image_thumbnail)
                // The same default drawable is passed for both image arguments, so a missing or
                // failed image shows the default thumbnail.
                ImageUtils.setContent(context)
                    .loadRoundRoundImage(
                        item.images,
                        mImageView,
                        R.mipmap.ic_news_thumbnail_default,
                        R.mipmap.ic_news_thumbnail_default,
                        3
                    )

                //标题颜色
                helper.setTextColor(R.id.text_theme_title, context.resources.getColor(R.color.color_333333))
            }
            // For title "AB" and content "x<br/>y", the builder becomes "ABxy". The medium
            // typeface and black spans cover 0..2, and the content's black span covers 2..4. With
            // a null title, the content span starts at 0.
            1 -> {
                //快讯
                //标黑开始
                var builder = SpannableStringBuilder()
                if (!TextUtils.isEmpty(item.title)) {
                    // title加粗和黑色
                    builder.append(item.title)
                    val typefaceSpan = TypefaceSpan("sans-serif-medium")
                    builder.setSpan(
                        typefaceSpan,
                        0,
                        item.title!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.black)),
                        0,
                        item.title!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (!TextUtils.isEmpty(item.content)) {
                    // 内容黑色
                    builder.append(item.content!!.replace("<br/>", ""))
                    builder.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.black)),
                        item.title?.length ?: 0,
                        builder.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                helper.setText(R.id.text_newsletter_content, builder)
                //时间
                helper.setText(R.id.txt_time, item.publishTimeStr)
                //人气
                helper.setText(
                    R.id.txt_number_viewers,
                    getClickAmount(item.clickAmount)
                )
            }
        }
    }
}
