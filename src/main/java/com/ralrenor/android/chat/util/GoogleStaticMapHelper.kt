/*
 * Builds a Google Static Maps URL centered on a coordinate with a red marker there, using the base
 * URL and API key from ManagerChat.provider.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.di.ManagerChat

class GoogleStaticMapHelper {
  companion object {
    private const val ZOOM = 17
    private const val PARAM_ZOOM = "zoom"
    private const val PARAM_SIZE = "size"
    private const val PARAM_CENTER = "center"
    private const val PARAM_MARKERS = "markers"
    private const val PARAM_KEY = "key"
    private const val MAX_WIDTH_PX = 640
    private const val HEIGHT_PX = 800
    private const val MARKERS = "color:red%7C"

    /**
     * Coordinates use Kotlin Double formatting, e.g. 40.5 and -3.7 give center=40.5,-3.7; a null
     * provider puts the text null into the URL.
     */
    fun getUrlMap(
      lat: Double,
      lng: Double
    ): String =
      "${ManagerChat.provider?.googleMapStaticUrl}" +
        "?zoom=$ZOOM" +
        "&$PARAM_SIZE=${MAX_WIDTH_PX}x$HEIGHT_PX" +
        "&$PARAM_CENTER=$lat,$lng" +
        "&$PARAM_MARKERS=$MARKERS$lat,$lng" +
        "&$PARAM_KEY=${ManagerChat.provider?.googleMapApiKey}"
  }
}
