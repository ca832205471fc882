/*
 * Builds a compound time picker from an inflated layout, with hour, minute and AM/PM columns that
 * each show a previous, selected and next value. One Calendar holds the whole state. Every tap
 * goes through an internal OnChangeTimeListener, which shifts that Calendar by an hour, a minute
 * or twelve hours, redraws all three columns from it, and then notifies the optional
 * OnTimeChangedListener. Setup reads the XML attributes first, then builds the date formats, then
 * fills the columns, and the redraw methods depend on that order. Callers can replace the
 * Calendar, store min and max calendars, and read each one back as a formatted string.
 */
package com.torbelor.tsmviews.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.torbelor.tsmviews.R;
import com.torbelor.tsmviews.timeformats.HourFormatEnum;
import com.torbelor.tsmviews.timeformats.TimeFormatEnum;
import com.torbelor.tsmviews.typefaces.RobotoTypefaceUtils;
import com.torbelor.tsmviews.typefaces.TypefaceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds configuration that is read once from XML at construction, the child views found in the
 * layout, and the shared Calendar; the attributes are never re-read afterwards.
 */
public class CustomTimePicker extends LinearLayout {

    /**
     * TIme Format attributes
     */
    private int separatorText;
    /**
     * Id from the time_format attribute, defaulting to the 12-hour id. It is looked up in both
     * TimeFormatEnum and HourFormatEnum, and when it equals the 24-hour id it also removes the
     * AM/PM column.
     */
    private int timeFormat;
    private boolean hideHours;
    private boolean hideMinutes;
    /**
     * Set from XML, but initTextViews overwrites it with true whenever the 24-hour format is
     * chosen.
     */
    private boolean hideAmPm;
    /**
     * These sizes are whole pixel sizes from getDimensionPixelSize stored as floats, and they are
     * applied with COMPLEX_UNIT_PX so no further density scaling happens.
     */
    private float prevTextSize;
    private float selectedTextSize;
    private float nextTextSize;
    /**
     * Drawable resource ids for the arrows, falling back to platform arrow drawables; arrowTint
     * below is a color resource id, not a color value.
     */
    private int arrowUpSrc;
    private int arrowDownSrc;
    private int arrowTint;

    /**
     * CustomView attributes
     */
    private int fontValue;

    private Context mContext;
    /**
     * Single source of truth for the selected time. Click handlers mutate it in place, and the
     * update methods move it temporarily and then return it to the same time, so anything holding
     * the same Calendar object sees every change.
     */
    private Calendar mCalendar;
    private TypefaceUtils mTypefaceUtils;

    /**
     * Internal dispatch target for the six click areas; it is created in initOnChangeTimeListener
     * before any click listener is attached.
     */
    private OnChangeTimeListener mOnChangeTimeListener;
    /**
     * Optional outside callback that stays null until setOnTimeChangedListener is called; each
     * handler checks for null before calling it.
     */
    private OnTimeChangedListener mOnTimeChangedListener;

    /**
     * Stored by setMinCalendar and setMaxCalendar and read only by getMinTimeString and
     * getMaxTimeString.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;

    private LinearLayout llCustomTimePickerHourPicker;
    private LinearLayout llCustomTimePickerPrevHour;
    private LinearLayout llCustomTimePickerNextHour;

    private LinearLayout llCustomTimePickerMinPicker;
    private LinearLayout llCustomTimePickerPrevMin;
    private LinearLayout llCustomTimePickerNextMin;

    private LinearLayout llCustomTimePickerAmPmPicker;
    private LinearLayout llCustomTimePickerAm;
    private LinearLayout llCustomTimePickerPm;

    private ImageView ivCustomTimePickerPrevHour;
    private ImageView ivCustomTimePickerNextHour;
    private ImageView ivCustomTimePickerPrevMin;
    private ImageView ivCustomTimePickerNextMin;
    private ImageView ivCustomTimePickerAm;
    private ImageView ivCustomTimePickerPm;

    private CustomTextView tvCustomTimePickerPrevHour;
    private CustomTextView tvCustomTimePickerSelectedHour;
    private CustomTextView tvCustomTimePickerNextHour;
    private CustomTextView tvCustomTimePickerHourMinSeparator;
    private CustomTextView tvCustomTimePickerPrevMin;
    private CustomTextView tvCustomTimePickerSelectedMin;
    private CustomTextView tvCustomTimePickerNextMin;
    private CustomTextView tvCustomTimePickerAm;
    private CustomTextView tvCustomTimePickerSelectedAmPm;
    private CustomTextView tvCustomTimePickerPm;

    /**
     * Built in initSimpleDateFormat with the default locale. The hour and full-time patterns
     * depend on timeFormat, while the minute ("mm") and AM/PM ("a") patterns are fixed.
     */
    private SimpleDateFormat sdfTimeFormat;
    private SimpleDateFormat sdfHourFormat;
    private SimpleDateFormat sdfMinuteFormat;
    private SimpleDateFormat sdfAmPmFormat;

