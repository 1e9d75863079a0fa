/*
 * Renders the sidebar as a list of titled groups, and each group holds its own nested RecyclerView
 * fed by a new SidebarChildAdapter built at bind time. refresh stores the data together with the
 * selected group index, the selected child index and an isMine flag, then rebinds. The group whose
 * position equals parentPos passes childPos down, so exactly one child row is highlighted. Child
 * taps pass up through the group holder, which adds its own position, to the listener set by
 * setOnClickListner.
 */
package cn.elrolor.app.main.adapter.sidebar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.bean.BeSidebarBean;
import cn.elrolor.app.main.bean.Member;

import java.util.List;

public class SidebarTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BeSidebarBean> mDatas;
    /**
     * Self-reference, handed to every child adapter this adapter creates.
     */
    SidebarTitleAdapter sidebarTitleAdapter;

    public SidebarTitleAdapter(Context context, List<BeSidebarBean> Datas) {
        this.context = context;
        this.mDatas = Datas;
        sidebarTitleAdapter = this;
    }

    /**
     * -1 for parentPos or childPos means nothing is selected, since no group has that position.
     */
    int parentPos = -1;
    int childPos = -1;
    /**
     * Defaults to false. It controls whether the "标签" group is hidden, as handled in
     * TeamViewHolder.update.
     */
    boolean isMine;

    /**
     * Replaces the groups and the selection in one step, then rebinds all of them, so every child
     * list is rebuilt with the new highlight.
     */
    public void refresh(List<BeSidebarBean> Datas, int parent, int child, boolean isMine) {
        this.mDatas = Datas;
        this.parentPos = parent;
        this.childPos = child;
        this.isMine = isMine;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        View view = inflater.inflate(R.layout.item_team_title, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamViewHolder) {
            TeamViewHolder viewHolder = (TeamViewHolder) holder;
            // pos is set first, because update compares it with parentPos and the tap callback
            // reads it later.
            viewHolder.setPos(position);
            viewHolder.update((TeamViewHolder) holder, mDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    private class TeamViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recycler_view_child;
        private final TextView mTitleView;
        private int pos;

        public void setPos(int pos) {
            this.pos = pos;
        }

        public TeamViewHolder(View v) {
            super(v);
            mTitleView = v.findViewById(R.id.title);
            recycler_view_child = v.findViewById(R.id.recycler_view_child);
        }

        public void update(TeamViewHolder holder, BeSidebarBean bean) {
            holder.mTitleView.setText(bean.getTitle());
            // An empty title hides only the header and leaves the child list visible. A null title
            // would throw here.
            if (bean.getTitle().equals("")) {
                holder.mTitleView.setVisibility(View.GONE);
            } else {
                holder.mTitleView.setVisibility(View.VISIBLE);
            }

            // Outside isMine mode, a group titled "标签" is hidden, header and list together. In
            // isMine mode both parts are forced visible, even when the title is empty, which
            // overrides the GONE set above. Example: isMine true and title "" leaves the header
            // visible.
            if (!isMine && bean.getTitle().equals("标签")) {
                holder.mTitleView.setVisibility(View.GONE);
                holder.recycler_view_child.setVisibility(View.GONE);
                Log.d("majin", "------------------------------1");
            } else if (isMine) {
                holder.mTitleView.setVisibility(View.VISIBLE);
                holder.recycler_view_child.setVisibility(View.VISIBLE);
            } else {
                // Other groups in non-isMine mode show their list, and the header keeps the
                // visibility set from the empty-title check.
                holder.recycler_view_child.setVisibility(View.VISIBLE);
            }

            // A fresh layout manager and child adapter on every bind, so a recycled holder keeps
            // no child data or highlight from the group it showed before.
            holder.recycler_view_child.setLayoutManager(new LinearLayoutManager(context));
            SidebarChildAdapter sidebarChildAdapter = new SidebarChildAdapter(context, sidebarTitleAdapter, bean.getMembers());
            holder.recycler_view_child.setAdapter(sidebarChildAdapter);
            // Only the selected group highlights a row; the child adapters of other groups keep
            // mCurrent at -1.
            if (parentPos == pos) {
                sidebarChildAdapter.refresh(childPos);
            }
            sidebarChildAdapter.setOnClickListnerChild(new SidebarChildAdapter.onClickListner() {
                @Override
                public void onItemClickListner(Member member, int pos) {
                    if (onClickListner != null) {
                        // TeamViewHolder.this.pos is read when the tap happens, so it gives the
                        // group's bound position. The inner pos is the row index inside the group.
                        onClickListner.onItemClickListner(member, TeamViewHolder.this.pos, pos);
                    }
                }
            });
        }
    }

    /**
     * Callback that receives the tapped member, the index of its group and its row index within
     * that group.
     */
    public interface onClickListner {
        void onItemClickListner(Member member, int parent, int pos);
    }

    onClickListner onClickListner;

    public void setOnClickListner(onClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }
}
