package com.peldezo.android.storyline;

public final class Styleable {
    /**
     * These three index styleableAttrs by position.
     */
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;
    public static final int[] styleableAttrs = {0x7f0401ea, 0x7f0401fb, 0x7f040200};
    /**
     * These three index styleableOtherAttrs, so keep both arrays in order.
     */
    public static final int firstMaskIndex = 0;
    public static final int secondMaskIndex = 1;
    public static final int thirdMaskIndex = 2;
    public static final int[] styleableOtherAttrs = {0x7f04012d, 0x7f040368, 0x7f040369};
}
