/*
 * Builds a table view tree in code and refills it from a list of string rows. show() creates four
 * vertical containers: locked and scrolling title cells in a header, above an XRecyclerView whose
 * single item holds the locked and scrolling body cells. render() clears all four and measures
 * each column's dp width into mWidthsDp, which cell() then reads. It then adds the title, optional
 * pinned and content rows, registering each content view in mRowViews so select() can highlight a
 * row across both halves. The plain setters only store values, which take effect at the next
 * render() from show(), setTableDatas or selectPostionTitle.
 */
package com.pelmeria.locktableview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmeria.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A table filling the given container. Row 0 of the data holds the titles. A locked first row stays
 * on top while the rows scroll up and down; a locked first column stays on the left while the other
 * columns scroll sideways, titles and rows together. The rows sit in an XRecyclerView whose
 * pull-to-refresh and load-more go to the OnLoadingListener. A row click reports the row's index
 * among the content rows; a title click the column's index among the scrolling columns, and
 * selectPostionTitle marks that title with the sort direction (0 down, 1 up). Widths are in dp.
 */
public class LockTableView {
    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    public interface OnTableViewRangeListener {
        void onLeft(HorizontalScrollView view);

        void onRight(HorizontalScrollView view);
    }

    public interface OnLoadingListener {
        void onRefresh(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);

        void onLoadMore(XRecyclerView mXRecyclerView, ArrayList<ArrayList<String>> mTableDatas);
    }

    public interface OnItemClickListenter {
        void onItemClick(View item, int position);
    }

    public interface OnItemLongClickListenter {
        void onItemLongClick(View item, int position);
    }

    public interface OnItemTitleClickListenter {
        void onItemTitleClick(View item, int position);
    }

    /**
     * Negative row indexes mark the title and pinned rows. addRow treats any index below 0 as a
     * head row, while content rows use 0, 1, 2 and so on.
     */
    private static final int TITLE = -1, PINNED = -2;

    protected final Context mContext;
    private final ViewGroup mContentView;
    protected ArrayList<ArrayList<String>> mTableDatas;
    /** Shown in the first column under each content row's name. */
    protected ArrayList<String> mFirstNotes, mSecondNotes;
    protected boolean mLockFristColumn = true;
    protected boolean mLockFristRow = true;
    /**
     * Bounds in dp for measured widths; a width set with setColumnWidth is not held to them.
     */
    private int mMaxColumnWidth = 100, mMinColumnWidth = 70;
    /**
     * Fixed widths in dp, keyed by data column, column 0 included.
     */
    private final SparseIntArray mColumnWidths = new SparseIntArray();
    /**
     * Final dp width of each data column after a render, one entry per column of the longest row.
     */
    protected final ArrayList<Integer> mWidthsDp = new ArrayList<>();
    /**
     * This field and the two below are colour resource ids, which cell() turns into colours with
     * ContextCompat.getColor.
     */
    protected int mFristRowBackGroudColor = android.R.color.white;
    protected int mTableHeadTextColor = android.R.color.black;
    protected int mTableContentTextColor = android.R.color.black;
    protected int mTextViewSize = 13;
    protected int mCellPadding = 8;
    private String mNullableString = "N/A";
    private int mItemSeletor = android.R.color.transparent;
    /**
     * Column index among the scrolling columns, as title clicks report it. -1 marks none, so no
     * title gets an arrow.
     */
    private int mSortColumn = -1, mSortType;
    private OnTableViewListener mTableViewListener;
    private OnTableViewRangeListener mTableViewRangeListener;
    private OnLoadingListener mOnLoadingListener;
    private OnItemClickListenter mOnItemClickListenter;
    private OnItemLongClickListenter mOnItemLongClickListenter;
    private OnItemTitleClickListenter mOnItemTitleClickListenter;
    private XRecyclerView mTableScrollView;
    private LinearLayout mHeadLock, mHeadCells, mBodyLock, mRows;
    private HorizontalScrollView mHeadScroll, mBodyScroll;
    /**
     * Every view bound to a content row, in both halves; select() walks them all.
     */
    private final List<View> mRowViews = new ArrayList<>();

    public LockTableView(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas,
                         ArrayList<String> firstNotes, ArrayList<String> secondNotes) {
        mContext = context;
        mContentView = contentView;
        mTableDatas = tableDatas;
        mFirstNotes = firstNotes;
        mSecondNotes = secondNotes;
    }

    public LockTableView setLockFristColumn(boolean lock) {
        mLockFristColumn = lock;
        return this;
    }

