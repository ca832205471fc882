/*
 * Implements a date-picker view: a header showing a title, the selected year and the formatted
 * selected date, a navigation bar with two arrows, and a grid area below. The grid area shows one
 * GridLayout at a time, either a 6x7 month of day buttons or a page of 16 year buttons. Navigation
 * inflates a new grid next to the old one, slides both, and removes the old grid when its slide
 * ends. Three Calendar objects hold the state: actualCalendar is the construction moment and
 * drives the "today" highlight, selectedCalendar is the chosen day, and shownCalendar is the month
 * on display. Arrow clicks, button taps and horizontal flings all go through ChangeMonth,
 * ChangeYear, SelectDay and SelectYear, and the animating flag blocks new changes while a slide
 * runs.
 */
package com.torbelor.tsmviews.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;

import com.torbelor.tsmviews.R;
import com.torbelor.tsmviews.typefaces.RobotoTypefaceUtils;
import com.torbelor.tsmviews.typefaces.TypefaceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomCalendarView extends LinearLayout {
    /**
     * The two year-picker sizes multiply to 16, the number of years on one page; the header-year
     * click and ChangeYear both derive range bounds from this product.
     */
    private static final int YEAR_PICKER_MAX_COLS = 4;
    private static final int YEAR_PICKER_MAX_ROWS = 4;
    /**
     * The rows times columns give 42 cells; setUpCalendar pads the month grid with empty cells up
     * to exactly this count.
     */
    private static final int CALENDAR_MAX_ROWS = 6;
    private static final int CALENDAR_MAX_COLS = 7;

    /**
     * The color fields use -1 for "attribute not given"; initHeader swaps in defaults for the two
     * header colors, and arrowTint is compared against -1 before any filter is set.
     */
    private int headerBackgroundColor;
    private int headerTextColor;
    /**
     * Drawable resource ids for the two navigation arrows; when no attribute is given, the
     * library's own drawables are used.
     */
    private int arrowLeftSrc;
    private int arrowRightSrc;
    private int arrowTint;
    private String title;
    private String headerDateFormat;
    /**
     * Inclusive bounds of the year page currently shown in the year picker; ChangeYear always
     * moves both bounds together by one page.
     */
    private int maxShownYear;
    private int minShownYear;
    /**
     * Set true when an outgoing slide starts and false when the incoming slide ends; ChangeMonth,
     * ChangeYear and onFling do nothing while it is true.
     */
    private boolean animating = false;
    /**
     * Typeface selector read from the shared custom_view attributes and passed to
     * TypefaceUtils.getTypeface for the header texts.
     */
    private int fontValue;

    private Context mContext;
    /**
     * Taken once at construction and only read afterwards; it decides which day and which year get
     * the highlight color.
     */
    private Calendar actualCalendar;
    /**
     * The chosen date; SelectDay only sets its year, month and day, so its time of day stays the
     * construction moment unless setSelectedDate replaces it with setTime.
     */
    private Calendar selectedCalendar;
    /**
     * Month on display. setUpCalendar walks its day field from 1 up to the last day of the month,
     * so between builds it sits on the last day. ChangeMonth then adds a month from there, which
     * Calendar clamps: day 31 plus one month into a 30-day month gives day 30. The next build
     * resets it to day 1 anyway.
     */
    private Calendar shownCalendar;
    private SimpleDateFormat sdfDateFormat;
    private SimpleDateFormat sdfMonthPickerFormat;
    /**
     * Formats only day, month and year, so comparing two formatted strings tests "same calendar
     * day" while ignoring time of day.
     */
    private SimpleDateFormat sdfCompareDates;
    private CustomTextView tvCustomCalendarViewTitle;
    private CustomTextView tvCustomCalendarViewYear;
    private CustomTextView tvCustomCalendarViewDate;
    private ImageView ivCustomCalendarViewMonthPickerPrev;
    private ImageView ivCustomCalendarViewMonthPickerNext;
    private CustomTextView tvCustomCalendarViewMonthPickerMonth;
    /**
     * The day button currently drawn as selected, or null when the selected date is not in the
     * grid on screen.
     */
    private CustomButton tvSelectedDate;
    private LinearLayout llCustomCalendarViewHeader;
    /**
     * The grid container; it holds one grid normally and two while a slide is running.
     */
    private RelativeLayout llCustomCalendarViewCalendar;
    /**
     * Weekday name row above the month grid; hidden while the year picker is shown.
     */
    private GridLayout glCalendarDaysHeader;
    /**
     * The grid currently in front, either a month or the year picker. It is null before the first
     * build and right after SelectYear removes the picker, which makes the next build skip the
     * slide.
     */
    private GridLayout glCalendar;
    /**
     * A single instance is shared by every day and year button, so it records which view was last
     * touched.
     */
    private OnSwipeTouchListener mOnSwipeTouchListener;
    private TypefaceUtils mTypefaceUtils;

    /**
     * Routes flings and taps to the year handlers when true and to the month handlers when false.
     */
    private boolean isYearMode = false;

    /**
     * Switches from the month grid to the year picker, paging back from the current year.
     */
    private final View.OnClickListener tvCustomCalendarViewHeaderYearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isYearMode = true;
            // The year picker shows a page of years ending at the current year
            maxShownYear = actualCalendar.get(Calendar.YEAR);
            // With the current year at 100, the page runs from 100 - 16 + 1 = 85 to 100.
            minShownYear = (maxShownYear - (YEAR_PICKER_MAX_ROWS * YEAR_PICKER_MAX_COLS)) + 1;

            // Re-binds the arrows so they page by 16 years instead of one month, and shows the
            // range text in the month label.
            initYearRangePicker();
            setUpYearRangePicker();

            glCalendarDaysHeader.setVisibility(GONE);
            // The month grid is removed, but glCalendar still refers to it. Because of that,
            // setUpYearPicker takes its non-null branch: it sizes the picker to the header width
            // and adds it without a layout rule and, since direction is null, without a slide.
            llCustomCalendarViewCalendar.removeView(glCalendar);

            setUpYearPicker(null);
        }
    };
    /**
     * The previous arrow slides content to the right, which ChangeMonth treats as going one month
     * back.
     */
    private final View.OnClickListener ivCustomCalendarViewMonthPickerPrevClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChangeMonth(AnimationDirection.RIGHT);
        }
    };
    /**
     * The next arrow slides content to the left, which means one month forward.
     */
    private final View.OnClickListener ivCustomCalendarViewMonthPickerNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChangeMonth(AnimationDirection.LEFT);
        }
    };
    private final View.OnClickListener tvCustomCalendarViewCalendarDayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SelectDay(view);
        }
    };
    /**
     * In year mode the same next arrow moves one 16-year page forward.
     */
    private final View.OnClickListener ivCustomCalendarViewYearRangePickerNextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChangeYear(AnimationDirection.LEFT);
        }
    };
    /**
     * Pages one 16-year block back.
     */
    private final View.OnClickListener ivCustomCalendarViewYearRangePickerPrevClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ChangeYear(AnimationDirection.RIGHT);
        }
    };
    private final View.OnClickListener tvCustomCalendarViewYearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SelectYear(view);
        }
    };

    /**
     * The direction the content slides: LEFT brings in a later month or year page from the right,
     * and RIGHT brings in an earlier one.
     */
    private enum AnimationDirection {
        RIGHT,
        LEFT
    }

    /**
     * Every constructor delegates to initComponent, so all four build the same view; only these
     * two attribute sets are read.
     */
    public CustomCalendarView(Context context) {
        super(context);
        initComponent(context, null);
    }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context, attrs);
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    public CustomCalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }

    /**
     * The order of steps matters: the layout is inflated first so findViewById can find the
     * children, and the attributes are read before initHeader and initMonthPicker use them. The
     * first setUpCalendar runs with glCalendar null, so it adds the grid without any slide.
     */
    private void initComponent(Context context, AttributeSet attrs){
        inflate(context, R.layout.custom_calendar_view, this);

        mContext = context;
        // Created after mContext is assigned, because its constructor builds a GestureDetector
        // from mContext.
        mOnSwipeTouchListener = new OnSwipeTouchListener();
        actualCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
        shownCalendar = Calendar.getInstance();
        // All three calendars start at the same moment, so the first grid shows the current month
        // with today both highlighted and selected.
        sdfCompareDates = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        llCustomCalendarViewHeader = (LinearLayout) findViewById(R.id.llCustomCalendarViewHeader);
        llCustomCalendarViewCalendar = (RelativeLayout) findViewById(R.id.llCustomCalendarViewCalendar);
        tvCustomCalendarViewTitle = (CustomTextView) findViewById(R.id.tvCustomCalendarViewTitle);
        tvCustomCalendarViewYear = (CustomTextView) findViewById(R.id.tvCustomCalendarViewYear);
        tvCustomCalendarViewDate = (CustomTextView) findViewById(R.id.tvCustomCalendarViewDate);
        ivCustomCalendarViewMonthPickerPrev = (ImageView) findViewById(R.id.ivCustomCalendarViewMonthPickerPrev);
        ivCustomCalendarViewMonthPickerNext = (ImageView) findViewById(R.id.ivCustomCalendarViewMonthPickerNext);
        tvCustomCalendarViewMonthPickerMonth = (CustomTextView) findViewById(R.id.tvCustomCalendarViewMonthPickerMonth);
        glCalendarDaysHeader = (GridLayout) findViewById(R.id.glCustomCalendarViewCalendarDays);

        getCustomCalendarViewAttributes(attrs);
        getCustomViewAttributes(attrs);

        initHeader();
        setUpHeader();

        initMonthPicker();
        setUpMonthPicker();

        setUpCalendar(null);
    }

    /**
     * In the layout editor nothing is read, so the color fields keep 0 instead of -1 and title and
     * headerDateFormat stay null; initHeader covers the null format.
     */
    private void getCustomCalendarViewAttributes(AttributeSet attrs){
        if(!isInEditMode()) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.custom_calendar_view);
            if (a != null) {

                if (a.hasValue(R.styleable.custom_calendar_view_calendar_title)) {
                    title = a.getString(R.styleable.custom_calendar_view_calendar_title);
                } else {
                    title = mContext.getString(R.string.tv_customcalendarview_title_text);
                }

                if (a.hasValue(R.styleable.custom_calendar_view_header_date_format)) {
                    headerDateFormat = a.getString(R.styleable.custom_calendar_view_header_date_format);
                } else {
                    headerDateFormat = "EEE dd MMMM";
                }

                // A missing color attribute yields -1, the sentinel checked later.
                headerBackgroundColor = a.getColor(R.styleable.custom_calendar_view_header_background_color, -1);
                headerTextColor = a.getColor(R.styleable.custom_calendar_view_header_text_color, -1);
                arrowLeftSrc = a.getResourceId(R.styleable.custom_calendar_view_month_picker_arrow_left_src, R.drawable.ic_anterior);
                arrowRightSrc = a.getResourceId(R.styleable.custom_calendar_view_month_picker_arrow_right_src, R.drawable.ic_siguiente);
                arrowTint = a.getColor(R.styleable.custom_calendar_view_month_picker_arrow_tint, -1);

                // The TypedArray goes back to the shared pool here and must not be read
                // afterwards.
                a.recycle();
            }
        }
    }

    /**
     * Reads the typeface attribute from the custom_view styleable; when the attribute is absent,
     * fontValue is 0.
     */
    private void getCustomViewAttributes(AttributeSet attrs){
        if(!isInEditMode()) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.custom_view);
            if (a != null) {
                fontValue = a.getInt(R.styleable.custom_view_typeface, 0);
                a.recycle();
            }
        }
    }

    /**
     * Creates the typeface helper lazily on first use and reuses it for all three header texts.
     */
    private TypefaceUtils getTypeFaceUtils(Context context) {
        if (mTypefaceUtils == null) {
            mTypefaceUtils = RobotoTypefaceUtils.newInstance(context);
        }
        return mTypefaceUtils;
    }

    private void initHeader(){
        // Falls back to the default pattern when no format was read (edit mode) or the attribute
        // held an empty string.
        if(headerDateFormat != null && !headerDateFormat.isEmpty()){
            sdfDateFormat = new SimpleDateFormat(headerDateFormat, Locale.getDefault());
        }else{
            sdfDateFormat = new SimpleDateFormat("EEE dd MMMM", Locale.getDefault());
        }

        if (headerBackgroundColor == -1) {
            // Looks up a color named colorAccent in the host app's package; getIdentifier returns
            // 0 when there is none. If the resolved color value is 0 (no id, or a fully
            // transparent accent), the library's selected color is used instead.
            int colorAccentId = mContext.getResources().getIdentifier("colorAccent", "color", mContext.getPackageName());
            headerBackgroundColor = colorAccentId != 0 ? ContextCompat.getColor(mContext, colorAccentId) : 0;

            if(headerBackgroundColor == 0){
                headerBackgroundColor = ContextCompat.getColor(mContext, R.color.custom_calendar_view_selected_color);
            }
        }
        llCustomCalendarViewHeader.setBackgroundColor(headerBackgroundColor);

        if (headerTextColor == -1) {
            // White header text is the default when no text color was given.
            headerTextColor = ContextCompat.getColor(mContext, android.R.color.white);
        }
        tvCustomCalendarViewTitle.setTextColor(headerTextColor);
        tvCustomCalendarViewYear.setTextColor(headerTextColor);
        tvCustomCalendarViewDate.setTextColor(headerTextColor);

        // Typefaces are applied only at runtime, matching the attribute reads that are also
        // skipped in edit mode.
        if(!isInEditMode()) {
            tvCustomCalendarViewTitle.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomCalendarViewYear.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
            tvCustomCalendarViewDate.setTypeface(getTypeFaceUtils(mContext).getTypeface(fontValue));
        }

        // Tapping the year in the header opens the year picker.
        tvCustomCalendarViewYear.setOnClickListener(tvCustomCalendarViewHeaderYearClickListener);
    }

    /**
     * Re-renders the header from title and selectedCalendar, so the year shown is the selected
     * date's year, not the year of the month on display. It is called after every selection, month
     * change and title change.
     */
    private void setUpHeader() throws NullPointerException{
        tvCustomCalendarViewTitle.setText(title);

        tvCustomCalendarViewYear.setText(String.valueOf(selectedCalendar.get(Calendar.YEAR)));

        // sdfDateFormat is null only before initHeader has run.
        if(sdfDateFormat != null){
            tvCustomCalendarViewDate.setText(sdfDateFormat.format(selectedCalendar.getTime()));
        }
    }

    /**
     * Also called by SelectYear, to re-bind the arrows to month navigation after year mode.
     */
    private void initMonthPicker(){
        sdfMonthPickerFormat = new SimpleDateFormat("MMMM, yyyy", Locale.getDefault());

        ivCustomCalendarViewMonthPickerPrev.setOnClickListener(ivCustomCalendarViewMonthPickerPrevClickListener);
        ivCustomCalendarViewMonthPickerNext.setOnClickListener(ivCustomCalendarViewMonthPickerNextClickListener);

        // When a tint was given, both arrow drawables are loaded and get an SRC_IN color filter,
        // which keeps each drawable's shape and alpha and replaces its color with the tint.
        if(arrowTint != -1){
            Drawable arrowLeft = ContextCompat.getDrawable(mContext, arrowLeftSrc);
            if(arrowLeft != null) {
                arrowLeft.setColorFilter(arrowTint, PorterDuff.Mode.SRC_IN);
            }

            Drawable arrowRight = ContextCompat.getDrawable(mContext, arrowRightSrc);
            if(arrowRight != null) {
                arrowRight.setColorFilter(arrowTint, PorterDuff.Mode.SRC_IN);
            }
        }

        // The arrow images are set from the resource ids.
        ivCustomCalendarViewMonthPickerPrev.setImageResource(arrowLeftSrc);
        ivCustomCalendarViewMonthPickerNext.setImageResource(arrowRightSrc);
    }

    /**
     * Same arrow setup as initMonthPicker, but the arrows are bound to the year-page handlers.
     */
    private void initYearRangePicker(){
        ivCustomCalendarViewMonthPickerPrev.setOnClickListener(ivCustomCalendarViewYearRangePickerPrevClickListener);
        ivCustomCalendarViewMonthPickerNext.setOnClickListener(ivCustomCalendarViewYearRangePickerNextClickListener);

        if(arrowTint != -1){
            Drawable arrowLeft = ContextCompat.getDrawable(mContext, arrowLeftSrc);
            if(arrowLeft != null) {
                arrowLeft.setColorFilter(arrowTint, PorterDuff.Mode.SRC_IN);
            }

            Drawable arrowRight = ContextCompat.getDrawable(mContext, arrowRightSrc);
            if(arrowRight != null) {
                arrowRight.setColorFilter(arrowTint, PorterDuff.Mode.SRC_IN);
            }
        }

        ivCustomCalendarViewMonthPickerPrev.setImageResource(arrowLeftSrc);
        ivCustomCalendarViewMonthPickerNext.setImageResource(arrowRightSrc);
    }

    private void setUpMonthPicker(){
        // Uses the "MMMM, yyyy" pattern, so it shows only the month and year of shownCalendar; its
        // day field has no effect.
        tvCustomCalendarViewMonthPickerMonth.setText(sdfMonthPickerFormat.format(shownCalendar.getTime()));
    }

    private void setUpYearRangePicker(){
        // For a page from 85 to 100 the label reads "85 - 100".
        tvCustomCalendarViewMonthPickerMonth.setText(minShownYear + " - " + maxShownYear);
    }

    /**
     * Builds a month grid for shownCalendar and, when a grid is already shown, slides it in beside
     * the old one in the given direction.
     */
    private void setUpCalendar(AnimationDirection direction){
        // Inflating with the container as parent but attachToRoot false gives the grid
        // RelativeLayout.LayoutParams, which the casts below rely on.
        GridLayout calendar = (GridLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_calendar_view_calendar, llCustomCalendarViewCalendar, false);
        // A replacement grid gets the weekday header's width before it is measured, so it lines up
        // with the weekday columns during the slide.
        if(glCalendar != null){
            ((RelativeLayout.LayoutParams)calendar.getLayoutParams()).width = glCalendarDaysHeader.getWidth();
        }

        // Moving to day 1 makes DAY_OF_WEEK give the first day's column. Calendar numbers Sunday
        // as 1, so the grid's first column is Sunday.
        shownCalendar.set(Calendar.DAY_OF_MONTH, 1);

        int dayOfWeek = shownCalendar.get(Calendar.DAY_OF_WEEK);
        // The number of days in the shown month, from 28 to 31.
        int count = shownCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Empty cells before the first day of the month
        for(int i = 1; i < dayOfWeek; i++){
            // In the layout editor no cells are inflated, so the grid stays empty.
            if(!isInEditMode()) {
                View calendarItem = LayoutInflater.from(mContext).inflate(R.layout.custom_calendar_view_calendar_day_item, calendar, false);
                calendar.addView(calendarItem);
            }
        }

        for(int i = 1; i <= count; i++){
            CustomButton calendarItem = null;
            if(!isInEditMode()) {
                // Day cells are CustomButtons and are created only outside edit mode, so
                // calendarItem stays null in the editor and the block below is skipped.
                calendarItem = (CustomButton) LayoutInflater.from(mContext).inflate(R.layout.custom_calendar_view_calendar_day_item, calendar, false);
            }
            if(calendarItem != null) {
                calendarItem.setText(String.valueOf(i));

                // The tag holds the day number; SelectDay and setSelectedDate read it back to know
                // which day a button stands for.
                calendarItem.setTag(i);
                calendarItem.setOnTouchListener(mOnSwipeTouchListener);
                calendarItem.setOnClickListener(tvCustomCalendarViewCalendarDayClickListener);

                // At this point shownCalendar sits on day i, so this compares day i with today and
                // colors today's button.
                if (sdfCompareDates.format(actualCalendar.getTime()).equals(sdfCompareDates.format(shownCalendar.getTime()))) {
                    calendarItem.setTextColor(ContextCompat.getColor(mContext, R.color.custom_calendar_view_selected_color));
                }

                // performClick runs SelectDay for this button, so returning to the month of the
                // selected date restores its selected look and refreshes the header.
                if (sdfCompareDates.format(selectedCalendar.getTime()).equals(sdfCompareDates.format(shownCalendar.getTime()))) {
                    calendarItem.performClick();
                }

                calendar.addView(calendarItem);
            }

            // Steps shownCalendar to the next day but stops at the last day, so it never rolls
            // into the next month. With 30 days it reaches day 30 when i is 29 and stays there.
            if(shownCalendar.get(Calendar.DAY_OF_MONTH) < count) {
                shownCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        // Empty cells filling the rest of the grid
        for(int i = (dayOfWeek + count); i <= (CALENDAR_MAX_COLS * CALENDAR_MAX_ROWS); i++){
            // This loop runs 43 - dayOfWeek - count times, so the grid always totals 42 cells. A
            // 30-day month starting on a Wednesday (4) gets 3 leading cells, 30 days and 9
            // trailing cells.
            if(!isInEditMode()) {
                View calendarItem = LayoutInflater.from(mContext).inflate(R.layout.custom_calendar_view_calendar_day_item, calendar, false);
                calendar.addView(calendarItem);
            }
        }

        if(glCalendar != null){
            // The new grid is anchored to the right of the old one for a LEFT slide and to its
            // left for a RIGHT slide, before both start to move.
            if(direction == AnimationDirection.LEFT){
                ((RelativeLayout.LayoutParams)calendar.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, glCalendar.getId());
            }else if(direction == AnimationDirection.RIGHT){
                ((RelativeLayout.LayoutParams)calendar.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, glCalendar.getId());
            }

            llCustomCalendarViewCalendar.addView(calendar);

            // After addView the container holds the previous grid at index 0 and the new one at
            // index 1. The old one leaves only when its out-animation ends, and the animating flag
            // keeps a third grid from being added before then.
            GridLayout glOldCalendar = (GridLayout) llCustomCalendarViewCalendar.getChildAt(0);
            GridLayout glNewCalendar = (GridLayout) llCustomCalendarViewCalendar.getChildAt(1);

            if (direction == AnimationDirection.LEFT) {
                glOldCalendar.startAnimation(getSlideLeftOutAnimation(glOldCalendar));
                glNewCalendar.startAnimation(getSlideLeftInAnimation(glNewCalendar));
            } else if (direction == AnimationDirection.RIGHT) {
                glOldCalendar.startAnimation(getSlideRightOutAnimation(glOldCalendar));
                glNewCalendar.startAnimation(getSlideRightInAnimation(glNewCalendar));
            }
        }else{
            llCustomCalendarViewCalendar.addView(calendar);
        }

        // From here on glCalendar refers to the new grid, while the old one stays a child until
        // its slide-out finishes.
        glCalendar = calendar;
    }

    /**
     * Builds a 16-button year grid from minShownYear to maxShownYear, reusing the day item layout
     * and the same slide scheme as setUpCalendar but with no padding cells.
     */
    private void setUpYearPicker(AnimationDirection direction){
        GridLayout yearPicker = (GridLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_calendar_view_year_picker, llCustomCalendarViewCalendar, false);
        // The picker is sized to the header width; this branch is taken even on first entry from
        // the header-year click.
        if(glCalendar != null){
            ((RelativeLayout.LayoutParams)yearPicker.getLayoutParams()).width = llCustomCalendarViewHeader.getWidth();
        }

        for(int i = minShownYear; i <= maxShownYear; i++){
            CustomButton calendarItem = null;
            if(!isInEditMode()) {
                calendarItem = (CustomButton) LayoutInflater.from(mContext).inflate(R.layout.custom_calendar_view_calendar_day_item, yearPicker, false);
            }
            if(calendarItem != null) {
                calendarItem.setText(String.valueOf(i));

                // The tag holds the year number, which SelectYear reads back.
                calendarItem.setTag(i);
                calendarItem.setOnTouchListener(mOnSwipeTouchListener);
                calendarItem.setOnClickListener(tvCustomCalendarViewYearClickListener);

                // Highlights the current year, in the same way as today in the month grid.
                if (actualCalendar.get(Calendar.YEAR) == i) {
                    calendarItem.setTextColor(ContextCompat.getColor(mContext, R.color.custom_calendar_view_selected_color));
                }

                yearPicker.addView(calendarItem);
            }
        }

        if(glCalendar != null){
            if(direction == AnimationDirection.LEFT){
                ((RelativeLayout.LayoutParams)yearPicker.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, glCalendar.getId());
            }else if(direction == AnimationDirection.RIGHT){
                ((RelativeLayout.LayoutParams)yearPicker.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, glCalendar.getId());
            }

            llCustomCalendarViewCalendar.addView(yearPicker);

            GridLayout glOldCalendar = (GridLayout) llCustomCalendarViewCalendar.getChildAt(0);
            GridLayout glNewCalendar = (GridLayout) llCustomCalendarViewCalendar.getChildAt(1);

            if (direction == AnimationDirection.LEFT) {
                glOldCalendar.startAnimation(getSlideLeftOutAnimation(glOldCalendar));
                glNewCalendar.startAnimation(getSlideLeftInAnimation(glNewCalendar));
            } else if (direction == AnimationDirection.RIGHT) {
                glOldCalendar.startAnimation(getSlideRightOutAnimation(glOldCalendar));
                glNewCalendar.startAnimation(getSlideRightInAnimation(glNewCalendar));
            }
        }else{
            llCustomCalendarViewCalendar.addView(yearPicker);
        }

        glCalendar = yearPicker;
    }

    /**
     * Slides the old grid one width to the left. At the start it sets animating and hides the
     * grid, and at the end it removes the grid from the container.
     */
    private Animation getSlideLeftOutAnimation(final GridLayout gridLayout){
        int width = gridLayout.getWidth();
        int height = gridLayout.getWidth();
        TranslateAnimation anim = new TranslateAnimation(0,-width, 0, 0);
        anim.initialize(width, height, llCustomCalendarViewCalendar.getWidth(), llCustomCalendarViewCalendar.getHeight());
        anim.setDuration(500);
        // fillAfter keeps the grid at its end position instead of snapping back before it is
        // removed.
        anim.setFillAfter( true );

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                gridLayout.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llCustomCalendarViewCalendar.removeView(gridLayout);
            }
        });

        return anim;
    }

    /**
     * Slide-in for a LEFT move. Its end clears animating, which re-enables navigation, so the lock
     * lasts until the new grid has arrived.
     */
    private Animation getSlideLeftInAnimation(final GridLayout gridLayout){
        int width = gridLayout.getWidth();
        int height = gridLayout.getWidth();
        TranslateAnimation anim = new TranslateAnimation(llCustomCalendarViewCalendar.getWidth(),-width, 0, 0);
        anim.initialize(width, height, llCustomCalendarViewCalendar.getWidth(), llCustomCalendarViewCalendar.getHeight());
        anim.setDuration(500);
        anim.setFillAfter( true );

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        });

        return anim;
    }

    /**
     * Mirror of the left slide-out: the grid moves one width to the right, is hidden and marks
     * animating when it starts, and is removed when it ends.
     */
    private Animation getSlideRightOutAnimation(final GridLayout gridLayout){
        int width = gridLayout.getWidth();
        int height = gridLayout.getWidth();
        TranslateAnimation anim = new TranslateAnimation(0,width, 0, 0);
        anim.initialize(width, height, llCustomCalendarViewCalendar.getWidth(), llCustomCalendarViewCalendar.getHeight());
        anim.setDuration(500);
        anim.setFillAfter( true );

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
                gridLayout.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llCustomCalendarViewCalendar.removeView(gridLayout);
            }
        });

        return anim;
    }

    /**
     * Slide-in for a RIGHT move; when it ends, animating is cleared.
     */
    private Animation getSlideRightInAnimation(final GridLayout gridLayout){
        int width = gridLayout.getWidth();
        int height = gridLayout.getWidth();
        TranslateAnimation anim = new TranslateAnimation(-llCustomCalendarViewCalendar.getWidth(),width, 0, 0);
        anim.initialize(width, height, llCustomCalendarViewCalendar.getWidth(), llCustomCalendarViewCalendar.getHeight());
        anim.setDuration(500);
        anim.setFillAfter( true );

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        });

        return anim;
    }

    /**
     * Moves the shown month one step back for RIGHT and one step forward for LEFT, and
     * Calendar.add carries the year over. Nothing happens while a slide is running. The label is
     * formatted before setUpCalendar walks shownCalendar's day field.
     */
    private void ChangeMonth(AnimationDirection direction){
        if(!animating) {
            if (direction == AnimationDirection.RIGHT) {
                shownCalendar.add(Calendar.MONTH, -1);
            } else {
                shownCalendar.add(Calendar.MONTH, 1);
            }

            setUpHeader();
            setUpMonthPicker();
            setUpCalendar(direction);
        }
    }

    /**
     * Pages the year range by 16. From 85 to 100, RIGHT gives max 84 and min 69, and LEFT gives
     * min 101 and max 116.
     */
    private void ChangeYear(AnimationDirection direction){
        if(!animating) {
            if (direction == AnimationDirection.RIGHT) {
                maxShownYear = minShownYear - 1;
                minShownYear = (maxShownYear - (YEAR_PICKER_MAX_ROWS * YEAR_PICKER_MAX_COLS)) + 1;
            } else {
                minShownYear = maxShownYear + 1;
                maxShownYear = (minShownYear + (YEAR_PICKER_MAX_ROWS * YEAR_PICKER_MAX_COLS)) - 1;
            }

            setUpYearRangePicker();
            setUpYearPicker(direction);
        }
    }

    /**
     * Moves the selection to the tapped day button. The previous button is first reset to black;
     * if the date being left is today, it gets the highlight color back. This check must run
     * before selectedCalendar is overwritten.
     */
    private void SelectDay(View view){
        if(tvSelectedDate != null) {
            tvSelectedDate.setSelected(false);
            tvSelectedDate.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
        }

        if (sdfCompareDates.format(actualCalendar.getTime()).equals(sdfCompareDates.format(selectedCalendar.getTime()))) {
            if(tvSelectedDate != null) {
                tvSelectedDate.setTextColor(ContextCompat.getColor(mContext, R.color.custom_calendar_view_selected_color));
            }
        }

        // The year and month come from shownCalendar because the tapped button belongs to the grid
        // on display; only the day comes from the tag.
        selectedCalendar.set(shownCalendar.get(Calendar.YEAR), shownCalendar.get(Calendar.MONTH), (Integer)view.getTag());

        view.setSelected(true);
        tvSelectedDate = (CustomButton) view;
        // The selected button's text turns white.
        tvSelectedDate.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));

        setUpHeader();
    }

    /**
     * Leaves year mode and shows January of the tapped year. The selection itself is unchanged, so
     * the header still shows the old selected date.
     */
    private void SelectYear(View view){
        int year = (Integer)view.getTag();

        shownCalendar.set(Calendar.YEAR, year);
        // Day of month keeps its value from the last build, which is at most 31, and January has
        // 31 days.
        shownCalendar.set(Calendar.MONTH, 0);

        setUpHeader();

        llCustomCalendarViewCalendar.removeView(glCalendar);
        // Clearing glCalendar makes setUpCalendar add the new month grid directly, without any
        // slide.
        glCalendar = null;
        isYearMode = false;
        glCalendarDaysHeader.setVisibility(VISIBLE);

        // Re-binds the arrows to month navigation, undoing initYearRangePicker.
        initMonthPicker();
        setUpMonthPicker();

        setUpCalendar(null);
    }

    public Date getDate() {
        // The result includes a time of day: the construction moment, unless setSelectedDate
        // supplied another time.
        return selectedCalendar.getTime();
    }

    public int getDay() {
        return selectedCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        // Calendar months count from 0, so 1 is added to return 1 to 12.
        return selectedCalendar.get(Calendar.MONTH) + 1;
    }

    public int getYear() {
        return selectedCalendar.get(Calendar.YEAR);
    }

    /**
     * Replaces the header title and redraws the header right away.
     */
    public void setTitle(String title){
        this.title = title;

        setUpHeader();
    }

    /**
     * Does nothing for a null date or when no grid is shown. If the date falls in the shown month,
     * the matching day button is clicked so SelectDay does all the work. Otherwise the current
     * button is unselected and forgotten, and the date is stored. The grid is not rebuilt, so the
     * date appears selected once its month is built.
     */
    public void setSelectedDate(Date date){
        if(date != null) {
            SimpleDateFormat sdfActualMonth = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
            SimpleDateFormat sdfActualDay = new SimpleDateFormat("dd", Locale.getDefault());
            if(glCalendar != null) {
                if (sdfActualMonth.format(date).equals(sdfActualMonth.format(shownCalendar.getTime()))) {
                    for (int i = 0; i < glCalendar.getChildCount(); i++) {
                        CustomButton calendarItem = (CustomButton) glCalendar.getChildAt(i);
                        // Only day buttons carry a tag, so padding cells are skipped; the day
                        // number comes from the "dd" format of the date.
                        if (calendarItem.getTag() != null && ((Integer) calendarItem.getTag()).intValue() == Integer.valueOf(sdfActualDay.format(date)).intValue()) {
                            calendarItem.performClick();
                        }
                    }
                } else {
                    // If the date being replaced is today, its button gets the highlight color.
                    if (sdfCompareDates.format(actualCalendar.getTime()).equals(sdfCompareDates.format(selectedCalendar.getTime()))) {
                        if (tvSelectedDate != null) {
                            tvSelectedDate.setTextColor(ContextCompat.getColor(mContext, R.color.custom_calendar_view_selected_color));
                        }
                    }

                    if (tvSelectedDate != null) {
                        tvSelectedDate.setSelected(false);
                    }
                    tvSelectedDate = null;

                    selectedCalendar.setTime(date);

                    setUpHeader();
                }
            }
        }
    }

    /**
     * Calendar variant of setSelectedDate with the same flow. Before the today check, it resets
     * the old button's text to black, and it copies only the time value, not the calendar object.
     */
    public void setSelectedDate(Calendar calendar){
        if(calendar != null) {
            SimpleDateFormat sdfActualMonth = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
            SimpleDateFormat sdfActualDay = new SimpleDateFormat("dd", Locale.getDefault());
            if(glCalendar != null) {
                if (sdfActualMonth.format(calendar.getTime()).equals(sdfActualMonth.format(shownCalendar.getTime()))) {
                    for (int i = 0; i < glCalendar.getChildCount(); i++) {
                        CustomButton calendarItem = (CustomButton) glCalendar.getChildAt(i);
                        // The tag is compared with the day read from the calendar's time through
                        // the "dd" pattern.
                        if (calendarItem.getTag() != null && ((Integer) calendarItem.getTag()).intValue() == Integer.valueOf(sdfActualDay.format(calendar.getTime())).intValue()) {
                            calendarItem.performClick();
                        }
                    }
                } else {
                    if (tvSelectedDate != null) {
                        tvSelectedDate.setSelected(false);
                        tvSelectedDate.setTextColor(ContextCompat.getColor(mContext, android.R.color.black));
                    }

                    if (sdfCompareDates.format(actualCalendar.getTime()).equals(sdfCompareDates.format(selectedCalendar.getTime()))) {
                        if (tvSelectedDate != null) {
                            tvSelectedDate.setTextColor(ContextCompat.getColor(mContext, R.color.custom_calendar_view_selected_color));
                        }
                    }

                    tvSelectedDate = null;

                    selectedCalendar.setTime(calendar.getTime());

                    setUpHeader();
                }
            }
        }
    }

    /**
     * Touch handler shared by all day and year buttons. It feeds events to a GestureDetector and
     * remembers the touched view, so a tap can be routed to that button.
     */
    private class OnSwipeTouchListener implements View.OnTouchListener {

        /**
         * The minimum horizontal distance, in pixels, and speed, in pixels per second, for a fling
         * to count as a swipe.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private final GestureDetector mGestureDetector;
        private View v;

        public OnSwipeTouchListener() {
            super();
            this.mGestureDetector = new GestureDetector(mContext, new CalendarGestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The view is stored before the detector runs, because onSingleTapUp reads it.
            this.v = v;
            return mGestureDetector.onTouchEvent(event);
        }

        class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for down events makes onTouch consume the gesture, so the
                // button's own click handling does not run for it; taps reach SelectDay or
                // SelectYear through onSingleTapUp instead.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only the horizontal movement counts. A drag of 150 px to the right at 300 px/s
                // passes both thresholds and goes back one month or page. Any exception is printed
                // and the fling is reported as unhandled.
                if(!animating) {
                    try {
                        float distanceX = e2.getX() - e1.getX();
                        if (Math.abs(distanceX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if (distanceX > 0)
                                onSwipeRight();
                            else if (distanceX < 0)
                                onSwipeLeft();
                        }
                        return true;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return false;
            }

            /**
             * Swiping right shows earlier content, matching the previous arrow.
             */
            public void onSwipeRight() {
                if(!isYearMode) {
                    ChangeMonth(AnimationDirection.RIGHT);
                }else{
                    ChangeYear(AnimationDirection.RIGHT);
                }
            }

            /**
             * Swiping left shows later content, matching the next arrow.
             */
            public void onSwipeLeft() {
                if(!isYearMode) {
                    ChangeMonth(AnimationDirection.LEFT);
                }else{
                    ChangeYear(AnimationDirection.LEFT);
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if(!isYearMode) {
                    SelectDay(v);
                }else{
                    SelectYear(v);
                }
                return true;
            }
        }
    }
}
