/*
 * A row of single-character boxes for entering a code. The init block reads the box count, sizes,
 * margins and backgrounds from styled attributes, then initViews inflates that many
 * PromotionReddemCodeEditText children sharing one TextWatcher and one OnKeyListener. Typing a
 * character moves focus to the first empty box, and once no box is empty the joined text goes to
 * Listener.onComplete. A DEL key down clears the last filled box, focuses it and calls
 * onUnComplete. onMeasure and onLayout place the boxes side by side using the first child's
 * measured size.
 */
package com.prinevio.kjj.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.prinevio.kjj.R

class VerificationCodeInput(context: Context, attrs: AttributeSet) :
    ViewGroup(context, attrs) {
    private val TYPE_NUMBER = "number"
    private val TYPE_TEXT = "text"
    private val TYPE_PASSWORD = "password"
    private val TYPE_PHONE = "phone"
    private val TAG = "VerificationCodeInput"
    private var box = 4
    /**
     * These sizes are in pixels and stay at 120 when the matching attributes are absent.
     */
    private var boxWidth = 120
    private var boxHeight = 120
    private var childHPadding = 14
    private var childVPadding = 14

    private var mInputType = TYPE_PASSWORD
    private var listener: Listener? = null

    /**
     * 获取焦点时的输入框背景
     */
    private var boxBgFocus: Drawable? = null
    private var boxBgNormal: Drawable? = null

    init {
        // Styleable entries are read by raw index; the box count defaults to 4 and the margins to
        // 0.
        val a = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeView)
        box = a.getInt(5, 4)
        childHPadding = a.getDimension(6, 0f).toInt()
        childVPadding = a.getDimension(6, 0f).toInt()
        boxBgFocus = a.getDrawable(1)
        boxBgNormal = a.getDrawable(4)
        mInputType = a.getString(3)  ?: ""
        boxWidth = a.getDimension(9, boxWidth.toFloat()).toInt()
        boxHeight = a.getDimension(2, boxHeight.toFloat()).toInt()
        // recycle must follow the last read, and initViews needs every value read above, so it
        // runs last.
        a.recycle()
        initViews()
    }

    /**
     * Scans from the last box back to the first and clears only the last box holding a character.
     * With boxes "1", "2", "", "" it clears and focuses the second box.
     */
    private fun backFocus() {
        val count = childCount
        // onUnComplete fires on every DEL key down, even when all boxes are already empty.
        listener?.onUnComplete()
        for (i in count - 1 downTo 0) {
            val editText = this.getChildAt(i) as PromotionReddemCodeEditText
            if (editText.text.length == 1) {
                editText.requestFocus()
                editText.text.clear()
                editText.setSelection(0)
                break
            }
        }
    }

    /**
     * Joins the box texts in child order and stops at the first empty box, so onComplete fires
     * only when all boxes hold a character. For example, "4", "7", "1", "9" gives "4719".
     */
    private fun checkAndCommit() {
        val result = StringBuilder()
        var complete = true // 是否为完整的验证码
        if (box > 0) {
            var i = 0
            do {
                val value = (this.getChildAt(i) as PromotionReddemCodeEditText).text.toString()
                if (value.isEmpty()) {
                    complete = false
                    break
                }
                result.append(value)
            } while (++i < box)
        }
        Log.d(TAG, "checkAndCommit:" + result)
        if (complete) {
            listener?.onComplete(result.toString())
        }
    }

    /**
     * 获取焦点
     */
    private fun focus() {
        // Focus moves to the lowest-indexed empty box; if none is empty, focus stays where it is.
        val count = childCount
        if (count > 0) {
            var i = 0
            do {
                val editText = this.getChildAt(i) as PromotionReddemCodeEditText
                if (editText.text.isEmpty()) {
                    editText.requestFocus()
                    break
                }
            } while (++i < count)
        }
    }

    /**
     * 初始化 Views
     */
    private fun initViews() {
        // One watcher serves all boxes and acts only when text is added, so the clear in backFocus
        // does not push focus forward again.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    focus()
                    checkAndCommit()
                }
            }
        }
        // Soft keyboard deletes reach this listener as DEL key events synthesized by
        // PromotionReddemCodeEditText when no delete listener is set on it. Returning false still
        // lets the EditText handle the key after backFocus.
        val onKeyListener = object : OnKeyListener {
            @Synchronized
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                val keyAction = event.action
                if (KeyEvent.KEYCODE_DEL == keyCode && keyAction == KeyEvent.ACTION_DOWN) {
                    backFocus() // 删除事件
                }
                return false
            }
        }
        if (box > 0) {
            for (i in 0 until box) {
                // Each box comes from edit_code_layout, inflated without a parent, so its layout
                // params are set by hand below.
                val et = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.edit_code_layout, null, false)
                    .findViewById<PromotionReddemCodeEditText>(R.id.edit_text)
                val params = LinearLayout.LayoutParams(boxWidth, boxHeight)
                params.bottomMargin = childVPadding
                params.topMargin = childVPadding
                params.leftMargin = childHPadding
                params.rightMargin = childHPadding
                params.gravity = Gravity.CENTER
                et.setOnKeyListener(onKeyListener)
                setBg(et, false)
                // Swaps between the focused and normal backgrounds as each box gains or loses
                // focus.
                et.onFocusChangeListener = OnFocusChangeListener { _, hasFocus -> if (hasFocus) {
                    setBg(et, true)
                } else {
                    setBg(et, false)
                }
                }
                et.setTextColor(Color.BLACK)
                et.layoutParams = params
                et.gravity = Gravity.CENTER
                // The LengthFilter caps every box at one character, which backFocus and
                // checkAndCommit rely on.
                et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1))
                // Child ids equal their index, from 0 to box minus 1.
                et.id = i
                et.setEms(1)
                et.addTextChangedListener(textWatcher)
                this.addView(et, i)
            }
        }
    }

    /**
     * 设置边界背景
     */
    private fun setBg(editText: PromotionReddemCodeEditText, focus: Boolean) {
        // If the drawable for a state is missing, the box keeps its current background for that
        // state.
        if (boxBgNormal != null && !focus) {
            editText.background = boxBgNormal
        } else if (boxBgFocus != null && focus) {
            editText.background = boxBgFocus
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Log.d(VerificationCodeInput::class.java.name, "onMeasure")
        val childCount = childCount
        if (childCount > 0) {
            var i = 0
            do {
                val childView = getChildAt(i)
                measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            } while (++i < childCount)
        }
        if (childCount > 0) {
            val childView = getChildAt(0)
            val height = childView.measuredHeight
            val width = childView.measuredWidth
            // Size comes from the first child only. With box 4, child width 120 and childHPadding
            // 14, the width is 4*120 + 14*5 = 550; with height 120 and childVPadding 14, the
            // height is 148.
            val finalHeight = height + childVPadding * 2
            val finalWidth = width * box + childHPadding * (box + 1)
            setMeasuredDimension(
                resolveSize(finalWidth, widthMeasureSpec),
                resolveSize(finalHeight, heightMeasureSpec)
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        Log.d(VerificationCodeInput::class.java.name, "onLayout")
        val childCount = childCount
        if (childCount > 0) {
            var i = 0
            var preRight = 0
            do {
                val childView = getChildAt(i)
                childView.visibility = VISIBLE
                val v1Width = childView.measuredWidth
                val v1Height = childView.measuredHeight
                // Each box starts one child width plus childHPadding after the previous one, so
                // with width 120 and padding 14 the box at index 2 spans 268 to 388.
                preRight = i * (v1Width + childHPadding)
                childView.layout(
                    preRight,
                    childVPadding,
                    preRight + v1Width,
                    childVPadding + v1Height
                )
            } while (++i < childCount)
        }
    }

    /**
     * Child layout params parsed from XML are LinearLayout ones, the same type initViews creates.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return LinearLayout.LayoutParams(context, attrs)
    }

    /**
     * Passes the new enabled state to each box in turn.
     */
    override fun setEnabled(enable: Boolean) {
        val childCount = childCount
        if (childCount > 0) {
            var i = 0
            do {
                val v1 = getChildAt(i)
                v1.isEnabled = enable
            } while (++i < childCount)
        }
    }

    /**
     * 完成验证码输入的回调
     */
    interface Listener {
        /**
         * 当验证码填充完毕时回调
         */
        fun onComplete(content: String)
        /**
         * Called from backFocus on each DEL key down.
         */
        fun onUnComplete()
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnCompleteListener(listener: Listener) {
        this.listener = listener
    }
}
