/*
 * Gives each bindable name of this module its data-binding id.
 */
package com.peldezo.android.storyline;

public class BR {
  /**
   * Id 0 stands for every property at once.
   */
  public static final int _all = 0;

  public static final int enabled = 1;

  public static final int isLast = 2;

  public static final int status = 3;

  public static final int text = 4;

  public static final int viewModel = 5;
}
