/*
 * Fills a file row with the first entity's title, a size line built from FileUtils.GetLength, and
 * an icon that SpUtils.getFileImage sets from the file URL.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.SpUtils;

public class FileHolder extends BaseKnowledgeViewHolder {
    TextView mTvTitle;
    TextView mTvContent;
    ImageView imgFile;

    public FileHolder(View itemView, int viewHolderType) {
        super(itemView, viewHolderType);
        imgFile = (ImageView) itemView.findViewById(R.id.imgFile);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        mTvContent = (TextView) itemView.findViewById(R.id.tvContent);
    }

    /**
     * 刷新去马上数据
     */
    @Override
    void refresh(BeKnowledgeDataBeanResults item, int position) {
        super.refresh(item, position);
            // Like the other holders, this reads entity 0, so the entities list must not be empty.
            mTvTitle.setText(item.getKnowledge().getEntities().get(0).getTitle());
        // The size text starts with "文件大小:  " (file size), followed by what FileUtils.GetLength
        // returns for the entity's file_size.
        mTvContent.setText("文件大小:  "+ FileUtils.GetLength(item.getKnowledge().getEntities().get(0).getFile_size()));
        SpUtils.getFileImage(itemView.getContext(),item.getKnowledge().getEntities().get(0).getUrl(),imgFile);
    }

}
