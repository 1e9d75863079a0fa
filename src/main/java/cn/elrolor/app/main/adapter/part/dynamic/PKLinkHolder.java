/*
 * Binds a link entry of a dynamic item by copying the reference content's title and description
 * into two text views after the base binding.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;

public class PKLinkHolder extends PBaseDynamicViewHolder {
    TextView tvTitle, tvpContent;
    public PKLinkHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvpContent = (TextView) itemView.findViewById(R.id.tvpContent);
    }

    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
        tvTitle.setText(beDynamicItem.getRef_content().getTitle());
        // Unlike the other holders, this has no empty check; a null description simply leaves the
        // view empty.
        tvpContent.setText(beDynamicItem.getRef_content().getDescription());
    }
}
