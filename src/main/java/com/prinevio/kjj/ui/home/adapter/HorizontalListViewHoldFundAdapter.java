/*
 * Feeds a horizontal list widget with one title tab per string, and marks the tab whose position
 * equals the stored selection index. `getView` inflates `item_holdfund_title_tab` only when no
 * recycled row is given, and keeps the row's `ViewHolder` in the view tag for reuse. The selection
 * index comes from the constructor and is changed with `setPersition`. Only `getView` reads the
 * index, so a new selection shows on the next pass over the rows.
 */
package com.prinevio.kjj.ui.home.adapter;

import android.content.Context;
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

public class HorizontalListViewHoldFundAdapter extends BaseAdapter {

    private final Context context;
    private final int screenWidth;
    private MyItemListClickListener listener;

    public HorizontalListViewHoldFundAdapter(Context context, int screenWidth, List<String> strings, int pers) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.strings = strings;
        this.pers = pers;
    }
    /**
     * Selected tab index. The constructor always overwrites this default of 0 with its `pers`
     * argument.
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
        // With no recycled row, a fresh view is inflated and its holder is stored as the tag. A
        // recycled row hands back that same holder through `getTag`.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.item_holdfund_title_tab, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the selected state and the underline visibility explicitly, because a
        // recycled row may still carry the previous tab's highlight. `INVISIBLE` keeps the line's
        // space, so the row height stays the same.
        if(pers == position){
            holder.tv_title.setSelected(true);
            holder.line.setVisibility(View.VISIBLE);
        }else {
            holder.tv_title.setSelected(false);
            holder.line.setVisibility(View.INVISIBLE);
        }
        holder.tv_title.setText(strings.get(position));
        return convertView;
    }
    class ViewHolder {
        @BindView(R.id.rl_layout)
        RelativeLayout rl_layout;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setPersition(int pers) {
        this.pers = pers;
    }
}
