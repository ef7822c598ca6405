package com.ralrenor.android.chat.domain.repository

import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.util.Files
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/*
 *  Save the downloaded attachments to the app's storage
*/
suspend fun MessagesRepository.saveDownloadedAttachment(
    inputStream: InputStream,
    attachment: MessageEntity.File,
    messageEntity: MessageEntity
) {
    // 2 = image, 3 = video, anything else is stored as audio
    val file = when (messageEntity.messageType) {
        2 ->
            Files.newImageFile(attachmentFileName(attachment.fileName))
        3 ->
            Files.newVideoFile(attachmentFileName(attachment.fileName))
        else ->
            Files.newAudioFile()
    }

    if (file != null) {
        val outputStream = FileOutputStream(file)

        try {
            // Copy the input stream to the output stream
            Files.byteStreamsCopy(inputStream, outputStream)
        } finally {
            // Close the output stream
            outputStream.close()
        }

        // Update the file information
        attachment.isDownloaded = true
        attachment.filePath = file.absolutePath
        attachment.fileStatus = 0

        // The duration is read only for type 8, which falls into the audio branch above.
        if (messageEntity.messageType == MessageEntity.AUDIO) {
            attachment.audioDuration = getAudioDuration(file)
        }

        // Update the message in the database
        messageDao.refreshMessage(messageEntity)
    } else {
        // Even without a file, fileStatus is reset to 0 and the message is refreshed, but
        // downloaded is left unchanged.
        attachment.fileStatus = 0
        messageDao.refreshMessage(messageEntity)
    }
}

private fun attachmentFileName(fileName: String?): String {
    // Keeps only the last path segment, splitting on backslash and the platform separator, so
    // "dir\\sub/x.png" becomes "x.png".
    val name = fileName?.let { File(it.substringAfterLast('\\')).name }
    // An empty name, "." or ".." cannot name a file, so the current time in milliseconds is used
    // instead.
    return if (name.isNullOrEmpty() || name == "." || name == "..") {
        System.currentTimeMillis().toString()
    } else {
        name
    }
}
