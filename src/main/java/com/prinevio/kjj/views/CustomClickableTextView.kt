/*
 * A TextView that runs ClickableSpan callbacks itself when the finger lifts. On ACTION_UP the
 * touch point is turned into a character offset through the text Layout, and that offset is
 * matched against the spans of Spannable text. A hit runs onClick and consumes the event. Other
 * touches go to the normal TextView handling, which has LinkMovementMethod installed by every
 * constructor.
 */
package com.prinevio.kjj.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import com.base.commonlibrary.utils.LogUtil

@SuppressLint("AppCompatCustomView")
class CustomClickableTextView : TextView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // LinkMovementMethod lets the text react to span touches and scroll; each constructor
        // calls this, so every creation path gets it.
        movementMethod = LinkMovementMethod.getInstance()
    }

    //重写onTouchEvent给span设置点击事件的范围
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Turns view coordinates into text-layout coordinates by removing padding and adding
            // scroll: a tap at x 50 with 16 px left padding and scrollX 0 lands at layout x 34.
            val x = event.x.toInt() - totalPaddingLeft + scrollX
            val y = event.y.toInt() - totalPaddingTop + scrollY

            val layout = layout
            val line = layout.getLineForVertical(y)
            val offset = layout.getOffsetForHorizontal(line, x.toFloat())

            if (text is Spannable) {
                val buffer = (text as Spannable)
                val spans: Array<Any>? = buffer.getSpans(0, buffer.length, Any::class.java)
                if (spans != null) {
                    for (span in spans) {
                        if (span is ClickableSpan) {
                            val start = buffer.getSpanStart(span)
                            val end = buffer.getSpanEnd(span)
                            // The range includes end, so for a span covering offsets 4 until 9, a
                            // tap resolving to offset 9 still counts as a hit.
                            if (offset in start..end) {
                                span.onClick(this)
                                LogUtil.d("SpannableInfo","Span from $start to $end")
                                return true
                            }
                            else {
                                LogUtil.d("SpannableInfo","其他内容")
                                return super.onTouchEvent(event)
                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
