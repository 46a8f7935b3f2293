/*
 * Cuts a long text to a fixed number of lines and appends a suffix, measuring each candidate
 * offline with a StaticLayout built from the TextView's own paint, line spacing and font padding.
 * The setters only store the content, suffix, scene root and suffix span settings. Nothing is
 * shown until collapse reads them and writes the result into the TextView, so later changes need
 * another collapse call. When the view has no width yet, collapse waits for the first layout that
 * gives it one.
 */
package com.prinevio.kjj.ui.home;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows a long text in a TextView cut to a few lines with a suffix (e.g. "...更多") after the last
 * word that fits. A part of the suffix can be coloured and made clickable with suffixColor.
 */
public class TextViewSuffixWrapper {
    private final TextView textView;
    private CharSequence mainContent;
    private CharSequence suffix;
    /**
     * Used by collapse only when animation is asked for and a scene root is set; getTransition
     * lets callers configure it.
     */
    private final Transition transition = new AutoTransition();
    private ViewGroup sceneRoot;
    /** Lines kept when collapsed: the TextView's maxLines if it has one, else 3. */
    private int targetLineCount;
    /**
     * -1 marks that no suffix range has been given. collapse adds the span only when colorStart >=
     * 0 and colorStart < colorEnd <= suffix length, with both offsets counted inside the suffix.
     */
    private int colorStart = -1;
    private int colorEnd;
    private int colorRes;
    private View.OnClickListener suffixListener;

    public TextViewSuffixWrapper(TextView textView) {
        this.textView = textView;
        int max = textView.getMaxLines();
        // getMaxLines gives -1 when the height limit was set in pixels and Integer.MAX_VALUE when
        // there is no limit; both fall back to 3 lines.
        targetLineCount = max > 0 && max < Integer.MAX_VALUE ? max : 3;
    }

    public TextView getTextView() {
        return textView;
    }

    public CharSequence getMainContent() {
        return mainContent;
    }

    public void setMainContent(CharSequence mainContent) {
        this.mainContent = mainContent;
    }

    public CharSequence getSuffix() {
        return suffix;
    }

    public void setSuffix(CharSequence suffix) {
        this.suffix = suffix;
    }

    public Transition getTransition() {
        return transition;
    }

    public ViewGroup getSceneRoot() {
        return sceneRoot;
    }

    public void setSceneRoot(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    /** Colours suffix[start, end) with the colour resource and makes it call listener on a tap. */
    public void suffixColor(int start, int end, int colorRes, View.OnClickListener listener) {
        colorStart = start;
        colorEnd = end;
        this.colorRes = colorRes;
        suffixListener = listener;
    }

    public void suffixColor(int start, int end, int colorRes, final Function0<Unit> action) {
        suffixColor(start, end, colorRes, v -> action.invoke());
    }

    /** As above, and keeps lineCount lines when collapsed. */
    public void suffixColor(int start, int end, int colorRes, int lineCount, Function0<Unit> action) {
        // Replaces the line count taken from maxLines in the constructor; it takes effect on the
        // next collapse.
        targetLineCount = lineCount;
        suffixColor(start, end, colorRes, action);
    }

    /** Shows the text cut to the collapsed line count with the suffix; animated through transition if asked. */
    public void collapse(final boolean animate) {
        // The text width inside the compound paddings (padding plus any drawables) is the width
        // the TextView wraps text in, so the measured line breaks match the displayed ones.
        int width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (width <= 0) {
            // Not measured yet: show the whole text now and cut it once the view has its width.
            textView.setText(mainContent);
            textView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r - l > 0) {
                        textView.removeOnLayoutChangeListener(this);
                        // Removes itself at the first layout with a width, then posts so collapse
                        // runs after this layout pass; the retry does not animate.
                        textView.post(() -> collapse(false));
                    }
                }
            });
            return;
        }
        // The transition must begin before setText so that it captures both the old and the new
        // bounds.
        if (animate && sceneRoot != null) {
            TransitionManager.beginDelayedTransition(sceneRoot, transition);
        }
        CharSequence content = mainContent == null ? "" : mainContent;
        CharSequence tail = suffix == null ? "" : suffix;
        if (lineCount(content, width) <= targetLineCount) {
            textView.setText(content);
            return;
        }
        int end = content.length();
        StaticLayout full = layout(content, width);
        end = Math.min(end, full.getLineEnd(targetLineCount - 1));
        SpannableStringBuilder text = join(content, end, tail);
        // Drops one character at a time until content plus suffix fit. At end 0 the suffix is
        // shown alone, even if it still overflows.
        while (end > 0 && lineCount(text, width) > targetLineCount) {
            end--;
            text = join(content, end, tail);
        }
        if (colorStart >= 0 && colorEnd <= tail.length() && colorStart < colorEnd) {
            final int color = ContextCompat.getColor(textView.getContext(), colorRes);
            // Suffix offsets are shifted by end because the suffix begins there in the joined
            // text. With end 100 and range [3,5), the span covers [103,105).
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener is read at tap time, so a later suffixColor call changes the
                    // action without a new collapse; the colour, however, is fixed when collapse
                    // runs.
                    if (suffixListener != null) suffixListener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, end + colorStart, end + colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(text);
    }

    private SpannableStringBuilder join(CharSequence content, int end, CharSequence tail) {
        return new SpannableStringBuilder(content, 0, end).append(tail);
    }

    private int lineCount(CharSequence text, int width) {
        return layout(text, width).getLineCount();
    }

    private StaticLayout layout(CharSequence text, int width) {
        return new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
    }
}
