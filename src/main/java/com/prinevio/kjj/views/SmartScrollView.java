/*
 * A plain ScrollView with only the XML constructor, so it can be declared in layouts.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
