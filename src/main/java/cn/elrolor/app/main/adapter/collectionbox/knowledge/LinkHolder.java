/*
 * Binds a link row from the first entity of its knowledge item: the title, the description, and
 * the url passed through StringUtil.trimHTTP. The description view is hidden when the description
 * is empty.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;

import com.nordetro.framework.text.StringUtil;

public class LinkHolder extends BaseKnowledgeViewHolder {
    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvLink;

    public LinkHolder(View itemView, int type) {
        super(itemView, type);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        mTvContent = (TextView) itemView.findViewById(R.id.tvContent);
        mTvLink = (TextView) itemView.findViewById(R.id.tvLink);
    }

    @Override
    void refresh(BeKnowledgeDataBeanResults itemsBean, int position) {
        super.refresh(itemsBean, position);
        mTvTitle.setText(itemsBean.getKnowledge().getEntities().get(0).getTitle());
        mTvContent.setText(itemsBean.getKnowledge().getEntities().get(0).getDescription());
        mTvLink.setText(StringUtil.trimHTTP(itemsBean.getKnowledge().getEntities().get(0).getUrl()));

        // Visibility is set in both branches because holders are reused, so a row hidden for an
        // empty description must show again when it is bound with text.
        if (itemsBean.getKnowledge().getEntities().get(0).getDescription().equals("")) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);

        }
    }

}
