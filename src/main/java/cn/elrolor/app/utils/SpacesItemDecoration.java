package cn.elrolor.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between list items: flag 1 for a horizontal list (space to the right of each item but the
 * last), flag 0 for a vertical list (space below each item but the last).
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    private int flag;

    public SpacesItemDecoration(int space, int flag) {
        this.space = space;
        this.flag = flag;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean last = position == state.getItemCount() - 1;
        if (last) {
            return;
        }
        if (flag == 1) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
