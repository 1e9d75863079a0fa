package cn.elrolor.app.utils;

import android.content.Context;

import cn.elrolor.app.utils.manage.WrapContentLinearLayoutManager;

/**
 * Vertical list manager that survives RecyclerView's "Inconsistency detected" error while the list
 * is cleared and refilled (see WrapContentLinearLayoutManager).
 */
public class MyLinearLayoutManager extends WrapContentLinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
