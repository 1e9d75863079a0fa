/*
 * Shows a knowledge-hierarchy search hit: its image with the launcher icon as placeholder, its
 * title, and its creator's name as the second line, then highlights the search text in both lines.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;

import com.athkalia.emphasis.EmphasisTextView;
import com.nordetro.framework.util.GlideUtil;

public class SHierarchyHolder extends SBaseDynamicViewHolder {
    private final ImageView imageView;
    EmphasisTextView mTvTitle;
    EmphasisTextView tvContent;

    public SHierarchyHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imgHierarchy);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent=itemView.findViewById(R.id.tvContent);
    }

    public void refresh(BeHierarchyItem item) {
        GlideUtil.showNoneImage(imageView.getContext(),item.getImage(),imageView,R.mipmap.ic_launcher);
        mTvTitle.setText(item.getTitle());
        // The creator's name fills the content line, so a search that matches a creator's name is
        // highlighted here.
        tvContent.setText(item.getCreator().getName());
        setHight(mTvTitle);
        setHight(tvContent);
    }
}
