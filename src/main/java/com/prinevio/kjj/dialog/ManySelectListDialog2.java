/*
 * Selection state is kept both in the position field and in the select flags of the list's beans,
 * and select keeps the two in step. The adapter draws the rows from those flags. Closing with the
 * close button, the outside area or a touch outside the window calls nothing.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.widget.seekbar.Utils;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.fundpk.bean.ManySelectTypesBean;
import com.prinevio.kjj.ui.main.adapter.ManySelectItemAdapter;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Bottom single-select sheet, the one-choice sibling of ManySelectListDialog: it opens with the item
 * at position selected, a tap selects only the tapped item, and confirm passes the selected
 * position (Integer) to the callback and closes.
 */
public class ManySelectListDialog2 extends AppCompatDialog {
    /**
     * The caller's list; select writes the flags into its beans, so the selection remains visible
     * to the caller.
     */
    private final List<ManySelectTypesBean> selectList;
    private final ManySelectItemAdapter selectAdapter;
    /**
     * The index now selected and the value that confirm passes on.
     */
    private int position;
    private Function function;

    public ManySelectListDialog2(Context context, List<ManySelectTypesBean> typesBean, int position) {
        super(context, R.style.AlertNoActionBarDim);
        selectList = typesBean;
        this.position = position;
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_manygroup_select_list, null);
        selectAdapter = new ManySelectItemAdapter(context);
        // Run before setList so that the first bind already shows the initial choice. A position
        // outside the list selects no row but is still passed on confirm: -1 gives no row
        // selected, and confirm passes -1.
        select(position);
        selectAdapter.setList(selectList);
        ((RecyclerView) rootView.findViewById(R.id.itemList)).setAdapter(selectAdapter);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(context, 300.0F));
        rootView.findViewById(R.id.ll_review).setLayoutParams(layoutParam);
        selectAdapter.setOnItemClickListener((adapter, view, pos) -> {
            select(pos);
            // Refreshes all rows because both the old and the new selection change.
            selectAdapter.notifyDataSetChanged();
        });
        rootView.findViewById(R.id.tv_true).setOnClickListener(v -> {
            // Without a function, confirm does nothing and the dialog stays open.
            if (function != null) {
                try {
                    // this is the dialog here, so the current selected index is passed as an
                    // Integer.
                    function.apply(this.position);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rootView.findViewById(R.id.closeButton).setOnClickListener(v -> dismiss());
        rootView.findViewById(R.id.outsideLayout).setOnClickListener(v -> dismiss());
        setContentView(rootView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, so the sheet fills the screen width.
        lp.width = -1;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    private void select(int pos) {
        position = pos;
        for (int i = 0; i < selectList.size(); i++) {
            selectList.get(i).setSelect(i == pos);
        }
    }

    public ManySelectListDialog2 setFunction(Function function) {
        this.function = function;
        return this;
    }
}
