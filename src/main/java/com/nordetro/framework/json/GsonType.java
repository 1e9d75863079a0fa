package com.nordetro.framework.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Carries a generic type to GsonUtil.getJsonList, made as an anonymous subclass:
 * {@code new GsonType<List<BeX>>() {}}; GsonUtil reads {@link #type}.
 */
public abstract class GsonType<T> {

    public final Type type;

    protected GsonType() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
