/*
 * Holds the single deep-link constant used to open the tools chat.
 */
package com.ralrenor.android.presentation.constants;

public class WebviewConstants {
  public static final String tools_chat_deeplink = "https://app-links.example/JGMX";
}
