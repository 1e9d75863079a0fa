/*
 * Shows a list of image URLs, one image per row, loaded through GlideUtil with morentu1 passed as
 * the fallback resource. refresh swaps the list and redraws every row. Tapping an image copies the
 * current URL list into a BeToFullscreenimage together with the tapped row's position. That object
 * goes into a new Bundle, and the full-screen image screen is opened through WmpsJumpUtil.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.collectionbox.bean.BeToFullscreenimage;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> mDatas;
    BaseFragment baseFragment;
    Context context;

    /**
     * mDatas may be null; getItemCount then reports no rows.
     */
    public ImageAdapter(Context context, BaseFragment baseFragment, List<String> mDatas) {
        this.baseFragment = baseFragment;
        this.mDatas = mDatas;
        this.context = context;
    }


    public void refresh(List<String> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    private final int VIEW = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater infalter = LayoutInflater.from(WmpsApp.getInstance());
        RecyclerView.ViewHolder holder = null;
        View view;
        view = infalter.inflate(R.layout.item_part_image, parent, false);
        holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.setPos(position);
            showAllUI(imageHolder, position);
        }
    }


    private void showAllUI(ImageHolder imageHolder, int position) {
        // Loads with the application context rather than the row's context.
        GlideUtil.showImage(WmpsApp.getInstance(), mDatas.get(position), imageHolder.imgPart, R.mipmap.morentu1);
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows, so showAllUI is never reached with a
        // null list.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {
        return VIEW;
    }


    class ImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imgPart;
        private int pos;
        public int getPos() {
            return pos;
        }
        public void setPos(int pos) {
            this.pos = pos;
        }
        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            imgPart = (ImageView) itemView.findViewById(R.id.imgPart);
            // Only the image itself is the tap target.
            imgPart.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            BeToFullscreenimage beToFullscreenimage = new BeToFullscreenimage();
            // The URLs are copied into a fresh ArrayList, so a later refresh that swaps mDatas
            // does not change what the viewer received. For example, tapping the third of five
            // images sends all five URLs with position 2.
            List<String> temp = new ArrayList<>();
            temp.addAll(mDatas);
            beToFullscreenimage.setPosition(getPos());
            beToFullscreenimage.setUrls(temp);
            Bundle bundle = new Bundle();
            // The receiving screen has to read this exact key string.
            bundle.putSerializable("FULLIMAGE ", beToFullscreenimage);
            // Launches through the static BaseActivity.mContext instead of the adapter's context
            // field.
            WmpsJumpUtil.getInstance().startFullscreenImageActivity(BaseActivity.mContext, null, bundle);
        }
    }

}
