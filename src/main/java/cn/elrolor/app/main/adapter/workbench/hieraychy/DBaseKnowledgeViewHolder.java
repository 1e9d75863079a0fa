/*
 * Base holder for activity-feed rows. It binds the shared header (who acted, when, what they did,
 * and the related hierarchy or person) and wires one click listener to the header views.
 * Subclasses call refresh through super first, then fill their own body views from the same
 * BeDynamicResults. The header differs by action type: publish and follow actions show the
 * creator's avatar and name, while add and found-useful actions show a hierarchy or a person in
 * the title slot.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.nordetro.framework.time.TimeUtil;
import com.nordetro.framework.util.GlideUtil;

public class DBaseKnowledgeViewHolder extends RecyclerView.ViewHolder {
    TextView tvTime, tvAuthor, mTvAdd, tvkTitle;
    LinearLayout mRootLayer, bottomRoot;
    RelativeLayout mContentLayer;
    CircleTextView mIcon;
    private final ImageView iconHierarchy;

    public DBaseKnowledgeViewHolder(View itemView) {
        super(itemView);

        mRootLayer = itemView.findViewById(R.id.mRootLayer);
        mContentLayer = itemView.findViewById(R.id.mContentLayer);
        mIcon = itemView.findViewById(R.id.icon);
        tvAuthor = itemView.findViewById(R.id.tvAuthor);
        tvTime = itemView.findViewById(R.id.tvTime);
        mTvAdd = itemView.findViewById(R.id.tvAdd);
        iconHierarchy = itemView.findViewById(R.id.iconHierarchy);
        tvkTitle = itemView.findViewById(R.id.tvkTitle);
    }

    /**
     * The type argument is not read here, and the branch is chosen by data.getType(). A value
     * outside 1 to 4 leaves the header views holding whatever an earlier bind put in them.
     */
    public void refresh(BeDynamicResults data, int type) {
        //  1-新增了一条知识 2-发布了知识体系 3-觉得这条知识有用 4关注知识体系
        switch (data.getType()) {
            case 1://新增了一条知识
                // Type 1 passes 0, so the title slot shows the hierarchy's title and image. Type 3
                // passes 1, so the slot shows the creator's name and round avatar instead.
                showHierarchyTitle(data, 0);
                mTvAdd.setText("新增了一条知识");
                break;
            case 2://发布知识
                showKnolewgeTitle(data);
                mTvAdd.setText("发布了知识体系");
                break;
            case 3://知识有用
                showHierarchyTitle(data, 1);
                mTvAdd.setText("觉得这条知识有用");
                break;
            case 4:
                showKnolewgeTitle(data);
                mTvAdd.setText("关注了知识体系");
                break;
        }
    }

    /**
     * 显示知识（Knowledge）
     *
     * @param data
     */
    private void showKnolewgeTitle(BeDynamicResults data) {
        // getCreator() is read three times, so it must not be null for types 2 and 4. The trailing
        // 12 is passed to ShowHeadPortraiUtil along with the name, avatar and background color.
        ShowHeadPortraiUtil.Instance().showHeader(mIcon, data.getCreator().getName(), data.getCreator().getAvatar(), data.getCreator().getBg_color(), 12);
        tvAuthor.setText(data.getCreator().getName());
        tvTime.setText(TimeUtil.getTimeFormatText(data.getEntity_created()));
    }

    /**
     * 显示知识库（Hierarchy）
     * 0一级
     *
     * @param data
     */
    private void showHierarchyTitle(BeDynamicResults data, int type) {
        if (0 == type) {
            tvkTitle.setText(data.getHierarchy().getTitle());
            GlideUtil.showNoneImage(itemView.getContext(), data.getHierarchy().getImage(), iconHierarchy, R.mipmap.ic_launcher);
        } else {
            tvkTitle.setText(data.getCreator().getName());
            GlideUtil.showRoundImage(itemView.getContext(), data.getCreator().getAvatar(), iconHierarchy, R.mipmap.ic_launcher);
        }
        // Both branches stamp the entity's creation time, formatted by TimeUtil.
        tvTime.setText(TimeUtil.getTimeFormatText(data.getEntity_created()));
    }

    /**
     * 知识类型
     * "post":"文章","link":"网页链接","book":"书籍","image":"图片","file":"文件",
     * "website":"网站","stock":"股票",
     *
     * @param data
     * @return
     */
    private String contentType(BeDynamicResults data) {
        String type = "";

        // Maps the entity's type key to its display label. An unmatched key returns the empty
        // string, and a null key would throw in the string switch.
        switch (data.getBeKnowledge().getEntity_type()) {
            case "post":
                type = "文章";
                break;

            case "link":
                type = "网页链接";
                break;
            case "book":
                type = "书籍";
                break;
            case "image":
                type = "图片";
                break;
            case "file":
                type = "文件";
                break;
            case "website":
                type = "网站";
                break;
            case "stock":
                type = "股票";
                break;
        }
        return type;
    }

    public void setListener(View.OnClickListener l) {
        // Some layouts may lack the header views, so those are null-checked. mContentLayer is used
        // without a check, so every layout that uses this holder must contain it.
        if (mRootLayer != null) {
            mRootLayer.setOnClickListener(l);
        }
        mContentLayer.setOnClickListener(l);
        if (tvkTitle != null){
            tvkTitle.setOnClickListener(l);
        }

        if (iconHierarchy != null){
            iconHierarchy.setOnClickListener(l);
        }

        if (mIcon != null){
            mIcon.setOnClickListener(l);
        }
    }
}
