// Stand-in for the JoyPixels (EmojiOne) Android toolkit's com.joypixels.tools.Client, which no
// registry serves. It converts :shortname: codes (and, while ascii is on, a few ASCII smileys) to
// Unicode emoji from a small built-in table; only the members the app calls are here.
package com.joypixels.tools;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Client {

    private static final Map<String, String> SHORTNAMES = new LinkedHashMap<>();
    private static final Map<String, String> ASCII = new LinkedHashMap<>();

    static {
        String[] table = {
                "smile", "\uD83D\uDE04", "smiley", "\uD83D\uDE03", "grinning", "\uD83D\uDE00",
                "grin", "\uD83D\uDE01", "joy", "\uD83D\uDE02", "laughing", "\uD83D\uDE06",
                "wink", "\uD83D\uDE09", "blush", "\uD83D\uDE0A", "heart_eyes", "\uD83D\uDE0D",
                "kissing_heart", "\uD83D\uDE18", "stuck_out_tongue", "\uD83D\uDE1B",
                "sunglasses", "\uD83D\uDE0E", "neutral_face", "\uD83D\uDE10", "confused", "\uD83D\uDE15",
                "disappointed", "\uD83D\uDE1E", "worried", "\uD83D\uDE1F", "cry", "\uD83D\uDE22",
                "sob", "\uD83D\uDE2D", "angry", "\uD83D\uDE20", "open_mouth", "\uD83D\uDE2E",
                "thinking", "\uD83E\uDD14", "mask", "\uD83D\uDE37", "sleeping", "\uD83D\uDE34",
                "heart", "\u2764\uFE0F", "broken_heart", "\uD83D\uDC94", "thumbsup", "\uD83D\uDC4D",
                "+1", "\uD83D\uDC4D", "thumbsdown", "\uD83D\uDC4E", "-1", "\uD83D\uDC4E",
                "clap", "\uD83D\uDC4F", "pray", "\uD83D\uDE4F", "ok_hand", "\uD83D\uDC4C",
                "wave", "\uD83D\uDC4B", "muscle", "\uD83D\uDCAA", "fire", "\uD83D\uDD25",
                "star", "\u2B50", "tada", "\uD83C\uDF89", "pill", "\uD83D\uDC8A",
                "syringe", "\uD83D\uDC89", "hospital", "\uD83C\uDFE5", "ambulance", "\uD83D\uDE91",
                "white_check_mark", "\u2705", "x", "\u274C", "warning", "\u26A0\uFE0F",
        };
        for (int i = 0; i < table.length; i += 2) {
            SHORTNAMES.put(":" + table[i] + ":", table[i + 1]);
        }
        ASCII.put(":)", ":smiley:");
        ASCII.put(":-)", ":smiley:");
        ASCII.put(":D", ":smile:");
        ASCII.put(";)", ":wink:");
        ASCII.put(":(", ":disappointed:");
        ASCII.put(":'(", ":cry:");
        ASCII.put(":P", ":stuck_out_tongue:");
        ASCII.put("<3", ":heart:");
    }

    private static final Pattern SHORTNAME = Pattern.compile(":([-+\\w]+):");

    private boolean ascii = true;

    public Client(Context context) {
    }

    public void setAscii(boolean ascii) {
        this.ascii = ascii;
    }

    public String shortnameToUnicode(String string) {
        if (string == null) {
            return null;
        }
        if (ascii) {
            for (Map.Entry<String, String> entry : ASCII.entrySet()) {
                Pattern smiley = Pattern.compile("(?<=^|\\s)" + Pattern.quote(entry.getKey()) + "(?=$|\\s|[!,.?])");
                string = smiley.matcher(string).replaceAll(Matcher.quoteReplacement(entry.getValue()));
            }
        }
        Matcher matcher = SHORTNAME.matcher(string);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            // A shortname missing from this small table, such as :rocket:, is left as typed in
            // this stub, while the JoyPixels library converts every shortname of its full emoji
            // set.
            String unicode = SHORTNAMES.get(matcher.group());
            matcher.appendReplacement(out, Matcher.quoteReplacement(unicode != null ? unicode : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
