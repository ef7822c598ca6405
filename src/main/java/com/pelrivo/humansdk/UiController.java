/*
 * Sends ui.getDisplay and ui.getBackground requests through JsBridge, each reply routed to a named
 * handler, and reads background and controls maps passed back in.
 */
package com.pelrivo.humansdk;

import java.util.ArrayList;
import java.util.Map;

// Controller for UI options
public class UiController {

    public UiController()
    {

    }

    /**
     * The callback text holds the handler call once, so uiGetDisplayHandler runs once for each
     * response.
     */
    void requestDisplay() {
        String jsCallback = "window.HumanKitAndroid.uiGetDisplayHandler(JSON.stringify(display));";
        String jsFunc = "human.send('ui.getDisplay', function (display) { " + jsCallback + "});";
        JsBridge.evaluate(jsFunc, null);
    }

    /**
     * Public, unlike requestDisplay, so code outside the package can request the background.
     */
    public void requestBackground() {
        String jsCallback = "window.HumanKitAndroid.uiGetBackgroundHandler(JSON.stringify(backgroundData));";
        String jsFunc = "human.send('ui.getBackground', function (backgroundData) { " + jsCallback + "});";
        JsBridge.evaluate(jsFunc, null);
    }

    /**
     * colors needs at least two list entries, top then bottom; fewer throws
     * IndexOutOfBoundsException, and a missing colors key throws NullPointerException.
     */
    void parseBackground(Map<String, Object> params) {
        ArrayList colors = (ArrayList) params.get("colors");

        ArrayList topColor = (ArrayList) colors.get(0);
        ArrayList bottomColor = (ArrayList) colors.get(1);
        String gradientType = (String) params.get("gradientType");
        ArrayList colorStops = (ArrayList) params.get("colorStops");
    }

    void parseControls(Map<String, Object> params) {
        // playPause and scrubber must both be present, since a missing key unboxes null and throws
        // NullPointerException.
        boolean playPause = (Boolean) params.get("playPause");
        boolean scrubber = (Boolean) params.get("scrubber");
    }
}
