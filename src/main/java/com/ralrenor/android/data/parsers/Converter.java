/*
 * Static helpers that turn org.json values or a JSON string into model objects through one shared
 * Gson instance, serializing the org.json value to text first.
 */
package com.ralrenor.android.data.parsers;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Converter {

    private static final Gson GSON = new Gson();

    /**
     * Arrays.asList gives a fixed-size list backed by the parsed array, so add or remove throws
     * UnsupportedOperationException.
     */
    public static <T> List<T> parseArray(JSONArray json, Class<T[]> clazz) throws JsonParseException {
        return Arrays.asList(GSON.fromJson(json.toString(), clazz));
    }

    public static <T> T parseObject(JSONObject json, Class<T> clazz) throws JsonParseException {
        return GSON.fromJson(json.toString(), clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) throws JsonParseException {
        return GSON.fromJson(json, clazz);
    }
}
