/*
 * Inflates a single list of level options from mlist and reports each tap through onItemClickThird
 * with that entry's level and name. The adapter's type starts at 0 and is set to the tapped
 * position before the list redraws, and setListener must be called before the first tap.
 */
package com.prinevio.kjj.views.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.listener.SentenceTypeItemClickListener;
import com.prinevio.kjj.ui.home.adapter.sentenceselect.SentenceSecondTypeAdapter;
import com.prinevio.kjj.ui.home.bean.AbnormalConditionList;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import java.util.ArrayList;
import java.util.List;

public class ThirdView implements View.OnClickListener{
    private RecyclerView rv_list;
    SentenceSecondTypeAdapter adapter;
    private SentenceTypeItemClickListener listener;
    private Context mContext;
    private List<AbnormalConditionList> mlist;
    public ThirdView(Context mContext,List<AbnormalConditionList> mlist) {
        this.mContext=mContext;
        this.mlist=mlist;
    }

    @CheckSingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_list:
                break;
        }
    }

    public void setListener(SentenceTypeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each call inflates a new view and replaces the adapter field with a new adapter.
     */
    public View thirdView(){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_filter_third, null);
        rv_list=(RecyclerView)inflate.findViewById(R.id.rv_list);

        adapter=new SentenceSecondTypeAdapter(mContext);
        List<String> dateNames1=new ArrayList<>();
        // Level names are copied in list order, so adapter position i matches mlist entry i, which
        // the click handler relies on.
        for (int i = 0; i < mlist.size(); i++) {
            dateNames1.add(mlist.get(i).getLevelName());
        }
        adapter.setList(dateNames1);
        adapter.setTypes(0);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @CheckSingleClick
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                adapter.setTypes(i);
                // The listener hears the tap before notifyDataSetChanged redraws the list with the
                // new type.
                listener.onItemClickThird(mlist.get(i).getLevel(),mlist.get(i).getLevelName());
                adapter.notifyDataSetChanged();
            }
        });
        return inflate;
    }

}
