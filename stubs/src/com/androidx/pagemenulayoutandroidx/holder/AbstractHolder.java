package com.androidx.pagemenulayoutandroidx.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for PageMenuLayout, androidx build (not served here): only the members this app calls.
 * The holder of one menu item: a(itemView) finds its views once, bindView shows an item.
 */
public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {
    public AbstractHolder(View itemView) {
        super(itemView);
    }

    public abstract void a(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int pos);
}
