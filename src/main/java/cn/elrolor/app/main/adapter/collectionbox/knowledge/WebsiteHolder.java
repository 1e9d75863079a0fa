/*
 * Binds a website knowledge item. refresh fills the title and description from the first entity of
 * the item's knowledge. It then loads that entity's image into the site icon view through
 * GlideUtil, passing the launcher icon resource along with it. setListener is not overridden, so
 * only the base holder's click setup applies.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;

import com.nordetro.framework.util.GlideUtil;

public class WebsiteHolder extends BaseKnowledgeViewHolder {
    ImageView mImgWebsite;
    TextView mTvTitle;
    TextView mTvContent;

    public WebsiteHolder(@NonNull View itemView, int type) {
        super(itemView, type);
        mImgWebsite = itemView.findViewById(R.id.imgWebsite);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
    }
    @Override
    void refresh(BeKnowledgeDataBeanResults beKnowledgeDataBeanResults,int pos) {
        super.refresh(beKnowledgeDataBeanResults, pos);
        mTvTitle.setText(beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getTitle());
        mTvContent.setText(beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getDescription());
        // Image loading uses the row's own item view context.
        GlideUtil.showNoneImage(
                itemView.getContext(),
                beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getImage(),
                mImgWebsite,
                R.mipmap.ic_launcher
        );
    }
}
