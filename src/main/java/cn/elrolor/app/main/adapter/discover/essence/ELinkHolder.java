/*
 * Link row: shows the title, the description and the URL passed through StringUtil.trimHTTP, and
 * hides the description when it is empty.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.nordetro.framework.text.StringUtil;

public class ELinkHolder extends EBaseKnowledgeViewHolder {

    TextView  mTvTitle;
    TextView  mTvContent;
    TextView  mTvLink;

    public ELinkHolder(View itemView) {
        super(itemView);
        mTvTitle   =  itemView.findViewById(R.id.tvTitle);
        mTvContent =  itemView.findViewById(R.id.tvContent);
        mTvLink   =  itemView.findViewById(R.id.tvLink);
    }

    @Override
    public void refresh(BeKnowledgeItem model,int position) {
        super.refresh(model, position);
        mTvTitle.setText(model.getTitle());
        mTvContent.setText(model.getDescription());
        mTvLink.setText(StringUtil.trimHTTP(model.getUrl()));
        // Visibility is set in both branches because holders are recycled, so an empty description
        // on one item must not leave the description hidden for a later item.
        if(model.getDescription().equals("")){
            mTvContent.setVisibility(View.GONE);
        }else{
            mTvContent.setVisibility(View.VISIBLE);
        }
    }
}
