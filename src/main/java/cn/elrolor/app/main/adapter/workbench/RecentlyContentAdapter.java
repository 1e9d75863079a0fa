/*
 * Feeds a RecyclerView with the user's recently opened or edited entries, or with a single
 * placeholder row when the list is null or empty. getItemViewType and getItemCount use the same
 * empty test, so onCreateViewHolder inflates either the placeholder layout or the entry layout,
 * and onBindViewHolder fills only entry holders. Each entry holder remembers the position it was
 * bound to. A tap uses that position to look up the entry's uuid in the current list, then opens
 * the hierarchy screen through WmpsJumpUtil, passing the fragment and one Bundle shared by the
 * adapter.
 */
package cn.elrolor.app.main.adapter.workbench;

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
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.lately.bean.BeRecently;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.nordetro.framework.time.TimeUtil;
import com.nordetro.framework.util.GlideUtil;

import java.util.List;

public class RecentlyContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseFragment baseFragment;
    private List<BeRecently.DataBean> mDatas;//全部数据
    private Context context;

    /**
     * One Bundle is reused for every click, and each tap overwrites its "Hierarchy" entry before
     * it is handed to the jump helper.
     */
    private final Bundle bundle;
    private final int NOT_EMPTY_VIEW = 1;//有数据
    private final int EMPTY_VIEW = 0;//空数据

    public RecentlyContentAdapter(Context context, BaseFragment baseFragment, List<BeRecently.DataBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        this.bundle = new Bundle();
        this.baseFragment = baseFragment;
    }

    /**
     * 显示集合信息
     *
     * @param list
     */
    public void refresh(List<BeRecently.DataBean> list) {
        // The list reference is replaced, not copied, so later changes to the caller's list show
        // up on the next bind. Passing null or an empty list switches to the placeholder row.
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater layoutInflater = LayoutInflater.from(WmpsApp.getInstance());

        // getItemViewType returns EMPTY_VIEW only when there is no data, so this branch builds the
        // single placeholder row.
        if (viewType == EMPTY_VIEW) {
            view = layoutInflater.inflate(R.layout.empty_recyclerview, parent, false);
            return new EmptyHolder(view, 0);
        }
        view = layoutInflater.inflate(R.layout.item_recently_content, parent, false);
        return new Hierarchy(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Hierarchy) {
            Hierarchy ldHolder = (Hierarchy) holder;
            showRecetlyUI(ldHolder, position);
            ldHolder.setPos(position);
        }
    }

    /**
     * 知识库
     *
     * @param ldHolder
     * @param position
     */
    private void showRecetlyUI(Hierarchy ldHolder, int position) {
        // Here position always indexes mDatas, because entry holders are created only when the
        // list is non-empty.
        BeRecently.DataBean dataBean = mDatas.get(position);
        ldHolder.tvTitle.setText(dataBean.getTitle());
        ldHolder.tvOpenTime.setText(TimeUtil.getTimeFormatText(dataBean.getLast_show()));
        // operate_type 1 labels the row as opened. Every other value, including unknown ones,
        // labels it as edited.
        if (dataBean.getOperate_type() == 1) {
            ldHolder.tvOpen.setText("我 打开过");
        } else {
            ldHolder.tvOpen.setText("我 编辑过");
        }
        // When is_public is 0, TextViewUtils is asked to place the private icon with "right". Any
        // other value passes "null" for the same icon.
        if (dataBean.getIs_public() == 0) {
            TextViewUtils.Instance().showUI(ldHolder.tvTitle,  R.mipmap.private_normal, "right");
        } else {
            TextViewUtils.Instance().showUI(ldHolder.tvTitle,  R.mipmap.private_normal, "null");
        }

        GlideUtil.showImage(context, dataBean.getImage(), ldHolder.imgIcon, R.mipmap.ic_launcher);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas != null && mDatas.size() > 0) {
            return NOT_EMPTY_VIEW;
        }
        return EMPTY_VIEW;
    }

    @Override
    public int getItemCount() {
        if (mDatas != null && mDatas.size() > 0) {
            return mDatas.size();
        }
        // Returning 1 on empty data keeps one row for the placeholder layout instead of showing
        // nothing.
        return 1;
    }

    class Hierarchy extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvTitle;
        private final TextView tvOpenTime;
        private final TextView tvOpen;
        private final ImageView imgIcon;
        /**
         * onBindViewHolder writes this on every bind, so after recycling it points at the holder's
         * current row.
         */
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public Hierarchy(View convertView) {
            super(convertView);
            // The click target is the contentRoot view, and onClick checks that id before acting.
            convertView.findViewById(R.id.contentRoot).setOnClickListener(this);
            tvTitle = convertView.findViewById(R.id.tvTitle);
            tvOpenTime = convertView.findViewById(R.id.tvOpenTime);
            tvOpen = convertView.findViewById(R.id.tvOpen);
            imgIcon = convertView.findViewById(R.id.icon);
        }

        @Override
        public void onClick(View view) {
            // Navigation runs only when ClickUtils.isFastClick() returns true. The context must be
            // an Activity, because it is cast before the jump.
            if (view.getId() == R.id.contentRoot && ClickUtils.isFastClick()) {
                BeToHierarchy beToHierarchy = new BeToHierarchy();
                beToHierarchy.setUuid(mDatas.get(getPos()).getUuid());
                bundle.putSerializable("Hierarchy", beToHierarchy);
                WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, baseFragment, bundle);
            }
        }
    }

}
