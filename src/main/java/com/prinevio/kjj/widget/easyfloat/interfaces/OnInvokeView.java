package com.prinevio.kjj.widget.easyfloat.interfaces;

import android.view.View;

/** Gets the float's view right after it is made, to find and set up its children. */
public interface OnInvokeView {
    void invoke(View view);
}
