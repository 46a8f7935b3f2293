/*
 * Passes the table and stock codes to LockTableView with null in the last slot and keeps the
 * comparison company here instead; the overridden pinnedRow builds the row held under the titles
 * from that company each time it is asked for.
 */
package com.prinevio.kjj.views.lockcolumn;

import android.content.Context;
import android.view.ViewGroup;

import com.pelmeria.locktableview.LockTableView;
import com.prinevio.kjj.ui.home.bean.CompanyContrastFirstBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The company comparison table: a LockTableView with each row's stock code under its name, and the
 * company compared against kept under the titles with its industry rank for every figure.
 */
public class LockTableView2 extends LockTableView {
    /**
     * Subinterfaces that add nothing, so callers can name the listener types through this class.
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

    /**
     * Replaced on every setTableDatas call; while it is null, pinnedRow returns null.
     */
    private CompanyContrastFirstBean mFirstBean;

    public LockTableView2(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas,
                          ArrayList<String> stockCodes, CompanyContrastFirstBean firstBean) {
        super(context, contentView, tableDatas, stockCodes, null);
        mFirstBean = firstBean;
    }

    public LockTableView setTableDatas(ArrayList<ArrayList<String>> tableDatas, ArrayList<String> stockCodes,
                                       CompanyContrastFirstBean firstBean) {
        // Stored first, so pinnedRow already returns the new company's row once the base update
        // starts.
        mFirstBean = firstBean;
        return super.setTableDatas(tableDatas, stockCodes, null);
    }

    @Override
    protected ArrayList<String> pinnedRow() {
        if (mFirstBean == null) return null;
        CompanyContrastFirstBean b = mFirstBean;
        // The name followed by five figures, each turned by ranked into a two-line cell with the
        // value on top and its rank below.
        return new ArrayList<>(Arrays.asList(b.getStockName(), ranked(b.getYyzsr(), b.getYyzsrSort()),
                ranked(b.getGsjlr(), b.getGsjlrSort()), ranked(b.getEpsjb(), b.getEpsjbSort()),
                ranked(b.getBps(), b.getBpsSort()), ranked(b.getZcfzl(), b.getZcfzlSort())));
    }

    private static String ranked(String value, int rank) {
        // Value 12.5 with rank 3 gives "12.5", a line break, and the rank text with 3 in it.
        return value + "\n第" + rank + "名";
    }
}
