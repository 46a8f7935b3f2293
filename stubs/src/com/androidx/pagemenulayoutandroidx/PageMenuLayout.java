package com.androidx.pagemenulayoutandroidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidx.pagemenulayoutandroidx.holder.AbstractHolder;
import com.androidx.pagemenulayoutandroidx.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PageMenuLayout, androidx build (not served here): only the members this app calls.
 * Shows the items in pages of ROWS x COLUMNS, each item inflated from the creator's layout and
 * bound by its holder with the item's index in the whole list; the pages are swiped in a ViewPager.
 */
public class PageMenuLayout extends FrameLayout {
    private static final int ROWS = 2;
    private static final int COLUMNS = 3;

    private final ViewPager mPager;
    private final List<View> mPages = new ArrayList<>();

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // No height until there are pages: a ViewPager given room takes all of it.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setPageDatas(List<?> datas, PageMenuViewHolderCreator creator) {
        mPages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout page = null;
        LinearLayout row = null;
        int pageHeight = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (i % (ROWS * COLUMNS) == 0) {
                page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                mPages.add(page);
            }
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                page.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View item = inflater.inflate(creator.getLayoutId(), row, false);
            AbstractHolder holder = creator.createHolder(item);
            holder.a(item);
            holder.bindView(holder, datas.get(i), i);
            row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (i < COLUMNS * ROWS && i % COLUMNS == 0) {
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pageHeight += item.getMeasuredHeight();
            }
        }
        // A ViewPager does not size to its pages: it takes the height of the first page.
        mPager.getLayoutParams().height = pageHeight;
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mPages.get(position));
                return mPages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mPager.requestLayout();
    }

    public int getPageCount() {
        return mPages.size();
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        mPager.addOnPageChangeListener(listener);
    }
}
