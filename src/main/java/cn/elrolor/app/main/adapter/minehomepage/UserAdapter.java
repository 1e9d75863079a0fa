/*
 * Shows a list of users as rows with avatar, name, description and a follow button, or a single
 * empty-state row when the list is empty and setShowNull(true) was called. Tapping the follow
 * button changes that user's follow status in the shared list at once and redraws the row, then
 * sends the follow or unfollow request. A failed request writes the earlier status back through
 * restoreFollowStatus and redraws the whole list. The list is replaced wholesale by refresh.
 */
package cn.elrolor.app.main.adapter.minehomepage;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.adapter.discover.essence.EEmptyHolder;
import cn.elrolor.app.main.search.bean.BeUser;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<BeUser> listUser;
    private Context context;
    /**
     * EMPTY_VIEW is returned for every position while the list is empty and USER_VIEW for every
     * position otherwise, so the two view types never appear together.
     */
    private final int EMPTY_VIEW = 0;
    private final int USER_VIEW = 1;
    private final Bundle bundle;

    public UserAdapter(Context context, List<BeUser> listUser) {
        this.listUser = listUser;
        this.context = context;
        this.bundle = new Bundle();
    }

    public void refresh(List<BeUser> listUser) {
        this.listUser = listUser;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater from = LayoutInflater.from(WmpsApp.getInstance());
        switch (viewType) {
            case EMPTY_VIEW:
                View view_empty = from.inflate(R.layout.empty_recyclerview, parent, false);
                holder = new EEmptyHolder(view_empty);
                break;
            case USER_VIEW:
                View view_user = from.inflate(R.layout.item_s_user, parent, false);
                holder = new MyHolder(view_user);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The empty-state row has no data to bind, so it returns before the cast to MyHolder and
        // before any list access.
        int itemViewType = getItemViewType(position);
        if (itemViewType == EMPTY_VIEW) {
            return;
        }
        MyHolder holder1 = (MyHolder) holder;
        // The position is stored on the holder so its click listener can find the same BeUser
        // later; it keeps the value from the last bind.
        holder1.setPos(position);
        showContent(holder1, position);
    }

    private void showContent(MyHolder holder, int position) {
        BeUser beUser = listUser.get(position);
        ShowHeadPortraiUtil.Instance().showHeader(holder.mImgIcon1,
                beUser.getName(), beUser.getAvatar(), beUser.getBg_color(), 25);
        holder.tvUserName.setText(beUser.getName());
        // An empty remarks string shows a fixed placeholder sentence instead of the remarks.
        if (beUser.getRemarks().equals("")) {
            holder.tvUserDes.setText("这个人很懒，什么都没有说");
        } else {
            holder.tvUserDes.setText(beUser.getRemarks());
        }
        // Status 1 and status 2 both use follow_bg and differ only in their text; any other value,
        // including 0, shows the follow prompt on follow_no_bg.
        if (beUser.getFollow_status() == 1) {
            holder.tvUserFollow.setText("已关注");
            holder.tvUserFollow.setBackgroundResource(R.drawable.follow_bg);
        } else if (beUser.getFollow_status() == 2) {
            holder.tvUserFollow.setText("互相关注");
            holder.tvUserFollow.setBackgroundResource(R.drawable.follow_bg);
        } else {
            holder.tvUserFollow.setText("+关注");
            holder.tvUserFollow.setBackgroundResource(R.drawable.follow_no_bg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (listUser.size() > 0) {
            return USER_VIEW;
        } else {
            return EMPTY_VIEW;
        }
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvUserName;
        private final TextView tvUserDes;
        private final TextView tvUserFollow;
        private final CircleTextView mImgIcon1;
        private int pos;

        public MyHolder(View view) {
            super(view);
            mImgIcon1 = view.findViewById(R.id.imgUser);
            tvUserName = view.findViewById(R.id.tvUserName);
            tvUserDes = view.findViewById(R.id.tvUserDes);
            tvUserFollow = view.findViewById(R.id.tvUserFollow);
            tvUserFollow.setOnClickListener(this);
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View view) {
            // Status 0 becomes 1 and sends a follow request; any other status, 1 or 2, becomes 0
            // and sends an unfollow request. The new status is written to the shared BeUser before
            // the request, so the row shows it immediately.
            BeUser bebe = listUser.get(getPos());
            if (bebe.getFollow_status() == 0) {
                bebe.setFollow_status(1);
                follow(bebe.getUuid());
            } else {
                bebe.setFollow_status(0);
                unFollow(bebe.getUuid());
            }
            // Only this row is rebound here; the request's result arrives later through the
            // callbacks in follow and unFollow.
            notifyItemChanged(getPos());
        }
    }

    private boolean isShowNull;

    public void setShowNull(boolean b) {
        isShowNull = b;
    }

    @Override
    public int getItemCount() {
        // Example: with an empty list and isShowNull true the count is 1, and getItemViewType
        // gives EMPTY_VIEW for that row; with isShowNull false the count is 0 and nothing is
        // drawn; with 3 users the count is 3 either way.
        if (isShowNull) {
            // 显示空图
            return listUser.size() > 0 ? listUser.size() : 1;
        } else {
            return listUser.size() > 0 ? listUser.size() : 0;
        }

    }

    /**
     * 关注用户
     *
     * @param uuid 关注用户的uuid
     */
    public void follow(String uuid) {
        // A failure sets the local follow status back to 0.
        HttpRequestUtil.getInstance().postUserFollow(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                Log.d("dev_log", "关注用户 成功" + response);
            }

            @Override
            public void onError(String response) {
                Log.d("dev_log", "关注用户 onError");
                restoreFollowStatus(uuid, 0);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 取消关注
     *
     * @param uuid 取消关注用户的uuid
     */
    public void unFollow(String uuid) {
        // The local status was already set to 0 before this call; a failure sets it back to 1.
        HttpRequestUtil.getInstance().deleteUserFollow(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                Log.d("dev_log", "取消关注 成功");
            }

            @Override
            public void onError(String response) {
                Log.d("dev_log", "取消关注 onError");
                restoreFollowStatus(uuid, 1);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Matches by uuid across the whole list, so every row with that uuid is set, and a uuid no
     * longer in the list changes nothing. The full redraw is used because the row's position is
     * not known here.
     */
    private void restoreFollowStatus(String uuid, int status) {
        for (BeUser user : listUser) {
            if (user.getUuid().equals(uuid)) {
                user.setFollow_status(status);
            }
        }
        notifyDataSetChanged();
    }
}
