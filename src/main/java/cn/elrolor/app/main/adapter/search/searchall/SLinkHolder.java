/*
 * Shows a link-type knowledge item from its first entity, hiding the description line when the
 * description is empty, then highlights the search text in the title and the description.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.view.View;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.athkalia.emphasis.EmphasisTextView;

public class SLinkHolder extends SBaseDynamicViewHolder {

    EmphasisTextView mTvTitle;

    EmphasisTextView mTvContent;

    public SLinkHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);

    }

    public void refresh(BeKnowledgeItem item) {

        mTvTitle.setText(item.getEntities().get(0).getTitle());
        // Visibility is set in both branches because holders are recycled, and a line hidden for
        // one item must reappear for an item that has a description.
        if (item.getEntities().get(0).getDescription().equals("")) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
        }
            mTvContent.setText(item.getEntities().get(0).getDescription());
        setHight(mTvTitle);
        setHight(mTvContent);

    }


}
