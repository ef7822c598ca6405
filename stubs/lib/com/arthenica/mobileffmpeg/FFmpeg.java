// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (the library bundles native ffmpeg
// builds and is served by no registry). It runs the system's ffmpeg program with the same arguments,
// so conversions are real. Only the members the app calls.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {

    private static Process running;
    private static boolean cancelled;

    /**
     * Runs ffmpeg with the arguments of one command line and returns its exit code: 0 on success,
     * 255 when cancel stopped it.
     */
    public static int execute(String command) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-hide_banner");
        args.addAll(parseArguments(command));
        return run(args);
    }

    /** Stops the command that is running, if any. */
    public static void cancel() {
        synchronized (FFmpeg.class) {
            cancelled = true;
            if (running != null) {
                running.destroy();
            }
        }
    }

    static int run(List<String> args) {
        Process process;
        synchronized (FFmpeg.class) {
            cancelled = false;
            try {
                process = new ProcessBuilder(args).redirectErrorStream(true).start();
            } catch (IOException e) {
                Config.setLastCommandOutput(e.toString());
                return 1;
            }
            running = process;
        }
        try {
            Config.setLastCommandOutput(readAll(process.getInputStream()));
            int rc = process.waitFor();
            synchronized (FFmpeg.class) {
                running = null;
                return cancelled ? 255 : rc;
            }
        } catch (IOException | InterruptedException e) {
            process.destroy();
            synchronized (FFmpeg.class) {
                running = null;
            }
            return 255;
        }
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /**
     * Splits a command line at spaces. Text inside single or double quotes keeps its spaces and
     * joins the text around it, so a" "b.mp4 is the one argument a b.mp4.
     */
    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean hasArgument = false;
        char quote = 0;
        for (char ch : command.toCharArray()) {
            if (quote != 0) {
                if (ch == quote) {
                    quote = 0;
                } else {
                    current.append(ch);
                }
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                hasArgument = true;
            } else if (ch == ' ') {
                if (hasArgument) {
                    args.add(current.toString());
                    current.setLength(0);
                    hasArgument = false;
                }
            } else {
                current.append(ch);
                hasArgument = true;
            }
        }
        if (hasArgument) {
            args.add(current.toString());
        }
        return args;
    }
}
