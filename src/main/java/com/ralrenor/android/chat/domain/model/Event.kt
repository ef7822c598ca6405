/*
 * Three nullable group integers; data class equality compares all three.
 */
package com.ralrenor.android.chat.domain.model

data class Event(val groupRole: Int?, val groupEvent: Int?, val groupPrivacy: Int?)
