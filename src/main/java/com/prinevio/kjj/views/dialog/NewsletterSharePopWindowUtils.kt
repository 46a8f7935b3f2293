/*
 * Shows a full-screen popup that previews a bitmap and offers share buttons for WEIXIN,
 * WEIXIN_CIRCLE, QQ and SINA through the Umeng ShareAction API. showPopWindows saves the caller's
 * listener, builds and centres the popup, then calls the matching initView to size the preview and
 * wire each button. Each share button dismisses the popup, checks that the target app is
 * installed, and starts a share with this object as the callback. The Umeng callbacks then notify
 * the saved listener. Because the listener lives in a singleton field, a later showPopWindows call
 * replaces the one a share still in progress would report to.
 */
package com.prinevio.kjj.views.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.CustomPopWindow
import com.prinevio.kjj.R
import com.prinevio.kjj.app.AppManager
import com.prinevio.kjj.listener.ShareCompleteListener
import com.orhanobut.logger.Logger
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

/**
 * Being an object, one instance serves every popup and receives every share callback.
 */
object NewsletterSharePopWindowUtils : UMShareListener {
    /**
     * The listener is set on each showPopWindows call and read only by onResult and onCancel.
     */
    private var shareCompleteListener: ShareCompleteListener? = null //分享回调接口
    /**
     * Sizes the preview from the bitmap's proportions and the space left above the bottom bar,
     * then attaches click handlers that share the in-memory bitmap.
     */
    private fun initView(mActivity: Activity, bitmap: Bitmap, view: View, newsletterSharePopWindow: CustomPopWindow) {
        val image_bitmap = view.findViewById<ImageView>(R.id.image_bitmap)
        val lin_buttom = view.findViewById<LinearLayout>(R.id.lin_buttom)
        val rlKuangt = view.findViewById<LinearLayout>(R.id.rl_kuangt)
        val lp: ViewGroup.LayoutParams = image_bitmap.layoutParams

        // measure the bottom bar without constraints
        lin_buttom.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The image counts as tall when its height exceeds 1.5 times its width, for example
        // 1000x2000 with 2000 > 1500.
        if (bitmap.height > bitmap.width * 1.5) {
            val encodedImageWidth = (bitmap.height * 3 / 4)
            // With a 1920 px screen and a 200 px bottom bar, this is 1920 - 200 - 40 = 1680.
            val encodedImageHeight = (DeviceUtils.getScreenHeight(mActivity) - lin_buttom.getMeasuredHeight() - 40)
            lp.height = (DeviceUtils.getScreenHeight(mActivity) - lin_buttom.getMeasuredHeight())
            // The width keeps the bitmap's aspect ratio at the reduced height: 1680 / 2000 * 1000
            // = 840, while lp.height above is 1720, which is 40 px more.
            lp.width = (encodedImageHeight.toFloat() / bitmap.height.toFloat() * bitmap.width).toInt()
        } else {
            // Only the height changes here, and the width comes from the layout. The bitmap height
            // is divided by the ratio of screen width to dp2px(320f), so a ratio of 2 turns a 1600
            // px height into 800.
            lp.height = (bitmap.height.toFloat() / ((DeviceUtils.getScreenWidth(mActivity) / dp2px(mActivity, 320f)).toFloat())).toInt()
        }
        // Assigning the params back is what makes the view apply the changed width and height.
        image_bitmap.layoutParams = lp

        image_bitmap.setImageBitmap(bitmap)

        // Each share handler ignores rapid repeat taps through isFastDoubleClick. It closes the
        // popup before the install check, so the popup also closes when the target app is missing.
        view.findViewById<LinearLayout>(R.id.lin_share_wx).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The same bitmap, scaled by the SDK, serves as the thumbnail of the shared image.
                val image = UMImage(mActivity, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                if (isInstall(SHARE_MEDIA.WEIXIN, mActivity)) {
                    val shareImage = UMImage(mActivity, bitmap)
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(shareImage).share()
                    // The share record is set as soon as share() is called, without waiting for
                    // onResult. Only the two WEIXIN handlers set it.
                    AppManager.getInstance().setHasShareRecord(true)
                } else {
                    ToastUtils.showShort("未安装微信")
                }
            }
        }

