/*
 * Lists four call states: new, rejected, ended and answered.
 */
package com.ralrenor.android.chat.domain.model.call

enum class CallState {
    NEW,
    REJECT,
    END,
    ANSWER,
}
