/*
 * An adapter with exactly one item, the body view it was given, so the XRecyclerView scrolls the
 * whole table body as one block.
 */
package com.pelmeria.locktableview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the table body (locked column and scrolling rows) as the one item of its XRecyclerView. */
public class TableViewAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemSelectedListenter {
        void onItemSelected(View view, int position);
    }

    private final View mBody;

    public TableViewAdapter1(View body) {
        mBody = body;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view can sit in only one parent, so the body is detached from any earlier parent
        // before it is wrapped again.
        if (mBody.getParent() != null) ((ViewGroup) mBody.getParent()).removeView(mBody);
        mBody.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(mBody) {
        };
    }

    /**
     * There is nothing to bind, because render() changes the body's views directly.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
