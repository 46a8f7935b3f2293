package com.base.commonlibrary.widget.xbanner.loader;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

/**
 * Builds and fills the view of one banner page. It is Parcelable so a banner can keep its loader
 * across state saving.
 */
public interface XImageLoaderInterface<T extends View> extends Parcelable {

    T createImageView(Context context);

    void displayImage(Context context, Object bean, T childView);
}
