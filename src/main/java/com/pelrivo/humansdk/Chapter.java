/*
 * Chapter record built by Timeline.parseChapters; its constructor throws NullPointerException when
 * isAnimated or loops is null.
 */
package com.pelrivo.humansdk;

public class Chapter {
    Chapter(String id, String title, String description, Integer index, Boolean isAnimated, Boolean loops, Double duration) {
        isAnimated.booleanValue();
        loops.booleanValue();
    }
}
