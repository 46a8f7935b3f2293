/*
 * Implements every float-window callback with an empty body, so creation results, showing, hiding,
 * dismissal, touches and drags are all received and ignored.
 */
package com.prinevio.kjj.ui.home.fragment

import android.view.MotionEvent
import android.view.View
import com.prinevio.kjj.widget.easyfloat.interfaces.OnFloatCallbacks

class FloatWindowCallbacks : OnFloatCallbacks {

    override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {

    }

    override fun show(view: View) {

    }

    override fun hide(view: View) {

    }

    override fun dismiss() {

    }

    override fun touchEvent(view: View, event: MotionEvent) {

    }

    override fun drag(view: View, event: MotionEvent) {

    }

    override fun dragEnd(view: View) {

    }
}
