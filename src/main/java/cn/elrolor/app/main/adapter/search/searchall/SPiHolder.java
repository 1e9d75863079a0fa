/*
 * Shows a BeAllPartDataBean search hit: its name, a line with the joined-member count and its head
 * image with the launcher icon as placeholder. It then highlights the search text in the name and
 * the count line.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;

import com.athkalia.emphasis.EmphasisTextView;
import com.nordetro.framework.util.GlideUtil;

public class SPiHolder extends SBaseDynamicViewHolder {

    private final EmphasisTextView tvTitle;
    private final EmphasisTextView tvContent;
    private final ImageView imgPart;

    public SPiHolder(View itemView) {
        super(itemView);
        imgPart = itemView.findViewById(R.id.imgPart);
         tvTitle = itemView.findViewById(R.id.tvpartTitle);
        tvContent = itemView.findViewById(R.id.tvpartContent);
    }

    public void refresh(BeAllPartDataBean model) {
        tvTitle.setText(model.getName());
        // The count line reads "joined N people", so a member count of 12 gives 已加入12人, and a
        // search text made of digits can be highlighted in it.
        tvContent.setText("已加入" + model.getMember_count() + "人");
        GlideUtil.showImage(imgPart.getContext(),model.getHead_img(),imgPart,R.mipmap.ic_launcher);
        setHight(tvTitle);
        setHight(tvContent);

    }
}
