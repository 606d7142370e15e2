package com.calritor.ul_tmc_dem.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StringUtil {

    /**
     * Turns an event's year-month-day dates into one range: "July 26 - 27, 2018" within a month,
     * "July 31 - August 2, 2018" across months, "December 31, 2018 - January 1, 2019" across
     * years. Dates that do not parse, such as the empty ones of an empty event, give "".
     */
    public String parseDateToDisplay(String from, String to) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar f = Calendar.getInstance();
        Calendar t = Calendar.getInstance();
        try {
            f.setTime(in.parse(from));
            t.setTime(in.parse(to));
        } catch (ParseException e) {
            return "";
        }
        boolean sameYear = f.get(Calendar.YEAR) == t.get(Calendar.YEAR);
        String start = sameYear ? "MMMM d" : "MMMM d, yyyy";
        String end = sameYear && f.get(Calendar.MONTH) == t.get(Calendar.MONTH) ? "d, yyyy" : "MMMM d, yyyy";
        return new SimpleDateFormat(start, Locale.US).format(f.getTime()) + " - "
                + new SimpleDateFormat(end, Locale.US).format(t.getTime());
    }
}
