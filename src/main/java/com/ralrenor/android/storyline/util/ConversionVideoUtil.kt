/*
 * Re-encodes a video to H.264 through FFmpeg unless it is already H.264 in an .mp4 file, reporting
 * each stage as an Int on a cold Flow. convertVideo probes the file, emits a start code, blocks on
 * FFmpeg and then emits one result code; cancelConversion ends a running FFmpeg job, and that
 * shows up as the canceled code.
 */
package com.ralrenor.android.storyline.util

import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.FFprobe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConversionVideoUtil {

    companion object {
        fun cancelConversion() {
            FFmpeg.cancel()
        }

        private const val CONVERSION_COMPLETED_SUCCESSFULLY = 0
        private const val CONVERSION_STARTED = 1
        private const val CONVERSION_COMPLETED_WITH_ERROR = 2
        private const val NO_CONVERSION_NEEDED = 4
        private const val CONVERSION_CANCELED = 8

        fun convertVideo(filePath: String, outFilePath: String): Flow<Int> = flow {
            val mediaInformation = FFprobe.getMediaInformation(filePath)
            val firstStream = mediaInformation?.getStreams()?.get(0)
            // With no dot, lastIndexOf gives -1, so the whole path counts as the extension.
            val videoExtension = filePath.substring(1 + filePath.lastIndexOf("."))
            // Uses 30% of the first stream's bitrate, so "2000000" becomes "600000", and falls
            // back to "800k" when there is none.
            val bitRate = firstStream?.getBitrate()?.run {
                (this.toInt() * 0.3).toInt().toString()
            } ?: "800k"

            if (firstStream?.getCodec() == "h264" && videoExtension == "mp4") {
                emit(NO_CONVERSION_NEEDED)
            } else {
                emit(CONVERSION_STARTED)
                val command = "-i ${filePath.replace("'", "\"'\"").replace(" ", "\" \"")} " +
                    "-c:v libx264 -b $bitRate -y  ${
                        outFilePath.replace("'", "\"'\"").replace(" ", "\" \"")
                    }"
                // Blocks until FFmpeg finishes.
                val rc: Int = FFmpeg.execute(command)
                // 0: success, 255: cancelled
                if (rc == 0) {
                    emit(CONVERSION_COMPLETED_SUCCESSFULLY)
                } else if (rc == 255) {
                    emit(CONVERSION_CANCELED)
                } else {
                    emit(CONVERSION_COMPLETED_WITH_ERROR)
                    Config.printLastCommandOutput(Log.INFO)
                }
            }
        }
    }
}
