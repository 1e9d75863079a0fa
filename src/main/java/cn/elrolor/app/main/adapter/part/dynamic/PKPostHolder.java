/*
 * Binds a post entry: the title, replaced by a fixed placeholder label when it is empty, and the
 * post body rendered from HTML markup.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;

public class PKPostHolder extends PBaseDynamicViewHolder {
    TextView tvTitle, tvContent;

    public PKPostHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
    }

    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
        tvTitle.setText(beDynamicItem.getRef_content().getUrl());
        // getTitle() must not be null, since equals is called on it; the empty string selects the
        // placeholder, and any other value is shown as is.
        if (beDynamicItem.getRef_content().getTitle().equals("")) {
            tvTitle.setText("无标题" );
        } else {
            tvTitle.setText(beDynamicItem.getRef_content().getTitle());
        }
        // Html.fromHtml turns the body's markup into styled text, so tags are rendered rather than
        // shown literally.
        tvContent.setText(Html.fromHtml(beDynamicItem.getRef_content().getContent()));
    }
}
