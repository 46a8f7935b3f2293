/*
 * Supplies banner views for an XImageLoaderInterface carousel. displayImage keeps the given child
 * view, reads the banner URL from the bean and loads it into that view's ImageView.
 * createImageView returns the view kept by the latest displayImage call.
 */
package com.prinevio.kjj.widget.loader

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.widget.xbanner.loader.XImageLoaderInterface
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.kline.bean.XNewsBanner

import kotlinx.android.parcel.Parcelize

@Parcelize
class XImageLoader : XImageLoaderInterface<View> {
    /**
     * Set only in displayImage, so calling createImageView before any displayImage call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bannerView: View
    override fun createImageView(context: Context): View? {
        return bannerView
    }

    override fun displayImage(context: Context, bean: Any, childView: View) {
        bannerView = childView
        // Any bean that is not an XNewsBanner throws ClassCastException here.
        val banner = bean as XNewsBanner
        var imageView = childView.findViewById<ImageView>(R.id.imageView_banner)
        // The same default thumbnail resource is passed for both drawable arguments.
        ImageUtils.setContent(context)
                .loadRoundRoundImage(banner.xBannerUrl, imageView,
                        R.mipmap.ic_news_thumbnail_default,
                        R.mipmap.ic_news_thumbnail_default,5)
    }

    /**
     * Returns 0 because the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
       return 0
    }
}
