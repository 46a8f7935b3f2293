/*
 * Inflates a single list of date options from dateList and reports each tap through
 * onItemClickSecond with that entry's id and name. The adapter's type starts at 0 and is set to
 * the tapped position before the list redraws, and setListener must be called before the first
 * tap.
 */
package com.prinevio.kjj.views.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.listener.SentenceTypeItemClickListener;
import com.prinevio.kjj.ui.home.adapter.sentenceselect.SentenceSecondTypeAdapter;
import com.prinevio.kjj.ui.home.bean.DateConditionList;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import java.util.ArrayList;
import java.util.List;

public class SecondView implements View.OnClickListener {
    private RecyclerView rv_list;
    SentenceSecondTypeAdapter adapter;
    private SentenceTypeItemClickListener listener;
    private Activity mContext;
    List<DateConditionList> dateList;
    public SecondView(Activity mContext,List<DateConditionList> dateList) {
        this.mContext=mContext;
        this.dateList=dateList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_list:
                break;
        }
    }

    /**
     * Each call inflates a new view and replaces the adapter field with a new adapter.
     */
    public View secondView(){

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_filter_second, null);
        rv_list=(RecyclerView)inflate.findViewById(R.id.rv_list);

        adapter=new SentenceSecondTypeAdapter(mContext);
        List<String> dateNames=new ArrayList<>();
        // Names are copied in list order, so adapter position i matches dateList entry i, which
        // the click handler relies on for the id and name.
        for (int i = 0; i < dateList.size(); i++) {
            dateNames.add(dateList.get(i).getDateName());

        }
        adapter.setList(dateNames);
        adapter.setTypes(0);
        rv_list.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @CheckSingleClick
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                adapter.setTypes(i);
                // The listener hears the tap before notifyDataSetChanged redraws the list.
                listener.onItemClickSecond(dateList.get(i).getDateId(),dateList.get(i).getDateName());
                adapter.notifyDataSetChanged();
            }
        });
        return inflate;
    }

    public void setListener(SentenceTypeItemClickListener listener) {
        this.listener = listener;
    }
}
