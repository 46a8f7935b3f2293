/*
 * Builds a full-width bottom dialog that lists TenShareHolderListBean entries under a given title,
 * using a TenHolderShareDialogAdapter and the dialog_shareholder_list layout. The constructor
 * saves the title and the list before init reads them to fill the views, attach the adapter and
 * set the window size. The close icon and a tap outside both dismiss it. setFunction attaches a
 * callback, which dismiss clears.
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
import com.prinevio.kjj.ui.home.adapter.TenHolderShareDialogAdapter;
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean;

import io.reactivex.functions.Function;

import java.util.List;

public class TenShareHolderListDialog extends AppCompatDialog {

    /**
     * Holds the callback from setFunction until the next dismiss sets it to null.
     */
    private Function<Integer, Void> function;
    private View rootView;
    private String titles;
    List<TenShareHolderListBean> shareHolders;
    TextView titleView;
    ImageView closeView;
    RecyclerView recyclerView;

    /**
     * The title and the list must be stored first, because init reads these fields rather than
     * parameters.
     */
    public TenShareHolderListDialog(Context context, String title, List<TenShareHolderListBean> shareHolders) {
        super(context, R.style.AlertNoActionBarDim);
        this.titles = title;
        this.shareHolders = shareHolders;
        init(context);
    }


    private void init(Context context) {
        // A null parent means the layout's root params are not used, and the window attributes
        // below decide the size instead.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_shareholder_list, null);
        titleView = rootView.findViewById(R.id.tv_title);
        closeView = rootView.findViewById(R.id.img_close);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> adapter = new TenHolderShareDialogAdapter(context);

        titleView.setText(titles);
        // Rows come straight from the constructor's list, so an empty list shows no rows.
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
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height anchors the sheet to the
        // bottom edge across the screen, with a height that follows the content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Touching outside the sheet dismisses it as well.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reference is cleared after the window closes, so reuse after dismiss requires
        // another setFunction call.
        this.function = null;

    }


    /**
     * The raw Function is stored as Function<Integer, Void>, and returning this allows chaining
     * after construction.
     */
    public TenShareHolderListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
