/*
 * Lists knowledge hierarchy entries flat, each with a title, an author label, an icon and an open
 * time that is visible only when sort_by is not 1. Tapping a row's content area, when
 * ClickUtils.isFastClick() returns true, stores a BeToHierarchy in the shared bundle under
 * "Hierarchy". It then opens the hierarchy screen through WmpsJumpUtil, which requires the
 * adapter's context to be an Activity. An empty list gives one placeholder row or none, depending
 * on setShowNull.
 */
package cn.elrolor.app.main.adapter.hierarchy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.EmptyHolder;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.time.TimeUtil;
import com.nordetro.framework.util.GlideUtil;

import java.util.List;

public class KnowledgeHierarchyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int NOT_EMPTY_VIEW = 1;//不是空类型
    private final int EMPTY_VIEW = 0;//空类型
    private Context context;
    private List<BeHierarchyDataBeanResult> mDatas;
    /**
     * A single bundle serves every row; each click overwrites its "Hierarchy" entry before the
     * screen is opened.
     */
    private final Bundle bundle;
    private BaseFragment baseFragment;

    public KnowledgeHierarchyAdapter(Context context, BaseFragment baseFragment, List<BeHierarchyDataBeanResult> datas) {

        this.context = context;
        this.mDatas = datas;
        bundle = new Bundle();
        this.baseFragment = baseFragment;
    }

    /**
     * With the default of 1 the time is INVISIBLE, which keeps its space in the layout; any other
     * value shows it.
     */
    private int sort_by = 1;

    public int getSort_by() {
        return sort_by;
    }

    public void setSort_by(int sort_by) {
        this.sort_by = sort_by;
    }

    /**
     * Unlike the expandable adapter, refresh keeps no selection state; it only swaps the list and
     * redraws every row.
     */
    public void refresh(List<BeHierarchyDataBeanResult> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(WmpsApp.getInstance());
        if (viewType == EMPTY_VIEW) {
            View view = layoutInflater.inflate(R.layout.empty_recyclerview, parent, false);
            return new EmptyHolder(view, 0);
        } else {
            View view = layoutInflater.inflate(R.layout.item_hierarchy_content_top, parent, false);
            return new Hierarchy(view);

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Hierarchy) {
            showHierarchyUI(((Hierarchy) holder), position);
            ((Hierarchy) holder).setPos(position);
        }
    }

    /**
     * 知识体系
     *
     * @param holder
     * @param position
     */
    private void showHierarchyUI(Hierarchy holder, int position) {
        BeHierarchyDataBeanResult bean = mDatas.get(position);
        // Rows without a ref are left unbound.
        if (bean.getRef() != null) {
            holder.tvTitle.setText(bean.getRef().getTitle());
            // The entity creation time is formatted by TimeUtil.T_MMDDHHSS and followed by a fixed
            // suffix.
            holder.tvTime.setText(TimeUtil.T_MMDDHHSS(bean.getEntity_created())+"打开");
            holder.tvTime.setVisibility(getSort_by() == 1 ? View.INVISIBLE : View.VISIBLE);
            // Source 1 marks the user's own entry, labelled with a fixed string instead of the
            // creator name; if it is also private (is_public 0), the label takes the link color
            // and the private icon is shown to the right of the title.
            if (bean.getSource()==1){
                holder.tvAutor.setText("我创建的");
                if (bean.getRef().getIs_public()==0) {

                    holder.tvAutor.setTextColor(holder.tvAutor.getResources().getColor(R.color.all_item_link));
                    TextViewUtils.Instance().showUI(holder.tvTitle, R.mipmap.private_normal, "right");
                } else {
                    holder.tvAutor.setTextColor(holder.tvAutor.getResources().getColor(R.color.all_item_content));
                    // The "null" mode is used to remove the private icon, so a recycled holder
                    // does not keep it from a private entry.
                    TextViewUtils.Instance().showUI(holder.tvTitle, R.mipmap.private_normal, "null");

                }

            }else {
                // Entries from other sources show the creator name in content color, with no
                // private icon.
                holder.tvAutor.setText(bean.getRef().getCreator().getName());
                holder.tvAutor.setTextColor(holder.tvAutor.getResources().getColor(R.color.all_item_content));
                TextViewUtils.Instance().showUI(holder.tvTitle, R.mipmap.private_normal, "null");
            }

            GlideUtil.showImage(context, bean.getRef().getImage(), holder.imgIcon, R.mipmap.ic_launcher);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports NOT_EMPTY_VIEW while the list has items; only the lone
        // placeholder of an empty list gets EMPTY_VIEW.
        if (mDatas != null && mDatas.size() > 0) return NOT_EMPTY_VIEW;//不是空的view
        else return EMPTY_VIEW;
    }

    private boolean isShowNull;

    public void setShowNull(boolean isShowNull) {
        this.isShowNull = isShowNull;
    }

    @Override
    public int getItemCount() {
        // With data both branches return its size; the flag only decides whether an empty list
        // shows one placeholder row or nothing.
        if (this.isShowNull) {
            if (mDatas != null && mDatas.size() > 0) return mDatas.size();
            else return 1;
        } else {
            if (mDatas != null && mDatas.size() > 0) return mDatas.size();
            else return 0;

        }
    }

    class Hierarchy extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvTime;
        private final TextView tvTitle;
        private final TextView tvAutor;
        private final ImageView imgIcon;

        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public Hierarchy(View itemView) {
            super(itemView);
            // The switch in onClick handles only the contentRoot id.
            itemView.findViewById(R.id.contentRoot).setOnClickListener(this);
            itemView.findViewById(R.id.tvSetting).setOnClickListener(this);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvAutor = (TextView) itemView.findViewById(R.id.tvAutor);
            imgIcon = (ImageView) itemView.findViewById(R.id.icon);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.contentRoot: {
                    // The screen is opened only when ClickUtils.isFastClick() returns true.
                    if (ClickUtils.isFastClick()) {
                        BeToHierarchy toHierarchy = new BeToHierarchy();
                        toHierarchy.setUuid(mDatas.get(getPos()).getUuid());
                        toHierarchy.setUuid(mDatas.get(getPos()).getRef_uuid());
                        bundle.putSerializable("Hierarchy", toHierarchy);
                        // The context is cast to Activity, so an adapter built with a non-Activity
                        // context fails here.
                        WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, baseFragment, bundle);
                    }

                    break;
                }


            }


        }
    }

}
