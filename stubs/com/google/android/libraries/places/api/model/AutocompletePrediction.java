// Stand-in for the Google Places SDK (com.google.android.libraries.places) class of the same name: one suggestion
// for the typed text (primary text = the place's name, secondary text = its address).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.List;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final List<Place.Type> placeTypes;

    /** Built by the stand-in client. */
    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, List<Place.Type> placeTypes) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.placeTypes = placeTypes;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText + ", " + secondaryText);
    }

    public List<Place.Type> getPlaceTypes() {
        return placeTypes;
    }
}
