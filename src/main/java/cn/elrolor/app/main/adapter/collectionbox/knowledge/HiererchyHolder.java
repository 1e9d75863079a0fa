/*
 * Fills a knowledge-hierarchy row with its title, owner line and icon, read from the knowledge
 * item itself rather than from its entities. When the user owns the hierarchy, the owner line
 * reads "我创建的" (created by me), and a private one gets a marker icon beside the title and a
 * different text colour. Other hierarchies show the creator's name.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.utils.TextViewUtils;

import com.nordetro.framework.util.GlideUtil;

public class HiererchyHolder extends BaseKnowledgeViewHolder {
    private final ImageView imgIcon;
    private final TextView tvTitle, tvAutor;

    public HiererchyHolder(View itemView, int viewHolderType) {
        super(itemView, viewHolderType);
        imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvAutor = (TextView) itemView.findViewById(R.id.tvAutor);
    }

    /**
     * 刷新去马上数据
     */
    @Override
    void refresh(BeKnowledgeDataBeanResults item, int position) {
        super.refresh(item, position);
        BeKnowledgeItem knowledge = item.getKnowledge();
        tvTitle.setText(knowledge.getTitle());
        // Every branch sets both the text colour and the title icon, so a recycled row never keeps
        // the previous hierarchy's private marker.
        if (knowledge.getIs_owner() == 1) {
            tvAutor.setText("我创建的");

            if (knowledge.getIs_public() == 0) {
                tvAutor.setTextColor(tvAutor.getResources().getColor(R.color.welcom_bg));
                // Private owned hierarchies pass "right" as the icon position; the other branches
                // pass the string "null".
                TextViewUtils.Instance().showUI(tvTitle, R.mipmap.private_normal, "right");
            } else {
                tvAutor.setTextColor(tvAutor.getResources().getColor(R.color.all_item_content));
                TextViewUtils.Instance().showUI(tvTitle, R.mipmap.private_normal, "null");
            }

        } else {
            tvAutor.setText(knowledge.getCreator_name());
            tvAutor.setTextColor(tvAutor.getResources().getColor(R.color.all_item_content));
            TextViewUtils.Instance().showUI(tvTitle, R.mipmap.private_normal, "null");
        }
        // ic_launcher is passed as the fallback image.
        GlideUtil.showImage(imgIcon.getContext(),knowledge.getImage(),imgIcon,R.mipmap.ic_launcher);
    }


}
