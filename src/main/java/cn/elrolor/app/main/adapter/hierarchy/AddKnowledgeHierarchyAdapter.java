/*
 * Shows knowledge hierarchy entries as an accordion in which tapping a row's root expands it and
 * collapses whichever row was expanded before, with mPosition holding the index of the expanded
 * row or -1. When a checked row is bound and isPart is false, its content area is made visible and
 * its catalog is requested by the entry's ref uuid. The response is parsed with Gson and drawn
 * into that row's nested RecyclerView through a SimpleTreeNodeAdapter1. Tapping a catalog node
 * highlights it and passes its uuid to the registered onItemClickListner. An empty list gives
 * either nothing or one placeholder row, depending on setShowNull.
 */
package cn.elrolor.app.main.adapter.hierarchy;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.EmptyHolder;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;
import cn.elrolor.app.utils.TextViewUtils;

import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.GlideUtil;

import java.util.List;

public class AddKnowledgeHierarchyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns NOT_EMPTY_VIEW for every position whenever the list has items, so
     * EMPTY_VIEW only reaches the single placeholder row counted when the list is empty.
     */
    private final int  NOT_EMPTY_VIEW= 1;//不是空类型
    private final int  EMPTY_VIEW= 0;//空类型
    private Context context;
    private List<BeHierarchyDataBeanResult> mDatas;
    private final Bundle bundle;
    private BaseFragment baseFragment;
   /**
    * When true, rows never change the visibility of their content area and never fetch a catalog;
    * only the arrow icon follows the check state.
    */
   private boolean isPart;
    public boolean isPart() {
        return isPart;
    }
    public void setPart(boolean part) {
        isPart = part;
    }

    /**
     * The second constructor leaves baseFragment null.
     */
    public AddKnowledgeHierarchyAdapter(Context context, BaseFragment baseFragment, List<BeHierarchyDataBeanResult> datas) {

        this.context = context;
        this.mDatas = datas;
        bundle=new Bundle();
        this.baseFragment=baseFragment;
    }
    public AddKnowledgeHierarchyAdapter(Context context,List<BeHierarchyDataBeanResult> datas) {

        this.context = context;
        this.mDatas = datas;
        bundle=new Bundle();
    }
    /**
     * Besides swapping the list, it rebuilds mPosition from the first checked item so the toggle
     * logic in Hierarchy.onClick matches the data, e.g. checks [false, true, true] give mPosition
     * 1, and a null or unchecked list gives -1.
     */
    public void refresh(List<BeHierarchyDataBeanResult> datas) {
        this.mDatas = datas;
        mPosition = -1;
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isCheck()) {
                    mPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(WmpsApp.getInstance());
        if (viewType==EMPTY_VIEW){
            View view = layoutInflater.inflate(R.layout.empty_recyclerview, parent, false);
            return new EmptyHolder(view, 0);
        }else{
            View view = layoutInflater.inflate(R.layout.item_hierarchy_content1, parent, false);
            return new Hierarchy(view);

        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders get no binding; the position is stored on the holder so its click
        // handler knows which item it stands for.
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
        GlideUtil.showImage(context, bean.getRef().getImage(), holder.imgIcon, R.mipmap.ic_launcher);
        holder.tvTitle.setText(bean.getRef().getTitle());
        holder.tvAutor.setText(bean.getRef().getCreator().getName());
      // With isPart false, only checked rows show contentRoot; the others are set to GONE, so a
      // recycled holder does not keep an old expanded state.
      if(! isPart)  holder.contentRoot.setVisibility(bean.isCheck() ? View.VISIBLE:View.GONE);

        if (bean.isCheck()) {
            holder.imgend.setImageResource(R.mipmap.wode_en);
           // The catalog is requested again each time a checked row is rebound, for example after
           // every notifyItemChanged from a click.
           if(! isPart) getHierarchyCatalog(holder.recycler_view, position, bean.getRef().getUuid());
        } else {
            holder.imgend.setImageResource(R.mipmap.wode);
        }


    }
    @Override
    public int getItemViewType(int position) {
        // Comments here: 不是空的view.
        if (mDatas!=null&&mDatas.size()>0)return NOT_EMPTY_VIEW;//不是空的view
        else return EMPTY_VIEW;
    }
    private boolean isShowNull;
    public void setShowNull(boolean isShowNull) {
        this.isShowNull = isShowNull;
    }
    @Override
    public int getItemCount() {
        // With data both branches return its size; the flag only decides whether an empty or null
        // list yields one placeholder row (true) or none (false).
        if (this.isShowNull){
            if (mDatas!=null&&mDatas.size()>0)return mDatas.size();
            else  return 1;
        }else {
            if (mDatas!=null&&mDatas.size()>0)return mDatas.size();
            else return  0;

        }
    }

    /**
     * 获取知识体系详情
     *
     * @param cid
     */
    private void getHierarchyCatalog(RecyclerView mRecyclerView, int pos, String cid) {

        // The request completes asynchronously; failures are only logged, and the sections are
        // drawn only when the parsed object is non-null and its status equals HttpSet.STATUS, into
        // the RecyclerView captured when the row was bound.
        HttpRequestUtil.getInstance().getHierarchyCatalog(cid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onError(String megError) {
                Log.d("majin", "获取知识体系详情 失败 " + megError);
            }

            @Override
            public void onSuccess(String data) {
                BeHierarchyCatalog catalog = new GsonUtil().getJsonObject(data, BeHierarchyCatalog.class);
                if (catalog != null && catalog.getStatus() == HttpSet.STATUS) {
                    refreshCatalogUI(mRecyclerView,catalog.getData().getSections());
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Each call installs a new layout manager and a new tree adapter, so any expand state or
     * highlight from an earlier adapter on that RecyclerView is dropped.
     */
    public void refreshCatalogUI(RecyclerView mRecyclerView, List<BeHierarchyCatalog.DataBean.SectionsBean> infos) {

        // 设置RecyclerView 管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 设置adapter
        mRecyclerView.setAdapter(new SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean>(context, R.layout.item_hierarchy_catalog1, infos) {
            @Override
            public void convert(TreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> adapter, ViewHolder1 holder, BeHierarchyCatalog.DataBean.SectionsBean data) {
                View rootView = holder.getView(R.id.root);
                // Indentation grows with depth: a level 2 node gets 2 * 30 = 60 px of left
                // padding.
                rootView.setPadding(data.getLevel() * 30, 0, 0, 0);
                TextView textView = (TextView) holder.getView(R.id.tvTitle);
                textView.setText(data.getTitle());

                // The highlight is one-shot: a click sets the flag and redraws, this draw shows
                // the link color and right icon, then the flag is cleared below, so the next
                // redraw shows the node in black again.
                if (data.isSetColor()) {
                    textView.setTextColor(textView.getResources().getColor(R.color.all_item_link));
                    TextViewUtils.Instance().showUI(textView, R.mipmap.right_icon, "right");
                } else {
                    textView.setTextColor(textView.getResources().getColor(R.color.black));
                    TextViewUtils.Instance().showUI(textView, R.mipmap.right_icon, "null");

                }
                data.setSetColor(false);
                // Clicking marks this node, redraws the tree so it shows highlighted, then reports
                // its uuid if a listener is set.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        data.setSetColor(true);
                        refreshTreeNode();
                        if (onItemClickListner!=null){
                            onItemClickListner.onClick(data.getUuid());
                        }

                    }
                });
            }
        });
    }

    class Hierarchy extends RecyclerView.ViewHolder implements View.OnClickListener {
          RecyclerView recycler_view;
          ImageView imgend;
        private final LinearLayout contentRoot;
        ImageView imgIcon;
        private final TextView tvTitle;
        private final TextView tvAutor;
        private final LinearLayout mRoot;

        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public Hierarchy(View itemView) {
            super(itemView);
            recycler_view= (RecyclerView) itemView.findViewById(R.id.recycler_view);
            mRoot=(LinearLayout)itemView.findViewById(R.id.root);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvAutor = (TextView) itemView.findViewById(R.id.tvAutor);
            imgend= (ImageView) itemView.findViewById(R.id.imgend);
            imgIcon = (ImageView) itemView.findViewById(R.id.icon);
             contentRoot=(LinearLayout)itemView.findViewById(R.id.contentRoot);
            // Only the row's root view receives clicks; the nested catalog list handles its own
            // clicks.
            mRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
          // Three cases: with none expanded, this row is checked; tapping the expanded row
          // unchecks it and resets mPosition to -1; otherwise the old row is unchecked and this
          // one checked. Example: mPosition 2, tap row 5, so row 2 is unchecked and rebound, row 5
          // is checked, and mPosition becomes 5.
          BeHierarchyDataBeanResult    bean= mDatas.get(getPos());
            if (mPosition==-1){//第一次点击
                bean.setCheck(true);
                mPosition=getPos();
                notifyItemChanged(getPos());
                return;
            }
            if (mPosition==getPos()){
                bean.setCheck(false);
                notifyItemChanged(getPos());
                mPosition=-1;
                return;
            }
            // After the two early returns, this condition holds whenever it is reached.
            if(mPosition!=getPos()&&mPosition!=-1){
                BeHierarchyDataBeanResult    beantag= mDatas.get(mPosition);
                beantag.setCheck(false);
                notifyItemChanged(mPosition);
                bean.setCheck(true);
                mPosition=getPos();
                notifyItemChanged(getPos());

            }
        }
    }
   /**
    * Index of the expanded row, or -1 when none; it is set by refresh and by row clicks.
    */
   int mPosition=-1;
    // 知识体系目录节点点击事件
    public interface onItemClickListner {
        void onClick(String uuid);
    }
    /**
     * May stay null; clicks on catalog nodes check for null before calling it.
     */
    onItemClickListner onItemClickListner;
    public void setOnItemClickListner(AddKnowledgeHierarchyAdapter.onItemClickListner mListener) {
        this.onItemClickListner = mListener;
    }
}
