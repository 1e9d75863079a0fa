/*
 * Shows recommended discovery entries as a RecyclerView with a single row layout. Each row shows
 * the title, the creator's name and an image loaded through GlideUtil. Tapping the row's
 * hieratchyroot view puts a BeToHierarchy carrying the entry's uuid into a shared Bundle and opens
 * the hierarchy page through WmpsJumpUtil. refreshUI swaps in a new list and redraws everything.
 */
package cn.elrolor.app.main.adapter.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.discovery.bean.BeDiscovery;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.GlideUtil;

import java.util.List;

public class DiscoveryRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BeDiscovery.DataBean.RecommendBean> mDatas;
    /**
     * Reused for every row click; each click overwrites the "Hierarchy" entry before the launch.
     */
    private final Bundle bundle;
    BaseFragment mFragment;

    public DiscoveryRecommendAdapter(Context context, BaseFragment baseFragment, List<BeDiscovery.DataBean.RecommendBean> data) {
        this.mFragment = baseFragment;
        this.context = context;
        this.mDatas = data;
        bundle = new Bundle();
    }

    /**
     * Replaces the list reference and redraws all rows; a null list shows no rows.
     */
    public void refreshUI(List<BeDiscovery.DataBean.RecommendBean> mData){

        this.mDatas = mData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // The layout is inflated from the application instance rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        view = inflater.inflate(R.layout.item_recommend_discovery_child, parent, false);
        holder = new DetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof DetailHolder) {
            ((DetailHolder) holder).setPos(position);
            // The position is saved in the holder before binding, so a later click indexes the
            // same entry.
            showContentUI((DetailHolder) holder, mDatas.get(position));
        }

    }

    /**
     * getCreator() must be non-null for every entry. The launcher icon resource is passed to
     * GlideUtil along with the image address.
     */
    private void showContentUI(DetailHolder view, BeDiscovery.DataBean.RecommendBean bean) {


        view.mTvTitle.setText(bean.getTitle());
        view.tvAuthor.setText(bean.getCreator().getName());
        GlideUtil.showImage(context, bean.getImage(), view.mImgIcon, R.mipmap.ic_launcher);
    }

    @Override
    public int getItemViewType(int i) {
        // All rows share one layout, so the type is always 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached without data.
        if (mDatas!=null){
            return mDatas.size();
        }
        return 0;
    }


    /**
     * 推荐列表的ui
     */
    class DetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout hieratchyroot;
        private final TextView mTvTitle;
        private final ImageView mImgIcon;
        private final TextView tvAuthor;
        /**
         * The position from the last bind, read in onClick to find the tapped entry.
         */
        private int pos;

        public int getPos() {

            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public DetailHolder(View view) {
            super(view);
            // Only this container listens for clicks, so taps on other views in the row do nothing
            // unless they pass through to it.
            hieratchyroot = view.findViewById(R.id.hieratchyroot);
            hieratchyroot.setOnClickListener(this);
            mTvTitle = view.findViewById(R.id.tvTitle);
            mImgIcon = view.findViewById(R.id.Imgicon);
            tvAuthor = view.findViewById(R.id.tvAuthor);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.hieratchyroot:
                    BeToHierarchy hierarchy = new BeToHierarchy();
                    hierarchy.setUuid(mDatas.get(getPos()).getUuid());
                    bundle.putSerializable("Hierarchy", hierarchy);
                    // context is cast to Activity, so a non-Activity context makes this click
                    // throw.
                    WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, mFragment, bundle);
                    break;
            }
        }
    }
}
