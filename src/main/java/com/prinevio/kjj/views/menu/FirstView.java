/*
 * Builds a two-level picker view: the first list shows the names from objectList, and choosing any
 * entry except the first fills a second list with that entry's children. Picks are reported
 * through onItemClickFirst with an id and a name, so setListener must be called before the user
 * taps. childList is shared by both click handlers, so the second list's handler reads whatever
 * children the first list or the starting jumptype loaded last. Each firstView call inflates a new
 * layout and builds new adapters.
 */
package com.prinevio.kjj.views.menu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.listener.SentenceTypeItemClickListener;
import com.prinevio.kjj.ui.home.adapter.sentenceselect.SentenceFirstTypeAdapter;
import com.prinevio.kjj.ui.home.adapter.sentenceselect.SentenceSecondTypeAdapter;
import com.prinevio.kjj.ui.home.bean.ObjectConditionList;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import java.util.ArrayList;
import java.util.List;

public class FirstView implements View.OnClickListener{
    private RecyclerView rv_list,rv_list2;
    SentenceFirstTypeAdapter firstTypeAdapter;
    SentenceSecondTypeAdapter secondTypeAdapter;
    private SentenceTypeItemClickListener listener;
    /**
     * Index into objectList of the first-level entry to show at start; 0 leaves the second list
     * unfilled.
     */
    private int jumptype=0;
    private Context mContext;
    List<ObjectConditionList> objectList;
    List<ObjectConditionList> childList;
    List<String> objectNames;
    public FirstView(Activity mContext,int jumptype,List<ObjectConditionList> objectList) {
        this.mContext=mContext;
        this.objectList=objectList;
        this.jumptype=jumptype;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rv_list:
                listener.onItemClickFirst(-1,"");
                break;
        }
    }

    public View firstView(){
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_filter_first, null);
        rv_list=(RecyclerView)inflate.findViewById(R.id.rv_list);
        rv_list2=(RecyclerView)inflate.findViewById(R.id.rv_list2);
        // Any exception while building, such as a jumptype past the end of objectList, is printed
        // and swallowed, so the inflated view is still returned with whatever was bound before the
        // failure.
        try {
            firstTypeAdapter=new SentenceFirstTypeAdapter(mContext);
            secondTypeAdapter=new SentenceSecondTypeAdapter(mContext);
            objectNames=new ArrayList<>();
            List<String> childNames=new ArrayList<>();
            List<String> childNames1=new ArrayList<>();
            List<String> childNames2=new ArrayList<>();

            for (int i = 0; i < objectList.size(); i++) {
                objectNames.add(objectList.get(i).getObjectName());

            }
            firstTypeAdapter.setList(objectNames);
            // The first list's type starts at jumptype and later follows the tapped position,
            // keeping it in step with what the second list shows.
            firstTypeAdapter.setTypes(jumptype);
            rv_list.setAdapter(firstTypeAdapter);

            // For jumptype 2, the second list is shown filled with the children of objectList
            // entry 2, as if that entry had been tapped.
            if (jumptype!=0){
                rv_list2.setVisibility(View.VISIBLE);
                rv_list2.setVisibility(View.VISIBLE);
                childList = objectList.get(jumptype).getChildren();
                List<String> childNames3=new ArrayList<>();
                for (int j = 0; j < childList.size(); j++) {
                    childNames3.add(childList.get(j).getObjectName());
                }
                secondTypeAdapter.setList(childNames3);
                secondTypeAdapter.setTypes(0);
                rv_list2.setAdapter(secondTypeAdapter);
            }

            firstTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @CheckSingleClick
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    firstTypeAdapter.setTypes(position);
                    // Entry 0 has no second level, so the second list is hidden and entry 0's id
                    // and name are reported at once; any other entry replaces childList and resets
                    // the second list's type to 0, and nothing is reported until a child is
                    // picked.
                    if (position==0){
                        rv_list2.setVisibility(View.GONE);
                        listener.onItemClickFirst(objectList.get(0).getObjectId(),objectList.get(0).getObjectName());
                    }else {
                        rv_list2.setVisibility(View.VISIBLE);
                        childList = objectList.get(position).getChildren();
                        List<String> childNames=new ArrayList<>();
                        for (int i = 0; i < childList.size(); i++) {
                            childNames.add(childList.get(i).getObjectName());
                        }
                        secondTypeAdapter.setList(childNames);
                        secondTypeAdapter.setTypes(0);
                        rv_list2.setAdapter(secondTypeAdapter);
                    }

                    // Redraws the first list so its rows reflect the type set above.
                    firstTypeAdapter.notifyDataSetChanged();


                }
            });
            secondTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @CheckSingleClick
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    secondTypeAdapter.setTypes(position);
                    secondTypeAdapter.notifyDataSetChanged();
                    // position indexes childList, which holds the children of the last chosen
                    // first-level entry.
                    listener.onItemClickFirst(childList.get(position).getObjectId(),childList.get(position).getObjectName());
                }
            });


        }catch (Exception e){
            e.printStackTrace();
        }

        return inflate;
    }

    public void setListener(SentenceTypeItemClickListener listener) {
        this.listener = listener;
    }
}
