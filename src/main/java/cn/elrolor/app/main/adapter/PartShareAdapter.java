/*
 * Lists shareable items in a RecyclerView with two row layouts and an optional multi-select mode.
 * getItemViewType picks the layout from each item's type, and the same JoinHolder wraps both
 * layouts. With multi-select off, tapping a row opens the owning SharePartActivity's share dialog
 * for that single item. With it on, each row shows a checkbox whose state is written into the
 * item's select flag. The list, its select flags and the activity's beToSharePart object are
 * shared state changed from here.
 */
package cn.elrolor.app.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.partyshare.SharePartActivity;

import com.nordetro.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PartShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read when binding, to show or hide checkboxes, and on row taps, which open the dialog only
     * while this is false.
     */
    public boolean isMoreSelect;
    private final int VIEW1 = 1;
    private final int VIEW0 = 0;
    List<BeAllPartDataBean> mDatas;
    SharePartActivity activity;

    public PartShareAdapter(SharePartActivity activity, List<BeAllPartDataBean> mDatas) {
        this.activity = activity;
        this.mDatas = mDatas;
    }

    /**
     * Rebinds all rows so every checkbox picks up the new visibility at once.
     */
    public void showCheckbox(boolean isMoreSelect) {
        this.isMoreSelect = isMoreSelect;
        notifyDataSetChanged();
    }

    public void refresh(List<BeAllPartDataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        View view = null;
        switch (viewType) {
            case VIEW0: {
                view = inflater.inflate(R.layout.item_part_share, parent, false);
                holder = new PartShareAdapter.JoinHolder(view);
                break;
            }
            case VIEW1: {
                view = inflater.inflate(R.layout.item_part_share_personal, parent, false);
                holder = new PartShareAdapter.JoinHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PartShareAdapter.JoinHolder) {
            PartShareAdapter.JoinHolder joinHolder = (PartShareAdapter.JoinHolder) holder;
            joinHolder.setPos(position);
            showAllUI(joinHolder, position);
        }
    }

    private void showAllUI(JoinHolder holder, int position) {
        BeAllPartDataBean beAllPartDataBean = mDatas.get(position);
        holder.tvTitle.setText(beAllPartDataBean.getName());
        holder.tvContent.setText(beAllPartDataBean.getDesc());
        GlideUtil.showImage(holder.imgIcon.getContext(), beAllPartDataBean.getHead_img(), holder.imgIcon, R.mipmap.ic_launcher);
        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift
        // when the mode changes.
        holder.selete.setVisibility(isMoreSelect ? View.VISIBLE : View.INVISIBLE);
        // Replaced on every bind and captures this bind's position. It writes the checked state
        // into the list item; the box then shows that item's state, not the recycled row's.
        holder.selete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mDatas.get(position).setSelect(b);
            }
        });
        holder.selete.setChecked(beAllPartDataBean.isSelect());
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 gets item_part_share; any other type value gets item_part_share_personal.
        if (mDatas.get(position).getType() == 0) {
            return VIEW0;
        }
        return VIEW1;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows.
        return (mDatas != null && mDatas.size() > 0) ? mDatas.size() : 0;
    }

    class JoinHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imgIcon;
        private final TextView tvTitle;
        private final TextView tvContent;
        private final CheckBox selete;

        @Override
        public void onClick(View v) {
            // Builds one-item lists from the row at its last bound position; for example, a tap on
            // row 2 sends that item and its uuid, then shows the dialog with the updated
            // beToSharePart.
            if (!isMoreSelect) {
                List<BeAllPartDataBean> selectList = new ArrayList<>();
                List<String> pisList = new ArrayList<>();
                selectList.add(mDatas.get(getPos()));
                pisList.add(mDatas.get(getPos()).getUuid());
                activity.beToSharePart.setSelectList(selectList);
                activity.beToSharePart.setPis(pisList);
                activity.sharePartDialog.showDialog(activity.beToSharePart);
            }
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        private int pos;

        public JoinHolder(View view) {
            super(view);
            // Clicks are taken on the partRoot view, which both layouts must contain, as must the
            // other four ids looked up below.
            view.findViewById(R.id.partRoot).setOnClickListener(this);
            imgIcon = view.findViewById(R.id.imgIcon);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
            selete = view.findViewById(R.id.selete);
        }
    }
}
