package com.ralrenor.android.chat.domain.repository

import java.io.File
import java.io.FileOutputStream
import com.ralrenor.android.chat.util.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Emits 2 before the request, then once either 0 for success or 1 for a failed response or missing
 * body. 0 comes once the file is written.
 */
suspend fun MessagesRepository.downloadSharedFileFlow(
    fileUrl: String,
    file: File,
    collector: FlowCollector<Int>
) {
    // Emit 2 to indicate that the download is in progress
    collector.emit(2)

    // Download the file using RestClient and obtain the response
    val response = restClient.downloadSharedFile(fileUrl)

    // Check if the response is successful
    if (response.isSuccessful) {
        // Get the response body and its byte stream
        val input = response.body()?.byteStream()

        // If the input stream is not null, proceed with copying to the file
        if (input != null) {
            run {
                // Create a file output stream
                val outputStream = FileOutputStream(file)

                try {
                    // Copy the byte stream to the output stream
                    Files.byteStreamsCopy(input, outputStream)
                } finally {
                    // Close the output stream
                    outputStream.close()
                }
            }
            // Emit 0 to indicate that the download succeeded
            collector.emit(0)
        } else {
            // Emit 1 to indicate there was an error (e.g., null input stream)
            collector.emit(1)
        }
    } else {
        // Emit 1 to indicate that the download failed
        collector.emit(1)
    }
}
