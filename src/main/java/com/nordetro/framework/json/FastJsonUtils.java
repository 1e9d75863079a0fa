/*
 * Parses a JSON array string into a list of clazz with fastjson, returning an empty list when
 * parsing throws.
 */
package com.nordetro.framework.json;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class FastJsonUtils {

    public FastJsonUtils() {
    }

    public static <T> List<T> getObjectsList(String jsonArrayString, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(jsonArrayString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
