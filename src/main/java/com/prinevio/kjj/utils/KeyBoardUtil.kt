/*
 * Wraps InputMethodManager to show or hide the soft keyboard for a view and to decide whether a
 * touch falls outside a focused text field. Each method returns at once on a null view and falls
 * back to the view's own context when none is given.
 */
package com.prinevio.kjj.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyBoardUtil {

    /**
     * Null when the service is missing or of another type, so the callers then skip the keyboard
     * call.
     */
    private fun imm(context: Context?) = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Focuses the field and shows the soft keyboard for it. */
    fun openKeyBoard(editText: EditText?, context: Context?) {
        editText ?: return
        editText.requestFocus()
        // SHOW_IMPLICIT asks for the keyboard without forcing it open.
        imm(context ?: editText.context)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun closeKeyBoard(editText: EditText?, context: Context?) {
        editText ?: return
        // The field's window token tells the input method which window to hide the keyboard from.
        imm(context ?: editText.context)?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** True when the focused view is a text field and the touch lies outside it. */
    fun isHideKeyboard(view: View?, event: MotionEvent): Boolean {
        // Any view that is not an EditText, null included, gives false.
        if (view !is EditText) return false
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val x = event.x
        val y = event.y
        // For a field at x 100 that is 200 wide, a touch at x 350 is outside and gives true.
        return x < location[0] || x > location[0] + view.width || y < location[1] || y > location[1] + view.height
    }

    fun hideKeyBoard(context: Context?, view: View?) {
        view ?: return
        imm(context ?: view.context)?.hideSoftInputFromWindow(view.windowToken, 0)
        // Clearing focus after hiding keeps the field from holding the cursor.
        view.clearFocus()
    }
}
