package com.nordetro.framework.weekCalender;

import java.io.Serializable;

/**
 * One day of a week page: the text shown for it and whether it carries a record.
 */
public class BeWeekReck implements Serializable {

    private String day;     //显示的文字
    private boolean record; //当天是否有记录

    public String getDay() {
        return day;
    }

    public boolean isRecord() {
        return record;
    }
}
