/*
 * setAdapter rebuilds the whole table from the adapter: a row of titles, then a vertical list of
 * rows, each a horizontal line of cells. The rows sit in a vertical ScrollView under the titles,
 * and the whole table sits in this horizontal scroll view, so titles and rows scroll sideways
 * together. Calling it again drops the previous table.
 */
package com.prinevio.kjj.views.vhtableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * A table that scrolls both ways: the title row on top scrolls sideways with the rows, the rows
 * scroll up and down under it. A tap on a row goes to the adapter.
 */
public class VHTableView extends HorizontalScrollView {

    public VHTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(VHBaseAdapter adapter) {
        removeAllViews();
        LinearLayout titles = new LinearLayout(getContext());
        for (int column = 0; column < adapter.getContentColumn(); column++) {
            titles.addView(adapter.getTitleView(column, titles));
        }
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < adapter.getContentRows(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < adapter.getContentColumn(); column++) {
                // No convertView is passed, so the adapter creates each cell anew; every cell is
                // built up front, not recycled.
                line.addView(adapter.getTableCellView(row, column, null, line));
            }
            // Copied into a final local so the click lambda can capture the row index.
            final int index = row;
            line.setOnClickListener(v -> adapter.OnClickContentRowItem(index, v));
            rows.addView(line);
        }
        ScrollView rowScroll = new ScrollView(getContext());
        rowScroll.addView(rows);
        LinearLayout table = new LinearLayout(getContext());
        table.setOrientation(LinearLayout.VERTICAL);
        table.addView(titles);
        // Zero height with weight 1 lets the row scroller take the height left below the titles,
        // so only the rows scroll vertically.
        table.addView(rowScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));
        addView(table, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
