/*
 * Shows a centred confirmation dialog whose window is 80% of the screen width, built entirely in
 * init from the constructor. The close icon only dismisses. The confirm text starts MainActivity,
 * posts a JUMP_HOME_PAGE event carrying the integer 2 on the app's event bus, and then dismisses.
 * Touches outside the window also cancel it. A callback can be stored through setFunction, and
 * dismiss clears it.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.main.MainActivity;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import io.reactivex.functions.Function;

public class FisrtAttentionDialog extends AppCompatDialog {

    private ImageView iv_close;
    private TextView tv_sure;
    private View rootView;
    private Context mContext;
    /**
     * Reset to null by dismiss, so a callback stored before one showing is gone afterwards.
     */
    private Function<Integer, Void> function;

    public FisrtAttentionDialog(Context context) {
        super(context, R.style.AlertNoActionBarDim);
        this.mContext = context;
        init(context);
    }

    private void init(Context context) {
        // The view is inflated with no parent, so the root's XML layout size is not applied; the
        // window size is set further down instead.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_firstattetion, null);
        iv_close = (ImageView)rootView.findViewById(R.id.iv_close);
        tv_sure = (TextView) rootView.findViewById(R.id.tv_sure);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launched from the context given to the constructor, which must be able to start
                // activities.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                // Posted after the activity start and before dismiss; the integer 2 is the event's
                // payload.
                EventBusUtils.INSTANCE.sendEvent(
                        new MessageEvent(EventConstants.JUMP_HOME_PAGE, Integer.valueOf(2)));
                dismiss();
            }
        });
        setContentView(rootView);
        ButterKnife.bind(this, rootView);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // Width is 80% of the display width in pixels; for example, a 1080 px wide screen gives
        // (int)(0.8 × 1080) = 864 px.
        lp.width = (int) (0.8f * dm.widthPixels);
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
     * Takes a raw Function and assigns it to the typed field unchecked; returns this so it can be
     * chained before show().
     */
    public FisrtAttentionDialog setFunction(Function function) {
        this.function = function;
        return this;
    }
}
