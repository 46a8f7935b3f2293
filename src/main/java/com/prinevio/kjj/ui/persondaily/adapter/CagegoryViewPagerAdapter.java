/*
 * Supplies a ViewPager with pages that are already-built views held in a list. instantiateItem
 * attaches the view at a position and returns that same view as its key, so isViewFromObject can
 * compare by identity. destroyItem detaches it again. A null list yields zero pages.
 */
package com.prinevio.kjj.ui.persondaily.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager适配器，每页为一个View
 */
public class CagegoryViewPagerAdapter extends PagerAdapter {
    private List<View> mViewList;

    public CagegoryViewPagerAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    // 删除的页
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // ViewPager中page的数量
    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing on
        // size().
        return mViewList == null ? 0 : mViewList.size();
    }

    // 判断view是否来自object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 要显示的View
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is returned as the page key, and isViewFromObject then matches it by reference;
        // this means each view can belong to only one page.
        container.addView(mViewList.get(position));

        return mViewList.get(position);
    }
}