    /**
     * Every constructor ends in initComponent; the one- and two-argument forms pass a null
     * AttributeSet and a zero default style attribute.
     */
    public CustomTimePicker(Context context) {
        this(context, null);
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    /**
     * Same setup as the three-argument form, with an explicit default style resource passed to the
     * superclass.
     */
    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }

    /**
     * Inflates the layout into this view and binds its children, then runs the remaining steps in
     * a fixed order. Reading the attributes sets timeFormat and fontValue, the formats depend on
     * timeFormat, and initTextViews draws through those formats, so running initSimpleDateFormat
     * after initTextViews would leave sdfHourFormat null at the first redraw.
     */
    private void initComponent(Context context, AttributeSet attrs) {
        inflate(context, R.layout.custom_time_picker, this);

        mContext = context;
        // Starts at the current time; setCalendar can replace this instance later.
        mCalendar = Calendar.getInstance();

        llCustomTimePickerHourPicker = findViewById(R.id.llCustomTimePickerHourPicker);
        llCustomTimePickerPrevHour = findViewById(R.id.llCustomTimePickerPrevHour);
        llCustomTimePickerNextHour = findViewById(R.id.llCustomTimePickerNextHour);

        llCustomTimePickerMinPicker = findViewById(R.id.llCustomTimePickerMinPicker);
        llCustomTimePickerPrevMin = findViewById(R.id.llCustomTimePickerPrevMin);
        llCustomTimePickerNextMin = findViewById(R.id.llCustomTimePickerNextMin);

        llCustomTimePickerAmPmPicker = findViewById(R.id.llCustomTimePickerAmPmPicker);
        llCustomTimePickerAm = findViewById(R.id.llCustomTimePickerAm);
        llCustomTimePickerPm = findViewById(R.id.llCustomTimePickerPm);

        ivCustomTimePickerPrevHour = findViewById(R.id.ivCustomTimePickerPrevHour);
        ivCustomTimePickerNextHour = findViewById(R.id.ivCustomTimePickerNextHour);
        ivCustomTimePickerPrevMin = findViewById(R.id.ivCustomTimePickerPrevMin);
        ivCustomTimePickerNextMin = findViewById(R.id.ivCustomTimePickerNextMin);

        ivCustomTimePickerAm = findViewById(R.id.ivCustomTimePickerAm);
        ivCustomTimePickerPm = findViewById(R.id.ivCustomTimePickerPm);

        tvCustomTimePickerPrevHour = findViewById(R.id.tvCustomTimePickerPrevHour);
        tvCustomTimePickerSelectedHour = findViewById(R.id.tvCustomTimePickerSelectedHour);
        tvCustomTimePickerNextHour = findViewById(R.id.tvCustomTimePickerNextHour);
        tvCustomTimePickerHourMinSeparator = findViewById(R.id.tvCustomTimePickerHourMinSeparator);

        tvCustomTimePickerPrevMin = findViewById(R.id.tvCustomTimePickerPrevMin);
        tvCustomTimePickerSelectedMin = findViewById(R.id.tvCustomTimePickerSelectedMin);
        tvCustomTimePickerNextMin = findViewById(R.id.tvCustomTimePickerNextMin);

        tvCustomTimePickerAm = findViewById(R.id.tvCustomTimePickerAm);
        tvCustomTimePickerSelectedAmPm = findViewById(R.id.tvCustomTimePickerSelectedAmPm);
        tvCustomTimePickerPm = findViewById(R.id.tvCustomTimePickerPm);

        getTimePickerAttributes(attrs);

        getCustomViewAttributes(attrs);

        initSimpleDateFormat();

        initTextViews();

        initOnChangeTimeListener();

        // Each click area only forwards to the matching handler, so all of the time arithmetic
        // stays inside the OnChangeTimeListener instance.
        llCustomTimePickerPrevHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeTimeListener.onPrevHourClick();
            }
        });

        llCustomTimePickerNextHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeTimeListener.onNextHourClick();
            }
        });

        llCustomTimePickerPrevMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeTimeListener.onPrevMinClick();
            }
        });

        llCustomTimePickerNextMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeTimeListener.onNextMinClick();
            }
        });

        llCustomTimePickerAm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeTimeListener.onAmClick();
            }
        });

        llCustomTimePickerPm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChangeTimeListener.onPmClick();
            }
        });
    }

    /**
     * Creates the TypefaceUtils through RobotoTypefaceUtils.newInstance on first use and reuses
     * that instance for every later setTypeface call.
     */
    private TypefaceUtils getTypeFaceUtils(Context context) {
        if (mTypefaceUtils == null) mTypefaceUtils = RobotoTypefaceUtils.newInstance(context);
        return mTypefaceUtils;
    }

    /**
     * Reads the time_picker styleable. Every attribute has a fallback, so a picker built from code
     * with null attrs still gets default sizes, arrows, tint and the 12-hour format.
     */
    private void getTimePickerAttributes(AttributeSet attrs) {
        TypedArray attributes = mContext.obtainStyledAttributes(attrs, R.styleable.time_picker);
        if (attributes != null) {

            // Stored as a string resource id, which initSeparator later passes to setText(int) to
            // be resolved.
            separatorText = attributes.getResourceId(R.styleable.time_picker_separator_character,
                    R.string.tv_customtimepicker_separator_default_text);

            timeFormat = attributes.getInt(R.styleable.time_picker_time_format, TimeFormatEnum.HOURS_12.id);

            hideHours = attributes.getBoolean(R.styleable.time_picker_hide_hours, false);

            hideMinutes = attributes.getBoolean(R.styleable.time_picker_hide_minutes, false);

            hideAmPm = attributes.getBoolean(R.styleable.time_picker_hide_am_pm, false);

            prevTextSize = attributes.getDimensionPixelSize(
                    R.styleable.time_picker_prev_text_size, getResources().getDimensionPixelSize(
                            R.dimen.tv_customtimepicker_prev_text_size));

            selectedTextSize = attributes.getDimensionPixelSize(
                    R.styleable.time_picker_selected_text_size, getResources().getDimensionPixelSize(
                            R.dimen.tv_customtimepicker_selected_text_size));

            nextTextSize = attributes.getDimensionPixelSize(
                    R.styleable.time_picker_next_text_size, getResources().getDimensionPixelSize(
                            R.dimen.tv_customtimepicker_next_text_size));

            arrowUpSrc = attributes.getResourceId(R.styleable.time_picker_arrow_up_src,
                    android.R.drawable.arrow_up_float);

            arrowDownSrc = attributes.getResourceId(R.styleable.time_picker_arrow_down_src,
                    android.R.drawable.arrow_down_float);

            arrowTint = attributes.getResourceId(R.styleable.time_picker_arrow_tint,
                    android.R.color.holo_red_dark);

            // Puts an SRC_IN color filter on the drawable returned for each arrow resource, which
            // keeps the drawable's shape and replaces its colors with the tint color.
            ContextCompat.getDrawable(mContext, arrowUpSrc)
                    .setColorFilter(ContextCompat.getColor(mContext, arrowTint), PorterDuff.Mode.SRC_IN);
            ContextCompat.getDrawable(mContext, arrowDownSrc)
                    .setColorFilter(ContextCompat.getColor(mContext, arrowTint), PorterDuff.Mode.SRC_IN);

            // Releases the TypedArray, so no attribute may be read from it after this line.
            attributes.recycle();
        }
    }

    private void getCustomViewAttributes(AttributeSet attrs) {
        TypedArray attributes = mContext.obtainStyledAttributes(attrs, R.styleable.custom_view);
        if (attributes != null) {
            // Typeface selector later passed to TypefaceUtils.getTypeface; it is 0 when the
            // attribute is absent.
            fontValue = attributes.getInt(R.styleable.custom_view_typeface, 0);
            attributes.recycle();
        }
    }

    /**
     * Looks up both enums with the same timeFormat id. If either lookup returns null, both
     * patterns fall back to their 12-hour entries together rather than one alone.
     */
    private void initSimpleDateFormat() {

        sdfAmPmFormat = new SimpleDateFormat("a", Locale.getDefault());
        sdfMinuteFormat = new SimpleDateFormat("mm", Locale.getDefault());

        TimeFormatEnum timeFormatEnum = TimeFormatEnum.getById(timeFormat);
        HourFormatEnum hourFormatEnum = HourFormatEnum.getById(timeFormat);

        if (timeFormatEnum != null && hourFormatEnum != null) {
            sdfTimeFormat = new SimpleDateFormat(timeFormatEnum.timeFormat, Locale.getDefault());
            sdfHourFormat = new SimpleDateFormat(hourFormatEnum.timeFormat, Locale.getDefault());
        } else {
            sdfTimeFormat = new SimpleDateFormat(TimeFormatEnum.HOURS_12.timeFormat, Locale.getDefault());
            sdfHourFormat = new SimpleDateFormat(HourFormatEnum.HOURS_12.timeFormat, Locale.getDefault());
        }
    }

    /**
     * Hidden columns use GONE so they take no space. The separator is hidden if either hours or
     * minutes is hidden, and its text and font are set only when both are shown.
     */
    private void initTextViews() {

        if (hideHours) {
            llCustomTimePickerHourPicker.setVisibility(GONE);
            tvCustomTimePickerHourMinSeparator.setVisibility(GONE);
        } else {
            initHourPicker();
        }

        if (hideMinutes) {
            llCustomTimePickerMinPicker.setVisibility(GONE);
            tvCustomTimePickerHourMinSeparator.setVisibility(GONE);
        } else {
            initMinPicker();
        }

        // The 24-hour format has no AM/PM, so the column is removed and hideAmPm is forced to true
        // even if the XML left it false.
        if (hideAmPm || timeFormat == TimeFormatEnum.HOURS_24.id) {
            llCustomTimePickerAmPmPicker.setVisibility(GONE);
            hideAmPm = true;
        } else {
            initAmPmPicker();
        }

        if (!hideHours && !hideMinutes) {
            initSeparator();
        }
    }

    /**
     * Font and size setup is skipped in the layout editor preview (isInEditMode), but
     * updateHourPicker still runs, so the preview shows hour values.
     */
    private void initHourPicker() {
        if (!isInEditMode()) {
            tvCustomTimePickerPrevHour.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerPrevHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, prevTextSize);

            tvCustomTimePickerSelectedHour.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerSelectedHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);

            tvCustomTimePickerNextHour.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerNextHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize);

            ivCustomTimePickerPrevHour.setImageResource(arrowUpSrc);
            ivCustomTimePickerNextHour.setImageResource(arrowDownSrc);
        }

        updateHourPicker();
    }

    private void initMinPicker() {
        if (!isInEditMode()) {
            tvCustomTimePickerPrevMin.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerPrevMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, prevTextSize);

            tvCustomTimePickerSelectedMin.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerSelectedMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);

            tvCustomTimePickerNextMin.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerNextMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize);

            ivCustomTimePickerPrevMin.setImageResource(arrowUpSrc);
            ivCustomTimePickerNextMin.setImageResource(arrowDownSrc);
        }

        updateMinPicker();
    }

    /**
     * The AM label takes the previous-slot size and the up arrow, and the PM label takes the
     * next-slot size and the down arrow, matching the previous and next slots of the other
     * columns.
     */
    private void initAmPmPicker() {
        if (!isInEditMode()) {
            tvCustomTimePickerAm.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerAm.setTextSize(TypedValue.COMPLEX_UNIT_PX, prevTextSize);

            tvCustomTimePickerSelectedAmPm.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerSelectedAmPm.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);

            tvCustomTimePickerPm.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
            tvCustomTimePickerPm.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize);

            ivCustomTimePickerAm.setImageResource(arrowUpSrc);
            ivCustomTimePickerPm.setImageResource(arrowDownSrc);
        }

        // The side labels come from string resources, while the selected label comes from the "a"
        // pattern in the default locale.
        tvCustomTimePickerAm.setText(mContext.getString(R.string.tv_customtimepicker_am_default_text));
        tvCustomTimePickerPm.setText(mContext.getString(R.string.tv_customtimepicker_pm_default_text));

        updateAmPmPicker();
    }

    private void initSeparator() {
        tvCustomTimePickerHourMinSeparator.setText(separatorText);
        if (!isInEditMode()) {
            tvCustomTimePickerHourMinSeparator.setTypeface(getTypeFaceUtils(mContext).getTypeface(this.fontValue));
        }
    }

    /**
     * Moves the shared Calendar back one hour, forward two, then back one, formatting at each
     * stop, so it ends where it started. At 10:30 the previous label gets the hour of 09:30, the
     * next label the hour of 11:30, and the selected label 10:30. Calendar.add carries into the
     * date, so at 23:30 the next label is formatted from 00:30 of the following day before the
     * Calendar steps back.
     */
    private void updateHourPicker() {
        mCalendar.add(Calendar.HOUR, -1);
        tvCustomTimePickerPrevHour.setText(sdfHourFormat.format(mCalendar.getTime()));

        mCalendar.add(Calendar.HOUR, 2);
        tvCustomTimePickerNextHour.setText(sdfHourFormat.format(mCalendar.getTime()));

        mCalendar.add(Calendar.HOUR, -1);
        tvCustomTimePickerSelectedHour.setText(sdfHourFormat.format(mCalendar.getTime()));
    }

    /**
     * Uses the same back-one, forward-two, back-one walk on minutes. At 10:00 the labels read 59,
     * 01 and 00, because add borrows from the hour and then returns it.
     */
    private void updateMinPicker() {
        mCalendar.add(Calendar.MINUTE, -1);
        tvCustomTimePickerPrevMin.setText(sdfMinuteFormat.format(mCalendar.getTime()));

        mCalendar.add(Calendar.MINUTE, 2);
        tvCustomTimePickerNextMin.setText(sdfMinuteFormat.format(mCalendar.getTime()));

        mCalendar.add(Calendar.MINUTE, -1);
        tvCustomTimePickerSelectedMin.setText(sdfMinuteFormat.format(mCalendar.getTime()));
    }

    private void updateAmPmPicker() {
        // Only the option the user can switch to stays visible
        switch (mCalendar.get(Calendar.AM_PM)) {
            case Calendar.AM:
                llCustomTimePickerAm.setVisibility(INVISIBLE);
                llCustomTimePickerPm.setVisibility(VISIBLE);
                break;

            case Calendar.PM:
                llCustomTimePickerAm.setVisibility(VISIBLE);
                llCustomTimePickerPm.setVisibility(INVISIBLE);
                break;
        }

        // Formats the current Calendar with the "a" pattern, so the label shows the default
        // locale's AM/PM marker.
        tvCustomTimePickerSelectedAmPm.setText(sdfAmPmFormat.format(mCalendar.getTime()));
    }

    /**
     * Each handler shifts the Calendar and then redraws all three columns, because one step can
     * cross into another hour or half of the day. For example, 11:59 AM plus one minute becomes
     * 12:00 PM, which changes the hour, minute and AM/PM at once. The outside listener fires after
     * the redraw, so it reads the updated time.
     */
    private void initOnChangeTimeListener() {
        mOnChangeTimeListener = new OnChangeTimeListener() {
            @Override
            public void onNextHourClick() {
                // Adding to HOUR moves through the day and date instead of wrapping inside the
                // 12-hour cycle, so 11 AM plus one hour gives 12 PM.
                mCalendar.add(Calendar.HOUR, 1);

                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();

                if (mOnTimeChangedListener != null) mOnTimeChangedListener.onTimeChanged();
            }

            @Override
            public void onPrevHourClick() {
                mCalendar.add(Calendar.HOUR, -1);

                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();

                if (mOnTimeChangedListener != null) mOnTimeChangedListener.onTimeChanged();
            }

            @Override
            public void onNextMinClick() {
                mCalendar.add(Calendar.MINUTE, 1);

                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();

                if (mOnTimeChangedListener != null) mOnTimeChangedListener.onTimeChanged();
            }

            @Override
            public void onPrevMinClick() {
                mCalendar.add(Calendar.MINUTE, -1);

                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();

                if (mOnTimeChangedListener != null) mOnTimeChangedListener.onTimeChanged();
            }

            @Override
            public void onAmClick() {
                // Twelve hours back from a PM time lands on the same clock time in the AM, so
                // 15:00 becomes 03:00. This handler is reachable only while the AM option is
                // visible, and updateAmPmPicker shows that option only during PM.
                mCalendar.add(Calendar.HOUR, -12);

                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();

                if (mOnTimeChangedListener != null) mOnTimeChangedListener.onTimeChanged();
            }

            @Override
            public void onPmClick() {
                // Mirrors onAmClick: 09:15 AM plus twelve hours gives 09:15 PM on the same day.
                mCalendar.add(Calendar.HOUR, 12);

                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();

                if (mOnTimeChangedListener != null) mOnTimeChangedListener.onTimeChanged();
            }
        };
    }

    /**
     * Contract between the six click areas and the Calendar arithmetic; in this class only the
     * anonymous instance built in initOnChangeTimeListener implements it.
     */
    interface OnChangeTimeListener {

        void onNextHourClick();

        void onPrevHourClick();

        void onNextMinClick();

        void onPrevMinClick();

        void onAmClick();

        void onPmClick();
    }

    /**
     * Package-private callback with no arguments; a receiver reads the new value through
     * getTimeString.
     */
    interface OnTimeChangedListener {

        void onTimeChanged();
    }

    /**
     * Passing null turns notification off, since every handler checks for null before calling.
     */
    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.mOnTimeChangedListener = listener;
    }

    /**
     * Ignores null. The given Calendar is kept by reference, not copied, so later taps change the
     * caller's object too. The columns are redrawn at once, but the OnTimeChangedListener is not
     * called.
     */
    public void setCalendar(Calendar calendar) {
        if (calendar == null) return;
        this.mCalendar = calendar;

        updateHourPicker();
        updateMinPicker();
        updateAmPmPicker();
    }

    /**
     * Only stores the value; getMinTimeString reads it and needs it to be set first.
     */
    public void setMinCalendar(Calendar minDate) {
        minCalendar = minDate;
    }

    public void setMaxCalendar(Calendar maxDate) {
        maxCalendar = maxDate;
    }

    /**
     * Formats the shared Calendar with the full time pattern chosen in initSimpleDateFormat, which
     * is the 12-hour pattern unless timeFormat matches another entry in both enums.
     */
    public String getTimeString() {
        return sdfTimeFormat.format(mCalendar.getTime());
    }

    /**
     * Calls getTime on minCalendar directly, so setMinCalendar must first have been given a
     * non-null Calendar.
     */
    public String getMinTimeString() {
        return sdfTimeFormat.format(minCalendar.getTime());
    }

    /**
     * Same precondition as getMinTimeString, here for setMaxCalendar.
     */
    public String getMaxTimeString() {
        return sdfTimeFormat.format(maxCalendar.getTime());
    }
}
