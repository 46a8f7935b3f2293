/*
 * Shows a full-width bottom dialog listing report-time entries in a RecyclerView. The list and the
 * initially highlighted index from the constructor go to the adapter, with the index passed
 * through setTypes. Tapping a row does something only when a callback is set: it moves the
 * highlight to that row, passes the row index to the callback and dismisses. The close icon
 * dismisses without a callback. Touches outside are ignored. dismiss clears the callback, so it
 * has to be set again before any later showing.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.bean.CompanyContrastReportTimeBean;
import com.prinevio.kjj.ui.main.adapter.JibaoItemDateAdapter;

import io.reactivex.functions.Function;

import java.util.List;

public class JibaoListDialog extends AppCompatDialog {

    JibaoItemDateAdapter dateAdapter;
    RecyclerView itemList;
    ImageView closeButton;
    private View rootView;
    private String titles;
    /**
     * Receives the tapped row index; its Void result is ignored.
     */
    private Function<Integer, Void> function;
    /**
     * Initial highlighted index, forwarded to the adapter as its types value.
     */
    private int position = 0;
    List<CompanyContrastReportTimeBean> reportTimes ;

    /**
     * reportTimes and position are assigned before init, because init hands both to the adapter.
     */
    public JibaoListDialog(Context context,List<CompanyContrastReportTimeBean> reportTimes,int position) {
        super(context, R.style.AlertNoActionBarDim);
        this.reportTimes = reportTimes;
        this.position = position ;
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_jibao_list, null);
        closeButton = (ImageView) rootView.findViewById(R.id.closeButton);
        itemList = (RecyclerView) rootView.findViewById(R.id.itemList);

        dateAdapter = new JibaoItemDateAdapter(context);
        dateAdapter.setList(reportTimes);
        dateAdapter.setTypes(position);
        itemList.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // With no callback set, a tap does nothing, not even move the highlight.
                if (function != null) {
                    try {
                        // The highlight moves before apply; if apply throws, the exception is
                        // printed, dismiss is skipped and the dialog stays open.
                        dateAdapter.setTypes(position);
                        dateAdapter.notifyDataSetChanged();
                        function.apply(position);
                        dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });

        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, so the dialog spans the full screen width.
        lp.width = -1;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The dialog closes only through the close icon or a row tap.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    public JibaoListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
