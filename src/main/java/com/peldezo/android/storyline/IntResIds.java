package com.peldezo.android.storyline;

public final class IntResIds {
    /**
     * Name and value must match. The three values are consecutive.
     */
    public static final int intRes_7f100003 = 0x7f100003;
    public static final int intRes_7f100004 = 0x7f100004;
    public static final int intRes_7f100005 = 0x7f100005;

    /** The plurals the code reads by these names (pinned in res/values/public.xml). */
    public static final int pagesCount = intRes_7f100004;
    public static final int postTimeDays = intRes_7f100005;
}
