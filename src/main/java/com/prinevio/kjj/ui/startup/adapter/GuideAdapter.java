/*
 * Serves a fixed list of prebuilt ImageViews as ViewPager pages. Each view is added to the pager
 * when its page is instantiated and removed when the page is destroyed, so the page object is the
 * view itself. A page click first passes a fast-double-click check and then goes to the one
 * optional listener set on the adapter.
 */
package com.prinevio.kjj.ui.startup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.base.commonlibrary.utils.DeviceUtils;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
    /**
     * Page count and page order come straight from this list, held by reference, so changing its
     * size needs the pager to be told.
     */
    private List<ImageView> mImageViews;

    private OnPageClickListener mOnPageClickListener;

    public GuideAdapter(List<ImageView> imageViews) {
        mImageViews = imageViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImageViews.get(position);
        // The listener is attached again each time a page is instantiated; while no page listener
        // is set, a click does nothing.
        imageView.setOnClickListener(v -> {
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            if (mOnPageClickListener != null) {
                mOnPageClickListener.onPageClick();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.mOnPageClickListener = onPageClickListener;
    }

    public interface OnPageClickListener {
        void onPageClick();
    }
}
