/*
 * Builds the discovery feed as a list of sections, each a BeAllDiscover item whose type picks the
 * row. Type 5 gets a title and a flow of clickable labels. Every other type gets a title, a nested
 * list and a "show" text. showDiscoveryUI picks the inner adapter, layout manager and margins by
 * type, and the holders' click handlers read the same mDatas and stored position to open other
 * screens through WmpsJumpUtil, all sharing one Bundle. The type-3 section pages through its
 * recommendations three at a time using the adapter-level fields mCurrentposition, mBatchStart and
 * recommend. Subscribe taps from the hot section go out through OnItemClick, and refreshItemUI
 * later writes the new state back into that section's stored inner adapter.
 */
package cn.elrolor.app.main.adapter.discover;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.adapter.part.PartItemAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.discovery.bean.BeAllDiscover;
import cn.elrolor.app.main.discovery.bean.BeDiscovery;
import cn.elrolor.app.main.discovery.bean.BeToDiscoveryDetail;
import cn.elrolor.app.main.discovery.bean.BeToEssence;
import cn.elrolor.app.main.discovery.bean.HierarchiesBean;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.BetterRecyclerView;
import cn.elrolor.app.utils.view.DiscoverLableLayout;

import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every navigation casts context to Activity, so the Context passed in must be an Activity.
 */
