package com.torbelor.tismartcab.client.presentation.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that writes its word (its content description) under its image, in android:textColor (black when
 * not set). The image leaves the word's line free at the bottom; the view is at least as wide as the word.
 */
public class WordImageView extends AppCompatImageView {

    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        wordPaint.setColor(a.getColor(0, Color.BLACK));
        a.recycle();
        // The size is 10sp scaled for the display. At a scaled density of 2 that is 20 px.
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        int wordHeight = (int) Math.ceil(wordPaint.getFontSpacing());
        // The word's line is reserved in the bottom padding, so the image is drawn above it. A
        // later setPadding call replaces this extra space.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + wordHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wordWidth = (int) Math.ceil(wordPaint.measureText(word()));
        // The measured width grows to fit the whole word. The measured height is kept.
        setMeasuredDimension(Math.max(getMeasuredWidth(), wordWidth), getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline sits one descent above the bottom edge, so descenders stay inside the view.
        canvas.drawText(word(), getWidth() / 2f, getHeight() - wordPaint.descent(), wordPaint);
    }

    private String word() {
        CharSequence word = getContentDescription();
        return word == null ? "" : word.toString();
    }
}
