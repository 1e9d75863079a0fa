/*
 * Week-calendar pager that steps one page left or right with smooth scrolling and pushes new data
 * into the card shown on the current page.
 */
package com.nordetro.framework.weekCalender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nordetro.framework.widgets.ViewPagerFixed;

import java.util.List;

public class WeekCalenderPager extends ViewPagerFixed {
    public WeekCalenderPager(Context context){
        super(context);
    }
    public WeekCalenderPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WeekCalenderPager(Context context, AttributeSet attrs,int defStyle) {
        super(context,attrs);
    }
    public static int oneIndex=27;
    public void currentItem(boolean isLeft){
        int currentItem = getCurrentItem();
        // Moves only within 0 to Integer.MAX_VALUE - 1, so a left step at page 0 does nothing.
        if (isLeft && currentItem>0){
            setCurrentItem(--currentItem ,true);
        }
        if (!isLeft && currentItem<Integer.MAX_VALUE - 1){
            setCurrentItem(++currentItem,true);
        }
    }

    public void refreshItem(List<BeWeekReck> data) {
        if (data == null){
            return;
        }
        int currentItem = getCurrentItem();
        // Pages are looked up by an Integer tag equal to their position; a view found this way
        // must be a WeekCard because it is cast unchecked, and if no view matches, the data is
        // dropped.
        View wc = findViewWithTag(currentItem);
        if (wc != null) {
            WeekCard card = (WeekCard) wc;
            card.getMyGroup().setGroupData(data);
        }
    }
}
