/*
 * Shows a list of hot discovery entries as a RecyclerView, using one view type and an inner
 * DetailHolder for each row. Binding fills in the title, creator name and avatar, the description,
 * a view-count line with the number highlighted, and a subscribe label coloured by is_sub. A tap
 * on the row opens the entry's hierarchy page through a shared Bundle. A tap on the subscribe
 * label reports the entry's uuid, position and current state to the OnItemClick set through
 * setSubscribeClick, and refreshItemUI redraws one row afterwards. The adapter never changes
 * is_sub itself.
 */
package cn.elrolor.app.main.adapter.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.discovery.bean.BeDiscovery;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.ShowTextViewUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现热门的adapter
 */
public class DiscoveryHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BeDiscovery.DataBean.HotBean> mDatas;
    /**
     * Shared by every row's root click; earlier "Hierarchy" entries are overwritten by each new
     * one.
     */
    private final Bundle bundle;
    BaseFragment baseFragment;
    OnItemClick onItemClick;

    /**
     * A null list gives a fresh empty ArrayList that is not stored, so adding to it has no effect
     * on the adapter.
     */
    public List<BeDiscovery.DataBean.HotBean> getmDatas(){

        return mDatas==null?new ArrayList<>():mDatas;
    }
    public DiscoveryHotAdapter(Context context, BaseFragment baseFragment, List<BeDiscovery.DataBean.HotBean> data) {
        this.baseFragment = baseFragment;
        this.context = context;
        this.mDatas = data;
        bundle = new Bundle();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        view = inflater.inflate(R.layout.item_hot_discovery_child, parent, false);
        holder = new DetailHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Stores the bound position in the holder so that its click handler can find the matching
        // entry later.
        if (holder instanceof DetailHolder) {
            ((DetailHolder) holder).setPos(position);
            showContentUI((DetailHolder) holder, mDatas.get(position));
        }

    }

    /**
     * getCreator() and getDescription() must be non-null; a null description throws at the equals
     * call.
     */
    private void showContentUI(DetailHolder view, BeDiscovery.DataBean.HotBean bean) {


        view.mTvTitle.setText(bean.getTitle());
        view.tvAuthor.setText(bean.getCreator().getName());
        // An empty description clears tvContent.
        if (!bean.getDescription().equals("")) {

            view.tvContent.setText(bean.getDescription());
        } else {
            view.tvContent.setText("");
        }

        ShowHeadPortraiUtil.Instance().showHeader(view.mImgIcon, bean.getCreator().getName(), bean.getCreator().getAvatar(), bean.getCreator().getBg_color(), 12);
        // For a view count of 128, the text is "128人已关注" and the span covers characters 0 to 3,
        // which is the number alone.
        view.tvStudy.setText(bean.getView_count() + "人已关注");
        ShowTextViewUtil.Instance().setSpan(view.tvStudy, 0, String.valueOf(bean.getView_count()).length());
        // Only is_sub == 1 counts as subscribed; any other value shows the no_sub string and
        // colour.
        if (bean.getIs_sub()==1){
            view.tvSubscribe.setText(R.string.sub);
            view.tvSubscribe.setTextColor(context.getResources().getColor(R.color.subsrcibe));
        }else {
            view.tvSubscribe.setText(R.string.no_sub);
            view.tvSubscribe.setTextColor(context.getResources().getColor(R.color.no_subsrcibe));
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Every row uses the same layout, so the type is fixed at 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        if (mDatas!=null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * Redraws a single row; showContentUI then reads is_sub again from the entry at that position.
     */
    public void refreshItemUI(int pos){
        notifyItemChanged(pos);
    }

    /**
     * 热门列表的ui
     */
    class DetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout root;
        private final TextView tvSubscribe;
        private final TextView mTvTitle;
        private final CircleTextView mImgIcon;
        private final TextView tvAuthor;
        private final TextView tvContent;
        private final TextView tvStudy;
        /**
         * This is the position from the most recent bind, used by both click branches to index
         * mDatas.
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
            root = view.findViewById(R.id.root);
            root.setOnClickListener(this);
            mTvTitle = view.findViewById(R.id.tvTitle);
            mImgIcon = view.findViewById(R.id.icon);
            tvAuthor = view.findViewById(R.id.tvAuthor);
            tvContent = view.findViewById(R.id.tvContent);
            tvStudy = view.findViewById(R.id.tvStudy);
            tvSubscribe = view.findViewById(R.id.tvSubscribe);
            tvSubscribe.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.root:
                    BeToHierarchy hierarchy = new BeToHierarchy();
                    hierarchy.setUuid(mDatas.get(getPos()).getUuid());
                    bundle.putSerializable("Hierarchy", hierarchy);
                    // context is cast to Activity, so this adapter must be built with an Activity
                    // context.
                    WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, baseFragment, bundle);
                    break;
                // isSub is the state before the tap, so a listener that toggles subscription
                // should invert it. Nothing is reported when no listener is set or when
                // isFastClick returns false.
                case R.id.tvSubscribe:
                    if (ClickUtils.isFastClick()){

                       boolean isSub = false;
                        if (mDatas.get(pos).getIs_sub()==1){
                            isSub = true;
                        }
                        if (onItemClick!=null){
                            onItemClick.subscribe(mDatas.get(pos).getUuid(),pos,isSub);
                        }
                    }
                    break;

            }
        }
    }

    /**
     * 订阅的点击接口
     */
    public interface OnItemClick{
        void subscribe(String knowledgeUUID ,int pos,boolean isSubscribe);
    }

    /**
     * The listener is stored without a null check; passing null silences subscribe taps.
     */
    public  void setSubscribeClick(OnItemClick onItemClick){

        this.onItemClick = onItemClick;
    }
}
