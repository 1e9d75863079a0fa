/*
 * Shows a dynamic item's URL in a single text view, or a fixed placeholder label when the URL is
 * the empty string.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;

public class PLinkHolder extends PBaseDynamicViewHolder {
    TextView tvpartlink;
    public PLinkHolder(View itemView) {
        super(itemView);
        tvpartlink = (TextView) itemView.findViewById(R.id.tvpartlink);
    }

    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
        // getUrl() must not be null, since equals is called on it directly.
        if (beDynamicItem.getRef_content().getUrl().equals("")){
            tvpartlink.setText("暂无");
        }else {
            tvpartlink.setText(beDynamicItem.getRef_content().getUrl());
        }

    }
}
