/*
 * Converts date-time strings in day/month/year hour:minute form between UTC and the device's
 * default time zone, and compares dates with today's local date. Each call builds its own
 * formatters. A parse failure is printed and yields null or an empty list.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class DateConverter {

    public static String convertUtcToGmt(String dateEntrada){
        SimpleDateFormat fechaEntrada = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // Input is read as UTC and written in the device zone, so 15:00 UTC shows as 10:00 on a
        // device at UTC-5.
        fechaEntrada.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat fechaSalida = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        fechaSalida.setTimeZone(TimeZone.getDefault());

        String fechaConvertida = null;
        try {
            fechaConvertida = fechaSalida.format(fechaEntrada.parse(dateEntrada));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return fechaConvertida;
    }

    public static String convertGmtToUtc(String dateEntrada) {
        SimpleDateFormat fechaEntrada = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        fechaEntrada.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat fechaSalida = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        fechaSalida.setTimeZone(TimeZone.getDefault());

        String fechaConvertida = null;
        try {
            // The reverse direction: read in the device zone and written in UTC. It returns null
            // when the text does not parse.
            fechaConvertida = fechaEntrada.format(fechaSalida.parse(dateEntrada));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return fechaConvertida;
    }

    public static String getDateInFormat(Calendar calendar) {
        // Uses the device zone, so "today" here matches the local dates produced by the converters
        // above.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        return format.format(calendar.getTime());
    }

    public static ArrayList<String> convertUtcToGmtDate(String dateinput) {
        ArrayList<String> dateResult = new ArrayList<>();

        // This input must include seconds, unlike the two converters above.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat dateFormatOutput = new SimpleDateFormat("dd/MM/yyyy");
        dateFormatOutput.setTimeZone(TimeZone.getDefault());

        String dateOutputString;
        try {
            dateOutputString = dateFormatOutput.format(dateFormat.parse(dateinput));
            Calendar today = Calendar.getInstance();
            // Only a date that falls on today locally gives a result: today's and tomorrow's
            // dates, in that order. Any other date, or a parse failure, gives an empty list.
            if (getDateInFormat(today).equalsIgnoreCase(dateOutputString)) {
                dateResult.add(dateOutputString);

                today.add(Calendar.DAY_OF_MONTH, 1);
                dateResult.add(getDateInFormat(today));
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        return dateResult;
    }

    public static boolean isCheckToday(String gmtDate) {
        String dateOutputString = getDateInFormat(Calendar.getInstance());
        // Assumes the first 10 characters are dd/MM/yyyy. Shorter input throws
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        gmtDate = gmtDate.substring(0, 10);
        return dateOutputString.equalsIgnoreCase(gmtDate);
    }

}
