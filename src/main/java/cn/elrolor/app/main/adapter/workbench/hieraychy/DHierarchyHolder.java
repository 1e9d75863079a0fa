/*
 * Renders a knowledge-hierarchy row. After the shared header, it fills the body from the hierarchy
 * object rather than from a knowledge entity, showing its title, a "creator.description" line and
 * its image.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;

import com.nordetro.framework.util.GlideUtil;

public class DHierarchyHolder extends DBaseKnowledgeViewHolder {
    private final ImageView imgIcon;
    private final TextView tvTitle;
    private final TextView tvContent;

    public DHierarchyHolder(View itemView) {
        super(itemView);
        imgIcon = itemView.findViewById(R.id.imgHierarchy);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
    }

    @Override
    public void refresh(BeDynamicResults data, int type) {
        super.refresh(data, type);
        // data.getHierarchy() and data.getCreator() must both be non-null, because they are
        // dereferenced without checks.
        tvTitle.setText(data.getHierarchy().getTitle());
        tvContent.setText(data.getCreator().getName() + "." + data.getHierarchy().getDescription());
        GlideUtil.showNoneImage(itemView.getContext(), data.getHierarchy().getImage(), imgIcon, R.mipmap.book_place);
    }

}