    public LockTableView setLockFristRow(boolean lock) {
        mLockFristRow = lock;
        return this;
    }

    public LockTableView setMaxColumnWidth(int widthDp) {
        mMaxColumnWidth = widthDp;
        return this;
    }

    public LockTableView setMinColumnWidth(int widthDp) {
        mMinColumnWidth = widthDp;
        return this;
    }

    public LockTableView setColumnWidth(int column, int widthDp) {
        mColumnWidths.put(column, widthDp);
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int colorRes) {
        mFristRowBackGroudColor = colorRes;
        return this;
    }

    public LockTableView setTableHeadTextColor(int colorRes) {
        mTableHeadTextColor = colorRes;
        return this;
    }

    public LockTableView setTableContentTextColor(int colorRes) {
        mTableContentTextColor = colorRes;
        return this;
    }

    public LockTableView setNullableString(String nullableString) {
        mNullableString = nullableString;
        return this;
    }

    public LockTableView setTextViewSize(int sp) {
        mTextViewSize = sp;
        return this;
    }

    public LockTableView setCellPadding(int paddingDp) {
        mCellPadding = paddingDp;
        return this;
    }

    /** Background colour of the row last clicked. */
    public LockTableView setOnItemSeletor(int colorRes) {
        mItemSeletor = colorRes;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener listener) {
        mTableViewListener = listener;
        return this;
    }

    public LockTableView setTableViewRangeListener(OnTableViewRangeListener listener) {
        mTableViewRangeListener = listener;
        return this;
    }

    public LockTableView setOnLoadingListener(OnLoadingListener listener) {
        mOnLoadingListener = listener;
        return this;
    }

    public LockTableView setOnItemClickListenter(OnItemClickListenter listener) {
        mOnItemClickListenter = listener;
        return this;
    }

    public LockTableView setOnItemLongClickListenter(OnItemLongClickListenter listener) {
        mOnItemLongClickListenter = listener;
        return this;
    }

    public LockTableView setOnItemTitleClickListenter(OnItemTitleClickListenter listener) {
        mOnItemTitleClickListenter = listener;
        return this;
    }

    public LockTableView selectPostionTitle(int column, int sortType) {
        mSortColumn = column;
        mSortType = sortType;
        render();
        return this;
    }

    /**
     * Before show(), the render does nothing, so data given here is just kept for show() to draw.
     */
    public LockTableView setTableDatas(ArrayList<ArrayList<String>> tableDatas, ArrayList<String> firstNotes,
                                       ArrayList<String> secondNotes) {
        mTableDatas = tableDatas;
        mFirstNotes = firstNotes;
        mSecondNotes = secondNotes;
        render();
        return this;
    }

    public XRecyclerView getTableScrollView() {
        return mTableScrollView;
    }

