/*
 * Shows a file-type knowledge item from its first entity: the title, a size line formatted by
 * FileUtils.GetLength, and an icon chosen by SpUtils from the file's URL. Both texts then get the
 * search-term highlight.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.SpUtils;

import com.athkalia.emphasis.EmphasisTextView;

public class SFileHolder extends SBaseDynamicViewHolder {


    ImageView imgFile;
    EmphasisTextView mTvTitle;
    EmphasisTextView mTvContent;

    public SFileHolder(View itemView) {
        super(itemView);

        imgFile = itemView.findViewById(R.id.imgFile);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
    }

    public void refresh(BeKnowledgeItem item) {
        mTvTitle.setText(item.getEntities().get(0).getTitle());
        // The size line is highlighted too, so a search text that matches part of it gets marked.
        mTvContent.setText("文件大小:  " + FileUtils.GetLength(item.getEntities().get(0).getFile_size()));

        SpUtils.getFileImage(itemView.getContext(), item.getEntities().get(0).getUrl(), imgFile);
        setHight(mTvTitle);
        setHight(mTvContent);
    }



}
