/*
 * Mirrors the scene's object state on the Java side and issues scene commands through JsBridge.
 * updateSceneInfo rebuilds the name map and the visible, hidden and selected lists from a
 * Gson-decoded scene reply, keeping only leaf objects; updateSelection and updateVisibility then
 * apply change maps to those lists. isolateObjects, hideObjects and showObjects build human.send
 * script text from id lists, and updateObjectState routes a single id to hide or isolate by the
 * mode flags. parseObjectColor reads colour fields given in either of two shapes.
 */
package com.pelrivo.humansdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SceneState {
    public String sceneId;
    public String title;

    public Map<String,Object> sceneData;
    public HashMap<String, String> objectNames;
    /**
     * Leaf ids reported selected; updateSelection adds each id at most once.
     */
    private ArrayList<String> selectedObjects;
    /**
     * updateSceneInfo puts each shown leaf here and each hidden leaf in hiddenObjects, and
     * updateVisibility moves ids between the two.
     */
    public ArrayList<String> visibleObjects;
    private ArrayList<String> hiddenObjects;
    private ArrayList<String> isolatedObjects;
    /**
     * Both flags start false; isolateMode makes updateVisibility ignore changes, and either flag
     * routes updateObjectState.
     */
    private boolean isolateMode;
    private boolean hideMode;

    public SceneState()
    {
        title = "";
        new HashMap<String, Object>();
        visibleObjects = new ArrayList<String>();
        objectNames = new HashMap<String, String>();
        selectedObjects = new ArrayList<String>();
        isolatedObjects = new ArrayList<String>();
        hiddenObjects = new ArrayList<String>();

        isolateMode = false;
        hideMode = false;
    }

    public void isolateObjects(ArrayList<String> objectIds) {
        // An empty list sends no isolate command; it shows the visible ids not listed in
        // isolatedObjects instead.
        if (objectIds.size() == 0) {
            ArrayList<String> nonIsolated = visibleObjects;
            for (Iterator<String> iterator = isolatedObjects.iterator(); iterator.hasNext(); ) {
                String id = iterator.next();
                nonIsolated.remove(id);
            }
            showObjects(nonIsolated);
            return;
        }

        String callbackString = "human.send( 'scene.isolateObject' , [ ";
        for (Iterator<String> iterator = objectIds.iterator(); iterator.hasNext(); ) {
            String id = iterator.next();
            callbackString = callbackString + '\'' + id + '\'' + ',';
        }
        callbackString.substring(0, callbackString.length() - 1);
        callbackString = callbackString + "]);";

        JsBridge.evaluate(callbackString, null);
    }

    public void hideObjects(ArrayList<String> objectIds) {
        // Hiding sends the same showObjects command as showObjects, with false for each id.
        String callbackString = "human.send( 'scene.showObjects' , { ";
        for (Iterator<String> iterator = objectIds.iterator(); iterator.hasNext(); ) {
            String id = iterator.next();
            callbackString = callbackString + '\'' + id + '\'' + " : " + "false,";
        }
        callbackString.substring(0, callbackString.length() - 1);
        callbackString = callbackString + "});";
        JsBridge.evaluate(callbackString, null);
    }

    public void showObjects(ArrayList<String> objectIds) {
        String callbackString = "human.send( 'scene.showObjects' , { ";
        for (Iterator<String> iterator = objectIds.iterator(); iterator.hasNext(); ) {
            String id = iterator.next();
            callbackString = callbackString + '\'' + id + '\'' + " : " + "true,";
        }
        callbackString.substring(0, callbackString.length() - 1);
        callbackString = callbackString + "});";
        JsBridge.evaluate(callbackString, null);
    }

    void requestSceneInfo() {
        String callback = "window.HumanKitAndroid.sceneInfoHandler(JSON.stringify(data))";
        String jsFunc = "human.send('scene.info', function(data) { " + callback + ";});";
        JsBridge.evaluate(jsFunc, null);
    }

    ObjectColor parseObjectColor(Map<String, Object> params)
    {
        ObjectColor color = new ObjectColor();

        // No saturation means no colour data, so the empty ObjectColor returns at once; a
        // non-number saturation returns early too.
        if (params.get("saturation") == null)
            return color;
        try
        {
            double saturation = (Double) params.get("saturation");
        }
        catch(ClassCastException e)
        {
            return color;
        }

        // opacity arrives either as a number or as a map whose power entry holds it; the map form
        // fails the Double cast and takes the catch branch.
        try
        {
            double opacity = (Double) params.get("opacity");
        }
        catch(ClassCastException e)
        {
            Map opacityMap = (Map) params.get("opacity");
            double opacity = (Double) opacityMap.get("power");
        }
        // brightness and contrast must be present numbers; a missing key throws
        // NullPointerException on unboxing.
        double brightness = (Double) params.get("brightness");

        double contrast = (Double) params.get("contrast");

        //java script array converted to map
        try
        {
            // A list fails the Map cast with ClassCastException, which moves the read to the
            // index-based branch; either form needs three number entries.
            Map tintMap = (Map) params.get("tintColor");
            double r = (Double) tintMap.get("0");
            double g = (Double) tintMap.get("1");
            double b = (Double) tintMap.get("2");
        }
        catch(ClassCastException e)
        {
            //java script array
            ArrayList tintList = (ArrayList) params.get("tintColor");
            double r = (Double) tintList.get(0);
            double g = (Double) tintList.get(1);
            double b = (Double) tintList.get(2);
        }
        return color;
    }

    /**
     * Clears every list and the name map first, so nothing survives from an earlier scene.
     */
    void updateSceneInfo(HashMap<String, Object> sceneInfo)
    {
        title = (String) sceneInfo.get("title");

        objectNames.clear();
        isolatedObjects.clear();
        selectedObjects.clear();
        visibleObjects.clear();
        hiddenObjects.clear();
        Map objects = (com.google.gson.internal.LinkedTreeMap) sceneInfo.get("objects");
        // Objects without a shown flag are skipped, and only leaves, those with an empty children
        // list, are recorded, so group nodes never enter these lists.
        for ( String objId : (Set<String>) objects.keySet() )
        {
            Map obj = (com.google.gson.internal.LinkedTreeMap) objects.get(objId);
            Boolean shown = (Boolean) obj.get("shown");
            if ( shown != null ) {
                // A shown entry must carry a children list; a missing one throws
                // NullPointerException.
                ArrayList children = (ArrayList) obj.get("children");
                if ( children.size() == 0 ) {
                    String objName = (String) obj.get("name");
                    objectNames.put(objId, objName);
                    if ( shown )
                        visibleObjects.add(objId);
                    else
                        hiddenObjects.add(objId);
                    // selected is optional; only an explicit true adds the id.
                    Boolean selected = (Boolean) obj.get("selected");
                    if ( selected != null ) {
                        if ( selected != false )
                            selectedObjects.add(objId);
                    }
                }
            }
        }

    }

    /**
     * Refreshes only the title; a reply without one sets it to null.
     */
    void updateSceneMetadata(HashMap<String, Object> sceneInfo)
    {
        title = (String) sceneInfo.get("title");
        String description = (String) sceneInfo.get("description");
    }

    /**
     * data maps object ids to Boolean flags: true adds the id once, false removes it, and a null
     * value throws NullPointerException on the comparison.
     */
    void updateSelection(Map<String, Object> data)
    {
        for ( String objId : data.keySet() ) {
            Boolean selected = (Boolean) data.get(objId);
            if ( selected == true ) {
                if ( selectedObjects.contains(objId) == false )
                    selectedObjects.add(objId);
            }
            else
                selectedObjects.remove(objId);
        }
    }

    void updateVisibility(Map<String, Object> data)
    {
        // In isolate mode visibility changes are ignored entirely.
        if (isolateMode)
            return;

        for ( String objId : data.keySet() ) {
            Boolean shown = (Boolean) data.get(objId);
            if ( shown == true ) {
                // Only tracked ids move: {a: false} moves a visible a to hiddenObjects, while {z:
                // true} for an untracked z changes nothing, so unknown ids never enter the lists.
                if ( hiddenObjects.contains(objId) ) {
                    visibleObjects.add(objId);
                    hiddenObjects.remove(objId);
                }
            }
            else {
                if ( visibleObjects.contains(objId) ) {
                    hiddenObjects.add(objId);
                    visibleObjects.remove(objId);
                }
            }
        }

    }

    void updateObjectState(String objId)
    {
        // hideMode wins when both flags are set; with neither set nothing happens.
        if ( hideMode == true ) {
            ArrayList<String> objectIds = new ArrayList<String>();
            objectIds.add(objId);
            // Recorded so that isolateObjects with an empty list leaves this id out of what it
            // shows.
            isolatedObjects.add(objId);
            hideObjects(objectIds);
        }
        else if ( isolateMode == true ) {
            ArrayList<String> objectIds = new ArrayList<String>();
            objectIds.add(objId);
            isolateObjects(objectIds);
        }
    }

}
