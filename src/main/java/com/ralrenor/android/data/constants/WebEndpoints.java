/*
 * Holds the avatar path segment, with a slash on both sides.
 */
package com.ralrenor.android.data.constants;

public class WebEndpoints {

    public static final String AVATAR_URL = "/avatar/";
}
