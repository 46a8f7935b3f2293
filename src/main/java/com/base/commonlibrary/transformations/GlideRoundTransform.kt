/*
 * A Glide bitmap transformation that first crops to the requested size and then rounds the
 * corners. The radius is turned into pixels once, when the object is built. The disk cache key,
 * equals and hashCode all use the class ID and that pixel radius, so Glide treats two instances as
 * the same only when their pixel radii match.
 */
package com.base.commonlibrary.transformations

import android.content.Context
import android.graphics.Bitmap
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Centre-crops the image and rounds its corners by [radius] dp.
 */
class GlideRoundTransform(context: Context, radius: Int) : BitmapTransformation() {
    /**
     * dp to whole pixels through dp2px: radius 8 at density 3 gives 24 px.
     */
    private val radiusPx = context.dp2px(radius.toFloat())

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
        // The radius is written as four bytes, so each pixel radius gets its own disk cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array())
    }

    override fun equals(other: Any?) = other is GlideRoundTransform && other.radiusPx == radiusPx

    override fun hashCode() = ID.hashCode() * 31 + radiusPx

    private companion object {
        const val ID = "com.base.commonlibrary.transformations.GlideRoundTransform"
    }
}
