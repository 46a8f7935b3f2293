/*
 * Reuses LockTableView's building and measuring, but replaces the locked first column with a
 * RecyclerView driven by LockColumnAdapter1. The head and company lists travel through the base
 * class's two note lists into that adapter, along with the names, the measured widths, the colours
 * and the text size. Rows are 60 dp tall instead of 50.
 */
package com.pelmeria.locktableview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A LockTableView whose locked column shows each row's head image and company beside its name. */
public class LockTableView1 extends LockTableView {
    /**
     * This and the interfaces below extend the base listeners without adding methods, so callers
     * can name them through this class.
     */
    public interface OnTableViewListener extends LockTableView.OnTableViewListener {
    }

    public interface OnTableViewRangeListener extends LockTableView.OnTableViewRangeListener {
    }

    public interface OnLoadingListener extends LockTableView.OnLoadingListener {
    }

    public interface OnItemClickListenter extends LockTableView.OnItemClickListenter {
    }

    public interface OnItemLongClickListenter extends LockTableView.OnItemLongClickListenter {
    }

    public interface OnItemTitleClickListenter extends LockTableView.OnItemTitleClickListenter {
    }

    public LockTableView1(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas,
                          ArrayList<String> headList, ArrayList<String> companyList) {
        // The head and company lists become the base class's first and second notes.
        super(context, contentView, tableDatas, headList, companyList);
    }

    @Override
    protected int rowHeightDp() {
        return 60;
    }

    @Override
    protected View lockColumn(ArrayList<String> names) {
        LockColumnAdapter1 adapter = new LockColumnAdapter1(mContext, mFirstNotes, mSecondNotes, names);
        adapter.setLockFristRow(true);
        // Padding goes over in px, converted from mCellPadding dp, while the widths go over as dp.
        adapter.setCellPadding(DisplayUtil.dip2px(mContext, mCellPadding));
        adapter.setColumnMaxWidths(mWidthsDp);
        adapter.setFristRowBackGroudColor(mFristRowBackGroudColor);
        adapter.setTableHeadTextColor(mTableHeadTextColor);
        adapter.setTableContentTextColor(mTableContentTextColor);
        adapter.setTextViewSize(mTextViewSize);
        // The cast gives the method reference its target type. Taps in the column then run
        // clickRow and longClickRow, which highlight the row and call the table's own listeners.
        adapter.setOnItemClickListenter((OnItemClickListenter) this::clickRow);
        adapter.setOnItemLongClickListenter((OnItemLongClickListenter) this::longClickRow);
        adapter.setOnItemSelectedListenter((view, position) -> select(position));
        RecyclerView column = new RecyclerView(mContext);
        column.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so this list does not take part in nested scrolling with the
        // outer XRecyclerView.
        column.setNestedScrollingEnabled(false);
        column.setAdapter(adapter);
        return column;
    }
}
