/*
 * Binds a hierarchy entry of a dynamic item: title, a source line and an icon loaded with
 * GlideUtil. When source is 1, the line shows a fixed label, and is_public decides both its colour
 * and whether a private marker is drawn at the right of the title. Any other source shows the
 * creator's name in the content colour with no marker.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;
import cn.elrolor.app.utils.TextViewUtils;

import com.nordetro.framework.util.GlideUtil;

public class PKHierarchyHolder extends PBaseDynamicViewHolder implements View.OnClickListener {
    Context context;
    private final ImageView imgIconk;
    private final TextView tvTitle;
    private final TextView tvAutor;

    public PKHierarchyHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        imgIconk = (ImageView) itemView.findViewById(R.id.imgIconk);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvAutor = (TextView) itemView.findViewById(R.id.tvAutor);

    }

    @Override
    public void refresh(BeDynamicItem beBrowserRecord, int position) {
        super.refresh(beBrowserRecord, position);
        BeDynamicItem.RefContentBean itemlayer = beBrowserRecord.getRef_content();
        tvTitle.setText(itemlayer.getTitle());
        // Every branch sets both the colour and the title decoration, because a recycled row may
        // still carry the settings of the other branch.
        if (itemlayer.getSource() == 1) {
            tvAutor.setText("我创建的");

            if (itemlayer.getIs_public() == 0) {
                tvAutor.setTextColor(tvAutor.getResources().getColor(R.color.all_item_link));
                TextViewUtils.Instance().showUI(tvTitle, R.mipmap.private_normal, "right");
            } else {
                tvAutor.setTextColor(tvAutor.getResources().getColor(R.color.all_item_content));
                TextViewUtils.Instance().showUI(tvTitle, R.mipmap.private_normal, "null");
            }
        } else {
            // getCreator() is dereferenced without a check, so any item whose source is not 1 must
            // carry a creator.
            tvAutor.setText(beBrowserRecord.getCreator().getName());
            tvAutor.setTextColor(tvAutor.getResources().getColor(R.color.all_item_content));
            TextViewUtils.Instance().showUI(tvTitle, R.mipmap.private_normal, "null");
        }
        GlideUtil.showImage(imgIconk.getContext(), itemlayer.getImage(), imgIconk, R.mipmap.ic_launcher);
    }

    @Override
    public void onClick(View view) {

    }
}
