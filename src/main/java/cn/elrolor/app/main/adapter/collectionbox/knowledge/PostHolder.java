/*
 * Binds a post-type knowledge item to its row. refresh reads the first entity of the item's
 * knowledge and shows its title, or a fixed fallback when the title is the empty string, along
 * with its content parsed as HTML. When that entity's post_type is 1, the title and the look view
 * are hidden. setListener adds the look view to the base holder's click wiring.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;

public class PostHolder extends BaseKnowledgeViewHolder {
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTVLook;

    public PostHolder(@NonNull View itemView, int type) {
        super(itemView, type);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
        mTVLook = itemView.findViewById(R.id.tvLook);
    }

    @Override
    void setListener(View.OnClickListener listener) {
        super.setListener(listener);
        mTVLook.setOnClickListener(listener);
    }

    @Override
    void refresh(BeKnowledgeDataBeanResults beKnowledgeDataBeanResults, int pos) {
        super.refresh(beKnowledgeDataBeanResults, pos);
        // Only an exact empty string triggers the fallback. Every field is read through get(0), so
        // the entity list must hold at least one entry.
        if(beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getTitle().equals(""))
            mTvTitle.setText("无标题");
        else
            mTvTitle.setText(beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getTitle());
        mTvContent.setText(Html.fromHtml(beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getContent()));

        if (beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getPost_type() == 1) {
            mTvTitle.setVisibility(View.GONE);
            mTVLook.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTVLook.setVisibility(View.VISIBLE);
        }
    }
}
