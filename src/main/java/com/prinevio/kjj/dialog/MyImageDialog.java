package com.prinevio.kjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prinevio.kjj.R;

/**
 * Shows one image enlarged, offset by x and y from the centre of the screen. Tapping the image
 * closes it; callers may replace that listener and use the download icon beside it.
 */
public class MyImageDialog extends Dialog {
    public MyImageDialog(Context context, int themeResId, int x, int y, String url) {
        super(context, themeResId);
        setContentView(R.layout.dialog_my_image);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.x = x;
        lp.y = y;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        ImageView imageBig = findViewById(R.id.image_big);
        Glide.with(context).load(url).into(imageBig);
        imageBig.setOnClickListener(v -> dismiss());
        setCanceledOnTouchOutside(true);
    }
}
