/*
 * A feed row for items that reference other content. Besides the shared views, it shows the
 * referenced image, title and description. refresh binds the base views through super first, then
 * fills these three from getRef_content.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;

import com.nordetro.framework.util.GlideUtil;

public class PHierarchyHolder extends PBaseDynamicViewHolder {
    private final ImageView imageView;
    TextView mTvTitle;
    TextView tvContent;


    public PHierarchyHolder(@NonNull View view) {
        super(view);
        // These ids must exist in this row's layout, since the three views are used later without
        // null checks.
        imageView = (ImageView) view.findViewById(R.id.imgHierarchy);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvContent = (TextView) view.findViewById(R.id.tvContent);


    }

    @Override
    public void refresh(BeDynamicItem model, int position) {
        super.refresh(model, position);
        // Without ref_content these three views are cleared, so a recycled row shows nothing
        // from its previous item.
        if (model.getRef_content() != null) {
            GlideUtil.showNoneImage(imageView.getContext(), model.getRef_content().getImage(), imageView, R.mipmap.ic_launcher);
            mTvTitle.setText(model.getRef_content().getTitle());
            tvContent.setText(model.getRef_content().getDescription());
        } else {
            imageView.setImageDrawable(null);
            mTvTitle.setText(null);
            tvContent.setText(null);
        }

    }
}
