package com.peldezo.android.storyline;

public final class StyleIds {
    /**
     * Not in numeric order. Each name mirrors its own value.
     */
    public static final int style_7f13023a = 0x7f13023a;
    public static final int style_7f130208 = 0x7f130208;
    public static final int style_7f13030a = 0x7f13030a;
}
