package com.ralrenor.android.chat.util

import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.FFprobe
import com.arthenica.mobileffmpeg.MediaInformation
import com.arthenica.mobileffmpeg.StreamInformation
import com.ralrenor.android.chat.domain.model.Constants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ConversionVideoUtil {
    companion object {
        fun convertVideo(filePath: String, outFilePath: String): Flow<Int> {
            return flow {
                val mediaInformation: MediaInformation? =
                    FFprobe.getMediaInformation(filePath)
                val streamInformation: StreamInformation? = mediaInformation?.streams?.get(0)
                val ext = filePath.substring(filePath.lastIndexOf(".") + 1)

                // The bitrate is 30% of the stream's bitrate, truncated: a value of 2000000 gives
                // "600000". If the stream or its bitrate is missing, "800k" is used.
                val bitrate =
                    if (streamInformation?.bitrate == null) "800k"
                    else ((streamInformation.bitrate.toInt()) * 0.3).toInt().toString()

                // Only an h264 stream whose path text after the last dot is exactly "mp4" skips
                // conversion, emitting just 4.
                if (streamInformation?.codec == "h264" && ext == "mp4") {
                    emit(Constants.NO_CONVERSION_NEEDED)
                } else {
                    emit(Constants.CONVERSION_STARTED)
                    // Single quotes and spaces in both paths are wrapped in double quotes so they
                    // are not split when the command string is parsed.
                    val rc = FFmpeg.execute(
                        "-i " + filePath.replace("'", "\"'\"")
                            .replace(" ", "\" \"") + " -c:v libx264 -b $bitrate -y  " + outFilePath.replace(
                            "'",
                            "\"'\""
                        ).replace(" ", "\" \"")
                    )
                    // Return code 255 and other non-zero codes both emit 2. Only the latter also
                    // prints the last command output.
                    if (rc == 0) {
                        emit(Constants.CONVERSION_COMPLETED_SUCCESSFULLY)
                    } else if (rc == 255) {
                        emit(Constants.CONVERSION_COMPLETED_WITH_ERROR)
                    } else {
                        emit(Constants.CONVERSION_COMPLETED_WITH_ERROR)
                        Config.printLastCommandOutput(Log.INFO)
                    }
                }
            }
        }
    }
}
