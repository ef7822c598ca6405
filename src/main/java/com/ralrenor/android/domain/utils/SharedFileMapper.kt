/*
 * Copies shared-file records field by field, in both directions, between the chat model and the
 * storyline model of the same name. Both functions are member extensions of this object, so
 * callers must bring them into scope, for example inside with(SharedFileMapper) { ... }, before
 * they can use them.
 */
package com.ralrenor.android.domain.utils

import com.ralrenor.android.chat.domain.model.SharedFile

object SharedFileMapper {
    /**
     * The same ten fields are copied each way, so a field added to either model is dropped unless
     * both functions are updated.
     */
    fun com.ralrenor.android.storyline.domain.model.SharedFile.toSharedFilesChat(): SharedFile {
        return SharedFile().apply {
            this.fileName = this@toSharedFilesChat.fileName
            this.username = this@toSharedFilesChat.username
            this.name = this@toSharedFilesChat.name
            this.date = this@toSharedFilesChat.date
            this.fileType = this@toSharedFilesChat.fileType
            this.fileUrl = this@toSharedFilesChat.fileUrl
            this.messageId = this@toSharedFilesChat.messageId
            this.isDownloaded = this@toSharedFilesChat.isDownloaded
            this.isSelected = this@toSharedFilesChat.isSelected
            this.fullUrl = this@toSharedFilesChat.fullUrl
        }
    }
    /**
     * Inverse of toSharedFilesChat, building a new storyline object.
     */
    fun SharedFile.toSharedFilesSL(): com.ralrenor.android.storyline.domain.model.SharedFile  {
        return com.ralrenor.android.storyline.domain.model.SharedFile().apply {
            this.fileName = this@toSharedFilesSL.fileName
            this.username = this@toSharedFilesSL.username
            this.name = this@toSharedFilesSL.name
            this.date = this@toSharedFilesSL.date
            this.fileType = this@toSharedFilesSL.fileType
            this.fileUrl = this@toSharedFilesSL.fileUrl
            this.messageId = this@toSharedFilesSL.messageId
            this.isDownloaded = this@toSharedFilesSL.isDownloaded
            this.isSelected = this@toSharedFilesSL.isSelected
            this.fullUrl = this@toSharedFilesSL.fullUrl
        }
    }
}
