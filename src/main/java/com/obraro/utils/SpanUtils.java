/*
 * Styles amount and rate strings by finding the first and last space and putting
 * TextAppearanceSpans from app styles on the text between them. Style resources resolve against
 * the application context. The one-line aliases forward to styleAmount or styleInterest.
 * stripUnderlines rewrites link spans in place, so links keep working but draw without underlines.
 */
package com.obraro.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.text.style.URLSpan;

import com.obraro.App;
import com.obraro.R;

/**
 * 字符串 spannable 操作
 */
public class SpanUtils {

    /**
     * Example: "Rate 5.5 %" has spaces at 4 and 8, so both styles cover " 5.5", leading space
     * included. With no space the start is -1 and setSpan throws, and with one space the range is
     * empty. The first span's inclusive flags let it grow over text inserted at its edges; the
     * second's do not.
     */
    public static CharSequence styleInterest(String str) {
        Spannable spanText = new SpannableStringBuilder(str);
        StringBuilder sp=new StringBuilder(spanText);
        int start=sp.indexOf(" ");
        int end=sp.lastIndexOf(" ");
        spanText.setSpan(new TextAppearanceSpan(App.getAppContext(), R.style.otherTextStyle),start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new TextAppearanceSpan(App.getAppContext(), R.style.interestStyle),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
    public static CharSequence styleAmount(String str) {

        Spannable spanText = new SpannableStringBuilder(str);
        StringBuilder sp=new StringBuilder(spanText);
        int start=sp.indexOf(" ");
        // With no space, the plain string is returned instead of an unstyled Spannable.
        if (start == -1) {
            return str;
        }
        int end=sp.lastIndexOf(" ");
        spanText.setSpan(new TextAppearanceSpan(App.getAppContext(), R.style.amountStyle),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
    /**
     * Example: "Total 100 kg" gets amountStyle on " 100" (5 to 9) and otherTextStyle on " kg" (9
     * to the end).
     */
    public static CharSequence styleAmountAndUnit(String str) {
        Spannable spanText = new SpannableStringBuilder(str);
        StringBuilder sp=new StringBuilder(spanText);
        int start=sp.indexOf(" ");
        int end=sp.lastIndexOf(" ");
        spanText.setSpan(new TextAppearanceSpan(App.getAppContext(), R.style.otherTextStyle),end, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new TextAppearanceSpan(App.getAppContext(), R.style.amountStyle),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
    public static CharSequence styleAmountSecondary(String str) {
        Spannable spanText = new SpannableStringBuilder(str);
        StringBuilder sp=new StringBuilder(spanText);
        int start=sp.indexOf(" ");
        int end=sp.lastIndexOf(" ");
        spanText.setSpan(new TextAppearanceSpan(App.getAppContext(), R.style.otherTextStyle),start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanText.setSpan(new TextAppearanceSpan(App.getAppContext(), R.style.amountStyle2),start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }
    public static CharSequence highlightAmount(String str) { return styleAmount(str); }
    public static CharSequence amountSpan(String str) { return styleAmount(str); }
    public static CharSequence highlightRate(String str) { return styleInterest(str); }
    public static CharSequence interestSpan(String str) { return styleInterest(str); }

    /**
     * getSpans returns an array, so spans can be removed while looping. Each link is added back
     * over its old range with the same URL and flags 0.
     */
    public static Spannable stripUnderlines(Spannable spannable) {

        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan s : spans) {
            int start = spannable.getSpanStart(s);
            int end = spannable.getSpanEnd(s);
            spannable.removeSpan(s);
            s = new URLSpan(s.getURL()) {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannable.setSpan(s, start, end, 0);
        }
        return spannable;
    }

}
