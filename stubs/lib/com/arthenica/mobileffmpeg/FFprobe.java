// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFprobe (served by no registry). It runs
// the system's ffprobe program and reads its JSON report, so the media information is real. Only
// the members the app calls.
package com.arthenica.mobileffmpeg;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

public class FFprobe {

    /** The streams of a media file, or null when ffprobe cannot read it. */
    public static MediaInformation getMediaInformation(String path) {
        int rc = FFmpeg.run(Arrays.asList("ffprobe", "-v", "error", "-hide_banner",
                "-print_format", "json", "-show_format", "-show_streams", path));
        if (rc != 0) {
            return null;
        }
        try {
            return new MediaInformation(new JSONObject(Config.getLastCommandOutput()));
        } catch (JSONException e) {
            return null;
        }
    }
}
