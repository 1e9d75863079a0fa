package com.nordetro.framework.weekCalender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One page of WeekCalenderPager: a row of days (its group). The pager finds the page by its Integer
 * position tag and refreshes the days through getMyGroup().setGroupData.
 */
public class WeekCard extends LinearLayout {

    private final WeekGroup myGroup;

    public WeekCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        myGroup = new WeekGroup(context);
        addView(myGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WeekGroup getMyGroup() {
        return myGroup;
    }

    /**
     * The row of days; one equal-width text per BeWeekReck, a record day shown in bold.
     */
    public static class WeekGroup extends LinearLayout {

        public WeekGroup(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        /**
         * Replaces the shown days with data.
         */
        public void setGroupData(List<BeWeekReck> data) {
            removeAllViews();
            for (BeWeekReck item : data) {
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getDay());
                tv.getPaint().setFakeBoldText(item.isRecord());
                addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }
}
