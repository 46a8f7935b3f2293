/*
 * Builds the pages of a ViewPager from a list of headline items, each page showing a plate's name
 * and code plus up to two stocks with their change values. instantiateItem inflates a page, points
 * the shared view fields at it through initView, fills them, wires click handlers and adds the
 * page to the container. The page view itself is the key that isViewFromObject compares and
 * destroyItem removes. setPrimaryItem records the page in front so getPrimaryItem can hand it out,
 * and setList swaps the backing list and asks the pager to refresh.
 */
package com.prinevio.kjj.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.HeadlineDetailActivity;
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean;
import com.prinevio.kjj.ui.home.bean.StockBean;
import com.prinevio.kjj.utils.BehaviorRequest;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {


    private Context mContext;
    private List<HomeHeadLineBean> mlist;
    private View mCurrentView;
    /**
     * These view fields belong to no page in particular: each instantiateItem call reassigns them
     * to the page it just inflated, so they only point at the right page during that call.
     */
    TextView plateName;
    TextView plateCode;
    TextView firstStockName;
    TextView secondStockName;
    TextView firstChangeText;
    TextView secondChangeText;
    LinearLayout firstStockLayout;
    LinearLayout secondStockLayout;
    LinearLayout plateLayout;

    public ViewPagerAdapter(Context mContext, List<HomeHeadLineBean> mList) {
        this.mContext = mContext;
        this.mlist = mList;
    }

    /**
     * Must run on a freshly inflated page before any view field is touched, which is why
     * instantiateItem calls it first.
     */
    private void initView(View inflate) {

        plateName = inflate.findViewById(R.id.tv_stock_title);
        TextView content = inflate.findViewById(R.id.tv_stock_content);
        plateCode = inflate.findViewById(R.id.tv_detail_code);
        firstStockName = inflate.findViewById(R.id.tv_detail_name);
        secondStockName = inflate.findViewById(R.id.tv_detail_name_second);
        firstChangeText = inflate.findViewById(R.id.tv_update);
        secondChangeText = inflate.findViewById(R.id.tv_update_second);
        plateCode = inflate.findViewById(R.id.tv_detail_code);
        firstStockLayout = inflate.findViewById(R.id.ll_status);
        secondStockLayout = inflate.findViewById(R.id.ll_second_status);
        plateLayout = inflate.findViewById(R.id.ll_title);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Decodes three drawables into new bitmaps on every call and returns them in that order;
     * nothing here reads the headline list or caches the result.
     */
    public List<Bitmap> getBitmaps() {

        List<Bitmap> bitmaps = new ArrayList<>();

        bitmaps.add(BitmapFactory.decodeResource(Utils.getResources(), R.drawable.pic1));
        bitmaps.add(BitmapFactory.decodeResource(Utils.getResources(), R.drawable.pic2));
        bitmaps.add(BitmapFactory.decodeResource(Utils.getResources(), R.drawable.pic3));
        return bitmaps;
    }

    @Override
    public int getCount() {
        // The page count is exactly the list size, so an empty list yields no pages.
        return mlist.size();
    }

    /**
     * Returns null until the pager has called setPrimaryItem at least once.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.
                from(container.getContext()).
                inflate(R.layout.test_item_layout, container, false);

        initView(view);

        if (mlist != null && mlist.size() > 0) {
            try {
                // The modulo keeps the index inside the list; with three items, position 4 would
                // read item 1.
                HomeHeadLineBean item = mlist.get(position % mlist.size());
                if (item != null && item.getPlate() != null) {
                    plateName.setText(item.getPlate().getName());
                    plateCode.setText(item.getPlate().getCode());

                    List<StockBean> list = mlist.get(position % mlist.size()).getStocks();
                    if (list != null && list.size() > 0) {
                        // With one stock the second row is made INVISIBLE rather than GONE, so it
                        // keeps its space and the layout does not shift; with two or more stocks
                        // only the first two entries are shown.
                        if (list.size() == 1) {
                            firstStockLayout.setVisibility(View.VISIBLE);
                            secondStockLayout.setVisibility(View.INVISIBLE);
                            firstStockName.setText(list.get(0).getStockName());
                            // A positive value gets a leading plus and red text; zero or a
                            // negative value gets no added sign and green text.
                            if (list.get(0).getZdf() > 0) {
                                firstChangeText.setText("+" + list.get(0).getZdf() + "%");
                                firstChangeText.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff1a17));
                            } else {
                                firstChangeText.setText(list.get(0).getZdf() + "%");
                                firstChangeText.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200));
                            }
                        } else {
                            firstStockName.setText(list.get(0).getStockName());
                            secondStockName.setText(list.get(1).getStockName());
                            if (list.get(0).getZdf() > 0) {
                                firstChangeText.setText("+" + list.get(0).getZdf() + "%");
                                firstChangeText.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff1a17));
                            } else {
                                firstChangeText.setText(list.get(0).getZdf() + "%");
                                firstChangeText.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200));
                            }
                            if (list.get(1).getZdf() > 0) {
                                secondChangeText.setText("+" + list.get(1).getZdf() + "%");
                                secondChangeText.setTextColor(ContextCompat.getColor(mContext, R.color.red_ff1a17));
                            } else {
                                secondChangeText.setText(list.get(1).getZdf() + "%");
                                secondChangeText.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200));
                            }
                            secondStockLayout.setVisibility(View.VISIBLE);
                            firstStockLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        firstStockLayout.setVisibility(View.INVISIBLE);
                        secondStockLayout.setVisibility(View.INVISIBLE);
                    }
                }
                // The listeners are attached whether or not the item has stocks, and read the
                // captured item when tapped rather than the shared view fields; isFastDoubleClick
                // filters repeated taps.
                firstStockLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            BehaviorRequest.requestCompanyDetail(mContext, "", item.getStocks().get(0).getInfoId());
                        }
                    }
                });
                secondStockLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            BehaviorRequest.requestCompanyDetail(mContext, "", item.getStocks().get(1).getInfoId());
                        }
                    }
                });
                plateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with the plate name under the extra key name and
                        // the plate code under the key title.
                        if (!DeviceUtils.isFastDoubleClick() && item != null && item.getPlate() != null) {
                            Intent intent = new Intent(mContext, HeadlineDetailActivity.class);
                            intent.putExtra("name", item.getPlate().getName());
                            intent.putExtra("title", item.getPlate().getCode());
                            mContext.startActivity(intent);
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while filling the page is only printed, and the page is still
                // added below, possibly half filled.
                e.printStackTrace();
            }
        }
        container.addView(view);
        return view; //一定要返回
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up at the next
     * refresh.
     */
    public void setList(List<HomeHeadLineBean> newData) {
        mlist = newData;
        notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Called by the pager when the page in front changes; the stored view backs
        // getPrimaryItem.
        mCurrentView = (View) object;
    }
}
