/*
 * Shows a person's avatar, name and introduction in a centered dialog that closes from its close
 * icon or a touch outside. If the bean has a head image URL it is loaded with Glide; otherwise a
 * text avatar is drawn from the person's name. The window is sized to the screen and the
 * introduction text scrolls inside a capped height.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean;
import com.prinevio.kjj.utils.TextViewUtil;
import com.prinevio.kjj.views.CircleImageView;

import io.reactivex.functions.Function;

public class PersonDetailDialog extends AppCompatDialog {
    private Activity mContext;
    private View rootView;
    /**
     * These view fields refer to the views of this instance.
     */
    private TextView tv_name;
    private CircleImageView iv_head;
    private ImageView iv_close;
    private TextView tv_head;
    private TextView tv_content;

    /**
     * Set by setFunction and cleared by dismiss.
     */
    private Function<Integer, Void> function;

    public PersonDetailDialog(Activity context, PersonalDetailsBean bean) {
        super(context, R.style.AlertNoActionBarDim);
        this.mContext = context;
        init(context, bean);
    }

    /*
     * 初始化dialog的样式
     * @param context 上下文
     */
    private void init(Activity context, PersonalDetailsBean bean) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_personaldetail, null);
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_content = rootView.findViewById(R.id.tv_content);
        iv_close = rootView.findViewById(R.id.iv_close);
        iv_head = rootView.findViewById(R.id.iv_head);
        tv_head = rootView.findViewById(R.id.tv_head);
        // An image URL picks the picture view; otherwise the text avatar is shown and filled only
        // when a name exists, so with neither it stays empty.
        if (!TextUtils.isEmpty(bean.getHeadImg())) {
            iv_head.setVisibility(View.VISIBLE);
            tv_head.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(bean.getHeadImg().replace("\\\\", ""))
                    .error(R.mipmap.ic_no_head)
                    .into(iv_head);
        } else {
            iv_head.setVisibility(View.GONE);
            tv_head.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getPersionName())) {
                TextViewUtil.setTextBackColor(tv_head, bean.getPersionName());
            }
        }
        tv_name.setText(bean.getPersionName());
        tv_content.setText(bean.getIntroduction());
        // Lets the introduction scroll inside the TextView once it reaches the max height set
        // below.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        //获得dialog的window窗口
        Window window = getWindow();
        //设置dialog在屏幕中间
        window.setGravity(Gravity.CENTER);
        //获得window窗口的属性
        WindowManager.LayoutParams params = window.getAttributes();
        //设置窗口宽度为屏幕宽度的80%
        Display display = context.getWindowManager().getDefaultDisplay();
        // The width comes from the activity's display, for example 1080 pixels wide gives 864; the
        // cast truncates any fraction.
        params.width = (int) (display.getWidth() * 0.80f);
        //设置窗口高度为包裹内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Caps the introduction at 60% of the display height, for example 1200 pixels on a
        // 2000-pixel-tall display, so long text scrolls instead of growing the dialog.
        tv_content.setMaxHeight((int) (display.getHeight() * 0.6f));
        window.setAttributes(params);
        //点击窗口外消失
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the callback drops the reference it holds once the dialog closes.
        function = null;
    }

    /**
     * 设置回调函数
     *
     * @param function
     * @return
     */
    public PersonDetailDialog setFunction(Function function) {
        // Returns this so the call can be chained onto the constructor.
        this.function = function;
        return this;
    }
}
