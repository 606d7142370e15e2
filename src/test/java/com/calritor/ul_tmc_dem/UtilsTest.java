/*
 * Checks three helpers under Robolectric: sorting posts by their creation time, writing a start
 * and end date as one readable range, and building a label-plus-content text whose two parts carry
 * their own fonts. Each test builds its input directly and asserts on the returned value.
 */
package com.calritor.ul_tmc_dem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;

import com.calritor.ul_tmc_dem.handler.InstaHandler;
import com.calritor.ul_tmc_dem.utils.CustomComparator;
import com.calritor.ul_tmc_dem.utils.CustomTypeface;
import com.calritor.ul_tmc_dem.utils.StringUtil;
import com.calritor.ul_tmc_dem.utils.TypeFaceHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void customComparatorPutsTheNewestPostFirst() {
        ArrayList<InstaHandler> posts = new ArrayList<InstaHandler>();
        // The times are given out of order, so only a real sort can put 1600000000 first and
        // 1500000000 last.
        for (String time : new String[]{"1500000000", "1600000000", "1550000000"}) {
            InstaHandler post = new InstaHandler();
            post.setCreated_time(time);
            posts.add(post);
        }
        Collections.sort(posts, new CustomComparator());
        assertEquals("1600000000", posts.get(0).getCreated_time());
        assertEquals("1500000000", posts.get(2).getCreated_time());
    }

    @Test
    public void parseDateToDisplayWritesOneRange() {
        StringUtil util = new StringUtil();
        // The cases cover a range within one month, a range across two months, a range across two
        // years, and empty input, which must give an empty string.
        assertEquals("July 26 - 27, 2018", util.parseDateToDisplay("2018-07-26", "2018-07-27"));
        assertEquals("July 31 - August 2, 2018", util.parseDateToDisplay("2018-07-31", "2018-08-02"));
        assertEquals("December 31, 2018 - January 1, 2019", util.parseDateToDisplay("2018-12-31", "2019-01-01"));
        assertEquals("", util.parseDateToDisplay("", ""));
    }

    @Test
    public void typeFaceHandlerSpansTheLabelAndTheContentWithTheirFonts() {
        Spannable text = new TypeFaceHandler().setFontLabelAndContent("Venue : ", Typeface.DEFAULT_BOLD, "Hall", Typeface.SERIF);
        assertEquals("Venue : Hall", text.toString());
        CustomTypeface[] spans = text.getSpans(0, text.length(), CustomTypeface.class);
        assertEquals(2, spans.length);
        // "Venue : " is 8 characters long, so the label's span ends at 8 and the content's span
        // starts there.
        assertEquals(8, text.getSpanEnd(spans[0]));
        assertEquals(8, text.getSpanStart(spans[1]));
        TextPaint paint = new TextPaint();
        // Applying the content span to a fresh paint shows which font that span actually sets.
        spans[1].updateDrawState(paint);
        assertSame(Typeface.SERIF, paint.getTypeface());
    }
}
