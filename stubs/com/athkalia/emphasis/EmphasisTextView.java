package com.athkalia.emphasis;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Stand-in for Emphasis (com.athkalia.emphasis, not served here): a TextView that, on highlight(),
 * colours every occurrence of the text to highlight in its current text, matched with or without
 * case.
 */
public class EmphasisTextView extends AppCompatTextView {

    private String mTextToHighlight;
    private int mHighlightColor = Color.YELLOW;
    private boolean mCaseInsensitive;
    private HighlightMode mHighlightMode = HighlightMode.TEXT;

    public EmphasisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextToHighlight(String textToHighlight) {
        mTextToHighlight = textToHighlight;
    }

    /** A colour string Color.parseColor reads, e.g. "#003DDD". */
    public void setTextHighlightColor(String color) {
        mHighlightColor = Color.parseColor(color);
    }

    public void setCaseInsensitive(boolean caseInsensitive) {
        mCaseInsensitive = caseInsensitive;
    }

    public void setHighlightMode(HighlightMode highlightMode) {
        mHighlightMode = highlightMode;
    }

    /** Marks the matches in the text set so far; call it again after each setText. */
    public void highlight() {
        CharSequence text = getText();
        if (TextUtils.isEmpty(mTextToHighlight) || TextUtils.isEmpty(text)) {
            return;
        }
        String source = text.toString();
        String target = mTextToHighlight;
        if (mCaseInsensitive) {
            source = source.toLowerCase(Locale.ROOT);
            target = target.toLowerCase(Locale.ROOT);
        }
        SpannableString spannable = new SpannableString(text);
        int from = source.indexOf(target);
        while (from >= 0) {
            int to = from + target.length();
            if (mHighlightMode == HighlightMode.TEXT) {
                spannable.setSpan(new ForegroundColorSpan(mHighlightColor), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = source.indexOf(target, to);
        }
        setText(spannable);
    }
}
