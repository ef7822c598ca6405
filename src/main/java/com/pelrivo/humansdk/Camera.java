/*
 * Asks the script side for camera data and reads a reply map holding zoom plus position, target
 * and up vectors.
 */
package com.pelrivo.humansdk;

import java.util.HashMap;
import java.util.Map;

public class Camera {

    Camera()
    {
        HashMap<String,Object> camProps = new HashMap<String ,Object>();
    }

    /**
     * The reply reaches cameraInfoHandler as a JSON string through the script bridge object.
     */
    void requestCameraInfo() {
        String jsCallback = "window.HumanKitAndroid.cameraInfoHandler(JSON.stringify(camera));";
        String jsFunc = "human.send('camera.info', function(camera) { " + jsCallback + " });";
        JsBridge.evaluate(jsFunc, null);
    }

    /**
     * zoom, position, target and up, and each x, y and z inside them, must all be present: a
     * missing key unboxes or dereferences null and throws NullPointerException.
     */
    void parseCameraInfo(Map<String, Object> params) {
        double zoom = (Double) params.get("zoom");

        Map vec3Map = (com.google.gson.internal.LinkedTreeMap) params.get("position");
        double posx = (Double) vec3Map.get("x");
        double posy = (Double) vec3Map.get("y");
        double posz = (Double) vec3Map.get("z");

        vec3Map = (com.google.gson.internal.LinkedTreeMap) params.get("target");
        double tarx = (Double) vec3Map.get("x");
        double tary = (Double) vec3Map.get("y");
        double tarz = (Double) vec3Map.get("z");

        vec3Map = (com.google.gson.internal.LinkedTreeMap) params.get("up");
        double upx = (Double) vec3Map.get("x");
        double upy = (Double) vec3Map.get("y");
        double upz = (Double) vec3Map.get("z");
    }
}
