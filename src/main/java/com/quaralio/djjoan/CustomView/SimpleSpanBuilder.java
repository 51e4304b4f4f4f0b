/*
 * Builds styled text in two passes: append collects plain text and remembers where each styled
 * piece starts, and build copies the text into a SpannableStringBuilder and attaches the recorded
 * spans at those offsets. toString returns the unstyled text gathered so far.
 */
package com.quaralio.djjoan.CustomView;

import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

public class SimpleSpanBuilder {
    private StringBuilder stringBuilder;

    private List<SpanSection> spanSections;

    public SimpleSpanBuilder() {
        stringBuilder = new StringBuilder();
        spanSections = new ArrayList<>();
    }

    /**
     * The start offset is taken before the text is added, so it is the position of s; with no
     * spans only the text is kept. Example: append("ab") then append("cd", bold) records offset 2,
     * and build styles indexes 2 to 4.
     */
    public SimpleSpanBuilder append(String s, ParcelableSpan... spans) {
        if (spans != null && spans.length > 0) {
            spanSections.add(new SpanSection(s, stringBuilder.length(), spans));
        }
        stringBuilder.append(s);

        return this;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder ssb = new SpannableStringBuilder(stringBuilder.toString());
        for (SpanSection spanSection : spanSections) {
            spanSection.apply(ssb);
        }
        return ssb;
    }

    @Override
    public String toString() {
        return stringBuilder.toString();
    }

    private class SpanSection {
        private final ParcelableSpan[] spans;
        private final String text;
        private final int startIndex;

        public SpanSection(String s, int length, ParcelableSpan... tvSpans) {
            spans = tvSpans;
            text = s;
            startIndex = length;
        }

        public void apply(SpannableStringBuilder ssb) {
            if (ssb == null)
                return;
            for (ParcelableSpan span : spans) {
                // INCLUSIVE_EXCLUSIVE lets text later inserted at the start of the range join the
                // span, while text inserted at its end does not.
                ssb.setSpan(span, startIndex, startIndex + text.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
    }
}
