/*
 * Button that applies a Roboto typeface when its XML sets the typeface attribute of the
 * custom_view styleable. Only the constructors that receive attributes do this, so a button built
 * in code keeps the default font.
 */
package com.torbelor.tsmviews.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.torbelor.tsmviews.R;
import com.torbelor.tsmviews.typefaces.RobotoTypefaceUtils;

public class CustomButton extends AppCompatButton {

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.custom_view);
        // Skipped in the layout editor preview. The default 0 is never used, because hasValue was
        // checked first.
        if (!isInEditMode() && attributes.hasValue(R.styleable.custom_view_typeface)) {
            setTypeface(RobotoTypefaceUtils.newInstance(context)
                    .getTypeface(attributes.getInt(R.styleable.custom_view_typeface, 0)));
        }
        attributes.recycle();
    }
}
