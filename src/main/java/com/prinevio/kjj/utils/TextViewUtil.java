/*
 * Text helpers for TextView. One pair collapses long text to a set number of lines behind a
 * clickable expand or collapse label. Another colors each case-insensitive match of a search
 * keyword. The last gives a label its first character and a background chosen from that character.
 * The collapse pair keeps the full text in the view's tag and rebuilds the truncated or full text
 * after the next layout, and each click calls makeTextViewResizable again to flip the state.
 */
package com.prinevio.kjj.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.prinevio.kjj.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文本展开与收起工具类
 */
public class TextViewUtil {

    /**
     * 点击查看更多
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Context context, final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        // Only the first occurrence of spanableText gets the ClickableSpan. If the label is
        // absent, the text is returned without a span.
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);
        if (str.contains(spanableText)) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    tv.setLayoutParams(tv.getLayoutParams());
                    // The tag holds the untruncated text saved on the first makeTextViewResizable
                    // call, so each toggle starts again from the full text.
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    // A collapsed view expands to all lines with a View Less label; an expanded
                    // one collapses back to three lines with View More.
                    if (viewMore) {
                        makeTextViewResizable(context,tv, -1, "View Less", false);
                    } else {
                        makeTextViewResizable(context,tv, 3, "View More", true);
                    }
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);
        }
        return ssb;
    }

    /**
     * 设置文本展开或收起
     */
    public static void makeTextViewResizable(final Context context, final TextView tv, final int maxLine, final String expandText,
                                             final boolean viewMore) {
        // The tag is set only while it is empty, so the original text survives the repeated calls
        // made by the click handler. Anything else already stored in the tag is what a click will
        // restore.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself first so it runs once, on the next layout pass, when
                // getLayout and getLineCount reflect the text currently set.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    // Cuts at the end of line maxLine and drops expandText.length() - 1 characters
                    // to make room. For a line ending at 40 with View More (9 characters),
                    // characters 0 to 31 are kept, then a space and the label are appended.
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else {
                    // Reached for maxLine -1, or when the text has fewer lines than maxLine: all
                    // of the text is kept and the label is appended.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                tv.setText(text);
                // Without LinkMovementMethod the ClickableSpan would not receive touches.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The text passes through Html.fromHtml, so markup characters in it are
                // interpreted before the label span is added.
                tv.setText(addClickablePartTextViewResizable(context,Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                        viewMore), TextView.BufferType.SPANNABLE);

            }
        });


    }

    //搜索关键字高亮
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        String info = text.toLowerCase();
        // Both sides are lowercased for case-insensitive matching, and quote makes any regex
        // metacharacters in keyword literal.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword.toLowerCase()));
        Matcher matcher = pattern.matcher(info);
        SpannableString spannableString = new SpannableString(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // A new span is created for each match, because one span object can be attached at
            // only one range.
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 头像文字默认背景色处理
     */
    public static void setTextBackColor(TextView tv, String name) {

            // name must have at least one character.
            String tv_name = name.substring(0, 1);
            tv.setText(tv_name);
            tv.setPadding(10, 10, 10, 10);
            String spells = ChineseToFirstCharUtil.getSpells(tv_name);
                // contains is case-sensitive, so only a lowercase result lands in a group.
                // Anything else falls to the final default, which uses the same drawable as the o
                // to t group.
                if ("abcdefg".contains(spells)){
                    tv.setBackgroundResource(R.drawable.bg_text_66c1c9);
                }else if ("hijklmn".contains(spells)){
                    tv.setBackgroundResource(R.drawable.bg_text_6aacef);
                }else if ("opqrst".contains(spells)){
                    tv.setBackgroundResource(R.drawable.bg_text_668dd6);
                }else if ("vuwxyz".contains(spells)){
                    tv.setBackgroundResource(R.drawable.bg_text_bba0be);
                }else{
                    tv.setBackgroundResource(R.drawable.bg_text_668dd6);

                }

    }


    /**
     * Fixed-style variant: setTextSize reads textsize as sp, the padding is in pixels, and the
     * background is always the same drawable.
     */
    public static void setTextBackColor1(TextView textView, String string, int textsize) {
        textView.setText(string);
        textView.setTextSize(textsize);
        textView.setPadding(10, 10, 10, 10);
        textView.setBackgroundResource(R.drawable.bg_text_668dd6);
    }


}