    /** Builds the table in the container and fills it. */
    public LockTableView show() {
        mHeadLock = vertical();
        mHeadCells = vertical();
        mBodyLock = vertical();
        mRows = vertical();
        mHeadScroll = scroller(mHeadCells);
        mBodyScroll = scroller(mRows);
        mTableScrollView = new XRecyclerView(mContext);
        // The body pair is the recycler's one item, so the rows scroll vertically inside it and
        // gain its refresh and load-more.
        mTableScrollView.setAdapter(new TableViewAdapter1(pair(mBodyLock, mBodyScroll)));
        mTableScrollView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no listener, the refresh or load-more is ended at once.
                if (mOnLoadingListener != null) mOnLoadingListener.onRefresh(mTableScrollView, mTableDatas);
                else mTableScrollView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                if (mOnLoadingListener != null) mOnLoadingListener.onLoadMore(mTableScrollView, mTableDatas);
                else mTableScrollView.loadMoreComplete();
            }
        });
        LinearLayout root = vertical();
        root.addView(pair(mHeadLock, mHeadScroll));
        // Zero height with weight 1 lets the recycler fill the height left under the header.
        root.addView(mTableScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The container is cleared first, so calling show() again swaps in a new table.
        mContentView.removeAllViews();
        mContentView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs last, because render() returns early while mTableScrollView is null.
        render();
        return this;
    }

    private LinearLayout vertical() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    /** The locked part beside the part that scrolls sideways. */
    private LinearLayout pair(View lock, View scroll) {
        LinearLayout row = new LinearLayout(mContext);
        row.addView(lock);
        // Zero width with weight 1 gives the scroller all the width beside the locked part, which
        // keeps its own measured width.
        row.addView(scroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }

    private HorizontalScrollView scroller(View content) {
        // Subclassed in place only to catch each scroll change and pass it to onScrolled.
        HorizontalScrollView scroll = new HorizontalScrollView(mContext) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                onScrolled(this, l);
            }
        };
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(content);
        return scroll;
    }

    /** Keeps titles and rows at the same sideways offset and reports the body's scrolling. */
    private void onScrolled(HorizontalScrollView source, int x) {
        (source == mHeadScroll ? mBodyScroll : mHeadScroll).scrollTo(x, 0);
        // The mirrored scrollTo makes the other view call back here, and its scrollTo to the same
        // x changes nothing, so the echo stops. Only the body reports to listeners, so a header
        // drag is reported once, through the body's echo.
        if (source != mBodyScroll) return;
        if (mTableViewListener != null) {
            mTableViewListener.onTableViewScrollChange(x, mTableScrollView.computeVerticalScrollOffset());
        }
        if (mTableViewRangeListener == null) return;
        // x of 0 is the left end. With a 300 px viewport over 800 px of rows, any x of 500 or more
        // is the right end.
        if (x == 0) mTableViewRangeListener.onLeft(source);
        else if (x + source.getWidth() >= source.getChildAt(0).getWidth()) mTableViewRangeListener.onRight(source);
    }

    /**
     * Row height in dp for every cell; LockTableView1 returns 60.
     */
    protected int rowHeightDp() {
        return 50;
    }

    /** An extra row kept under the titles, or null for none. */
    protected ArrayList<String> pinnedRow() {
        return null;
    }

    private void render() {
        // There is nothing to fill until show() has built the containers.
        if (mTableScrollView == null) return;
        // The containers and row registrations are all cleared, so a re-render does not stack new
        // rows on the old ones.
        for (ViewGroup group : new ViewGroup[]{mHeadLock, mHeadCells, mBodyLock, mRows}) group.removeAllViews();
        mRowViews.clear();
        // Null or empty data leaves an empty table after the clearing.
        if (mTableDatas == null || mTableDatas.isEmpty()) return;
        ArrayList<String> pinned = pinnedRow();
        measureWidths(pinned);
        // With the first row unlocked, the titles go into the body containers and scroll away with
        // the rows.
        addRow(mLockFristRow ? mHeadLock : mBodyLock, mLockFristRow ? mHeadCells : mRows, mTableDatas.get(0), TITLE);
        if (pinned != null) addRow(mHeadLock, mHeadCells, pinned, PINNED);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i < mTableDatas.size(); i++) {
            // Content rows pass no lock parent, so their first-column cells come only from
            // lockColumn below. Data row 1 gets index 0.
            addRow(null, mRows, mTableDatas.get(i), i - 1);
            names.add(text(mTableDatas.get(i), 0));
        }
        // Without a locked column, column 0 stays among the scrolling cells and no names column is
        // built.
        if (mLockFristColumn) mBodyLock.addView(lockColumn(names));
    }

    private void measureWidths(ArrayList<String> pinned) {
        Paint paint = new Paint();
        // Uses the same sp size as the cells, in px, so the measured text matches the drawn text.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextViewSize,
                mContext.getResources().getDisplayMetrics()));
        // A copy, so the pinned row is measured without being added to mTableDatas.
        List<ArrayList<String>> rows = new ArrayList<>(mTableDatas);
        if (pinned != null) rows.add(pinned);
        mWidthsDp.clear();
        for (ArrayList<String> row : rows) {
            for (int c = 0; c < row.size(); c++) {
                // The list grows when a longer row appears, so the column count is the length of
                // the longest row.
                if (c == mWidthsDp.size()) mWidthsDp.add(0);
                // Text width in dp plus padding on both sides: 60 dp of text with padding 8 needs
                // 76.
                int dp = DisplayUtil.px2dip(mContext, paint.measureText(text(row, c))) + 2 * mCellPadding;
                mWidthsDp.set(c, Math.max(mWidthsDp.get(c), dp));
            }
        }
        for (int c = 0; c < mWidthsDp.size(); c++) {
            int fitted = Math.max(mMinColumnWidth, Math.min(mMaxColumnWidth, mWidthsDp.get(c)));
            // With bounds of 70 and 100, 76 stays 76 and 130 becomes 100. A width set for that
            // column replaces either result.
            mWidthsDp.set(c, mColumnWidths.get(c, fitted));
        }
    }

    private String text(List<String> row, int column) {
        String value = column < row.size() ? row.get(column) : null;
        // Missing or empty cells, including those past the end of a short row, show
        // mNullableString.
        return TextUtils.isEmpty(value) ? mNullableString : value;
    }

    private void addRow(ViewGroup lockParent, ViewGroup cellsParent, List<String> row, int index) {
        boolean head = index < 0;
        // Only title and pinned rows add their column 0 cell here.
        if (mLockFristColumn && lockParent != null) lockParent.addView(cell(text(row, 0), 0, head));
        LinearLayout cells = new LinearLayout(mContext);
        int first = mLockFristColumn ? 1 : 0;
        for (int c = first; c < mWidthsDp.size(); c++) {
            TextView cell = cell(text(row, c), c, head);
            // Index among the scrolling columns; with the first column locked, data column 3 is
            // reported as 2.
            final int column = c - first;
            if (index == TITLE) {
                // Sort type 0 gets a down arrow, and any other value gets an up arrow.
                if (column == mSortColumn) cell.append(mSortType == 0 ? " ↓" : " ↑");
                cell.setOnClickListener(v -> {
                    if (mOnItemTitleClickListenter != null) mOnItemTitleClickListenter.onItemTitleClick(v, column);
                });
            }
            cells.addView(cell);
        }
        // Title and pinned rows are not bound, so they neither take clicks as rows nor get
        // highlighted.
        if (!head) bindRow(cells, index);
        cellsParent.addView(cells);
    }

    protected TextView cell(CharSequence text, int column, boolean head) {
        TextView cell = new TextView(mContext);
        int padding = DisplayUtil.dip2px(mContext, mCellPadding);
        // Width comes from the data column's measured dp width and height from rowHeightDp, both
        // converted to px.
        cell.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, mWidthsDp.get(column)),
                DisplayUtil.dip2px(mContext, rowHeightDp())));
        cell.setPadding(padding, 0, padding, 0);
        cell.setGravity(Gravity.CENTER);
        cell.setMaxLines(2);
        cell.setEllipsize(TextUtils.TruncateAt.END);
        cell.setTextSize(mTextViewSize);
        cell.setTextColor(ContextCompat.getColor(mContext, head ? mTableHeadTextColor : mTableContentTextColor));
        // Content cells get no background, so the highlight select() puts on their row shows
        // through.
        if (head) cell.setBackgroundColor(ContextCompat.getColor(mContext, mFristRowBackGroudColor));
        cell.setText(text);
        return cell;
    }

    /** The locked first column of the content rows: each name with its notes below it. */
    protected View lockColumn(ArrayList<String> names) {
        LinearLayout column = vertical();
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            // The two notes are joined by a space and trimmed, giving an empty string when both
            // are missing.
            String note = (note(mFirstNotes, i) + " " + note(mSecondNotes, i)).trim();
            SpannableString text = new SpannableString(note.isEmpty() ? name : name + "\n" + note);
            // The spans run from the end of the name to the end of the text, making the line break
            // and notes smaller and grey. With no note, the range is empty.
            text.setSpan(new RelativeSizeSpan(0.8f), name.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.GRAY), name.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView cell = cell(text, 0, false);
            // Raised from cell()'s two lines so the name and notes fit.
            cell.setMaxLines(3);
            // Uses the same index as the row's scrolling cells, so select() colours both halves of
            // the row together.
            bindRow(cell, i);
            column.addView(cell);
        }
        return column;
    }

    private static String note(List<String> notes, int index) {
        // A null list, a short list or a null entry each give an empty note.
        return notes != null && index < notes.size() && notes.get(index) != null ? notes.get(index) : "";
    }

    private void bindRow(View view, int index) {
        // The tag carries the index that select() matches against.
        view.setTag(index);
        mRowViews.add(view);
        view.setOnClickListener(v -> clickRow(v, index));
        view.setOnLongClickListener(v -> {
            longClickRow(v, index);
            // Consuming the long press stops a click from following it.
            return true;
        });
    }

    protected void clickRow(View view, int index) {
        select(index);
        if (mOnItemClickListenter != null) mOnItemClickListenter.onItemClick(view, index);
    }

    protected void longClickRow(View view, int index) {
        select(index);
        if (mOnItemLongClickListenter != null) mOnItemLongClickListenter.onItemLongClick(view, index);
    }

    protected void select(int index) {
        for (View row : mRowViews) {
            // The boxed index equals the tag only on the chosen row's views; every other row is
            // set back to transparent.
            row.setBackgroundResource(Integer.valueOf(index).equals(row.getTag()) ? mItemSeletor : android.R.color.transparent);
        }
    }
}
