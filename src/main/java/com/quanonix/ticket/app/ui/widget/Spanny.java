/*
 * Extends SpannableStringBuilder with chainable appends that attach spans to just the appended
 * range. All spans it sets use one shared flag value, exclusive-exclusive unless setSpanFlags
 * changes it. applySpanToMatches asks the GetSpan callback for a new span for each match, because
 * one span object covers only one range. The static helpers instead build a SpannableString with
 * spans over the whole text.
 */
package com.quanonix.ticket.app.ui.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

public class Spanny extends SpannableStringBuilder {

    private int spanFlags;

    public Spanny() {
        super("");
        spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    @Override
    public Spanny append(CharSequence text) {
        // Returns this builder as Spanny so that calls can be chained.
        super.append(text);
        return this;
    }

    public Spanny(CharSequence text) {
        super(text);

        spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    /**
     * A call with exactly one span picks this overload over the varargs one.
     */
    public Spanny(CharSequence text, Object spans) {
        super(text);
        spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        applySpan(spans, 0, text.length());

    }

    public Spanny(CharSequence text, Object... spans) {
        super(text);
        spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        for (Object span : spans) {
            applySpan(span, 0, length());
        }
    }

    public Spanny appendWithSpans(CharSequence characterSequence, Object... spans) {
        append(characterSequence);
        for (Object span : spans) {
            // The appended range is found from the lengths: after "ab", appending "cde" gives
            // length 5, so each span covers 2 to 5.
            applySpan(span, length() - characterSequence.length(), length());
        }
        return this;
    }

    public Spanny appendWithSpan(CharSequence characterSequence, Object spans) {
        append(characterSequence);
        applySpan(spans, length() - characterSequence.length(), length());
        return this;
    }

    public Spanny appendImage(CharSequence dot, ImageSpan span) {
        // A "." is put in front of dot, and the image span covers only that character: at length
        // 3, appending ".x" puts the span on 3 to 4 and leaves "x" plain.
        CharSequence characterSequence = "." + dot;
        append(characterSequence);
        applySpan(span, length() - characterSequence.length(), length() - characterSequence.length() + 1);
        return this;
    }

    /**
     * @deprecated Use {@link #append(CharSequence)} instead.
     */
    @Deprecated
    public Spanny appendText(CharSequence text) {
        return append(text);
    }

    /**
     * Affects only spans set after this call.
     */
    public void setSpanFlags(int spanFlags) {
        this.spanFlags = spanFlags;
    }

    private void applySpan(Object span, int start, int end) {
        setSpan(span, start, end, spanFlags);
    }

    public Spanny applySpanToMatches(CharSequence sequence, GetSpan getSpan) {
        int start = 0;
        while (start != -1) {
            // Searches the plain text each time: in "a-b-c", the sequence "-" gets spans at 1 to 2
            // and at 3 to 4.
            start = this.toString().indexOf(sequence.toString(), start);
            if (start != -1) {
                applySpan(getSpan.getSpan(), start, start + sequence.length());
                // Skipping past the match keeps matches from overlapping: in "aaa", "aa" matches
                // only at 0.
                start += sequence.length();
            }
        }
        return this;
    }

    /**
     * These helpers always use exclusive-exclusive flags, whatever setSpanFlags set.
     */
    public static SpannableString makeSpannableSpans(CharSequence text, Object... spans) {
        SpannableString spannableString = new SpannableString(text);
        for (Object what : spans) {
            spannableString.setSpan(what, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString makeSpannable(CharSequence text, Object spans) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(spans, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public interface GetSpan {
        Object getSpan();
    }
}
