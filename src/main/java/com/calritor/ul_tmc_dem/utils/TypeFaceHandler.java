/*
 * Builds one styled string where a label is followed by content, each drawn in its own typeface.
 */
package com.calritor.ul_tmc_dem.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

public class TypeFaceHandler {

    public Spannable setFontLabelAndContent(String label, Typeface label_font, String content, Typeface content_font) {
        Spannable spannable = null;

        spannable = new SpannableString(label + content);
        // The label span covers [0, label.length()); e.g. label "Name: " (6 chars) plus content
        // "Ann" gives spans 0–6 and 6–9.
        spannable.setSpan(new CustomTypeface("", label_font), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Exclusive-exclusive flags stop text inserted at either edge from taking this font.
        spannable.setSpan(new CustomTypeface("", content_font), label.length(),label.length()+content.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
}