public class DiscoveryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    BaseFragment baseFragment;
    List<BeAllDiscover> mDatas;
    /**
     * VIEW0 is for every section except type 5, which getItemViewType maps to VIEW1.
     */
    private final int VIEW0 = 0;
    private final int VIEW1 = 1;


    /**
     * The Bundle created here is the only one the adapter uses; each click puts its argument into
     * it before launching, so a key written by an earlier click is still present in later
     * launches.
     */
    public DiscoveryAdapter(Context context, BaseFragment baseFragment, List<BeAllDiscover> mDatas) {
        this.baseFragment = baseFragment;
        this.context = context;
        this.mDatas = mDatas;
        bundle = new Bundle();
    }


    /**
     * Replaces the list reference and rebinds every row; the batch indices mCurrentposition and
     * mBatchStart are left as they were.
     */
    public void refresh(List<BeAllDiscover> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(WmpsApp.getInstance());
        RecyclerView.ViewHolder viewHolder = null;
        // viewType comes from getItemViewType, which only returns VIEW0 or VIEW1, so one of the
        // two holders is created.
        switch (viewType) {
            case VIEW0:
                View view = from.inflate(R.layout.item_discovery, null, false);
                viewHolder = new DiscoveryHolder(view);
                break;
            case VIEW1:
                View view1 = from.inflate(R.layout.item_discovery_hot, null, false);
                viewHolder = new DiscoveryHolderHot(view1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof DiscoveryHolder) {
            DiscoveryHolder discoveryHolder = (DiscoveryHolder) holder;
            // The position is stored so the holder's onClick can look its section up in mDatas
            // again.
            discoveryHolder.setPos(position);
            if (mDatas.size() > 0) {
                showDiscoveryUI(discoveryHolder, position);
            }

        }
        if (holder instanceof DiscoveryHolderHot) {
            DiscoveryHolderHot discoveryHolderhot = (DiscoveryHolderHot) holder;
            discoveryHolderhot.setPos(position);
            showDiscoveryUIhot(discoveryHolderhot,position);
        }
    }


    /**
     * Row for type-5 sections: a title, a label flow of taxo terms and a tvShow button that opens
     * the detail screen by title.
     */
    class DiscoveryHolderHot extends RecyclerView.ViewHolder implements View.OnClickListener {
        DiscoverLableLayout flowLayout;
        private TextView mTvTitle;

        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }


        public DiscoveryHolderHot(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            flowLayout = itemView.findViewById(R.id.FlowLayout);
            itemView.findViewById(R.id.tvShow).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the title and the show-left flag are set here; this detail object gets no uuid,
            // unlike the label clicks built in showDiscoveryUIhot.
            BeToDiscoveryDetail beToDiscoveryDetail = new BeToDiscoveryDetail();
            beToDiscoveryDetail.setTitle(mTvTitle.getText().toString());
            beToDiscoveryDetail.setShoeLef(true);
            bundle.putSerializable("DISCOVERY_DETAIL", beToDiscoveryDetail);
            WmpsJumpUtil.getInstance().startDiscoveryDetailActivity((Activity) context, baseFragment, bundle);
        }
    }

    private final Bundle bundle;

    private void showDiscoveryUIhot(DiscoveryHolderHot holder, int pos) {
        holder.mTvTitle.setText(mDatas.get(pos).getName());
        List<BeDiscovery.DataBean.Taxo> taxo = mDatas.get(pos).getTaxo();
        holder.flowLayout.setTextColor(R.color.all_item_title);
        // Each label tap opens the same detail screen for that term, passing its title and
        // taxo_rel_term_da as the uuid with the show-left flag off.
        holder.flowLayout.setViews(taxo, new DiscoverLableLayout.OnItemClickListener() {
            @Override
            public void onItemClick(BeDiscovery.DataBean.Taxo taxo) {
                BeToDiscoveryDetail beToDiscoveryDetail = new BeToDiscoveryDetail();
                beToDiscoveryDetail.setTitle(taxo.getTerm_title());
                beToDiscoveryDetail.setUuid(taxo.getTaxo_rel_term_da());
                beToDiscoveryDetail.setShoeLef(false);
                bundle.putSerializable("DISCOVERY_DETAIL", beToDiscoveryDetail);
                WmpsJumpUtil.getInstance().startDiscoveryDetailActivity((Activity) context, baseFragment, bundle);
            }
        });

    }


    /**
     * The current recommendation batch, cleared and refilled in place by getRecommend; this same
     * list object is given to DiscoveryRecommendAdapter on bind and to dis3.refreshUI after a
     * change-batch click.
     */
    List<BeDiscovery.DataBean.RecommendBean> recommend = new ArrayList<>();
    /**
     * Inner adapter of the most recently bound type-3 row, replaced on every such bind; the
     * change-batch click refreshes it.
     */
    private DiscoveryRecommendAdapter dis3;

    class DiscoveryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Nullable
        private TextView mTvTitle, mTvShow;
        private BetterRecyclerView mRview;
        /**
         * The text and compound drawables tvShow has when inflated, captured once so resetShow can
         * undo the label and icon that types 3 and 6 put on a holder that is later reused.
         */
        private final CharSequence mShowText;
        private final Drawable[] mShowDrawables;


        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }


        public DiscoveryHolder(View itemView) {
            super(itemView);

            mTvTitle = itemView.findViewById(R.id.tvTitle);
            mTvShow = itemView.findViewById(R.id.tvShow);
            mRview = itemView.findViewById(R.id.rview);
            mTvShow.setOnClickListener(this);
            mShowText = mTvShow.getText();
            mShowDrawables = mTvShow.getCompoundDrawables();
        }

        /**
         * Called for types 2 and 4, which show the default label.
         */
        private void resetShow() {
            mTvShow.setText(mShowText);
            mTvShow.setCompoundDrawables(mShowDrawables[0], mShowDrawables[1], mShowDrawables[2], mShowDrawables[3]);
        }

        @Override
        public void onClick(View v) {
            // The action depends on the section type at the stored position; types not listed here
            // do nothing.
            int type = mDatas.get(getPos()).getType();
            switch (type) {
                case 2:
                    WmpsJumpUtil.getInstance().startPulicPartActivity((Activity) context,baseFragment,bundle);
                    break;
                case 3:
                    // mCurrentposition is where the shown batch ended, so it becomes the new batch
                    // start before getRecommend moves past it; a later rebind then rebuilds this
                    // new batch and not the previous one.
                    mBatchStart = mCurrentposition;
                    getRecommend(mDatas.get(getPos()).getRecommend());
                    dis3.refreshUI(recommend);
                    break;
                case 4:
                    BeToEssence beToEssence = new BeToEssence();
                    beToEssence.setTitle(mTvTitle.getText().toString());
                    bundle.putSerializable("ESSENCE", beToEssence);
                    WmpsJumpUtil.getInstance().startEssenceActivity((Activity) context, baseFragment, bundle);
                    break;
                case 5:
                case 6:
                    BeToDiscoveryDetail beToDiscoveryDetail = new BeToDiscoveryDetail();
                    beToDiscoveryDetail.setTitle(mTvTitle.getText().toString());
                    // Takes term_uuid from the section's ResultsBean, so these sections must carry
                    // one.
                    beToDiscoveryDetail.setUuid(mDatas.get(getPos()).getResultsBean().getTerm_uuid());
                    bundle.putSerializable("DISCOVERY_DETAIL", beToDiscoveryDetail);
                    WmpsJumpUtil.getInstance().startDiscoveryDetailActivity((Activity) context, baseFragment, bundle);
                    break;
            }
        }
    }

    int mCurrentposition = 0;  //记录数组列表每次开始的脚标位置
    /**
     * Index in the recommendation list where the batch now on screen begins; set on each
     * change-batch click and read back when a type-3 row is bound.
     */
    private int mBatchStart = 0;

    /**
     * 获取推荐列表
     * @param list  后台返回的列表
     */
    private void getRecommend(List<BeDiscovery.DataBean.RecommendBean> list) {
        // Fills recommend from mCurrentposition, stopping once the running index reaches a
        // multiple of 3, and wraps to 0 at the end of the list. The loop runs at most list.size()
        // passes, and a wrap uses up a pass without adding. Example with 5 items and a start of 3:
        // items 3 and 4 are added, the index wraps to 0, items 0 and 1 are added, the passes run
        // out, and mCurrentposition ends at 2. An empty list leaves recommend empty.
        recommend.clear();
        for (int i = 0; i < list.size(); i++) {
            if (mCurrentposition < list.size()) {   //小于原列表数量,即未超过列表的最大位置
                recommend.add(list.get(mCurrentposition));

                // The pre-increment moves past the item just added; from a start of 0, items 0, 1
                // and 2 are added and the method returns with the index at 3.
                if (++mCurrentposition != 0 && mCurrentposition % (3) == 0) { //可以整除 ,即找到了3条数据,则退出循环
                    return;
                } else {    //当前位置不可整除
                    continue;
                }
            } else {  //RecommendBean已经到达末尾
                // Wrapping adds nothing in this pass, so the next pass resumes from index 0.
                mCurrentposition = 0;
            }
        }
    }

    /**
     * Runs on every bind and builds a new inner adapter and layout manager for the row, chosen by
     * section type. ll is a fresh params object each time, so margins set for one type are not
     * carried by it into another.
     */
    @SuppressLint("WrongConstant")
    private void showDiscoveryUI(DiscoveryHolder holder, int pos) {
        LinearLayoutManager linearLayoutManager;
        RecyclerView.Adapter adapter = null;
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.mTvTitle.setText(mDatas.get(pos).getName());
        switch (mDatas.get(pos).getType()) {
            case 1:   // 热门
                DiscoveryHotAdapter dis1 = new DiscoveryHotAdapter(context, baseFragment, mDatas.get(pos).getHot());
                // Saved on the data item so refreshItemUI can reach this row's inner list later
                // without rebinding.
                mDatas.get(pos).setDiscoveryItemAdapter(dis1);
                adapter = dis1;
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.mRview.setLayoutManager(linearLayoutManager);
                holder.mRview.setAdapter(adapter);
                // INVISIBLE keeps the space of the "show" text. Other types set their own
                // visibility on bind.
                holder.mTvShow.setVisibility(View.INVISIBLE);
                //重新定义布局参数
                ll.rightMargin = 0;
                ll.leftMargin = 0;
                holder.mRview.setLayoutParams(ll);
                //item点击
                dis1.setSubscribeClick((uuid, posItem, subscribe) -> {  //订阅
                    if (onItemClick != null) {
                        onItemClick.subscribe(uuid, pos, posItem, subscribe);
                    }
                });
                break;
            case 2:  //讲座
                // The lectures are supplied through refreshSelect from getSelected_pis, not
                // through the constructor.
                PartItemAdapter dis2 = new PartItemAdapter(context, 0);
                adapter = dis2;
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.mRview.setLayoutManager(linearLayoutManager);
                holder.mRview.setAdapter(adapter);
                dis2.refreshSelect(mDatas.get(pos).getSelected_pis());
                // Set explicitly because type 1 hides tvShow and holders are reused across types;
                // resetShow then restores the default label.
                holder.mTvShow.setVisibility(View.VISIBLE);
                holder.resetShow();
                //重新定义布局参数
                ll.rightMargin = BaseUtil.dpToPx(holder.mRview.getContext(), 20);
                ll.leftMargin = BaseUtil.dpToPx(holder.mRview.getContext(), 20);
                holder.mRview.setLayoutParams(ll);
                break;
            case 3: //一起看看  换一批
                // Rebuilds the current batch from its start index on every bind, so rebinding this
                // row (for example after scrolling) keeps the same batch.
                mCurrentposition = mBatchStart;
                getRecommend(mDatas.get(pos).getRecommend());
                // Built on the shared recommend list and kept in dis3 so the change-batch click
                // can refresh it.
                dis3 = new DiscoveryRecommendAdapter(context, baseFragment, recommend);
                adapter = dis3;
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.mRview.setLayoutManager(linearLayoutManager);
                holder.mRview.setAdapter(adapter);
                holder.mTvShow.setVisibility(View.VISIBLE);
                holder.mTvShow.setText("换一批");
                // Puts the refresh icon on the left of tvShow, replacing the default drawables
                // until resetShow runs on a later bind.
                TextViewUtils.Instance().showUI(holder.mTvShow, R.mipmap.shuaxin, "left");
                break;
            case 4:  //精华
                List<BeKnowledgeItem> essence = mDatas.get(pos).getEssence();
                DiscoveryEssenceAdapter eme = new DiscoveryEssenceAdapter(context, baseFragment, essence);
                adapter = eme;
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.mRview.setLayoutManager(linearLayoutManager);
                holder.mRview.setAdapter(adapter);
                holder.mTvShow.setVisibility(View.VISIBLE);
                holder.resetShow();
                //重新定义布局参数
                ll.rightMargin = BaseUtil.dpToPx(holder.mRview.getContext(), 10);
                ll.leftMargin = BaseUtil.dpToPx(holder.mRview.getContext(), 10);
                holder.mRview.setLayoutParams(ll);
                break;
            case 6:  //hierarchy
                // Type 6 reads both the hierarchy list and the sub-terms from ResultsBean.
                List<HierarchiesBean> hierarchies = mDatas.get(pos).getResultsBean().getHierarchies();
                DiscoveryBottomAdapter bottomAdapter = new DiscoveryBottomAdapter(context, hierarchies);
                adapter = bottomAdapter;
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.mRview.setLayoutManager(linearLayoutManager);
                holder.mRview.setAdapter(adapter);
                List<String> sub_terms = mDatas.get(pos).getResultsBean().getSub_terms();
                holder.mTvShow.setVisibility(View.VISIBLE);
                // Example: sub-terms [A, B] show "A、等", and an empty list shows "更多".
                if (sub_terms.size() > 0) {
                    holder.mTvShow.setText(sub_terms.get(0) + "、等");
                } else {
                    holder.mTvShow.setText("更多");
                }
                //设置右边图片
                TextViewUtils.Instance().showUI(holder.mTvShow, R.mipmap.next, "right");
                //重新定义布局参数
                ll.rightMargin = BaseUtil.dpToPx(holder.mRview.getContext(), 10);
                ll.leftMargin = BaseUtil.dpToPx(holder.mRview.getContext(), 10);
                holder.mRview.setLayoutParams(ll);

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 5 uses the label-flow holder; every other value, including types showDiscoveryUI
        // does not handle, uses the list holder.
        int type = mDatas.get(position).getType();
        if (type == 5) {
            return VIEW1;
        }else {
            return VIEW0;
        }
    }


    /**
     * Receives subscribe taps from the hot section: the item's uuid, the outer section index, the
     * index inside the hot list and the subscribe flag that DiscoveryHotAdapter reports.
     */
    public interface OnItemClick {
        void subscribe(String uuid, int pos, int posItem, boolean subscribe);
    }

    DiscoveryAdapter.OnItemClick onItemClick;

    public void setOnsubscribeClick(DiscoveryAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mDatas != null) {
            return mDatas.size() > 0 ? mDatas.size() : 0;
        }
        return 0;
    }

    /**
     * pos is the section index and position the item inside its hot list; this relies on the
     * adapter stored by a type-1 bind of that section. isSubscriber true writes is_sub 0 and false
     * writes 1, then only that inner item is refreshed.
     */
    public void refreshItemUI(int pos, int position, boolean isSubscriber) {
        if (isSubscriber) {
            mDatas.get(pos).getDiscoveryItemAdapter().getmDatas().get(position).setIs_sub(0);
        } else {
            mDatas.get(pos).getDiscoveryItemAdapter().getmDatas().get(position).setIs_sub(1);
        }
        mDatas.get(pos).getDiscoveryItemAdapter().refreshItemUI(position);
    }
}
