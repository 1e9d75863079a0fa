/*
 * Knowledge-hierarchy row: refresh stores the BeHierarchyItem and shows its image, title and
 * creator name. A click on the content area opens the hierarchy screen for that item. The holder
 * is its own click listener, registered in the constructor, so the stored model field links
 * binding to navigation.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.athkalia.emphasis.EmphasisTextView;
import com.nordetro.framework.util.GlideUtil;

public class EHierarchyHolder extends EBaseKnowledgeViewHolder implements View.OnClickListener {

    BeHierarchyItem model;
    /**
     * Kept for navigation; onClick casts it to Activity, so the holder must be built with an
     * Activity context.
     */
    Context context;
    private final ImageView imageView;
    EmphasisTextView mTvTitle;
    EmphasisTextView tvContent;

    public EHierarchyHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // Looks up mContentLayer again and makes this holder its listener, so clicks reach onClick
        // without any call to setListener.
        mContentLayer = (RelativeLayout) itemView.findViewById(R.id.mContentLayer);
        mContentLayer.setOnClickListener(this);
        imageView = (ImageView) itemView.findViewById(R.id.imgHierarchy);
        mTvTitle   =  itemView.findViewById(R.id.tvTitle);
        tvContent =  itemView.findViewById(R.id.tvContent);
    }

    /**
     * Overloads rather than overrides the base refresh, so it runs only when called with a
     * BeHierarchyItem. It must run before any click, because onClick reads model.
     */
    public void refresh(BeHierarchyItem model) {
        this.model = model;
        GlideUtil.showNoneImage(imageView.getContext()
                ,model.getImage(), imageView
                ,R.mipmap.ic_launcher);
        mTvTitle.setText(model.getTitle());
        tvContent.setText(model.getCreator().getName());
    }

    @Override
    public void onClick(View v) {
        // Only the uuid goes into the BeToHierarchy, which is stored under the "Hierarchy" key for
        // the target screen.
        Bundle bundle = new Bundle();
        BeToHierarchy data = new BeToHierarchy();
        data.setUuid(model.getUuid());
        bundle.putSerializable("Hierarchy",data);
        WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context,null,bundle);
    }
}
