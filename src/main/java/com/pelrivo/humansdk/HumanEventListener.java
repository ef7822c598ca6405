/*
 * Callback interface for xray, animation, chapter, scene, model, object, annotation, timeline,
 * camera and screenshot events; implementers receive ids, change maps, a picked position array, or
 * the SDK's own Annotation, Timeline, Camera and ObjectColor objects.
 */
package com.pelrivo.humansdk;

import android.graphics.Bitmap;

import java.util.Map;

public interface HumanEventListener {
    void onXrayEnabled(Boolean enabled);
    void onAnimationComplete();
    void onChapterTransition(String id);
    void onSceneInit(String sceneId);

    void onSceneCapture(String sceneId);

    void onSceneRestore();

    void onModelLoaded(String id);

    void onObjectPicked(String objId, double[] position);
    void onObjectColor(String objId, ObjectColor saturation);

    void onObjectSelected(String id);
    void onObjectDeselected(String id);
    void onObjectsShown(Map<String, Object> changes);

    void onAnnotationCreated(String id);
    void onAnnotationDestroyed(String id);
    void onAnnotationUpdated(Annotation annotation);
    void onAnnotationsShown(Boolean show);

    void onTimelineUpdated(Timeline timeline);

    void onCameraUpdated(Camera camera);

    void onScreenshot(Bitmap bmp);

}
