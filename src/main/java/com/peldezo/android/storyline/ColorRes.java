package com.peldezo.android.storyline;

/**
 * Colours of the feed module, by the names its code reads.
 */
public final class ColorRes {
    public static final int statusAway = R.color.status_away;
    public static final int statusBusy = R.color.status_busy;
    public static final int statusOffline = R.color.status_offline;
    public static final int statusOnline = R.color.status_online;
}
