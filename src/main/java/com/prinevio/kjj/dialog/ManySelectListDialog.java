/*
 * Shows a full-width bottom dialog for choosing several ManySelectTypesBean items from a list
 * shown in a 300 dp high area. Each tap toggles that item's select flag. Confirm joins the codes
 * of the chosen items with commas, passes the string to the callback and dismisses. The close
 * icon, a tap on outsideLayout, or a touch outside the window dismiss without calling back, and
 * dismiss also clears the callback.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.commonlibrary.widget.seekbar.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.fundpk.bean.ManySelectTypesBean;
import com.prinevio.kjj.ui.main.adapter.ManySelectItemAdapter;

import io.reactivex.functions.Function;

import java.util.List;

public class ManySelectListDialog extends AppCompatDialog {
    ImageView closeButton;
    TextView confirmView;
    LinearLayout reviewLayout;
    RecyclerView selectRecycler;
    ManySelectItemAdapter selectAdapter;
    RelativeLayout outsideLayout;
    private View rootView;
    /**
     * The same list object passed to the constructor, so the select flags written on its items are
     * still set after the dialog closes.
     */
    List<ManySelectTypesBean> selectList ;
    private int types = 0;
    /**
     * Receives the comma-joined codes of the chosen items; its Void result is ignored.
     */
    private Function<String, Void> function;

    public ManySelectListDialog(Context context, List<ManySelectTypesBean> typesBean,int type) {
        super(context, R.style.AlertNoActionBarDim);
        selectList = typesBean;
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_manygroup_select_list, null);
        closeButton = (ImageView) rootView.findViewById(R.id.closeButton);
        confirmView = (TextView) rootView.findViewById(R.id.tv_true);
        selectRecycler = (RecyclerView) rootView.findViewById(R.id.itemList);
        reviewLayout = (LinearLayout) rootView.findViewById(R.id.ll_review);
        outsideLayout = (RelativeLayout) rootView.findViewById(R.id.outsideLayout);

        selectAdapter = new ManySelectItemAdapter(context);
        selectAdapter.setList(selectList);
        selectRecycler.setAdapter(selectAdapter );
         // Replaces the review area's layout params with full width and a fixed height of 300 dp,
         // converted to pixels by Utils.dp2px, so the list scrolls inside that height.
         LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                 LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         layoutParam.height = Utils.dp2px(context , 300.0F);
         reviewLayout.setLayoutParams(layoutParam);
        selectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A plain toggle, so any number of items can be chosen at once.
                if (selectList.get(position).isSelect()) {
                    selectList.get(position).setSelect(false);
                } else {
                    selectList.get(position).setSelect(true);
                }
                selectAdapter.notifyDataSetChanged();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, confirm does nothing and the dialog stays open.
                if (function != null) {
                    try {
                        // Codes are joined in list order; for example, chosen items with codes a
                        // and c give "a,c", and no choice gives an empty string.
                        String date = "";
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).isSelect()) {
                                if (date.length() > 0) {
                                    date = date + "," + selectList.get(i).getCode() ;
                                } else {
                                    date = "" + selectList.get(i).getCode();
                                }
                            }
                        }
                        // dismiss runs only if apply returns normally; an exception is printed and
                        // leaves the dialog open.
                        function.apply(date);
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

        // Taps on this view inside the dialog also dismiss, with no callback.
        outsideLayout.setOnClickListener(new View.OnClickListener() {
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
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    /**
     * Takes a raw Function and assigns it to the typed field unchecked; returns this for chaining.
     */
    public ManySelectListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
