/*
 * Checks how call lengths are shown as text: 125 seconds gives "02:05", minutes and seconds. 3661
 * seconds gives "1:01:01", with hours. 45 seconds gives "45s".
 */
package com.ralrenor.android.presentation.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call's length as the call history shows it. */
@RunWith(RobolectricTestRunner.class)
public class UtilsDateTest {

    @Test
    public void callsLongerThanAMinuteShowTheirOwnLength() {
        assertEquals("02:05", UtilsDate.getHourMinuteSecond(125));
        assertEquals("1:01:01", UtilsDate.getHourMinuteSecond(3661));
        assertEquals("45s", UtilsDate.getHourMinuteSecond(45));
    }
}
