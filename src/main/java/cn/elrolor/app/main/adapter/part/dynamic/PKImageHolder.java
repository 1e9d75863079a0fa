/*
 * Shows a single image entry and opens it full screen on tap. refresh stores the URL in imgUtl and
 * loads it with the application context. The click listener set in the constructor wraps that
 * stored URL in a one-element list inside BeToFullscreenimage and starts the full-screen activity
 * with it in a Bundle.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.collectionbox.bean.BeToFullscreenimage;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PKImageHolder extends PBaseDynamicViewHolder implements View.OnClickListener {

    Context context;
    /**
     * Holds the URL from the last refresh; a tap before any refresh would put null in the list.
     */
    private String imgUtl;
    private final ImageView imgContent;

    public PKImageHolder(View itemView, Context context) {
        super(itemView);
        this.context=context;
        imgContent = (ImageView) itemView.findViewById(R.id.imgContent);
        imgContent.setOnClickListener(this);
    }

    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
        imgUtl = beDynamicItem.getRef_content().getUrl();
        GlideUtil.showNoneImage(WmpsApp.getInstance(),imgUtl,imgContent,R.mipmap.morentu1);
    }

    @Override
    public void onClick(View view) {
        BeToFullscreenimage fullscreenimage=new BeToFullscreenimage();
        List<String> list=new ArrayList<>();
        list.add(imgUtl);
        fullscreenimage.setUrls(list);

        Bundle bundle = new Bundle();
        bundle.putSerializable("FULLIMAGE ", fullscreenimage);
        // context is cast to Activity, so the holder must be built with an Activity context or
        // this throws ClassCastException.
        WmpsJumpUtil.getInstance().startFullscreenImageActivity((Activity) context,null,bundle);
    }
}
