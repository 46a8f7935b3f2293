/*
 * An EditText whose input connection turns keyboard deletes into a callback. Input method calls go
 * through PromotionInputConnection, which rewrites a one-character backward delete into DEL key
 * down and up events. When a listener is set, each DEL key down is handed to it and reported as
 * handled. Otherwise the events continue to the normal key handling of the view.
 */
package com.prinevio.kjj.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import android.widget.EditText

/**
 * 自定义EditText，用于支持删除事件
 */
@SuppressLint("AppCompatCustomView")
class PromotionReddemCodeEditText : EditText {
    private var delKeyEventListener: OnDelKeyEventListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)
        // Every connection a keyboard gets from this view is wrapped; mutable true allows the
        // wrapper's target to be replaced later.
        return PromotionInputConnection(connection, true)
    }

    fun setDelKeyEventListener(delKeyEventListener: OnDelKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener
    }

    /**
     * 自定义删除事件监听器
     */
    interface OnDelKeyEventListener {
        fun onDeleteClick()
    }

    /**
     * 自定义EditText的InputConnection，用于处理删除事件
     */
    private inner class PromotionInputConnection(target: InputConnection, mutable: Boolean) : InputConnectionWrapper(target, mutable) {
        override fun sendKeyEvent(event: KeyEvent): Boolean {
            // Only key down is consumed, so with a listener set the matching key up still passes
            // to super.
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
                delKeyEventListener?.onDeleteClick()
                return true
            }
            return super.sendKeyEvent(event)
        }

        //用于模拟系统的删除事件，确保在EditText为空时点击删除键能够触发删除事件
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // 模拟系统的删除事件
            return if (beforeLength == 1 && afterLength == 0) {
                // The call returns true only if both synthesized events report success; other
                // delete lengths keep the default behaviour.
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else super.deleteSurroundingText(beforeLength, afterLength)
        }
    }
}
