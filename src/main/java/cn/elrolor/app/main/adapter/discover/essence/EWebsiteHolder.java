/*
 * Website row: shows the item's title and description and loads the first entity's image into the
 * website icon.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.nordetro.framework.util.GlideUtil;

public class EWebsiteHolder extends EBaseKnowledgeViewHolder  {

    ImageView mImgWebsite;
    TextView  mTvTitle;
    TextView mTvContent;

    public EWebsiteHolder(View itemView) {
        super(itemView);
        mImgWebsite   =  itemView.findViewById(R.id.imgWebsite);
        mTvTitle   =  itemView.findViewById(R.id.tvTitle);
        mTvContent =  itemView.findViewById(R.id.tvContent);

    }


    @Override
    public void refresh(BeKnowledgeItem model,int position) {
        super.refresh(model, position);
        mTvTitle.setText(model.getTitle());
        mTvContent.setText(model.getDescription());
        // entities must hold at least one element, since get(0) supplies the image;
        // R.mipmap.ic_launcher is passed to GlideUtil as the fallback.
        GlideUtil.showNoneImage(itemView.getContext(),
                model.getEntities().get(0).getImage(),
                mImgWebsite
                , R.mipmap.ic_launcher);
    }
}
