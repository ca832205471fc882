/*
 * Shows a time of day as hour, minute and AM/PM columns, each with the previous, selected and next
 * value around one shared Calendar, and lets the user step them by tapping the arrow rows.
 * Construction inflates the layout, reads the XML attributes, builds the formatters, styles and
 * fills the columns, then routes each row's click through an internal OnChangeTimeListener. Each
 * handler moves mCalendar, redraws all three columns and then tells the optional
 * OnTimeChangedListener. The redraw methods briefly shift mCalendar to render the neighbouring
 * values and then put it back, so the selected time stays as it was.
 */
package com.torbelor.tismartcab.client.presentation.utils.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.torbelor.tismartcab.client.R;
import com.torbelor.tsmviews.timeformats.HourFormatEnum;
import com.torbelor.tsmviews.timeformats.TimeFormatEnum;
import com.torbelor.tsmviews.typefaces.RobotoTypefaceUtils;
import com.torbelor.tsmviews.typefaces.TypefaceUtils;
import com.torbelor.tsmviews.views.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Compound LinearLayout whose child views all come from R.layout.custom_time_picker; every field
 * below that names a view is looked up from that layout and is non-null only if the layout defines
 * that id.
 */
public class CustomTimePicker extends LinearLayout {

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

    private Context mContext;
    /**
     * Single source of truth for the shown time; every column is derived from it, and the click
     * handlers and setCalendar change it.
     */
    private Calendar mCalendar;
    private TypefaceUtils mTypefaceUtils;

    /**
     * When true, the hour column is gone, and so is the separator.
     */
    private boolean hideHours;
    private boolean hideMinutes;
    /**
     * Can also be forced to true in initTextViews when the time format is the 24-hour one.
     */
    private boolean hideAmPm;
    /**
     * String resource id, not text; initSeparator passes it to setText(int).
     */
    private int separatorText;

    private int fontValue;
    /**
     * Id matched against TimeFormatEnum and HourFormatEnum; it picks the formatter patterns and
     * decides whether the AM/PM column is shown.
     */
    private int timeFormat;

    /**
     * Pixel sizes from getDimensionPixelSize, applied with COMPLEX_UNIT_PX so they are not scaled
     * a second time.
     */
    private float prevTextSize;
    private float selectedTextSize;
    private float nextTextSize;

    private int arrowUpSrc;
    private int arrowDownSrc;

    /**
     * Color resource id, resolved with ContextCompat.getColor when the arrow drawables are tinted.
     */
    private int arrowTint;

    private CustomTimePicker.OnTimeChangedListener mOnTimeChangedListener;

    /**
     * Internal dispatcher shared by the six click listeners; it is set in initComponent before any
     * click can reach it.
     */
    private CustomTimePicker.OnChangeTimeListener mOnChangeTimeListener;

    /**
     * Kept only for the getMin/MaxTimeString formatters; both stay null until their setters are
     * called.
     */
    private Calendar minCalendar;
    private Calendar maxCalendar;

    private SimpleDateFormat sdfMinuteFormat;
    private SimpleDateFormat sdfAmPmFormat;
    private SimpleDateFormat sdfTimeFormat;
    private SimpleDateFormat sdfHourFormat;

    public CustomTimePicker(Context context) {
        this(context, null);
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both three- and four-argument constructors end in initComponent, so every constructor path
     * builds the same view tree.
     */
    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }

