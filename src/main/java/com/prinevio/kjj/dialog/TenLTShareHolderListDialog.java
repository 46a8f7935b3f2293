/*
 * Shows a list of TenShareHolderListBean rows in a dialog pinned to the bottom of the screen at
 * full width. The constructor stores the title and the list, then init inflates the layout, fills
 * the title, hands the list to a TenLTHolderShareDialogAdapter on the RecyclerView and sizes the
 * window. The close icon or a tap outside closes it. A callback can be attached through
 * setFunction, and dismiss clears it again.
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

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;

import io.reactivex.functions.Function;

import java.util.List;

public class TenLTShareHolderListDialog extends AppCompatDialog {

    /**
     * Set through setFunction and set back to null on every dismiss.
     */
    private Function<Integer, Void> function;
    private View rootView;
    private String titles;
    List<TenShareHolderListBean> shareHolders;
    TextView titleView;
    ImageView closeView;
    RecyclerView recyclerView;

    /**
     * Both fields are assigned before init runs, because init reads them to fill the title and the
     * list.
     */
    public TenLTShareHolderListDialog(Context context, String title, List<TenShareHolderListBean> shareHolders) {
        super(context, R.style.AlertNoActionBarDim);
        this.titles = title;
        this.shareHolders = shareHolders;
        init(context);
    }


    private void init(Context context) {
        // Inflating with a null parent ignores the root's own layout_ attributes, so the window
        // size is set explicitly further down.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_share_tenl_tholder_list, null);
        titleView = rootView.findViewById(R.id.tv_title);
        closeView = rootView.findViewById(R.id.img_close);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> adapter = new TenLTHolderShareDialogAdapter(context);

        titleView.setText(titles);
        // The list from the constructor goes to the adapter as is; an empty list leaves only the
        // title and close icon visible.
        adapter.setList(shareHolders);
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window dialogWindow = this.getWindow();
        // BOTTOM gravity together with MATCH_PARENT width and WRAP_CONTENT height makes a
        // full-width sheet on the bottom edge that grows with the list.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // A tap on the dimmed area closes the dialog just like the close icon.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback is dropped after closing, so a reused instance needs setFunction again
        // before it is shown.
        this.function = null;

    }


    /**
     * Accepts a raw Function, stores it as Function<Integer, Void> and returns this so the call
     * can be chained onto the constructor.
     */
    public TenLTShareHolderListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
