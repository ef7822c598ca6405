/*
 * Declares int constants for theme attributes. Four hex-named fields hold raw values. Each named
 * constant either aliases one of those fields or holds a literal, so both names of a pair give the
 * same number.
 */
package com.peldezo.android.storyline;

public final class AttrIds {
    public static final int attr_7f0400db = 0x7f0400db;
    public static final int attr_7f0400dd = 0x7f0400dd;
    public static final int attr_7f0400e0 = 0x7f0400e0;
    public static final int attr_7f0400e1 = 0x7f0400e1;

    /**
     * The theme attributes the code reads (pinned in res/values/public.xml).
     */
    public static final int accentColor = attr_7f0400db;
    public static final int colorActive = attr_7f0400dd;
    public static final int colorInactive = attr_7f0400e0;
    public static final int colorNegativeStepDetail = attr_7f0400e1;
    /**
     * From here on the values are written as literals rather than through a hex-named field, each
     * one above the last, starting one past colorNegativeStepDetail.
     */
    public static final int colorNegativeStepOptions = 0x7f0400e2;
    public static final int colorPinned = 0x7f0400e3;
    public static final int documentTextColor = 0x7f0400e4;
    public static final int highlightColor = 0x7f0400e5;
    public static final int loadingColor = 0x7f0400e6;
    public static final int onAccentColor = 0x7f0400e7;
}
