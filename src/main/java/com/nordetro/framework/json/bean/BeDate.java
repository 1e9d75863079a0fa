/*
 * Response bean that adds one generic entity payload to BeJson.
 */
package com.nordetro.framework.json.bean;

public class BeDate<T> extends BeJson {
    private T entity;   //实例对象/Map对象/单个变量

    public T getEntity() {
        return entity;
    }
}
