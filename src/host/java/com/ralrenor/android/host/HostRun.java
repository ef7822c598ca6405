/*
 * Runs the start command's session as one Robolectric test. It reads the arguments Start put into
 * a system property and builds the intent from the leading --options. It then starts the app
 * through Phone and replays the remaining user actions in order. Finally it prints the screen
 * reached with its texts and saves its picture. All options must come before the first action,
 * because option parsing stops at the first argument that does not begin with "--".
 */
package com.ralrenor.android.host;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The start's run inside Robolectric: the intent, the user's actions, then the screen reached. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HostRun {

    /**
     * Robolectric runs this method with the class's settings: native graphics, so the screenshot
     * holds drawn pixels, and a 360 by 640 dp screen.
     */
    @Test
    public void run() throws Exception {
        // Splitting with limit -1 keeps empty items, and an unset property gives one empty string.
        // So a run without arguments yields [""]: no options, one empty action that is skipped,
        // and the launcher's intent.
        List<String> args = Arrays.asList(System.getProperty(Start.ARGS, "").split(Start.SEPARATOR, -1));
        Intent intent = null;
        File png = new File("target/screen.png");
        int i = 0;
        // Options come in pairs, name then value, so each name must have a value after it. On
        // exit, i points at the first action.
        for (; i < args.size() && args.get(i).startsWith("--"); i += 2) {
            String value = args.get(i + 1);
            switch (args.get(i)) {
                case "--activity":
                    // Replaces any intent built so far, so --extra and --data apply to this
                    // activity only when they come after it.
                    intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), value));
                    break;
                case "--extra":
                    intent = intent == null ? launcher() : intent;
                    // Splits at the first '=': "id=a=b" gives key "id" and value "a=b". A value
                    // without '=' fails here.
                    intent.putExtra(value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1));
                    break;
                case "--data":
                    intent = intent == null ? launcher() : intent;
                    intent.setData(Uri.parse(value));
                    break;
                case "--png":
                    png = new File(value);
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args.get(i));
            }
        }
        // When no option built an intent, the app starts from its launcher intent.
        Phone phone = Phone.start(intent == null ? launcher() : intent);
        for (String action : args.subList(i, args.size())) {
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("> " + action);
            if (action.startsWith("tap:")) {
                phone.tap(action.substring(4));
            } else if (action.startsWith("type:")) {
                String rest = action.substring(5);
                // As with --extra, the text is everything after the first '=', so the text may
                // itself contain '='.
                phone.type(rest.substring(0, rest.indexOf('=')), rest.substring(rest.indexOf('=') + 1));
            } else if (action.equals("back")) {
                phone.back();
            } else if (action.startsWith("wait:")) {
                phone.waitFor(Long.parseLong(action.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown action " + action);
            }
        }
        System.out.println("screen: " + phone.current().getClass().getName());
        for (String text : phone.texts()) {
            System.out.println("  " + text);
        }
        // Draws the front activity and its shown dialogs into target/screen.png, unless --png
        // named another file.
        phone.screenshot(png);
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Returns the package manager's launch intent for the app's own package, the same one
     * Phone.launch builds. It is looked up afresh on each call.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}
