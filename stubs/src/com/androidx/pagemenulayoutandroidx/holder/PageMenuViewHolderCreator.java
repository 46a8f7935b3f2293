package com.androidx.pagemenulayoutandroidx.holder;

import android.view.View;

/** Stand-in for PageMenuLayout, androidx build (not served here): only the members this app calls. */
public interface PageMenuViewHolderCreator {
    AbstractHolder<?> createHolder(View itemView);

    int getLayoutId();
}
