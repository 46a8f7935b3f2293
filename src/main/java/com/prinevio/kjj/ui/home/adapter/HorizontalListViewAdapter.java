package com.prinevio.kjj.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinevio.kjj.R;

import java.util.List;

/**
 * Tab strip adapter over the fund type names. The tab at Persition is drawn selected with its
 * underline shown; each tab is at least a fifth of the screen wide.
 */
public class HorizontalListViewAdapter extends BaseAdapter {

    private final Context context;
    private final int screenWidth;
    private final List<String> strings;
    public int Persition;

    public HorizontalListViewAdapter(Context context, int screenWidth, List<String> strings, int persition) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.strings = strings;
        this.Persition = persition;
    }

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
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_horizontal_title_tab, null);
            convertView.setMinimumWidth(screenWidth / 5);
        }
        TextView title = convertView.findViewById(R.id.tv_title);
        View line = convertView.findViewById(R.id.line);
        title.setText(strings.get(position));
        title.setSelected(Persition == position);
        title.setTextColor(context.getResources().getColor(Persition == position ? R.color.color_378EE1 : R.color.color_222222));
        line.setVisibility(Persition == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public int getPersition() {
        return Persition;
    }

    /** Only stores the index; the tabs redraw after the caller's notifyDataSetChanged. */
    public void setPersition(int persition) {
        this.Persition = persition;
    }
}
