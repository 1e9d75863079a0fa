/*
 * Binds a file entry of a dynamic item: the title text, and an icon that SpUtils.getFileImage
 * chooses from the file's URL and places in imgFile.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;
import cn.elrolor.app.utils.SpUtils;

public class PKFileHolder extends PBaseDynamicViewHolder {
    TextView tvTitle, tvContent;
    private final ImageView imgFile;

    public PKFileHolder(View itemView) {
        super(itemView);
        imgFile = (ImageView) itemView.findViewById(R.id.imgFile);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
    }

    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
        tvTitle.setText(beDynamicItem.getRef_content().getTitle());
        // The URL is passed unchanged, so which icon appears depends only on what SpUtils does
        // with it; the base binding has already run by this point.
        SpUtils.getFileImage(itemView.getContext(),beDynamicItem.getRef_content().getUrl(),imgFile);
    }
}
