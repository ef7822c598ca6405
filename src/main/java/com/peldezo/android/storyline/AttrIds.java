package com.peldezo.android.storyline;

/**
 * Each name repeats its own hex value, so keep both in step.
 */
public final class AttrIds {
    public static final int attr_7f0400db = 0x7f0400db;
    public static final int attr_7f0400dd = 0x7f0400dd;
    public static final int attr_7f0400e0 = 0x7f0400e0;
    public static final int attr_7f0400e1 = 0x7f0400e1;
}
