/*
 * Holds an error callback that ignores any message passed to it.
 */
package com.ralrenor.android.chat.modules.chat.viewmodel

internal val noOpErrorHandler: (String) -> Unit = {}
