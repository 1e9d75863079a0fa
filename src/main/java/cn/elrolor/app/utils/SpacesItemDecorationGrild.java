/*
 * Gives every RecyclerView item the same inset on all four sides, so neighboring items end up 2 ×
 * space apart while outer edges get one space.
 */
package cn.elrolor.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecorationGrild extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecorationGrild(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        outRect.bottom = space;
        outRect.left = space;
        outRect.right = space;
    }
}
