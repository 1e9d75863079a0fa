/*
 * Binds one website-type entry of the dynamic feed to a list row. The constructor looks up the
 * image and the two text views once. refresh lets the base holder bind first, then fills the views
 * from the first knowledge entity of the bean.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;

import com.nordetro.framework.util.GlideUtil;

public class DWebsiteHolder extends DBaseKnowledgeViewHolder {

    ImageView mImgWebsite;
    TextView mTvTitle;
    TextView mTvContent;

    public DWebsiteHolder(View itemView) {
        super(itemView);

        mImgWebsite = itemView.findViewById(R.id.imgWebsite);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
    }

    @Override
    public void refresh(BeDynamicResults bean, int position){
        super.refresh(bean, position);
        // Only the first entity is shown, so the bean must carry knowledge with a non-null,
        // non-empty entities list.
        KnowledgeEntities entities = bean.getBeKnowledge().getEntities().get(0);
        mTvTitle.setText(entities.getTitle());
        mTvContent.setText(entities.getDescription());
        GlideUtil.showNoneImage(itemView.getContext(), entities.getImage(), mImgWebsite, R.mipmap.ic_launcher);
    }
}
