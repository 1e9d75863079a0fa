/*
 * Image row: loads the item URL into the content image and also sends image clicks to the shared
 * listener.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.nordetro.framework.util.GlideUtil;

public class EImageHolder extends EBaseKnowledgeViewHolder {

    /**
     * Hides the base field of the same name; both are looked up from R.id.imgContent, so they
     * refer to the same view.
     */
    ImageView imgContent;

    public EImageHolder(View itemView) {
        super(itemView);
        imgContent  = itemView.findViewById(R.id.imgContent);
    }


    @Override
    public void setListener(View.OnClickListener listener) {
        super.setListener(listener);
        imgContent.setOnClickListener(listener);
    }

    @Override
    public void refresh(BeKnowledgeItem model,int position) {
        super.refresh(model, position);
        // Uses the item's own URL rather than an entity field, passing R.mipmap.ic_launcher as the
        // fallback.
        GlideUtil.showImage(imgContent.getContext(),model.getUrl(), imgContent, R.mipmap.ic_launcher);
    }
}
