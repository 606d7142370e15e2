/*
 * Swaps two views on a paged screen: the outgoing view is hidden at once, and the incoming one is
 * shown and slid sideways into place over 300 ms. Both public methods share slide.
 */
package com.calritor.ul_tmc_dem.utils;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class Utils {

    /**
     * Hides from and slides to in from the right.
     */
    public static void animMoveNext(Activity activity, View from, View to) {
        slide(from, to, 1);
    }

    /**
     * Hides from and slides to in from the left.
     */
    public static void animMoveBack(Activity activity, View from, View to) {
        slide(from, to, -1);
    }

    private static void slide(View from, View to, int direction) {
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
        // The start offset is in parent widths: 1 starts one width to the right and -1 one width
        // to the left, and the view ends at its own position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, direction,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        to.startAnimation(animation);
    }
}
