/*
 * Response bean that adds a generic list payload and a completion flag to BeJson.
 */
package com.nordetro.framework.json.bean;

import java.util.ArrayList;
import java.util.List;

public class BeList<T> extends BeJson {

    private int islastFlag; // 是否执行完
    private List<T> list;   //实例对象列表等

    public int getIslastFlag() {
        return islastFlag;
    }

    /**
     * Never returns null: if list is absent, a new empty list is returned without being stored.
     */
    public List<T> getList() {
        if(list==null){
            return new ArrayList<T>();
        }else{
            return list;
        }
    }
}
