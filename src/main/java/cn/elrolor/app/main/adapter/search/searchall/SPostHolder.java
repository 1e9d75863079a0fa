/*
 * Fills a search result row for a knowledge item whose entity is a post, as STypeContentAdapter
 * uses it for entity type "post". Only the first entity is read: its title and HTML content go
 * into two EmphasisTextViews, and its post_type decides whether the title and the tvLook view are
 * shown.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.athkalia.emphasis.EmphasisTextView;

public class SPostHolder extends SBaseDynamicViewHolder {
    EmphasisTextView mTvTitle, mTvContent;
    TextView mTVLook;

    public SPostHolder(View itemView) {
        super(itemView);
        mTvTitle = (EmphasisTextView) itemView.findViewById(R.id.tvTitle);
        mTvContent = (EmphasisTextView) itemView.findViewById(R.id.tvContent);
        mTVLook = (TextView) itemView.findViewById(R.id.tvLook);
    }

    /**
     * An item with no entities clears the text and shows the views again, so a recycled row holds no old data.
     */
    public void refresh(final BeKnowledgeItem model) {
        if (model.getEntities().size() > 0) {
            // An empty title is replaced with a fixed placeholder so the row never shows a blank
            // title.
            if (model.getEntities().get(0).getTitle().equals("")) {
                mTvTitle.setText("无标题");
            } else {
                mTvTitle.setText(model.getEntities().get(0).getTitle());
            }
            // The content is HTML and goes through Html.fromHtml, so its markup is shown as styled
            // text rather than as tags.
            mTvContent.setText(Html.fromHtml(model.getEntities().get(0).getContent()));
            // post_type 1 hides the title and tvLook, and every other value shows them again. A
            // recycled row that was hidden for an earlier post needs them shown again.
            if (model.getEntities().get(0).getPost_type()==1){
                mTvTitle.setVisibility(View.GONE);
                mTVLook.setVisibility( View.GONE );
            }else{
                mTvTitle.setVisibility(View.VISIBLE);
                mTVLook.setVisibility( View.VISIBLE );
            }
            setHight( mTvTitle );
            setHight( mTvContent );
        } else {
            mTvTitle.setText("");
            mTvContent.setText("");
            mTvTitle.setVisibility(View.VISIBLE);
            mTVLook.setVisibility( View.VISIBLE );
        }
    }
}
