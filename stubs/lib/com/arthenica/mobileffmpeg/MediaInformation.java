// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.MediaInformation (served by no registry):
// the streams of an ffprobe JSON report. Only the members the app calls.
package com.arthenica.mobileffmpeg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MediaInformation {

    private final List<StreamInformation> streams = new ArrayList<>();

    public MediaInformation(JSONObject report) {
        JSONArray array = report.optJSONArray("streams");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject stream = array.optJSONObject(i);
                if (stream != null) {
                    streams.add(new StreamInformation(stream));
                }
            }
        }
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }
}
