/*
 * Four message kinds declared on one line, with ordinals zero through three.
 */
package com.ralrenor.android.domain.entity.chat

enum class MessageType {
    MESSAGE_OLD, MESSAGE_CONTACT, MESSAGE_CALL,MESSAGE_AUDIO
}
