/*
 * Holds a post waiting to be sent, with its attachment count and a status that starts at CREATED.
 */
package com.ralrenor.android.storyline.domain.repository.room.entity

class PendingPost {
    enum class Status {
        CREATED, IMAGE_PENDING, SENDING, DONE, FAILED
    }

    var id: Long? = null

    var post: Post? = null

    var attachmentsCount = 0

    var status = Status.CREATED
}
