/*
 * Post row: binds the first entity's title and HTML content, and hides both the title and the look
 * button for posts of type 1.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;

public class EPostHolder  extends EBaseKnowledgeViewHolder {
    TextView  mTvTitle;
    TextView mTvContent;
    /**
     * Extra clickable view; setListener adds it to the views the base already wires.
     */
    TextView mTVLook;

    public EPostHolder(View itemView) {
        super(itemView);
        mTvTitle   =  itemView.findViewById(R.id.tvTitle);
        mTvContent =  itemView.findViewById(R.id.tvContent);
        mTVLook    =  itemView.findViewById(R.id.tvLook);
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        super.setListener(listener);
        mTVLook.setOnClickListener(listener);
    }

    @Override
    public void refresh(BeKnowledgeItem model,int position) {
        super.refresh(model, position);
        KnowledgeEntities knowledgeEntities =  model.getEntities().get(0);
        // An empty title shows a fixed placeholder label instead.
        if(knowledgeEntities.getTitle().equals("")){
            mTvTitle.setText("无标题");
        }else{
            mTvTitle.setText(knowledgeEntities.getTitle());
        }
        // Html.fromHtml turns the content markup into styled text for the TextView.
        mTvContent.setText(Html.fromHtml(knowledgeEntities.getContent()));
        // Both visibility states are set so a recycled holder does not keep the hidden state left
        // by an earlier type-1 post.
        if(knowledgeEntities.getPost_type()==1){
            mTvTitle.setVisibility(View.GONE);
            mTVLook.setVisibility(View.GONE);
        }else{
            mTvTitle.setVisibility(View.VISIBLE);
            mTVLook.setVisibility(View.VISIBLE);
        }
    }
}