        view.findViewById<LinearLayout>(R.id.lin_share_wxpyq).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val image = UMImage(mActivity, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                // The moments target is checked by asking whether WEIXIN is installed, because the
                // same app handles both.
                if (isInstall(SHARE_MEDIA.WEIXIN, mActivity)) {
                    val shareImage = UMImage(mActivity, bitmap)
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this).withMedia(shareImage).share()
                    AppManager.getInstance().setHasShareRecord(true)
                } else {
                    ToastUtils.showShort("未安装微信")
                }
            }
        }

        // Same flow as the WEIXIN handler, but it checks and targets QQ and leaves the share
        // record alone.
        view.findViewById<LinearLayout>(R.id.lin_share_qq).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val image = UMImage(mActivity, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                if (isInstall(SHARE_MEDIA.QQ, mActivity)) {
                    val shareImage = UMImage(mActivity, bitmap)
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(this).withMedia(shareImage).share()
                } else {
                    ToastUtils.showShort("未安装QQ")
                }

            }
        }

        // Same flow, for SINA.
        view.findViewById<LinearLayout>(R.id.lin_share_wb).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val image = UMImage(mActivity, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                if (isInstall(SHARE_MEDIA.SINA, mActivity)) {
                    val shareImage = UMImage(mActivity, bitmap)
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withMedia(shareImage).share()
                } else {
                    ToastUtils.showShort("未安装微博")
                }
            }
        }

        // Closing only dismisses the popup, so no listener call happens here.
        view.findViewById<TextView>(R.id.txt_close).setOnClickListener {
            newsletterSharePopWindow.dissmiss()
        }
    }

    //判断是否安装应用
    private fun isInstall(shareMedia: SHARE_MEDIA, context: Activity): Boolean {
        // Asks the Umeng SDK instance for this activity whether the app behind shareMedia is
        // installed.
        return UMShareAPI.get(context).isInstall(context, shareMedia)
    }

    /**
     * A cancelled share is reported to the listener in the same way as a finished one.
     */
    override fun onCancel(p0: SHARE_MEDIA?) {
        shareCompleteListener?.let { it.completed() }
        Logger.d("分享取消")
    }

    /**
     * Errors are logged only, and the saved listener is not called.
     */
    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        Logger.d("分享异常+"+p1)
    }

    /**
     * Reached when the SDK reports a finished share, which triggers the saved listener's
     * completed().
     */
    override fun onResult(p0: SHARE_MEDIA?) {
        shareCompleteListener?.let { it.completed() }
        Logger.d("分享结束")
    }

    override fun onStart(p0: SHARE_MEDIA?) {
    }
    //修改图片宽高
    fun scaleBitmap(sourceBitmap: Bitmap, newWidth: Double, newHeight: Double): Bitmap? {
        // Returns a copy of sourceBitmap stretched to newWidth x newHeight with separate X and Y
        // factors, so the aspect ratio can change.
        var matrix: Matrix =
            Matrix()

        // For example, a 200x100 source with a target of 400x50 gives scaleX = 2 and scaleY = 0.5.
        val scaleX = newWidth.toFloat() / sourceBitmap.width
        val scaleY = newHeight.toFloat() / sourceBitmap.height

        matrix.postScale(scaleX, scaleY);

        // The whole source rectangle is transformed by the matrix. The final true turns on
        // filtering to smooth the scaled pixels.
        return Bitmap.createBitmap(
            sourceBitmap,
            0,
            0,
            sourceBitmap.width,
            sourceBitmap.height,
            matrix,
            true
        )
    }

    /**
     * Entry point for sharing the bitmap itself. A null or missing listener clears any listener
     * left over from an earlier call.
     */
    fun showPopWindows(mActivity: Activity, bitmap: Bitmap, shareCompleteListener: ShareCompleteListener? = null) {
        if (shareCompleteListener != null) {
            this.shareCompleteListener = shareCompleteListener
        } else {
            this.shareCompleteListener = null
        }
        // The size -1, -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the popup fills the
        // screen with a dimmed background and closes when touched outside.
        val view = CustomPopWindow.PopupWindowBuilder(mActivity).setView(R.layout.dialog_newsletter_share).size(-1, -1).setAnimationStyle(R.style.pop_animation_center).setFocusable(true).enableBackgroundDark(true).setOutsideTouchable(true).create()

        // Returns early if the newly built window already reports that it is showing.
        if (view.isShowing) {
            return
        }
        // The popup is shown before initView runs, so handlers and sizing are attached to a window
        // that is already visible.
        view?.showCenter(mActivity)
        // The popup's content view is the inflated dialog_newsletter_share layout whose ids
        // initView looks up.
        initView(mActivity, bitmap, view?.getPopupWindow()?.getContentView()!!, view!!)
    }

    /**
     * Variant that also takes fileName, a path that initView uses only for the WEIXIN share.
     */
    fun showPopWindows(mActivity: Activity, bitmap: Bitmap, fileName: String, shareCompleteListener: ShareCompleteListener? = null) {
        if (shareCompleteListener != null) {
            this.shareCompleteListener = shareCompleteListener
        } else {
            this.shareCompleteListener = null
        }
        val view = CustomPopWindow.PopupWindowBuilder(mActivity).setView(R.layout.dialog_newsletter_share).size(-1, -1).setAnimationStyle(R.style.pop_animation_center).setFocusable(true).enableBackgroundDark(true).setOutsideTouchable(true).create()

        if (view.isShowing) {
            return
        }
        view?.showCenter(mActivity)
        initView(mActivity, bitmap, fileName, view?.getPopupWindow()?.getContentView()!!, view!!)
    }

    /**
     * Uses the same preview sizing as the bitmap-only initView. The WEIXIN button here shares the
     * file at fileName, while the other buttons share the bitmap.
     */
    private fun initView(mActivity: Activity, bitmap: Bitmap, fileName: String, view: View, newsletterSharePopWindow: CustomPopWindow) {
        val image_bitmap = view.findViewById<ImageView>(R.id.image_bitmap)
        val lin_buttom = view.findViewById<LinearLayout>(R.id.lin_buttom)
        val rlKuangt = view.findViewById<LinearLayout>(R.id.rl_kuangt)
        val lp: ViewGroup.LayoutParams = image_bitmap.layoutParams

        // measure the bottom bar without constraints
        lin_buttom.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        if (bitmap.height > bitmap.width * 1.5) {
            val encodedImageWidth = (bitmap.height * 3 / 4)
            val encodedImageHeight = (DeviceUtils.getScreenHeight(mActivity) - lin_buttom.getMeasuredHeight() - 40)
            lp.height = (DeviceUtils.getScreenHeight(mActivity) - lin_buttom.getMeasuredHeight())
            lp.width = (encodedImageHeight.toFloat() / bitmap.height.toFloat() * bitmap.width).toInt()
        } else {
            lp.height = (bitmap.height.toFloat() / ((DeviceUtils.getScreenWidth(mActivity) / dp2px(mActivity, 320f)).toFloat())).toInt()
        }
        image_bitmap.layoutParams = lp

        image_bitmap.setImageBitmap(bitmap)

        view.findViewById<LinearLayout>(R.id.lin_share_wx).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Both the thumbnail and the shared image are built from File(fileName), not from
                // the bitmap shown in the preview.
                val image = UMImage(mActivity, File(fileName))
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                if (isInstall(SHARE_MEDIA.WEIXIN, mActivity)) {
                    val shareImage = UMImage(mActivity, File(fileName))
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).withMedia(shareImage).share()
                    AppManager.getInstance().setHasShareRecord(true)
                } else {
                    ToastUtils.showShort("未安装微信")
                }
            }
        }

        // From here on, the handlers match the bitmap-only version and share the in-memory bitmap,
        // not the file.
        view.findViewById<LinearLayout>(R.id.lin_share_wxpyq).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val image = UMImage(mActivity, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                if (isInstall(SHARE_MEDIA.WEIXIN, mActivity)) {
                    val shareImage = UMImage(mActivity, bitmap)
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this).withMedia(shareImage).share()
                    AppManager.getInstance().setHasShareRecord(true)
                } else {
                    ToastUtils.showShort("未安装微信")
                }
            }
        }

        view.findViewById<LinearLayout>(R.id.lin_share_qq).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val image = UMImage(mActivity, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                if (isInstall(SHARE_MEDIA.QQ, mActivity)) {
                    val shareImage = UMImage(mActivity, bitmap)
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).setCallback(this).withMedia(shareImage).share()
                } else {
                    ToastUtils.showShort("未安装QQ")
                }

            }
        }

        view.findViewById<LinearLayout>(R.id.lin_share_wb).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val image = UMImage(mActivity, bitmap)
                image.compressStyle = UMImage.CompressStyle.SCALE
                newsletterSharePopWindow.dissmiss()
                if (isInstall(SHARE_MEDIA.SINA, mActivity)) {
                    val shareImage = UMImage(mActivity, bitmap)
                    shareImage.compressStyle = UMImage.CompressStyle.SCALE
                    shareImage.setThumb(image)
                    ShareAction(mActivity).setPlatform(SHARE_MEDIA.SINA).setCallback(this).withMedia(shareImage).share()
                } else {
                    ToastUtils.showShort("未安装微博")
                }
            }
        }

        // Closing dismisses the popup without notifying the listener.
        view.findViewById<TextView>(R.id.txt_close).setOnClickListener {
            newsletterSharePopWindow.dissmiss()
        }

    }
}
