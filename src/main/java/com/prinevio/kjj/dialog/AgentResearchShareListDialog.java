/*
 * Shows a bottom-anchored, full-width sheet that lists AgentResearchShareBean items under a title
 * supplied by the caller. It closes when the close icon or the area outside it is tapped. The
 * constructor stores the title and the list, then init inflates the layout, finds the views, fills
 * the adapter and sizes the window.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter;
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean;

import io.reactivex.functions.Function;

import java.util.List;

public class AgentResearchShareListDialog extends AppCompatDialog {
    private Function<Integer,Void> function;
    TextView titleView;
    ImageView closeView;

    RecyclerView recyclerView;
    private View rootView;

    private String titles;
    List<AgentResearchShareBean> beans;

    public AgentResearchShareListDialog(@NonNull Context context, String titles, List<AgentResearchShareBean> beans) {
        super(context, R.style.AlertNoActionBarDim);
        // Both fields must be assigned before init runs, because init reads titles and beans to
        // fill the title view and the adapter.
        this.titles = titles;
        this.beans = beans;
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_agentresearch_list, null);
        titleView = rootView.findViewById(R.id.tv_title);
        closeView=rootView.findViewById(R.id.iv_close);
        recyclerView=rootView.findViewById(R.id.rcy_allList);

        titleView.setText(titles);
        AgentResearchShareAdapter adapter = new AgentResearchShareAdapter(context);
        adapter.setList(beans);
        recyclerView.setAdapter(adapter);

        // The close icon only dismisses; it does not involve the stored callback.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = getWindow();
        // Anchors the sheet to the bottom edge at full screen width, with its height following the
        // content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the callback on dismiss releases the caller's reference, so a dismissed dialog
        // holds no listener.
        function = null;
    }

    /**
     * Takes a raw Function and stores it in the Integer-typed field; it returns this so it can be
     * chained after the constructor.
     */
    public AgentResearchShareListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
