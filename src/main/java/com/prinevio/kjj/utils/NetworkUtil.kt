package com.prinevio.kjj.utils

import android.os.Bundle
import android.os.Handler
import android.util.Base64
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtil {

    /**
     * Downloads the image at url on a worker thread. On success handler gets a message with the
     * given what and the image as base64 under "imagedata"; on failure it gets nothing.
     */
    fun getImage(handler: Handler, url: String?, what: Int) {
        if (url.isNullOrEmpty()) return
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                val bytes = try {
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) return@Thread
                    connection.inputStream.use { it.readBytes() }
                } finally {
                    connection.disconnect()
                }
                val message = handler.obtainMessage(what)
                message.data = Bundle().apply { putString("imagedata", Base64.encodeToString(bytes, Base64.NO_WRAP)) }
                handler.sendMessage(message)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }
}
