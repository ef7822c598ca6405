/*
 * Call record keyed by uuid, with mutable timing fields and flags and its CallDetail list.
 */
package com.ralrenor.android.chat.domain.model.call

data class CallEntity(
    var isMissed: Boolean,
    var newDate: Long,
    var endDate: Long,
    var answerDate: Long,
    var callLength: Long,
    val uuid: String,
    var isEnded: Boolean,
    val callDetails: List<CallDetail>,
)
