package com.prinevio.kjj.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.base.commonlibrary.utils.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileOutputStream

/**
 * Picture helpers for the web screens. The request codes are those their onActivityResult and
 * onRequestPermissionsResult handle: camera 1, album 2, video 5; camera permission 3, storage 4.
 */
object ImgUtil {
    private const val FILE_PROVIDER = "com.prinevio.kjj.fileprovider"
    private const val MAX_SIDE = 1280

    /** Where openCamera asked the camera to write the last photo. */
    var imageUri: Uri? = null

    /**
     * Loads the logo into imageView; when it fails, imageView is hidden and textView shows name as
     * a text badge instead: type 2 (a person) shows the first character on a colour picked by its
     * initial, other types (a company) show up to four characters at textSize sp.
     */
    fun loadImageAndTextview(context: Context?, url: String?, imageView: ImageView?, textView: TextView?, name: String?, textSize: Int, type: Int) {
        if (imageView == null) return
        val ctx = context ?: imageView.context
        if (ctx is Activity && ctx.isDestroyed) return
        Glide.with(ctx).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                imageView.visibility = View.GONE
                if (textView != null && !name.isNullOrEmpty()) {
                    textView.visibility = View.VISIBLE
                    if (type == 2) {
                        TextViewUtil.setTextBackColor(textView, name)
                    } else {
                        TextViewUtil.setTextBackColor1(textView, name.take(4), textSize)
                    }
                }
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean) = false
        }).into(imageView)
    }

    /** Lets the user take a photo or pick one; permissions missing are asked for first. */
    fun choicePhoto(activity: Activity) {
        AlertDialog.Builder(activity).setItems(arrayOf("拍照", "从相册选择")) { _, which ->
            if (which == 0) {
                if (granted(activity, Manifest.permission.CAMERA)) openCamera(activity)
                else ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 3)
            } else {
                if (granted(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) openAlbum(activity)
                else ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 4)
            }
        }.show()
    }

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun openCamera(activity: Activity) {
        val file = File(activity.externalCacheDir ?: activity.cacheDir, "camera_${System.currentTimeMillis()}.jpg")
        imageUri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, 1)
    }

    fun openAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        activity.startActivityForResult(intent, 2)
    }

    fun recordVideo(activity: Activity) {
        activity.startActivityForResult(Intent(MediaStore.ACTION_VIDEO_CAPTURE), 5)
    }

    /**
     * The picture scaled down to at most 1280 px a side and saved as a JPEG in the cache; the
     * original uri when it cannot be read, Uri.EMPTY when there is none.
     */
    fun getCompressUri(context: Context, uri: Uri?): Uri {
        if (uri == null) return Uri.EMPTY
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: return uri
            val file = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            Uri.fromFile(file)
        } catch (e: Exception) {
            uri
        }
    }

    /** Decodes base64 image data, with or without a "data:image/...;base64," head; null when it is no image. */
    fun base64ToBitmap(base64: String?): Bitmap? {
        if (base64.isNullOrEmpty()) return null
        return try {
            val bytes = Base64.decode(base64.substringAfter("base64,"), Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    /** Saves base64 image data to the phone's pictures and tells the user how it went. */
    fun saveImageToPhotos(context: Context, base64: String) {
        val bitmap = base64ToBitmap(base64)
        val saved = bitmap != null && MediaStore.Images.Media.insertImage(
            context.contentResolver, bitmap, "kjj_${System.currentTimeMillis()}", null) != null
        ToastUtils.showShort(if (saved) "保存成功" else "保存失败")
    }

    /**
     * Writes the bitmap as a PNG into the app's pictures folder, named by nameFormat with the
     * current time in ms ("kjj_%s.png"). Returns the file path, or "" when nothing was written.
     */
    fun saveImageToStorage(context: Context?, bitmap: Bitmap?, nameFormat: String): String {
        if (context == null || bitmap == null) return ""
        return try {
            val dir = context.getExternalFilesDir("Pictures") ?: context.filesDir
            val file = File(dir, String.format(nameFormat, System.currentTimeMillis()))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }
}
