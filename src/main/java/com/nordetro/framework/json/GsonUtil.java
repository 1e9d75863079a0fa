/*
 * Wraps one lazily created Gson per instance to turn JSON text into objects or typed collections,
 * and objects into a JsonElement tree. The two parse methods return null for empty input or any
 * parse exception instead of throwing.
 */
package com.nordetro.framework.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nordetro.framework.text.StringUtil;

public class GsonUtil {

    /**
     * Built on the first getGson call and reused by later calls on this instance. Separate
     * GsonUtil instances do not share it.
     */
    private Gson gons;

    private Gson getGson() {
        if (gons == null) {
            gons = new GsonBuilder().create();
        }
        return gons;
    }

    public <T> T getJsonList(String jsonString, GsonType clazz) {
        if (!StringUtil.isEmpty(jsonString)) {
            Gson gson = getGson();
            try {
                return gson.fromJson(jsonString, clazz.type);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public <T> T getJsonObject(String jsonString, Class<T> clazz) {
        if (!StringUtil.isEmpty(jsonString)) {
            Gson gson = getGson();
            try {
                return gson.fromJson(jsonString, clazz);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public JsonElement getJsonElement(Object obj) {
        JsonElement je;
        Gson gson = getGson();
        // Serializes obj to a JSON string, then parses that string again, so the result is a tree
        // built from text.
        je = new JsonParser().parse(gson.toJson(obj));
        return je;
    }
}
