/*
 * Keeps annotations in a map by id, built from Gson-decoded parameter maps, plus a list of ids in
 * add order. addAnnotation and addAnnotations fill both, and removeAnnotation drops only the map
 * entry. updateAnnotation finds its target through the list by a 1-based numeric id before writing
 * canvas position and visibility. requestAnnotationsInfo asks the script side for annotation data.
 */
package com.pelrivo.humansdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AnnotationManager {
    /**
     * Ids in add order, repeats included; updateAnnotation reads entry n-1 for numeric id n.
     */
    private ArrayList<String> annotationIds;
    public HashMap<String, Annotation> annotations;

    public AnnotationManager()
    {
        annotations = new HashMap<String, Annotation>();
        annotationIds = new ArrayList<String>();
    }

    String removeAnnotation(Map<String, Object> params)
    {
        final String id = (String) params.get("annotationId");
        annotations.remove(id);
        return id;
    }

    void requestAnnotationsInfo() {
        String jsCallback = "window.HumanKitAndroid.annotationsInfoHandler(JSON.stringify(annos));";
        String jsFunc = "human.send( 'annotations.info' , function(annos) { " + jsCallback + " });";
        JsBridge.evaluate(jsFunc, null);
    }

    String addAnnotation(Map<String, Object> params)
    {
        final String annoId = (String) params.get("annotationId");
        // Appended before the map check below, so adding an id again still adds a list entry.
        annotationIds.add(annoId);
        final String title = (String) params.get("title");
        final String objectId = (String) params.get("objectId");
        final String description = (String) params.get("description");
        final Boolean shown = (Boolean) params.get("shown");
        final Boolean occludable = (Boolean) params.get("occludable");

        // A missing position leaves all three coordinates at 0; when present, x, y and z must each
        // be a number, which Gson decodes as Double.
        Map vec3Map = (com.google.gson.internal.LinkedTreeMap) params.get("position");
        double px = 0;
        double py = 0;
        double pz = 0;
        if (vec3Map != null)
        {
            px = (Double) vec3Map.get("x");
            py = (Double) vec3Map.get("y");
            pz = (Double) vec3Map.get("z");
        }
        double[] position = {px, py, pz};

        Map vec2Map = (com.google.gson.internal.LinkedTreeMap) params.get("canvasPosition");
        double cpx = 0;
        double cpy = 0;
        if (vec2Map != null)
        {
            cpx = (Double) vec2Map.get("x");
            cpy = (Double) vec2Map.get("y");
        }
        double[] canvasPosition = {cpx, cpy};

        // An existing entry is kept unchanged, so the first data for an id wins.
        Annotation anno = annotations.get(annoId);
        if (anno == null)
        {
            anno = new Annotation(annoId, title, description, objectId, position, canvasPosition, shown, occludable);
            annotations.put(annoId, anno);
        }

        return annoId;
    }

    /**
     * Each value is one annotation's parameter map; the keys themselves are not read.
     */
    void addAnnotations(Map<String, Object> params)
    {
        for ( String key : params.keySet() ) {
            Map annoMap = (com.google.gson.internal.LinkedTreeMap) params.get(key);
            addAnnotation(annoMap);
        }
    }

    String updateAnnotation(Map<String, Object> params)
    {
        Double id = (Double) params.get("id");
        // The numeric id is 1-based: 3.0 reads annotationIds.get(2), while 0 or a value past the
        // list size throws IndexOutOfBoundsException.
        String annoId = annotationIds.get(id.intValue() - 1);
        Annotation anno = annotations.get(annoId);
        if (anno != null) {

            // canvasPosition is required here, and its x and y overwrite the array the Annotation
            // already holds.
            Map vec2Map = (Map) params.get("canvasPosition");
            anno.canvasPosition[0] = (Double) vec2Map.get("x");
            anno.canvasPosition[1] = (Double) vec2Map.get("y");

            Boolean occluded = (Boolean) params.get("occluded");
            // Visibility changes only when occluded is sent; visible becomes its negation.
            if (occluded != null) {
                anno.visible = !occluded.booleanValue();
            }
            return annoId;
        }

        return null;
    }

}
