/*
 * Turns an integer font choice into a system sans-serif Typeface. Light and medium use their own
 * families, bold uses the bold style of the plain family, and regular or any unknown value falls
 * back to plain sans-serif. newInstance ignores its Context and builds a new instance on each
 * call.
 */
package com.torbelor.tsmviews.typefaces;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Maps the {@code typeface} attribute values (roboto_regular, roboto_light, roboto_medium, roboto_bold)
 * to the system Roboto families.
 */
public class RobotoTypefaceUtils implements TypefaceUtils {

    /**
     * These must equal the integers CustomButton reads from the typeface attribute, since it
     * passes them straight in.
     */
    private static final int ROBOTO_REGULAR = 0;
    private static final int ROBOTO_LIGHT = 1;
    private static final int ROBOTO_MEDIUM = 2;
    private static final int ROBOTO_BOLD = 3;

    private RobotoTypefaceUtils() {
    }

    public static TypefaceUtils newInstance(Context context) {
        return new RobotoTypefaceUtils();
    }

    @Override
    public Typeface getTypeface(int fontValue) {
        switch (fontValue) {
            case ROBOTO_LIGHT:
                return Typeface.create("sans-serif-light", Typeface.NORMAL);
            case ROBOTO_MEDIUM:
                return Typeface.create("sans-serif-medium", Typeface.NORMAL);
            case ROBOTO_BOLD:
                return Typeface.create("sans-serif", Typeface.BOLD);
            case ROBOTO_REGULAR:
            default:
                return Typeface.create("sans-serif", Typeface.NORMAL);
        }
    }
}
