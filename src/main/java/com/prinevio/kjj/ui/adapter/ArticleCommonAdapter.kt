/*
 * Binds NewsletterAndNewsBean items to RecyclerView rows, picking each row's layout from the
 * item's view type. The constructor maps type 6 to an advertisement row and types 0, 2 and 3 to
 * one shared recommended-article row. convert then fills ad rows from the item's adBean and
 * article rows from the item's tag image, title, click count, publish time and cover image.
 */
package com.prinevio.kjj.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.ImageView
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.utils.getClickAmount
import com.prinevio.kjj.utils.showAd

class ArticleCommonAdapter(context: Activity) :
    BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {

    /**
     * Types 0, 2 and 3 share one layout and one binding path, so they differ only in type id; only
     * these four ids are mapped.
     */
    init {
        addItemType(
            6,
            R.layout.item_list_ad
        )
        addItemType(
            2,
            R.layout.item_heavy_recommend
        )
        addItemType(
            3,
            R.layout.item_heavy_recommend
        )
        addItemType(
            0,
            R.layout.item_heavy_recommend
        )


    }

    protected override fun convert(helper: BaseViewHolder, item: NewsletterAndNewsBean) {
        // Any type other than 6 takes the article path, which reads no adBean fields.
        if (helper.itemViewType == 6) {
            //广告
            if (item.adBean != null) {
                // Rows whose adBean is null or has showType 1 get no binding here.
                if (item.adBean!!.showType != 1) {
                    // setGone(id, true) hides a view and false shows it, so this path hides
                    // ll_hotadd and shows ll_native.
                    helper.setGone(R.id.ll_hotadd, true)
                    helper.setGone(R.id.ll_native, false)
                    // Example: an empty partner hides tv_source; partner "X" shows tv_source with
                    // text "X".
                    if (!TextUtils.isEmpty(item.adBean!!.partner)) {
                        helper.setText(R.id.tv_source, item.adBean!!.partner)
                        helper.setGone(R.id.tv_source, false)
                    } else {
                        helper.setGone(R.id.tv_source, true)
                    }
                    if (!TextUtils.isEmpty(item.adBean!!.title)) {
                        helper.setVisible(R.id.tv_ad_title, true)
                        helper.setText(R.id.tv_ad_title, item.adBean!!.title)
                    } else {
                        helper.setGone(R.id.tv_ad_title, true)
                    }
                    // Only mediaType 0 loads the ad image through showAd; any other value hides
                    // imageView_ad.
                    if (item.adBean!!.mediaType == 0) {
                        //图片
                        showAd(
                            context, item.adBean!!,
                            helper.getView<ImageView>(R.id.imageView_ad)
                        )
                        helper.setVisible(R.id.imageView_ad, true)
                    } else {
                        helper.setGone(R.id.imageView_ad, true)
                    }
                }
            }

        } else {
            // The tag view is hidden when tagImage is empty, so a reused row drops its previous
            // tag.
            if (!TextUtils.isEmpty(item.tagImage)) {
                ImageUtils.setContent(context).loadImageArticleTag(
                    item.tagImage,
                    helper.getView<ImageView>(R.id.image_recommend_tag)
                )
                helper.setGone(R.id.image_recommend_tag, false)
            } else {
                helper.setGone(R.id.image_recommend_tag, true)
            }
            helper.setText(R.id.text_recommend_title, item.title)
            helper.setText(R.id.text_recommend_reading, getClickAmount(item.clickAmount))
            helper.setText(R.id.text_recommend_time, item.publishTimeStr)
            ImageUtils.setContent(context).loadRoundRoundImage(
                item.images, helper.getView<ImageView>(R.id.imageView_pic),
                0, 0, 3
            )
        }
    }
}
