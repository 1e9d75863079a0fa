/*
 * Renders a web-link row. After the shared header, it shows the first entity's title and
 * description, and hides the description view when the text is empty.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;

/**
 * 链接
 */
public class DLinkHolder extends DBaseKnowledgeViewHolder {

    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvLink;

    public DLinkHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
        mTvLink = itemView.findViewById(R.id.tvLink);
    }

    @Override
    public void refresh(BeDynamicResults data, int type) {
        super.refresh(data, type);
        // At least one entity is required, because get(0) throws on an empty list.
        KnowledgeEntities knowledgeEntity = data.getBeKnowledge().getEntities().get(0);
        mTvTitle.setText(knowledgeEntity.getTitle());
        mTvContent.setText(knowledgeEntity.getDescription());
        // Visibility is set in both branches, so a recycled holder does not keep the state from an
        // earlier row. A null description would throw here.
        if (knowledgeEntity.getDescription().equals("")) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
        }
    }

}
