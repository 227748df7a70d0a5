// Stand-in for the Google Places SDK (only far newer versions are served): one autocomplete suggestion. The texts come from
// the matched place; given a CharacterStyle, the parts of the text that matched the query are
// marked with it.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    /** Matched ranges as [start, end) pairs in the full text. */
    private final List<int[]> fullTextMatches;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, List<int[]> fullTextMatches) {
        this.placeId = placeId;
        this.primaryText = primaryText == null ? "" : primaryText;
        this.secondaryText = secondaryText == null ? "" : secondaryText;
        this.fullTextMatches = Collections.unmodifiableList(new ArrayList<>(fullTextMatches));
    }

    public String getPlaceId() {
        return placeId;
    }

    public CharSequence getFullText(CharacterStyle matchStyle) {
        String full = secondaryText.isEmpty() ? primaryText : primaryText + ", " + secondaryText;
        return styled(full, fullTextMatches, 0, matchStyle);
    }

    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, fullTextMatches, 0, matchStyle);
    }

    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, fullTextMatches, primaryText.length() + 2, matchStyle);
    }

    private static CharSequence styled(String text, List<int[]> matches, int offset, CharacterStyle style) {
        if (style == null) return text;
        SpannableString s = new SpannableString(text);
        for (int[] m : matches) {
            int start = Math.max(0, m[0] - offset);
            int end = Math.min(text.length(), m[1] - offset);
            if (start < end) {
                s.setSpan(CharacterStyle.wrap(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return s;
    }
}
