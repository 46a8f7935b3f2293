/*
 * Binds a mixed feed of articles and ads to RecyclerView rows. The init block maps view types to
 * layouts: types 0, 2 and 3 share the article row, and type 6 uses the ad row. convert then fills
 * each row from its NewsletterAndNewsBean according to the holder's view type.
 */
package com.raltaren.prinevio.ui.adapter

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
    init {
        addItemType(6, R.layout.item_list_ad)
        addItemType(2, R.layout.item_heavy_recommend)
        addItemType(3, R.layout.item_heavy_recommend)
        addItemType(0, R.layout.item_heavy_recommend)
    }


    /**
     * Rows are recycled, so each branch sets both the shown and the hidden state of an optional
     * view. Otherwise a reused row could keep an earlier item's state.
     */
    override fun convert(helper: BaseViewHolder, item: NewsletterAndNewsBean) {
        if (helper.itemViewType != 6) {
            // The tag image is loaded and shown only when tagImage is non-empty. Otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(item.tagImage)) {
                ImageUtils.setContent(context)
                    .loadImageArticleTag(item.tagImage, helper.getView<ImageView>(R.id.image_recommend_tag))
                helper.setGone(R.id.image_recommend_tag, false)
            } else {
                helper.setGone(R.id.image_recommend_tag, true)
            }
            helper.setText(R.id.text_recommend_title, item.title);
            // getClickAmount turns the raw click count into the displayed reading text.
            helper.setText(R.id.text_recommend_reading, getClickAmount(item.clickAmount));
            helper.setText(R.id.text_recommend_time, item.publishTimeStr);
            ImageUtils.setContent(context)
                .loadRoundRoundImage(
                    item.images,
                    helper.getView<ImageView>(R.id.imageView_pic), 0, 0, 3
                )
        } else if (item.adBean != null) {
            // An ad row without an adBean, or one with showType 1, gets no view changes here. Any
            // other showType shows ll_native and hides ll_hotadd.
            if (item.adBean!!.showType !=1){
                helper.setGone(R.id.ll_hotadd, true)
                helper.setGone(R.id.ll_native, false)
                //广告来源
                if (item.adBean!!.partner != null && !TextUtils.isEmpty(item.adBean!!.partner)) {
                    helper.setText(R.id.tv_source, item.adBean!!.partner)
                    helper.setGone(R.id.itemRecyclerAd_source, false)
                } else {
                    helper.setGone(R.id.itemRecyclerAd_source, true)
                }
                //广告标题
                if (item.adBean!!.title != null && !TextUtils.isEmpty(item.adBean!!.title)) {
                    helper.setVisible(R.id.tv_ad_title, true)
                    helper.setText(R.id.tv_ad_title, item.adBean!!.title)
                } else {
                    helper.setGone(R.id.tv_ad_title, true)
                }
                // Only mediaType 0 loads the ad picture through showAd. Other media types hide the
                // image view.
                if (item.adBean!!.mediaType == 0) {
                    showAd(context, item.adBean!!, helper.getView<ImageView>(R.id.imageView_ad))
                    helper.setVisible(R.id.imageView_ad,true)
                } else {
                    helper.setGone(R.id.imageView_ad, true)
                }
            }
        }
    }
}
