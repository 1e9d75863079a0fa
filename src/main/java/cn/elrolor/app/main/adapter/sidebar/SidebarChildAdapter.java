/*
 * Shows the member rows of one sidebar group, each with a name, a count and an icon chosen by
 * entity type, and highlights at most one row, the one whose position equals mCurrent. The parent
 * adapter creates one instance per group, calls refresh(int) to mark the chosen row, and receives
 * taps through setOnClickListnerChild; refresh(List) replaces the rows. The highlight index lives
 * in the adapter, and each holder compares its own bound position against it while binding, so a
 * full notifyDataSetChanged is what repaints both the old and the new selection.
 */
package cn.elrolor.app.main.adapter.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.bean.Member;

import java.util.List;

public class SidebarChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Member> mDatas;
    SidebarTitleAdapter sidebarTitleAdapter;

    public SidebarChildAdapter(Context context, SidebarTitleAdapter sidebarTitleAdapter, List<Member> Datas) {
        this.context = context;
        this.mDatas = Datas;
        this.sidebarTitleAdapter = sidebarTitleAdapter;
    }
    /**
     * -1 matches no adapter position, because positions start at 0, so no row is highlighted until
     * refresh(int) is called.
     */
    private int mCurrent = -1;
    /**
     * Rebinds every row rather than one, so the row that was highlighted before also goes back to
     * its normal colors.
     */
    public void refresh(int pos) {
        mCurrent = pos;
        notifyDataSetChanged();
    }
    /**
     * Keeps mCurrent, so the same index stays highlighted in the new list. The list is held by
     * reference, not copied.
     */
    public void refresh(List<Member> Datas) {
        this.mDatas = Datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row is a MemberViewHolder and the instanceof check
        // in onBindViewHolder always passes.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        View view = inflater.inflate(R.layout.item_team_member, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            MemberViewHolder viewHolder = (MemberViewHolder) holder;
            // pos must be set before update, because update and imgRes compare it with mCurrent;
            // in the other order they would read the position from the holder's previous binding.
            viewHolder.setPos(position);
            viewHolder.update((MemberViewHolder) holder, mDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return mDatas != null ? mDatas.size() : 0;
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final RelativeLayout childRoot;
        /**
         * The adapter position of the item last bound to this holder; onClick uses it to look the
         * member up in mDatas.
         */
        private int pos;
        private final TextView mNameView;
        private final ImageView mImgType;
        private final TextView mCountView;

        public void setPos(int pos) {
            this.pos = pos;
        }

        public MemberViewHolder(View v) {
            super(v);
            childRoot = v.findViewById(R.id.childRoot);
            // Only the childRoot layout reports taps to onClick.
            childRoot.setOnClickListener(this);
            mNameView = v.findViewById(R.id.name);
            mImgType = v.findViewById(R.id.imgType);
            mCountView = v.findViewById(R.id.count);
        }

        public void update(MemberViewHolder holder, Member bean) {
            holder.mNameView.setText(bean.getName());
            // The row named "全部知识" shows an empty count; every other row shows getCount. A null
            // name would throw here.
            if (bean.getName().equals("全部知识")) {
                holder.mCountView.setText("");
            } else {
                holder.mCountView.setText(String.valueOf(bean.getCount()));
            }
            // The selected row gets the welcom_bg background and white text. All other rows get
            // all_item_bg and a fixed dark text color.
            if (mCurrent == pos)
            {
                holder.childRoot.setBackgroundColor(context.getColor(R.color.welcom_bg));
                holder.mNameView.setTextColor(Color.WHITE);
                holder.mCountView.setTextColor(Color.WHITE);
            }
            else
            {
                holder.childRoot.setBackgroundColor(context.getColor(R.color.all_item_bg));
                holder.mNameView.setTextColor(0xdb000e33);
                holder.mCountView.setTextColor(0xdb000e33);
            }
            // The icon uses the same selection test, so a highlighted row gets the "_w" icon set
            // to match its white text.
            holder.mImgType.setImageResource(imgRes(bean));
        }

        /**
         * Maps the entity type to an icon through two parallel switches, the plain set for
         * unselected rows and the "_w" set for the selected one. The empty string maps to the
         * quanbu icon, and a null type throws in the string switch.
         */
        private int imgRes(Member bean) {
            if (mCurrent != pos) {
                switch (bean.getEntity_type()) {
                    case "post":
                        return R.mipmap.wz;
                    case "tag":
                        return R.mipmap.bq;
                    case "book":
                        return R.mipmap.sj;
                    case "file":
                        return R.mipmap.wj;
                    case "link":
                        return R.mipmap.lj;
                    case "image":
                        return R.mipmap.tp;
                    case "hierarchy":
                        return R.mipmap.hierarchy;
                    case "":
                        return R.mipmap.quanbu;
                }
            } else {
                switch (bean.getEntity_type()) {
                    case "post":
                        return R.mipmap.wz_w;
                    case "tag":
                        return R.mipmap.bq_w;
                    case "book":
                        return R.mipmap.sj_w;
                    case "file":
                        return R.mipmap.wj_w;
                    case "link":
                        return R.mipmap.lj_w;
                    case "image":
                        return R.mipmap.tp_w;
                    case "hierarchy":
                        return R.mipmap.hierarchy_w;
                    case "":
                        return R.mipmap.quanbu_w;
                }
            }
            // Fallback for an entity type that neither switch lists.
            return 0;
        }

        @Override
        public void onClick(View v) {
            // Reports the member at this holder's bound position, together with that position
            // inside this group. Without a listener the tap does nothing.
            if (onClickListner != null) onClickListner.onItemClickListner(mDatas.get(pos), pos);
        }
    }

    /**
     * Callback that receives the tapped member and its row index within this child list.
     */
    public interface onClickListner {
        void onItemClickListner(Member member, int pos);
    }

    onClickListner onClickListner;

    public void setOnClickListnerChild(onClickListner onClickListner) {
        this.onClickListner = onClickListner;
    }
}
