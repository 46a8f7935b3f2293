/*
 * A TextView that paints its own background as a GradientDrawable built from custom XML
 * attributes, picking the selected or default colors by isSelected(). The attribute constructor
 * copies the attributes into fields and then calls changeSelf, which builds a new drawable and
 * sets the text color. The color setters change the default-state fields and rebuild at once.
 * changeSelf reads the selection state each time it runs, so the drawable matches the state at
 * that moment.
 */
package com.prinevio.kjj.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinevio.kjj.R;

public class ShapeTextView extends AppCompatTextView {
    /**
     * Always this view.
     */
    private ShapeTextView mTextView;

    /**The default selected state/normal state color**/
    private int shapeBgSelectColor, shapeBgDefaultColor;// background colors in two states
    private float shapeBgCorner;// Rounded angle
    private float shapeBgCornerTopL, shapeBgCornerTopR, shapeBgCornerBottomR, shapeBgCornerBottomL;// 4 corner values, used when shapeBgCorner is not set
    private int shapeStrokeSelectColor, shapeStrokeDefaultColor, shapeStrokeWidth;
    private int shapeTextSelectColor, shapeTextDefaultColor;

    /**
     * Reads no attributes, so every field stays 0 and nothing is drawn until a setter calls
     * changeSelf; at that point the corner radius of 0 is used, the unset stroke color of 0 is
     * applied with width 0, and the unset text colors of 0 are applied too.
     */
    public ShapeTextView(Context context) {
        super(context, null);
        mTextView = this;
    }

    public void changeSelf() {
        GradientDrawable drawable = new GradientDrawable();// shape为gradient (default)

        if (mTextView.isSelected()) {
            if (shapeBgSelectColor != -1) drawable.setColor(shapeBgSelectColor);
            // Stroke width comes from the attribute and is -1 when absent, yet it is still passed
            // whenever a stroke color is set.
            if (shapeStrokeSelectColor != -1) drawable.setStroke(shapeStrokeWidth, shapeStrokeSelectColor);
            // The text color is set unconditionally, even when it still holds the -1 default.
            mTextView.setTextColor(shapeTextSelectColor);
        } else {
            if (shapeBgDefaultColor != -1) drawable.setColor(shapeBgDefaultColor);
            if (shapeStrokeDefaultColor != -1) drawable.setStroke(shapeStrokeWidth, shapeStrokeDefaultColor);
            mTextView.setTextColor(shapeTextDefaultColor);
        }
        // setCornerRadii takes eight values, an x/y pair per corner in the order top-left,
        // top-right, bottom-right, bottom-left. Example: corner unset and TopL set to 8px gives
        // [8,8,0,0,0,0,0,0].
        if (shapeBgCorner == -1) {
            drawable.setCornerRadii(new float[]{shapeBgCornerTopL, shapeBgCornerTopL, shapeBgCornerTopR,shapeBgCornerTopR,shapeBgCornerBottomR,shapeBgCornerBottomR,shapeBgCornerBottomL,shapeBgCornerBottomL});
        } else {
            drawable.setCornerRadius(shapeBgCorner);
        }
        // A fresh drawable replaces the previous background on every call.
        mTextView.setBackgroundDrawable(drawable);
    }

    public void setShapeDefaultColor(int shapeBgDefaultColor, int shapeTextDefaultColor) {
        this.shapeBgDefaultColor = shapeBgDefaultColor;
        this.shapeTextDefaultColor = shapeTextDefaultColor;
        changeSelf();
    }

    /**
     * Leaves stroke width and all selected-state colors as they were.
     */
    public void setShapeDefaultColorStroke(int shapeBgDefaultColor, int shapeTextDefaultColor,int shapeStrokeDefaultColor) {
        this.shapeBgDefaultColor = shapeBgDefaultColor;
        this.shapeTextDefaultColor = shapeTextDefaultColor;
        this.shapeStrokeDefaultColor = shapeStrokeDefaultColor;
        changeSelf();
    }
    public ShapeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextView = this;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        shapeBgSelectColor = ta.getColor(R.styleable.ShapeTextView_shapeBgSelectColor, -1);
        shapeBgDefaultColor = ta.getColor(R.styleable.ShapeTextView_shapeBgDefaultColor, -1);
        // The -1 default marks per-corner mode for changeSelf; the int pixel size widens to float.
        shapeBgCorner = ta.getDimensionPixelSize(R.styleable.ShapeTextView_shapeBgCorner, -1);
        shapeBgCornerTopL = ta.getDimensionPixelSize(R.styleable.ShapeTextView_shapeBgCornerTopL, 0);
        shapeBgCornerTopR = ta.getDimensionPixelSize(R.styleable.ShapeTextView_shapeBgCornerTopR, 0);
        shapeBgCornerBottomR = ta.getDimensionPixelSize(R.styleable.ShapeTextView_shapeBgCornerBottomR, 0);
        shapeBgCornerBottomL = ta.getDimensionPixelSize(R.styleable.ShapeTextView_shapeBgCornerBottomL, 0);

        shapeStrokeSelectColor = ta.getColor(R.styleable.ShapeTextView_shapeStrokeSelectColor, -1);
        shapeStrokeDefaultColor = ta.getColor(R.styleable.ShapeTextView_shapeStrokeDefaultColor, -1);
        shapeStrokeWidth = ta.getDimensionPixelSize(R.styleable.ShapeTextView_shapeStrokeWidth, -1);

        shapeTextSelectColor = ta.getColor(R.styleable.ShapeTextView_shapeTextSelectColor, -1);
        shapeTextDefaultColor = ta.getColor(R.styleable.ShapeTextView_shapeTextDefaultColor, -1);
        // Recycled before changeSelf runs, which is fine because all values are already copied
        // into fields.
        ta.recycle();
        /** attrs to Drawable **/
        changeSelf();
    }

    private void use() {}

}
