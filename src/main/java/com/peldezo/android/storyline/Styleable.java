/*
 * Declares two attribute-id arrays with index constants into them. The named array aliases and
 * their field indexes give, for each attribute, its position in the TypedArray that
 * obtainStyledAttributes returns for that array.
 */
package com.peldezo.android.storyline;

public final class Styleable {
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;
    /**
     * Kept in ascending numeric order so that positions 0, 1 and 2 match firstIndex, secondIndex
     * and thirdIndex.
     */
    public static final int[] styleableAttrs = {0x7f0401ea, 0x7f0401fb, 0x7f040200};
    public static final int firstMaskIndex = 0;
    public static final int secondMaskIndex = 1;
    public static final int thirdMaskIndex = 2;
    public static final int[] styleableOtherAttrs = {0x7f04012d, 0x7f040368, 0x7f040369};

    /**
     * attrs_storyline.xml declares both styleables; their attrs are pinned in
     * res/values/public.xml so that they sort into the positions above.
     */
    public static final int[] ProfileInformationItemView = styleableAttrs;
    /**
     * For example, the hint value is read at position 0 of the TypedArray, which belongs to
     * styleableAttrs[0]; icon and text2 follow at 1 and 2.
     */
    public static final int ProfileInformationItemView_hint = firstIndex;
    public static final int ProfileInformationItemView_icon = secondIndex;
    public static final int ProfileInformationItemView_text2 = thirdIndex;
    /**
     * Refers to the same array instance as styleableOtherAttrs; the final modifier stops
     * reassignment but not changes to its elements, which would show through both names.
     */
    public static final int[] ProfileStatusView = styleableOtherAttrs;
    public static final int ProfileStatusView_backgroundColor = firstMaskIndex;
    public static final int ProfileStatusView_strokeColor = secondMaskIndex;
    public static final int ProfileStatusView_strokeWidth = thirdMaskIndex;
}
