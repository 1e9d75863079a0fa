/*
 * Lists knowledge hierarchies for a discovery section, each row showing a title, a creator line
 * and an image, and opens the hierarchy screen with the row's uuid on tap. When the list is empty
 * or null, it shows either no rows or one placeholder row, depending on setShowNull.
 * getItemViewType, getItemCount and onBindViewHolder all key off the same emptiness test, so the
 * placeholder only appears when there is no data.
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
import cn.elrolor.app.main.adapter.EmptyViewHolder;
import cn.elrolor.app.main.discovery.bean.HierarchiesBean;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.util.GlideUtil;

import java.util.List;

public class DiscoveryBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<HierarchiesBean> mDatas;
    private final int NOT_EMPTY_VIEW = 1;
    private final int EMPTY_VIEW = 0;

    public DiscoveryBottomAdapter(Context context,  List<HierarchiesBean> mDatas) {
        this.context = context;
        this.mDatas= mDatas;
        this.bundle=new Bundle();
    }


    public void refreshUI( List<HierarchiesBean> mDatas) {
        this.mDatas=mDatas;
        notifyDataSetChanged();
    }

    private final Bundle bundle;

    private Context context;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        // The content layout is inflated first and replaced when the placeholder type is
        // requested.
        View view = inflater.inflate(R.layout.item_recommend_discovery_child, parent, false);
        switch (viewType){
            case NOT_EMPTY_VIEW:
                viewHolder=new DetailHolder(view);
                break;
            case EMPTY_VIEW:
                view=inflater.inflate(R.layout.empty_recyclerview,parent,false);
                viewHolder=new EmptyViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The placeholder row has no data behind it, so binding stops before mDatas is read.
        int viewType=getItemViewType(position);
        if(viewType==EMPTY_VIEW){
            return;
        }
        if(holder instanceof DetailHolder){
            DetailHolder detailHolder=(DetailHolder)holder;
            detailHolder.setPos(position);
            showContentUI(detailHolder, mDatas.get(position));
        }
    }

    private void showContentUI( DetailHolder holder, HierarchiesBean item) {
        holder.mTvTitle.setText(item.getTitle());
        // Name and description are joined with a middle dot, so name X and description Y give
        // "X·Y"; an empty description shows the name alone.
        if(!item.getCreator().getDescription().equals("")){
            holder.tvAuthor.setText(item.getCreator().getName()+"·"+item.getCreator().getDescription());
        }else {
            holder.tvAuthor.setText(item.getCreator().getName());
        }
        GlideUtil.showImage(context,item.getImage(),holder.mImgIcon,R.mipmap.ic_launcher);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: content when the list has items, placeholder
        // otherwise.
        if(mDatas!=null&&mDatas.size()>0){
            return NOT_EMPTY_VIEW;
        }
        return EMPTY_VIEW;
    }


    /**
     * Read only by getItemCount; changing it does not notify the RecyclerView, and
     * DiscoveryAdapter never sets it, so it stays false there.
     */
    private boolean isShowNull;
    public void setShowNull(boolean isShowNull){
        this.isShowNull=isShowNull;
    }

    @Override
    public int getItemCount() {
        // Example: with an empty list, isShowNull true gives 1 placeholder row and false gives 0.
        if(isShowNull){
            return (mDatas!=null&&mDatas.size()>0)?mDatas.size():1;
        }else {
            return(mDatas!=null&&mDatas.size()>0)?mDatas.size():0;
        }
    }

    class DetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mTvTitle;
        private final ImageView mImgIcon;
        private final TextView tvAuthor;
        private RelativeLayout hieratchyroot;

        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }


        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            hieratchyroot = itemView.findViewById(R.id.hieratchyroot);
            hieratchyroot.setOnClickListener(this);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mImgIcon = itemView.findViewById(R.id.Imgicon);
            tvAuthor = itemView.findViewById(R.id.tvAuthor);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.hieratchyroot) {
                BeToHierarchy beToHierarchy = new BeToHierarchy();
                // The uuid comes from the position stored at bind time, and the hierarchy screen
                // is started with a null fragment.
                beToHierarchy.setUuid(mDatas.get(getPos()).getUuid());
                bundle.putSerializable("Hierarchy", beToHierarchy);
                WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, null, bundle);
            }
        }
    }
}