    private void initComponent(Context context, AttributeSet attrs) {
        // Must run before any findViewById below, because the child views exist only after this
        // inflates them into this layout.
        inflate(context, R.layout.custom_time_picker, this);

        mContext = context;
        // Starts at the current time in the default time zone and locale until setCalendar
        // replaces it.
        mCalendar = Calendar.getInstance();
        llCustomTimePickerHourPicker = (LinearLayout) findViewById(R.id.llCustomTimePickerHourPicker);
        llCustomTimePickerPrevHour = (LinearLayout) findViewById(R.id.llCustomTimePickerPrevHour);
        llCustomTimePickerNextHour = (LinearLayout) findViewById(R.id.llCustomTimePickerNextHour);
        llCustomTimePickerMinPicker = (LinearLayout) findViewById(R.id.llCustomTimePickerMinPicker);
        llCustomTimePickerPrevMin = (LinearLayout) findViewById(R.id.llCustomTimePickerPrevMin);
        llCustomTimePickerNextMin = (LinearLayout) findViewById(R.id.llCustomTimePickerNextMin);
        llCustomTimePickerAmPmPicker = (LinearLayout) findViewById(R.id.llCustomTimePickerAmPmPicker);
        llCustomTimePickerAm = (LinearLayout) findViewById(R.id.llCustomTimePickerAm);
        llCustomTimePickerPm = (LinearLayout) findViewById(R.id.llCustomTimePickerPm);
        ivCustomTimePickerPrevHour = (ImageView) findViewById(R.id.ivCustomTimePickerPrevHour);
        ivCustomTimePickerNextHour = (ImageView) findViewById(R.id.ivCustomTimePickerNextHour);
        ivCustomTimePickerPrevMin = (ImageView) findViewById(R.id.ivCustomTimePickerPrevMin);
        ivCustomTimePickerNextMin = (ImageView) findViewById(R.id.ivCustomTimePickerNextMin);
        ivCustomTimePickerAm = (ImageView) findViewById(R.id.ivCustomTimePickerAm);
        ivCustomTimePickerPm = (ImageView) findViewById(R.id.ivCustomTimePickerPm);
        tvCustomTimePickerPrevHour = (CustomTextView) findViewById(R.id.tvCustomTimePickerPrevHour);
        tvCustomTimePickerSelectedHour = (CustomTextView) findViewById(R.id.tvCustomTimePickerSelectedHour);
        tvCustomTimePickerNextHour = (CustomTextView) findViewById(R.id.tvCustomTimePickerNextHour);
        tvCustomTimePickerHourMinSeparator = (CustomTextView) findViewById(R.id.tvCustomTimePickerHourMinSeparator);
        tvCustomTimePickerPrevMin = (CustomTextView) findViewById(R.id.tvCustomTimePickerPrevMin);
        tvCustomTimePickerSelectedMin = (CustomTextView) findViewById(R.id.tvCustomTimePickerSelectedMin);
        tvCustomTimePickerNextMin = (CustomTextView) findViewById(R.id.tvCustomTimePickerNextMin);
        tvCustomTimePickerAm = (CustomTextView) findViewById(R.id.tvCustomTimePickerAm);
        tvCustomTimePickerSelectedAmPm = (CustomTextView) findViewById(R.id.tvCustomTimePickerSelectedAmPm);
        tvCustomTimePickerPm = (CustomTextView) findViewById(R.id.tvCustomTimePickerPm);

        // Order matters: the attribute readers fill timeFormat, the hide flags, the sizes and
        // fontValue, which initSimpleDateFormat and initTextViews then read, and initTextViews
        // needs the formatters to render the first values.
        getTimePickerAttributes(attrs);
        getCustomViewAttributes(attrs);
        initSimpleDateFormat();
        initTextViews();
        initOnChangeTimeListener();

        // Each row only forwards to mOnChangeTimeListener; the time logic lives in
        // initOnChangeTimeListener.
        llCustomTimePickerPrevHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnChangeTimeListener.onPrevHourClick();
            }
        });

        llCustomTimePickerNextHour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnChangeTimeListener.onNextHourClick();
            }
        });

        llCustomTimePickerPrevMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnChangeTimeListener.onPrevMinClick();
            }
        });

        llCustomTimePickerNextMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnChangeTimeListener.onNextMinClick();
            }
        });

        llCustomTimePickerAm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnChangeTimeListener.onAmClick();
            }
        });

        llCustomTimePickerPm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnChangeTimeListener.onPmClick();
            }
        });
    }

    /**
     * Creates the Roboto typeface helper once, on first use, and reuses it for every text view.
     */
    private TypefaceUtils getTypeFaceUtils(Context context) {
        if (mTypefaceUtils == null) {
            mTypefaceUtils = RobotoTypefaceUtils.newInstance(context);
        }
        return mTypefaceUtils;
    }

    private void getTimePickerAttributes(AttributeSet attrs) {
        // Values are read by their position in the time_picker styleable, so these numeric indices
        // must match the order of that styleable's attributes.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, com.torbelor.tsmviews.R.styleable.time_picker);
        if (typedArray != null) {
            separatorText = typedArray.getResourceId(9, R.string.tv_customtimepicker_separator_default_text);
            // If the attribute is missing, the picker uses the 12-hour format id.
            timeFormat = typedArray.getInt(10, TimeFormatEnum.HOURS_12.id);
            hideHours = typedArray.getBoolean(4, false);
            hideMinutes = typedArray.getBoolean(5, false);
            hideAmPm = typedArray.getBoolean(3, false);
            // Each size falls back to this view's own dimension resource when the XML gives none.
            prevTextSize = typedArray.getDimensionPixelSize(7, getResources().getDimensionPixelSize(R.dimen.tv_customtimepicker_prev_text_size));
            selectedTextSize = typedArray.getDimensionPixelSize(8, getResources().getDimensionPixelSize(R.dimen.tv_customtimepicker_selected_text_size));
            nextTextSize = typedArray.getDimensionPixelSize(6, getResources().getDimensionPixelSize(R.dimen.tv_customtimepicker_next_text_size));
            arrowUpSrc = typedArray.getResourceId(2, android.R.drawable.arrow_up_float);
            arrowDownSrc = typedArray.getResourceId(0, android.R.drawable.arrow_down_float);
            arrowTint = typedArray.getResourceId(1, R.color.colorAccent);
            // Loads both arrow drawables and applies arrowTint to them with SRC_IN, which keeps
            // each drawable's shape and replaces its colors with the tint.
            ContextCompat.getDrawable(mContext, arrowUpSrc).setColorFilter(ContextCompat.getColor(mContext, arrowTint), PorterDuff.Mode.SRC_IN);
            ContextCompat.getDrawable(mContext, arrowDownSrc).setColorFilter(ContextCompat.getColor(mContext, arrowTint), PorterDuff.Mode.SRC_IN);
            // Recycled only after the last read; the TypedArray must not be touched after this.
            typedArray.recycle();
        }
    }

    private void getCustomViewAttributes(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, com.torbelor.tsmviews.R.styleable.custom_view);
        if (typedArray != null) {
            // Font id handed to TypefaceUtils.getTypeface; 0 is used when the attribute is
            // missing.
            fontValue = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
    }

    /**
     * The AM/PM and minute patterns are fixed; only the full-time and hour patterns depend on
     * timeFormat.
     */
    private void initSimpleDateFormat() {
        sdfAmPmFormat = new SimpleDateFormat("a", Locale.getDefault());
        sdfMinuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
        // Both enums are looked up with the same id. If either lookup returns null, for example
        // for an id neither enum defines, both formatters fall back to the HOURS_12 patterns
        // together, so they never mix formats.
        TimeFormatEnum time_format_id = TimeFormatEnum.getById(timeFormat);
        HourFormatEnum hour_format_id = HourFormatEnum.getById(timeFormat);
        if (time_format_id != null && hour_format_id != null) {
            sdfTimeFormat = new SimpleDateFormat(time_format_id.timeFormat, Locale.getDefault());
            sdfHourFormat = new SimpleDateFormat(hour_format_id.timeFormat, Locale.getDefault());
        } else {
            sdfTimeFormat = new SimpleDateFormat(TimeFormatEnum.HOURS_12.timeFormat, Locale.getDefault());
            sdfHourFormat = new SimpleDateFormat(HourFormatEnum.HOURS_12.timeFormat, Locale.getDefault());
        }
    }

    /**
     * Text colors are set to white in code, whatever the layout says.
     */
    private void initTextViews() {
        tvCustomTimePickerPrevHour.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerSelectedHour.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerNextHour.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerHourMinSeparator.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerPrevMin.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerSelectedMin.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerNextMin.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerAm.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerSelectedAmPm.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        tvCustomTimePickerPm.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        if (hideHours) {
            llCustomTimePickerHourPicker.setVisibility(View.GONE);
            // The separator is hidden whenever either side is hidden, because it only makes sense
            // between hours and minutes.
            tvCustomTimePickerHourMinSeparator.setVisibility(View.GONE);
        } else {
            initHourPicker();
        }
        if (hideMinutes) {
            llCustomTimePickerMinPicker.setVisibility(View.GONE);
            tvCustomTimePickerHourMinSeparator.setVisibility(View.GONE);
        } else {
            initMinPicker();
        }
        // A 24-hour format has no AM/PM, so the column is hidden and hideAmPm is set to true to
        // match. Later code can then rely on the flag alone.
        if (hideAmPm || timeFormat == TimeFormatEnum.HOURS_24.id) {
            llCustomTimePickerAmPmPicker.setVisibility(View.GONE);
            hideAmPm = true;
        } else {
            initAmPmPicker();
        }
        // The separator gets its text and font only when both columns it sits between are shown.
        if (!hideHours && !hideMinutes) {
            initSeparator();
        }
    }

    private void initHourPicker() {
        // In the layout editor the typeface helper and arrow images are skipped, but
        // updateHourPicker below still fills in the text so the preview shows values.
        if (!isInEditMode()) {
            tvCustomTimePickerPrevHour.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerPrevHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, prevTextSize);
            tvCustomTimePickerSelectedHour.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerSelectedHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            tvCustomTimePickerNextHour.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerNextHour.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize);
            ivCustomTimePickerPrevHour.setImageResource(arrowUpSrc);
            ivCustomTimePickerNextHour.setImageResource(arrowDownSrc);
        }
        updateHourPicker();

    }

    private void initMinPicker() {
        if (!isInEditMode()) {
            tvCustomTimePickerPrevMin.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerPrevMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, prevTextSize);
            tvCustomTimePickerSelectedMin.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerSelectedMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            tvCustomTimePickerNextMin.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerNextMin.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize);
            ivCustomTimePickerPrevMin.setImageResource(arrowUpSrc);
            ivCustomTimePickerNextMin.setImageResource(arrowDownSrc);
        }
        updateMinPicker();
    }

    private void initAmPmPicker() {
        if (!isInEditMode()) {
            tvCustomTimePickerAm.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerAm.setTextSize(TypedValue.COMPLEX_UNIT_PX, prevTextSize);
            tvCustomTimePickerSelectedAmPm.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerSelectedAmPm.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            tvCustomTimePickerPm.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomTimePickerPm.setTextSize(TypedValue.COMPLEX_UNIT_PX, nextTextSize);
            ivCustomTimePickerAm.setImageResource(arrowUpSrc);
            ivCustomTimePickerPm.setImageResource(arrowDownSrc);
        }
        // The side labels come from string resources, while the selected value in the middle is
        // formatted from the calendar with the "a" pattern.
        tvCustomTimePickerAm.setText(mContext.getString(R.string.tv_customtimepicker_am_default_text));
        tvCustomTimePickerPm.setText(mContext.getString(R.string.tv_customtimepicker_pm_default_text));
        updateAmPmPicker();
    }

    private void initSeparator() {
        tvCustomTimePickerHourMinSeparator.setText(separatorText);
        if (!isInEditMode()) {
            tvCustomTimePickerHourMinSeparator.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
        }
    }

    /**
     * Shifts mCalendar by -1, +2 and -1 hours, a net change of zero, to render its neighbours.
     * Example: at 10:30 the previous label shows 09, the next shows 11, and mCalendar ends back at
     * 10:30. The labels render only the hour digits with sdfHourFormat. Calendar.add carries into
     * AM/PM and the date, so at 12:30 PM the previous label is built from 11:30 AM.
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
     * Same -1/+2/-1 pattern for minutes. At 10:00 the previous label comes from 9:59 and shows 59,
     * and the next shows 01; the minute formatter hides the hour change.
     */
    private void updateMinPicker() {
        mCalendar.add(Calendar.MINUTE, -1);
        tvCustomTimePickerPrevMin.setText(sdfMinuteFormat.format(mCalendar.getTime()));
        mCalendar.add(Calendar.MINUTE, 2);
        tvCustomTimePickerNextMin.setText(sdfMinuteFormat.format(mCalendar.getTime()));
        mCalendar.add(Calendar.MINUTE, -1);
        tvCustomTimePickerSelectedMin.setText(sdfMinuteFormat.format(mCalendar.getTime()));
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden row's space, so the column does not shift when
     * the half of the day flips.
     */
    private void updateAmPmPicker() {

        // Only the option to switch to is shown
        int amPm = mCalendar.get(Calendar.AM_PM);
        switch (amPm) {
            case Calendar.AM:
                llCustomTimePickerAm.setVisibility(View.INVISIBLE);
                llCustomTimePickerPm.setVisibility(View.VISIBLE);
                break;
            case Calendar.PM:
                llCustomTimePickerAm.setVisibility(View.VISIBLE);
                llCustomTimePickerPm.setVisibility(View.INVISIBLE);
                break;
        }

        tvCustomTimePickerSelectedAmPm.setText(sdfAmPmFormat.format(mCalendar.getTime()));
    }

    /**
     * Every handler redraws all three columns, because a minute step can carry into the hour
     * (10:59 becomes 11:00) and an hour step can cross noon or midnight and flip AM/PM. The redraw
     * also runs for hidden columns, whose views still exist. The external listener is told only
     * after the views are up to date.
     */
    private void initOnChangeTimeListener() {
        mOnChangeTimeListener = new OnChangeTimeListener() {
            @Override
            public void onNextHourClick() {
                mCalendar.add(Calendar.HOUR, 1);
                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged();
                }
            }

            @Override
            public void onPrevHourClick() {
                mCalendar.add(Calendar.HOUR, -1);
                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged();
                }
            }

            @Override
            public void onNextMinClick() {
                mCalendar.add(Calendar.MINUTE, 1);
                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged();
                }
            }

            @Override
            public void onPrevMinClick() {
                mCalendar.add(Calendar.MINUTE, -1);
                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged();
                }
            }

            @Override
            public void onAmClick() {
                // The AM row is visible only while the time is PM, so going back 12 hours lands on
                // the same clock time in the morning of the same day. Example: 3:15 PM becomes
                // 3:15 AM.
                mCalendar.add(Calendar.HOUR, -12);
                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged();
                }
            }

            @Override
            public void onPmClick() {
                // Mirror of onAmClick: the PM row is visible only during AM, so going forward 12
                // hours turns 3:15 AM into 3:15 PM on the same day.
                mCalendar.add(Calendar.HOUR, 12);
                updateHourPicker();
                updateMinPicker();
                updateAmPmPicker();
                if (mOnTimeChangedListener != null) {
                    mOnTimeChangedListener.onTimeChanged();
                }
            }
        };
    }

    /**
     * May be null; every handler checks for null before calling it.
     */
    public void setOnTimeChangedListener(CustomTimePicker.OnTimeChangedListener listener) {
        mOnTimeChangedListener = listener;
    }

    /**
     * A null argument is ignored and the current time is kept. The caller's Calendar object itself
     * becomes the picker's state, so later taps change that same object. Setting it redraws the
     * columns but does not call OnTimeChangedListener.
     */
    public void setCalendar(Calendar calendar) {
        if (calendar == null) return;
        mCalendar = calendar;
        updateHourPicker();
        updateMinPicker();
        updateAmPmPicker();
        return;
    }

    /**
     * Only stored here; getMinTimeString formats it.
     */
    public void setMinCalendar(Calendar minCal) {
        minCalendar = minCal;
    }

    public void setMaxCalendar(Calendar maxCal) {
        maxCalendar = maxCal;
    }

    /**
     * Uses the full time pattern chosen in initSimpleDateFormat, not the separate hour and minute
     * formatters used for display.
     */
    public String getTimeString() {
        return sdfTimeFormat.format(mCalendar.getTime());
    }

    /**
     * Needs setMinCalendar to have been called with a non-null Calendar first.
     */
    public String getMinTimeString() {
        return sdfTimeFormat.format(minCalendar.getTime());
    }

    /**
     * Needs setMaxCalendar to have been called with a non-null Calendar first.
     */
    public String getMaxTimeString() {
        return sdfTimeFormat.format(maxCalendar.getTime());
    }

    /**
     * Package-private callback with no arguments; listeners read the new value back through
     * getTimeString.
     */
    interface OnTimeChangedListener {
        void onTimeChanged();
    }

    /**
     * One method per clickable row; it keeps the click wiring in initComponent apart from the
     * calendar arithmetic in initOnChangeTimeListener.
     */
    interface OnChangeTimeListener {
        void onNextHourClick();

        void onPrevHourClick();

        void onNextMinClick();

        void onPrevMinClick();

        void onAmClick();

        void onPmClick();
    }
}
