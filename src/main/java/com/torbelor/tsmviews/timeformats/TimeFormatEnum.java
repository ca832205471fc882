package com.torbelor.tsmviews.timeformats;

/**
 * Values of the {@code time_format} attribute (styleable time_picker) and the pattern of the whole time.
 */
public enum TimeFormatEnum {
    HOURS_12(0, "hh:mm a"),
    HOURS_24(1, "HH:mm");

    public final int id;
    public final String timeFormat;

    TimeFormatEnum(int id, String timeFormat) {
        this.id = id;
        this.timeFormat = timeFormat;
    }

    public static TimeFormatEnum getById(int id) {
        for (TimeFormatEnum value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
