/*
 * Names three request button kinds: accept, reject and continue.
 */
package com.ralrenor.android.chat.domain.model

enum class RequestButtonType {
    ACCEPT,
    REJECT,
    CONTINUE
}
