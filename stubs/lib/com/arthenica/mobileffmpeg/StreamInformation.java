// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.StreamInformation (served by no
// registry): one stream of an ffprobe JSON report. Only the members the app calls.
package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

public class StreamInformation {

    private final JSONObject stream;

    public StreamInformation(JSONObject stream) {
        this.stream = stream;
    }

    /** The codec name, such as h264, or null when the report has none. */
    public String getCodec() {
        return stream.has("codec_name") ? stream.optString("codec_name") : null;
    }

    /** The bit rate in bits per second, as ffprobe prints it, or null when the report has none. */
    public String getBitrate() {
        return stream.has("bit_rate") ? stream.optString("bit_rate") : null;
    }
}
