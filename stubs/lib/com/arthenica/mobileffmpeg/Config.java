// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.Config (served by no registry): keeps the
// output of the last ffmpeg or ffprobe run, as the library does. Only the members the app calls.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {

    public static final String TAG = "mobile-ffmpeg";

    private static String lastCommandOutput = "";

    static synchronized void setLastCommandOutput(String output) {
        lastCommandOutput = output;
    }

    public static synchronized String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /** Writes the output of the last command to the log, at the given priority. */
    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, TAG, getLastCommandOutput());
    }
}
