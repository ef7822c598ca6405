/*
 * Holds one annotation's screen position and a visibility flag; the constructor keeps only the
 * canvas position array, which AnnotationManager later overwrites in place.
 */
package com.pelrivo.humansdk;

public class Annotation {
    Annotation(String id, String title, String description, String objectId, double[] position, double[] canvasPosition, Boolean shown, Boolean occludable) {
        this.canvasPosition = canvasPosition;
        shown.booleanValue();
        occludable.booleanValue();
    }

    /// Indicates if the annotation is visible (not occluded).
    public boolean visible;
    public double[] canvasPosition;
}
