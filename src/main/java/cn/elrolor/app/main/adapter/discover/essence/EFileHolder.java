/*
 * File row: shows the item title, a size line built from the first entity, and an icon filled from
 * that entity's URL.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.SpUtils;

public class EFileHolder extends EBaseKnowledgeViewHolder {
    ImageView imgFile;
    TextView  mTvTitle;
    TextView mTvContent;

    public EFileHolder(View itemView) {
        super(itemView);
        imgFile   =  itemView.findViewById(R.id.imgFile);
        mTvTitle   =  itemView.findViewById(R.id.tvTitle);
        mTvContent =  itemView.findViewById(R.id.tvContent);
    }
    @Override
    public void refresh(BeKnowledgeItem model,int position) {
        super.refresh(model, position);
        mTvTitle.setText(model.getTitle());
        // FileUtils.GetLength formats the first entity's file_size, and the result is appended
        // after a fixed size label.
        mTvContent.setText("文件大小:  "+ FileUtils.GetLength(model.getEntities().get(0).getFile_size()));
        // SpUtils.getFileImage receives the first entity's URL and the target view, and it fills
        // imgFile.
        SpUtils.getFileImage(itemView.getContext(),model.getEntities().get(0).getUrl(), imgFile);
    }


}
