package com.torbelor.tsmviews.timeformats;

/**
 * Values of the {@code time_format} attribute (styleable time_picker) and the pattern of the hour alone.
 */
public enum HourFormatEnum {
    HOURS_12(0, "hh"),
    HOURS_24(1, "HH");

    public final int id;
    public final String timeFormat;

    HourFormatEnum(int id, String timeFormat) {
        this.id = id;
        this.timeFormat = timeFormat;
    }

    public static HourFormatEnum getById(int id) {
        for (HourFormatEnum value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return null;
    }
}
