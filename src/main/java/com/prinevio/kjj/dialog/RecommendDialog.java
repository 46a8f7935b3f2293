/*
 * Shows a full-width list of recommended items that the user marks as followed, keeping the
 * choices in MainActivity's static homeEntrances and saveEntrances lists. The list-taking
 * constructor builds everything through showDialog. The other constructor builds no views, so
 * showDialog must run before noMoreDate or any click does anything, and addDate is skipped while
 * the adapter is null. Each follow toggle updates both shared lists, then itemFresh redraws the
 * progress bar and commit label. Presses are reported through the function callback with 0 for
 * close, 1 for see more and 2 for commit, and dismiss drops that callback.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.commonlibrary.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.adapter.HomeRecommendAdapter;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean;
import com.prinevio.kjj.utils.aop.CheckSingleClick;

import io.reactivex.functions.Function;

import java.util.List;

public class RecommendDialog extends AppCompatDialog {
    private   View rootView;
    private   RecyclerView recyclerView;
    private TextView tv_seemore;
    private    Activity mcontext;
    HomeRecommendAdapter adapter;//适配器
    //用于监听回调
    private Function<Integer, Void> function;
    private TextView tv_close;
    private ProgressBar bar;
    private RelativeLayout rl_commit;
    private TextView tv_commit;

    public RecommendDialog(Activity context,List<AllRecommendBean> applyInfos) {
        super(context, R.style.AlertNoActionBarDim);
        this.mcontext = context;
        showDialog(context,applyInfos);
    }
    /**
     * Applies the same dim theme as the list-taking constructor but inflates nothing; the caller
     * calls showDialog afterwards.
     */
    public RecommendDialog(Activity context,int style) {
        super(context, R.style.AlertNoActionBarDim);
        this.mcontext = context;
    }

    /**
     * Appends a further page of items; until showDialog has created the adapter the call does
     * nothing.
     */
    public  void  addDate( List<AllRecommendBean> applyInfos){
        if(adapter!=null){
            adapter.addData(applyInfos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The bar's maximum is 1, so it reads full as soon as one item is followed: 0 followed gives
     * 0, and 3 followed is held at 1. The label text is the same in both cases; only its color
     * changes, from 222222 to white at one or more items.
     */
    private void itemFresh() {
        int cout = MainActivity.saveEntrances.size();
        bar.setMax(1);
        if(cout>=1){
            bar.setProgress(1);
        }else{
            bar.setProgress(cout);
        }
        if( MainActivity.saveEntrances.size()>=1){
            tv_commit.setTextColor(ContextCompat.getColor(mcontext,R.color.white));
        }else{
            tv_commit.setTextColor(ContextCompat.getColor(mcontext,R.color.color_222222));
        }
        if(MainActivity.saveEntrances.size()>=1){
            tv_commit.setVisibility(View.VISIBLE);
            tv_commit.setText("生成我的日报");
        }else if(MainActivity.saveEntrances.size()==0){
            tv_commit.setText("生成我的日报");
        }

    }


    /**
     * INVISIBLE keeps the link's space in the layout rather than collapsing it.
     */
    public void noMoreDate() {
        tv_seemore.setVisibility(View.INVISIBLE);
    }

    public void showDialog(Activity context, List<AllRecommendBean> applyInfos){
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_main_attention, null);
        tv_close = rootView.findViewById(R.id.tv_close);
        tv_seemore = rootView.findViewById(R.id.tv_seemore);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        bar = rootView.findViewById(R.id.bar);
        rl_commit = rootView.findViewById(R.id.rl_commit);
        tv_commit = rootView.findViewById(R.id.tv_commit);
        setContentView(rootView);
        adapter = new HomeRecommendAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setList(applyInfos);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            @CheckSingleClick
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
               // Only the follow icon reacts; taps on other child views in the row are ignored.
               if(id == R.id.iv_attenion){
                   ImageView imageView = (ImageView)adapter.getViewByPosition(position,R.id.iv_attenion);
                   AllRecommendBean info  = (AllRecommendBean) adapter.getData().get(position);
                   if(info!=null){
                       // A follow marks the entry at the same position in homeEntrances and
                       // appends the item to saveEntrances, and an unfollow reverses both. This
                       // relies on the adapter rows and homeEntrances sharing positions.
                       if(!info.isAttetion()){
                           MainActivity.homeEntrances.get(position).setAttetion(true);  //全部列表
                           imageView.setSelected(true);
                           MainActivity.saveEntrances.add(info);
                       } else {
                           MainActivity.homeEntrances.get(position).setAttetion(false);  //全部列表
                           imageView.setSelected(false);
                           if(MainActivity.saveEntrances!=null && MainActivity.saveEntrances.size()>0){
                               // Removal matches by equals, so only the first matching entry is
                               // taken out.
                               MainActivity.saveEntrances.remove(info);
                           }
                       }
                       // Runs after every toggle so the bar and label follow the new size of
                       // saveEntrances.
                       itemFresh();
                   }

                }
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Code 0 reports a close; the dialog is dismissed even when no callback is
                    // set.
                    if (function != null) {
                        function.apply(0);
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_seemore.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckSingleClick
            public void onClick(View v) {
                try {
                    if (function != null) {
                        // Code 1 asks for more items and leaves the dialog open, so addDate or
                        // noMoreDate can follow.
                        function.apply(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rl_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            @CheckSingleClick
            public void onClick(View v) {
                try {
                    if (function != null) {
                        // Needs more than four followed items, so five is the fewest that reports
                        // code 2; with fewer a toast is shown instead. Either way the dialog is
                        // dismissed just after.
                        if (MainActivity.saveEntrances.size() > 4) {
                            function.apply(2);
                        } else {
                            ToastUtils.showShort("最少添加五个关注");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams =  window.getAttributes();
        // Uses the full display width in pixels. A height of -2 is WRAP_CONTENT, so the height
        // follows the list.
        layoutParams.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 1.0);//设置宽度
        layoutParams.height = -2;// 高度自适应内容
        window.setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);
    }


    public Function<Integer, Void> getFunction() {
        return function;
    }

    /**
     * Clears the callback after closing, so a later press reaches no caller. setFunction must be
     * called again if the same dialog is shown again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void setOnDismissListener(@io.reactivex.annotations.Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
    public void setFunction(Function<Integer, Void> function) {
        this.function = function;
    }
}
