/*
 * Shares one ProgressbarDialog across the app and counts the requests that keep it open, keyed by
 * the toString of the Context given to show. Each show records the page, creates or reuses the
 * dialog and counts one request. A dismiss with a matching flag counts one down, and at zero
 * loadNull waits 500 ms on the main looper before closing the dialog and clearing every field.
 * forceDismiss closes the dialog and resets everything at once.
 */
package com.prinevio.kjj.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.prinevio.kjj.dialog.ProgressbarDialog
import java.util.concurrent.atomic.AtomicInteger

object LoadingUtil {
    private var loadingDialog: ProgressbarDialog? = null

    //当前页面请求数量
    private val reqCount: AtomicInteger by lazy { AtomicInteger() }

    //当前页面
    private var lastFlag = ""
    /**
     * lastFlag keeps the value currentFlag had before the latest show, so equal flags mean the
     * same page called show again.
     */
    private var currentFlag = ""
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * An empty currentFlag, or a page change since the last show, resets the count to zero instead
     * of counting down.
     */
    private fun endReq() {
        if (currentFlag.isEmpty()) {
            reqCount.set(0)
        } else {
            if (TextUtils.equals(currentFlag, lastFlag)) {
                reqCount.decrementAndGet()
            } else {
                reqCount.set(0)
            }
        }
        //当前请求数量为0时则把dialog取出
        if (reqCount.get() <= 0) {
            // Brings a count that extra dismiss calls pushed below zero, such as -1, back to 0.
            reqCount.set(0)
            loadNull()

        }
    }

    private var isReadyToDismiss = false
    private fun loadNull() {
        if (loadingDialog == null) {
            return
        }
        //为了防止在短时间内连续调了startReq肯定有StartReq方法，但是却不会销毁dialog，做一个加时
        if (isReadyToDismiss) {
            return
        }

        isReadyToDismiss = true
        try {
            handler.postDelayed({
                // If show runs during the 500 ms while the dialog is showing, it clears this flag
                // and raises the count, so this run does nothing and the dialog stays.
                if (isReadyToDismiss) {
                    if (loadingDialog != null && reqCount.get() == 0) {
                        if (loadingDialog?.isShowing!!) {
                            val listener = mOnDismissListener
                            // The listener is captured first because mOnDismissListener is set to
                            // null below, before the dialog's dismiss callback arrives.
                            loadingDialog?.setOnDismissListener(DialogInterface.OnDismissListener { listener?.onDismiss(it) })
                            loadingDialog?.dismiss()
                        }
                        loadingDialog = null
                        mOnDismissListener = null
                        currentFlag = ""
                        lastFlag = ""
                        reqCount.set(0)
                        isReadyToDismiss = false
                    }
                }
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startReq() {
        //刚开机时进入这里，则需要重新初始化
        if (currentFlag.isEmpty()) {
            reqCount.set(1)
        } else {
            if (TextUtils.equals(currentFlag, lastFlag)) {
                //是同一个界面，则请求数加1
                reqCount.incrementAndGet()
            } else {
                //不是同一个界面，则从1开始
                reqCount.set(1)
            }
        }
    }

    /**
     * A flag from another page is ignored: after show(pageA), dismiss(pageB) leaves the count at
     * 1.
     */
    fun dismiss(flag: Any) {
        if (TextUtils.equals(currentFlag, flag.toString())) {
            endReq()
        } else if (currentFlag.isEmpty()) {
            endReq()
        }
    }

    /**
     * Unlike dismiss, this closes at once, and a delayed close that is already queued finds
     * isReadyToDismiss false and does nothing.
     */
    fun forceDismiss() {
        if (loadingDialog == null) {
            return
        }
        try {
            if (loadingDialog?.isShowing!!) {
                val listener = mOnDismissListener
                loadingDialog?.setOnDismissListener(DialogInterface.OnDismissListener { listener?.onDismiss(it) })
                loadingDialog?.dismiss()
            }
            loadingDialog = null
            isReadyToDismiss = false
            currentFlag = ""
            lastFlag = ""
            mOnDismissListener = null
            reqCount.set(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        mOnDismissListener = listener
    }

    fun show(context: Context, msg: String? = "加载中...") {
        //当前是否是同一个界面
        lastFlag = currentFlag
        currentFlag = context.toString()
        // A dialog owned by another page is closed first, so a new one is built with this context.
        if (currentFlag != lastFlag && loadingDialog != null) {
            //清空请求的数量
            lastFlag = ""
            reqCount.set(0)
            //结束当前dialog
            forceDismiss()
            // forceDismiss emptied currentFlag, so it is set again here.
            currentFlag = context.toString()
        }
        if (loadingDialog == null) {
            loadingDialog = ProgressbarDialog(context)
        }
        if (!loadingDialog?.isShowing!!) {
            loadingDialog?.show()
            loadingDialog?.setOnDismissListener(DialogInterface.OnDismissListener {

                if (mOnDismissListener != null) {
                    mOnDismissListener!!.onDismiss(loadingDialog)
                }
            })
        } else {

            // The dialog is already showing, so only a pending close is cancelled.
            isReadyToDismiss = false
        }
        // Example: two show calls from one page give a count of 2, the first dismiss leaves 1, and
        // the second reaches 0 and schedules the close.
        startReq()
    }
}
