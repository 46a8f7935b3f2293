/*
 * A TextView touch listener that reacts only when a touch lands on a ClickableSpan.
 * getTouchedIndex turns the touch point into a character offset, or -1 when the point falls
 * outside the line's text or inside the ellipsis. getClickableSpanByIndex finds a span at that
 * offset. onTouch consumes both down and up over a span and fires onClick only on up.
 */
package com.prinevio.kjj.utils;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 仅在触摸到可点击文字时响应并消耗事件的触摸监听
 */
public class ClickableSpanTouchListener implements View.OnTouchListener {

    /**
     * 根据位置索引获取指定的可点击组件
     *
     * @param view  目标TextView
     * @param index 字符位置索引
     * @return 可点击组件
     */
    public static ClickableSpan getClickableSpanByIndex(TextView view, int index) {
        if (view == null || index < 0) return null;
        CharSequence text = view.getText();
        if (!(text instanceof Spanned)) return null;
        // 获取所有的可点击组件
        ClickableSpan[] list = ((Spanned) text).getSpans(index, index + 1, ClickableSpan.class);
        if (list != null && list.length > 0) return list[0];
        return null;
    }

    /**
     * 根据坐标获取字符串中的字符位置索引
     *
     * @param view  目标TextView
     * @param event touch事件
     * @return 字符位置索引
     */
    public static int getTouchedIndex(TextView view, MotionEvent event) {
        if (view == null || event == null) return -1;
        // 坐标
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Event coordinates are relative to the view, so padding is subtracted and scroll is added
        // to get layout coordinates.
        x -= view.getTotalPaddingLeft();
        y -= view.getTotalPaddingTop();
        // 字体滚动偏移量
        x += view.getScrollX();
        y += view.getScrollY();
        Layout layout = view.getLayout();
        // 坐标所在行，不在该行文字区域内则无效
        int verticalLine = layout.getLineForVertical(y);
        // Touches in the blank space to the left or right of a short line, or outside the line's
        // vertical range, are rejected.
        if (x < layout.getLineLeft(verticalLine) || x > layout.getLineRight(verticalLine) || y < layout.getLineTop(verticalLine) || y > layout.getLineBottom(verticalLine)) return -1;
        // 获取坐标在字符串中的位置索引
        int startIndex = layout.getOffsetForHorizontal(verticalLine, x);
        // 处理超出省略长度，点击到省略符的区域
        if (startIndex > view.getText().length() - layout.getEllipsisCount(verticalLine)) return -1;
        // 偏移量位于点击位置右侧时，修正为点击所在的字符
        if (layout.getPrimaryHorizontal(startIndex)>x){
            return startIndex-1;
        }
        return startIndex;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView)) return false;
        TextView view = (TextView) v;
        // 避免非Spannable类型的文本
        if (!(view.getText() instanceof Spanned)) return false;
        ClickableSpan span;
        int action = event.getAction();
        // MOVE, CANCEL and other actions are left to the view's normal handling.
        if (!(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)) return false;
        // 根据触屏坐标获取可点击组件
        span = getClickableSpanByIndex(view, getTouchedIndex(view, event));
        if (span == null) return false;
        // 获取有效的可点击组件后，消耗事件
        if (action == MotionEvent.ACTION_UP) {
            span.onClick(view);
        }
        // DOWN is consumed too, so the view keeps the gesture and the matching UP arrives here;
        // onClick fires only on UP.
        return true;
    }
}
