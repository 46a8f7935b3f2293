/*
 * Shows a list of CompanyDetailSentenceBean rows in a full-width dialog at the bottom of the
 * screen, with a title derived from the first row. The constructor stores the list, and init
 * inflates the layout, builds the title, gives the list to a YidongDailogSentenceAdapter and sizes
 * the window. The close icon or a tap outside closes it. setFunction attaches a callback, which
 * dismiss clears.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.text.TextUtils;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean;
import com.prinevio.kjj.ui.main.adapter.YidongDailogSentenceAdapter;

import io.reactivex.functions.Function;

import java.util.List;

public class YidongListDialog extends AppCompatDialog {

    private Function<Integer, Void> function;
    private View rootView;
    private String titles;
    List<CompanyDetailSentenceBean> sentences;

    TextView titleView;
    ImageView closeView;
    RecyclerView recyclerView;

    /**
     * The list is stored before init, which reads its size and first element for the title and
     * then passes it to the adapter. It must not be null, because init calls size() on it.
     */
    public YidongListDialog(Context context, List<CompanyDetailSentenceBean> tagsByInfoIDlList) {
        super(context, R.style.AlertNoActionBarDim);

        this.sentences = tagsByInfoIDlList;
        init(context);
    }


    private void init(Context context) {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_yidong_list, null);
        titleView = rootView.findViewById(R.id.tv_title);
        closeView = rootView.findViewById(R.id.img_close);
        recyclerView = rootView.findViewById(R.id.recyclerView);

        // Only the first element decides the title. A non-empty stock code gives the stock name,
        // the code in parentheses and a fixed suffix, so name X with code 600000 gives "X(600000)"
        // plus the suffix. Otherwise a non-empty info name gives that name plus the suffix.
        if (sentences.size()>0){
            if (!TextUtils.isEmpty(sentences.get(0).getStockCode())){
                titles = sentences.get(0).getStockName()+"("+sentences.get(0).getStockCode()+") 的异动信息";
            } else if (!TextUtils.isEmpty(sentences.get(0).getInfoName())){
                titles = sentences.get(0).getInfoName()+" 的异动信息";
            }
        }
        // If the list is empty, or the first item has neither a stock code nor an info name,
        // titles is still null and the title shows as empty.
        titleView.setText(titles);

        BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder> adapter =
                new YidongDailogSentenceAdapter(context);
        // Every element is shown as a row, including the one used for the title.
        adapter.setList(sentences);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter,
                                         @NonNull View view, int position) {
                switch (view.getId()) {
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window dialogWindow = this.getWindow();
        // BOTTOM gravity with MATCH_PARENT width and WRAP_CONTENT height gives a full-width sheet
        // on the bottom edge sized to its rows.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // A tap outside closes it as well as the close icon.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the callback after closing, so a reused instance must call setFunction again.
        this.function = null;

    }


    /**
     * Stores the raw Function as Function<Integer, Void> and returns this for chaining after the
     * constructor.
     */
    public YidongListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
