/*
 * Converts between epoch milliseconds and text in the pattern day, full month name, four-digit
 * year, using the default locale, so month names follow the device language. Failures are printed;
 * parseDate then returns 0 and formatDate returns an empty string.
 */
package com.fenvovan.binarycalc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static long parseDate(String date) {
        long parsedTime = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            Date parsedDate = simpleDateFormat.parse(date);
            parsedTime = parsedDate.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return parsedTime;
    }

    public static String formatDate(long time) {
        String parsedTime = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        try {
            parsedTime = simpleDateFormat.format(new Date(time));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return parsedTime;
    }
}
