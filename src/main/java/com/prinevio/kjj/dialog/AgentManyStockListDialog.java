/*
 * Shows a centred dialog listing CompanyInfoListBean items in a fixed-height list, with a
 * caller-supplied title. It has one action button whose label and background depend on login state
 * and UserConstans.manyBuy. Pressing the button calls the registered callback with 1 and then
 * closes the dialog; the close icon closes it without a callback. dismiss clears the callback, so
 * a reused instance needs setFunction again.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.base.commonlibrary.widget.seekbar.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prinevio.kjj.R;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.ui.fundpk.adapter.StockklinesRecyclerDialogAdapter2;
import com.prinevio.kjj.ui.home.bean.CompanyInfoListBean;

import io.reactivex.functions.Function;

import java.util.List;

public class AgentManyStockListDialog extends AppCompatDialog {

    TextView titleText;

    TextView detailHintText;

    ImageView closeIcon;

    TextView actionButton;

    RecyclerView stockList;

    LinearLayout listLayout;

    private View rootView;

    List<CompanyInfoListBean> companies;
    private String titles;

    /**
     * Receives 1 when the action button is pressed; while null, the button only dismisses.
     */
    private Function<Integer, Void> function;

    /**
     * Takes a raw Function and returns this so it can be chained after the constructor.
     */
    public AgentManyStockListDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

    public AgentManyStockListDialog(Activity activity, String titles, List<CompanyInfoListBean> companies) {
        super(activity, R.style.AlertNoActionBarDim);
        this.titles = titles;
        this.companies = companies;

        init(activity);
    }

    /**
     * Inflates and binds the views, then sets the button style and list height. The window setup
     * runs after setContentView.
     */
    private void init(Activity activity) {

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_many_stock_list, null);
        titleText = rootView.findViewById(R.id.tv_title);
        listLayout = rootView.findViewById(R.id.ll_list);
        actionButton = rootView.findViewById(R.id.bt_add_script);
        detailHintText = rootView.findViewById(R.id.tv_info);
        closeIcon = rootView.findViewById(R.id.iv_close);
        stockList = rootView.findViewById(2131363374);

        titleText.setText(titles);
        // The hint starts visible and is hidden only for a logged-in user with manyBuy. INVISIBLE
        // keeps its space, so the layout height does not change.
        detailHintText.setVisibility(View.VISIBLE);

        // Logged in with manyBuy gets the blue "view details" button; every other case gets the
        // yellow purchase button.
        if (UserConstans.isLogin()) {
            if (UserConstans.manyBuy) {
                actionButton.setText("查看详情");
                actionButton.setBackgroundResource(R.drawable.shape_blue_bottom_5dp);
                detailHintText.setVisibility(View.INVISIBLE);
            } else {
                actionButton.setText("购买多多组合");
                actionButton.setBackgroundResource(R.drawable.shape_yellow_bottom_8dp);
            }
        } else {
            actionButton.setText("购买多多组合");
            actionButton.setBackgroundResource(R.drawable.shape_yellow_bottom_8dp);

        }

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The list container is fixed at 250dp, converted to pixels, so the dialog height does not
        // grow with the number of companies.
        int listSize = 250;
        layoutParams1.height = Utils.dp2px(activity, listSize);
        listLayout.setLayoutParams(layoutParams1);

        BaseQuickAdapter<CompanyInfoListBean, BaseViewHolder> mAdapter = new StockklinesRecyclerDialogAdapter2(activity);
        mAdapter.setList(companies);
        stockList.setAdapter(mAdapter);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply is declared to throw Exception, so failures are caught and printed, and
                // the dismiss below still runs.
                if (function != null) {
                    try {
                        function.apply(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dismiss();
            }
        });

        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 85% of the display width; for example, a 1080px-wide display gives 918px. The
        // height wraps the content.
        layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * .85f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

}
