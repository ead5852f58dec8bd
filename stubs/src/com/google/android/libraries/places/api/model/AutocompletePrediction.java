// Stand-in for Google Places (com.google.android.libraries.places): one predicted place.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {

    private final String placeId, fullText, secondaryText;

    public AutocompletePrediction(String placeId, String fullText, String secondaryText) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.secondaryText = secondaryText;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The whole text; style, when given, spans all of it. */
    public SpannableString getFullText(CharacterStyle style) {
        return styled(fullText, style);
    }

    public SpannableString getSecondaryText(CharacterStyle style) {
        return styled(secondaryText, style);
    }

    private static SpannableString styled(String text, CharacterStyle style) {
        SpannableString s = new SpannableString(text);
        if (style != null) s.setSpan(style, 0, text.length(), 0);
        return s;
    }
}
