/*
 * Lists the groups the user has joined, each with an image, name and member count. With
 * setting_type 1 each row also shows a settings button that opens a PartManageDialog, and a quit
 * reported by that dialog removes the row from the local list. Tapping a row's body opens the
 * group screen with the group's uuid and background colour. Both clicks find their list entry
 * through the position each holder stores at bind time.
 */
package cn.elrolor.app.main.adapter.part;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.dialog.PartManageDialog;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.mine.bean.BeToPart;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.RoundLinearLayout;

import com.nordetro.framework.util.GlideUtil;

import java.util.List;

/**
 * 部落列表，setting_type 为 1 时可通过设置按钮管理部落
 */
public class MyJoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<BeAllPartDataBean> mDatas;
    Context context;
    private PartManageDialog partManageDialog;
    /**
     * 0 hides the settings button; 1 shows it, creates the manage dialog and widens the row root.
     * The dialog is created only here in the constructor, and only when setting_type is 1.
     */
    int setting_type;
    private final int VIEW = 0;

    public MyJoinAdapter(Context context, List<BeAllPartDataBean> mDatas, int setting_type) {
        this.mDatas = mDatas;
        this.context = context;
        this.setting_type = setting_type;
        if (setting_type == 1) {
            partManageDialog = new PartManageDialog(context);
            partManageDialog.setOnQuitPartLinstner(new PartManageDialog.QuitPartListner() {
                @Override
                public void quitPart(int position) {
                    // The position is the one handed to showDialog, which is the holder's stored
                    // pos at click time. The row is dropped from the local list and the rows from
                    // there on are rebound, so their stored pos follows.
                    MyJoinAdapter.this.mDatas.remove(position);
                    notifyItemRemoved(position);
                    // Example: with 5 rows and a quit at position 1, the list drops to 4 entries
                    // and rows 1 to 3 are rebound, since the count is 4 minus 1, which is 3.
                    notifyItemRangeChanged(position, MyJoinAdapter.this.mDatas.size() - position);
                }
            });
        }
    }

    public void refresh(List<BeAllPartDataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(WmpsApp.getInstance());
        View view = from.inflate(R.layout.item_part_my_join, parent, false);
        return new JoinHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JoinHolder) {
            ((JoinHolder) holder).setPos(position);
            showAllUI((JoinHolder) holder, position);
        }
    }

    private void showAllUI(JoinHolder holder, int position) {
        BeAllPartDataBean be = mDatas.get(position);
        holder.tvTitle.setText(be.getName());
        holder.tvpartJoin.setText("已加入" + be.getMember_count() + "人");
        // Any setting_type other than 0 makes the button visible.
        holder.tvpartSetting.setVisibility(setting_type == 0 ? View.GONE : View.VISIBLE);
        GlideUtil.showImage(holder.imgPart.getContext(), be.getHead_img(), holder.imgPart, R.mipmap.ic_launcher);
        if (setting_type == 1) {
            // -1 and -2 are LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the row root fills the
            // parent's width and wraps its content's height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            holder.roundLinearLayout.setLayoutParams(layoutParams);
        }
    }


    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW;
    }

    class JoinHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imgPart;
        private final TextView tvTitle;
        private final TextView tvpartJoin;
        private final TextView tvpartSetting;
        private final RoundLinearLayout roundLinearLayout;
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public JoinHolder(@NonNull View itemView) {
            super(itemView);
            imgPart = itemView.findViewById(R.id.imgPart);
            tvTitle = itemView.findViewById(R.id.tvpartTitle);
            tvpartJoin = itemView.findViewById(R.id.tvpartJoin);
            tvpartSetting = itemView.findViewById(R.id.tvpartSetting);
            tvpartSetting.setOnClickListener(this);
            roundLinearLayout = itemView.findViewById(R.id.partRoot);
            roundLinearLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(@NonNull View view) {
            // The entry is read by the position stored at the last bind, before the tapped view is
            // checked.
            BeAllPartDataBean be = mDatas.get(getPos());
            switch (view.getId()) {
                case R.id.partRoot:
                    // Navigation happens only when ClickUtils.isFastClick() returns true;
                    // otherwise the tap does nothing.
                    if (ClickUtils.isFastClick()) {
                        Bundle bundle = new Bundle();
                        BeToPart beToPart = new BeToPart();
                        beToPart.setUuid(be.getUuid());
                        beToPart.setBg_color(be.getBg_color());
                        bundle.putSerializable("PART", beToPart);
                        // The adapter's context is cast to Activity here, so it must be an
                        // Activity for row taps to work.
                        WmpsJumpUtil.getInstance().startPartActivity((Activity) context, null, bundle);
                    }
                    break;
                case R.id.tvpartSetting:
                    // The uuid, the name and the stored position go to the dialog, and the
                    // position comes back through quitPart to choose the row to remove.
                    partManageDialog.showDialog(be.getUuid(), be.getName(), getPos());
                    break;
            }
        }
    }
}
