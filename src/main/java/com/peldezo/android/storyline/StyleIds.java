/*
 * Declares int constants for styles. Three hex-named fields hold raw values, and the first three
 * named styles alias them; the rest are literals.
 */
package com.peldezo.android.storyline;

public final class StyleIds {
    public static final int style_7f13023a = 0x7f13023a;
    public static final int style_7f130208 = 0x7f130208;
    public static final int style_7f13030a = 0x7f13030a;

    /**
     * The styles the code reads (pinned in res/values/public.xml).
     */
    public static final int PopupMenuStyle = style_7f130208;
    public static final int StorylineTheme = style_7f13023a;
    public static final int dialogTheme = style_7f13030a;
    /**
     * Written inline rather than through a hex-named field; these literals continue upward by one
     * from dialogTheme's value.
     */
    public static final int fullScreenDialogTheme = 0x7f13030b;
    public static final int leaveDialogTheme = 0x7f13030c;
    public static final int popupMenuTheme = 0x7f13030d;
    public static final int reportAbuseDialogStyle = 0x7f13030e;
}
