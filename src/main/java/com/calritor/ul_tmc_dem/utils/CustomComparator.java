/*
 * Orders handlers newest first by comparing their created times in reverse.
 */
package com.calritor.ul_tmc_dem.utils;

import com.calritor.ul_tmc_dem.handler.InstaHandler;

import java.util.Comparator;

public class CustomComparator implements Comparator<InstaHandler> {
    @Override
    public int compare(InstaHandler o1, InstaHandler o2) {
        // Swapping o2 and o1 gives descending order; a null created time on o2 would throw.
        return o2.getCreated_time().compareTo(o1.getCreated_time());
    }
}
