/*
 * setContent wraps an optional context in a Loader, and each load method goes through the same
 * chain. request picks the context and checks it, holders adds the placeholder and error
 * drawables, then an optional shape is applied and the result goes into the view. The shapes come
 * from GlideRoundTransform or from the private CircleBorder. CircleBorder crops to a circle and
 * then paints a ring on it.
 */
package com.base.commonlibrary.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import com.base.commonlibrary.transformations.GlideRoundTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide loads: ImageUtils.setContent(context).loadXxx(url, imageView, ...). A null view or a
 * destroyed activity loads nothing.
 */
object ImageUtils {

    /**
     * Each call makes a new Loader that holds only the context, so nothing is kept from one load
     * to the next.
     */
    @JvmStatic
    fun setContent(context: Context?) = Loader(context)

    class Loader(private val context: Context?) {

        private fun request(url: String?, imageView: ImageView?): RequestBuilder<*>? {
            if (imageView == null) return null
            // With a null context the view's own context is used, so the request follows that
            // view's host.
            val ctx = context ?: imageView.context
            // A finishing activity is skipped as well as a destroyed one.
            if (ctx is Activity && (ctx.isDestroyed || ctx.isFinishing)) return null
            return Glide.with(ctx).load(url)
        }

        private fun RequestBuilder<*>.holders(placeholder: Int, error: Int): RequestBuilder<*> {
            var builder = this
            // 0 means no resource, so that holder is not set: (0, someDrawable) sets only the
            // error drawable.
            if (placeholder != 0) builder = builder.placeholder(placeholder)
            if (error != 0) builder = builder.error(error)
            return builder
        }

        fun loadImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int) {
            // The !! cannot fail here, because request returns null for a null view and the safe
            // calls stop the chain.
            request(url, imageView)?.holders(placeholder, error)?.into(imageView!!)
        }

        /** Centre-cropped with corners rounded by radius dp; 0 for a holder means none. */
        fun loadRoundRoundImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int, radius: Int) {
            // The transformation needs a context to turn dp into pixels, so a null view returns
            // before anything else runs.
            val ctx = imageView?.context ?: return
            request(url, imageView)?.holders(placeholder, error)?.transform(GlideRoundTransform(ctx, radius))?.into(imageView)
        }

        fun loadRoundRoundImage(url: String?, imageView: ImageView?, radius: Int) =
            loadRoundRoundImage(url, imageView, 0, 0, radius)

        fun loadContextCircleImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int) {
            request(url, imageView)?.holders(placeholder, error)?.circleCrop()?.into(imageView!!)
        }

        /** A circle with a 1 dp ring of borderColor round it. */
        fun loadRoundCropCircleWithBorderImage(url: String?, imageView: ImageView?, placeholder: Int, error: Int, borderColor: Int) {
            // The 1 dp ring width in pixels: 3 px at density 3.
            val border = imageView?.context?.dp2px(1f) ?: return
            request(url, imageView)?.holders(placeholder, error)?.transform(CircleBorder(border, borderColor))?.into(imageView)
        }

        /** Article tags keep their own shape and size. */
        fun loadImageArticleTag(url: String?, imageView: ImageView?) {
            request(url, imageView)?.into(imageView!!)
        }

        /** The splash advert fills the view. */
        fun loadImageSplasAd(url: String?, imageView: ImageView?) {
            request(url, imageView)?.centerCrop()?.into(imageView!!)
        }
    }

    private class CircleBorder(private val width: Int, private val color: Int) : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = width.toFloat()
                this.color = this@CircleBorder.color
            }
            val radius = minOf(circle.width, circle.height) / 2f
            // A stroke is centred on its path, so pulling the radius in by half the width keeps
            // the ring inside the bitmap. With a 100 px circle and a 3 px ring, the radius is 50
            // and the path sits at 48.5, so the ring covers 47 to 50.
            Canvas(circle).drawCircle(circle.width / 2f, circle.height / 2f, radius - width / 2f, paint)
            return circle
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            // The key holds the width and the colour, the same two values equals compares. Loads
            // that differ in either value get separate cache entries.
            messageDigest.update("CircleBorder$width/$color".toByteArray(CHARSET))
        }

        override fun equals(other: Any?) = other is CircleBorder && other.width == width && other.color == color

        override fun hashCode() = width * 31 + color
    }
}
