package com.nordetro.framework.weekCalender;

import java.io.Serializable;

/**
 * One day of a week page: its date, the text shown for it and whether it carries a record.
 */
public class BeWeekReck implements Serializable {

    private String date;    //日期 yyyy-MM-dd
    private String day;     //显示的文字
    private boolean record; //当天是否有记录

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }
}
