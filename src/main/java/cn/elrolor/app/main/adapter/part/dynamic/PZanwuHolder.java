/*
 * Relies entirely on PBaseDynamicViewHolder; refresh only forwards to it and binds nothing of its
 * own.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;

import cn.elrolor.app.main.mine.bean.BeDynamicItem;

public class PZanwuHolder extends PBaseDynamicViewHolder {
    public PZanwuHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
    }
}
