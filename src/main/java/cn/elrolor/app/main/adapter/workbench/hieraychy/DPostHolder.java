/*
 * Renders an article row. After the shared header, it shows the first entity's title, or a
 * fallback when the title is empty, and its content parsed as HTML.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;

/**
 * 1.文章
 */
public class DPostHolder extends DBaseKnowledgeViewHolder {


    TextView mTvTitle;
    TextView mTvContent;
    TextView mTVLook;

    public DPostHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
    }

    @Override
    public void setListener(View.OnClickListener l) {
        super.setListener(l);

    }

    @Override
    public void refresh(BeDynamicResults data, int type) {
        super.refresh(data, type);
        KnowledgeEntities knowledgeEntity = data.getBeKnowledge().getEntities().get(0);
        // An empty title shows "无标题", and a null title would throw on equals.
        if (knowledgeEntity.getTitle().equals("")) {
            mTvTitle.setText("无标题");
        } else {
            mTvTitle.setText(knowledgeEntity.getTitle());
        }
        // Html.fromHtml renders the stored markup as styled text instead of showing raw tags.
        mTvContent.setText(Html.fromHtml(knowledgeEntity.getContent()));
        // post_type 1 hides the title, and every other value shows it. Both branches are set
        // because holders are recycled.
        if (knowledgeEntity.getPost_type() == 1) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

}
