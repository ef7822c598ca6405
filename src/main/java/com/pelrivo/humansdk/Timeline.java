/*
 * Holds chapter data for the scene timeline: parseChapters rebuilds the id-keyed map and ordered
 * id list from a decoded timeline reply and points currentChapter at the first chapter, while
 * updatePlaybackState can replace only the id list. requestTimelineInfo asks the script side for
 * that reply.
 */
package com.pelrivo.humansdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Timeline {

    // Whether the timeline loops.
    public boolean loop;
    // The total duration of the timeline in seconds.
    public double duration;
    // The current chapter
    public Chapter currentChapter;
    /**
     * Chapters by id; chapterIds keeps reply order, which is also each chapter's index.
     */
    public HashMap<String, Chapter> chaptersById;
    public ArrayList<String> chapterIds;

    public Timeline()
    {
        chaptersById = new HashMap<String, Chapter>();
        chapterIds = new ArrayList<String>();
    }

    void requestTimelineInfo() {
        String jsCallback = "window.HumanKitAndroid.timelineInfoHandler(JSON.stringify(data));";
        String jsFunc = "human.send('timeline.info', function(data) { " + jsCallback + " });";
        JsBridge.evaluate(jsFunc, null);
    }

    void updatePlaybackState(Map<String, Object> params)
   {
        // playing, endTime and time must be present; a missing one unboxes null and throws
        // NullPointerException.
        boolean playing = (Boolean) params.get("playing");
        double endTime = (Double) params.get("endTime");
        // Copied from params when present, so the timeline keeps its own list.
        ArrayList chapters = (ArrayList) params.get("chapters");
        if (chapters != null) {
            chapterIds = new ArrayList<String>(chapters);
        }
        Boolean looping = (Boolean) params.get("loop");
        double time = (Double) params.get("time");
    }

    void parseChapters(HashMap<String, Object> timelineInfo)
    {
        // A missing chapters list throws at the loop, after both collections below are already
        // cleared.
        ArrayList chapters = (ArrayList) timelineInfo.get("chapters");
        chaptersById.clear();
        chapterIds.clear();
        int i = 0;
        for (Iterator<com.google.gson.internal.LinkedTreeMap> iterator = chapters.iterator(); iterator.hasNext(); ) {
            Map chapterInfo = iterator.next();
            String id = (String) chapterInfo.get("id");
            String title = (String) chapterInfo.get("title");
            String description = (String) chapterInfo.get("description");
            Boolean isAnimated = (Boolean) chapterInfo.get("isAnimated");
            Boolean loops = (Boolean) chapterInfo.get("loops");
            Map timeInfo = (com.google.gson.internal.LinkedTreeMap) chapterInfo.get("duration");
            Double firstTime = (Double) timeInfo.get("firstTime");
            Double lastTime = (Double) timeInfo.get("lastTime");
            // Length is lastTime minus firstTime: 2.5 to 10.0 gives 7.5; either value missing
            // throws on unboxing.
            Double duration = lastTime - firstTime;
            Chapter chapter = new Chapter(id, title, description, i, isAnimated, loops, duration);
            // A repeated id replaces the earlier map entry but appears twice in chapterIds.
            chaptersById.put(id, chapter);
            chapterIds.add(id);
            ++i;
        }
        // An empty chapter list leaves no current chapter.
        currentChapter = chapterIds.isEmpty() ? null : chaptersById.get(chapterIds.get(0));
    }

}
