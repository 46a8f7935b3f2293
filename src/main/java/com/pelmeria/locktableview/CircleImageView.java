package com.pelmeria.locktableview;

import android.content.Context;
import android.util.AttributeSet;

/** The app's circle-clipped ImageView under the name the lock-table layouts use. */
public class CircleImageView extends com.prinevio.kjj.views.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
