/*
 * Renders a file row. After the shared header, it shows the first entity's title, a formatted file
 * size and an icon that SpUtils sets from the file URL.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.SpUtils;

/**
 * 文件
 */
public class DFileHolder extends DBaseKnowledgeViewHolder {


    ImageView imgFile;
    TextView mTvTitle;
    TextView mTvContent;

    public DFileHolder(View itemView) {
        super(itemView);
        imgFile = itemView.findViewById(R.id.imgFile);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
    }

    @Override
    public void refresh(BeDynamicResults data, int type) {
        super.refresh(data, type);
        // At least one entity is required, because get(0) throws on an empty list.
        KnowledgeEntities knowledgeEntity = data.getBeKnowledge().getEntities().get(0);
        mTvTitle.setText(knowledgeEntity.getTitle());
        // FileUtils.GetLength turns the raw size into the text that follows the "文件大小:" label.
        mTvContent.setText("文件大小:  " +FileUtils.GetLength(knowledgeEntity.getFile_size()));
        // SpUtils.getFileImage receives the URL and the target view and sets the icon itself.
        SpUtils.getFileImage(itemView.getContext(),knowledgeEntity.getUrl(),imgFile);
    }
}
