/*
 * Feeds a horizontal tab strip with one title per string, and marks the tab at the stored
 * selection index as selected. `getView` reuses rows through the `ViewHolder` kept in each view's
 * tag, inflating `item_yidong_tracker_title_tab` only for new rows. The displayed text is
 * shortened for strings of ten or more characters. The selection is set at construction and
 * changed through `setPersition`, which takes effect on the next `getView` pass.
 */
package com.prinevio.kjj.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinevio.kjj.R;
import com.prinevio.kjj.listener.MyItemListClickListener;

import java.util.List;

public class HorizontalListViewYidongTrackerAdapter extends BaseAdapter {

    private final Context context;
    private final int screenWidth;
    private MyItemListClickListener listener;

    public HorizontalListViewYidongTrackerAdapter(Context context, int screenWidth, List<String> strings, int pers) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.strings = strings;
        this.pers = pers;
    }
    /**
     * Selected tab index. The constructor overwrites this default of 0, and `setPersition` changes
     * it for later `getView` calls.
     */
    private int pers = 0;
    private List<String> strings;


    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.item_yidong_tracker_title_tab, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The selected state is set in both branches so that a recycled row drops a highlight left
        // from another position.
        if(pers == position){
            holder.tv_title.setSelected(true);
        }else {
            holder.tv_title.setSelected(false);
        }
        // Dates like yyyy-MM-dd... are shown as MM/dd
        if(!TextUtils.isEmpty(strings.get(position)) && strings.get(position).length() > 9){
            // The length check guarantees that `substring(5, 10)` stays in range. A ten-character
            // string such as "xxxx-07-09" keeps indexes 5 to 9, "07-09", and becomes "07/09".
            // Empty or shorter strings are shown unchanged.
            holder.tv_title.setText(strings.get(position).substring(5, 10).replace("-","/"));
        }else{
            holder.tv_title.setText(strings.get(position));
        }
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;
        @BindView(R.id.tv_title)
        TextView tv_title;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setPersition(int pers) {
        this.pers = pers;
    }
}
