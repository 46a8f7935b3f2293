package com.prinevio.kjj.views.vhtableview;

import android.view.View;
import android.view.ViewGroup;

/** Supplies a VHTableView: its size, the title of each column and the view of each cell. */
public interface VHBaseAdapter {
    int getContentRows();

    int getContentColumn();

    View getTitleView(int column, ViewGroup parent);

    View getTableCellView(int row, int column, View convertView, ViewGroup parent);

    Object getItem(int row);

    void OnClickContentRowItem(int row, View view);
}
