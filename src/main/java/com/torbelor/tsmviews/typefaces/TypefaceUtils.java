package com.torbelor.tsmviews.typefaces;

import android.graphics.Typeface;

public interface TypefaceUtils {

    /**
     * @param fontValue value of the {@code typeface} attribute (styleable custom_view)
     */
    Typeface getTypeface(int fontValue);
}
