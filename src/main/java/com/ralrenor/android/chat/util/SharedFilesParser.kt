/*
 * Converts a shared-files API response into SharedFile models. Each file is paired with a matching
 * stored message, if there is one, and then mapped by toSharedFile. That step sets the message id,
 * user names, file type and date. The file URL is either a remote one carrying the provider's user
 * id and token, or a local path when the message's attachment is downloaded.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SharedFilesResponse
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity

class SharedFilesParser {

    companion object{
        fun SharedFilesResponse.toSharedFileList(messageDownloadedList: List<MessageEntity>? = listOf()) :ArrayList<SharedFile>{
            val list = mutableListOf<SharedFile>()
            // A null files list yields an empty result. A message matches when its first
            // attachment's fileId equals the file id, or when its id equals the file's
            // description. The first match wins, and a null messageDownloadedList gives no match.
            this.files?.forEach { sharedFile->
                list.add(sharedFile.toSharedFile(messageDownloadedList?.find { it.attachment?.firstOrNull()?.fileId == sharedFile.id || sharedFile.description == it.id }))
            }

            // Keep only the first file for each message id, as SharedFile.equals matches them
            return ArrayList(list.distinctBy { it.messageId })
        }

        private fun SharedFileResponse.toSharedFile(downloadedMessage : MessageEntity? = null): SharedFile{
            return SharedFile().apply {
                // Only the %20 escape is turned into a space; other escapes are left unchanged.
                fileName = this@toSharedFile.name?.replace("%20"," ")
                messageId = this@toSharedFile.id
                // A non-empty description replaces id as the message id, which is the same value
                // the list matching compares against message ids.
                if (!this@toSharedFile.description.isNullOrEmpty()){
                    messageId = this@toSharedFile.description
                }
                this@toSharedFile.user?.let { user ->
                    username = user.username
                    // username is copied as it is, while name keeps its default unless the user's
                    // name is non-empty.
                    if (!user.name.isNullOrEmpty()) {
                        name = user.name
                    }
                }

                fileUrl = ""
                isDownloaded = false

                this@toSharedFile.path?.let{
                    fileUrl =  buildString {
                            append(ManagerChat.provider?.privateSpacesUrl)
                            append(it)
                            append("?rc_uid=")
                            append(ManagerChat.provider?.userId)
                            append("&rc_token=")
                            append(ManagerChat.provider?.token)
                        }
                }

                // A downloaded attachment replaces the remote URL with its local filePath, or with
                // an empty string if that path is null.
                if(downloadedMessage != null
                    && (downloadedMessage.attachment?.firstOrNull()?.isDownloaded == true)
                    ){
                    fileUrl = downloadedMessage.attachment?.firstOrNull()?.filePath ?: ""
                    isDownloaded = true
                }

                fileType = getTypeFromMimeType(this@toSharedFile.type ?: "")
                date = UtilsDate.getDateStringFromDateType(this@toSharedFile.uploadedAt)
            }
        }

        private fun getTypeFromMimeType(mimeType: String): Int{
            // Matching is by substring and the first matching branch wins, so order matters.
            // image/vnd.djvu must come before the generic image check so that it becomes OTHER,
            // while image/png gives IMAGE.
            return when{
                mimeType.contains("image/vnd.djvu") -> SharedFile.OTHER
                mimeType.contains("image") -> SharedFile.IMAGE
                mimeType.contains("vnd.openxmlformats-officedocument.presentationml.presentation") -> SharedFile.PPT
                mimeType.contains("vnd.ms-powerpoint") -> SharedFile.PPT
                mimeType.contains("vnd.openxmlformats-officedocument.spreadsheetml.sheet") -> SharedFile.XLS
                mimeType.contains("vnd.ms-excel") -> SharedFile.XLS
                mimeType.contains("vnd.openxmlformats-officedocument.wordprocessingml.document") -> SharedFile.DOC
                mimeType.contains("msword") -> SharedFile.DOC
                mimeType.contains("application/pdf") -> SharedFile.PDF
                mimeType.contains("video") -> SharedFile.VIDEO
                mimeType.contains("audio") -> SharedFile.SOUND
                else -> {
                    SharedFile.OTHER
                }
            }
        }
    }


}
