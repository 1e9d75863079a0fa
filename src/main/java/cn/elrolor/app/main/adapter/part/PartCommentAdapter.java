/*
 * Shows a group's comments as rows of author and text. A long press opens a confirm dialog only
 * when the comment is marked as owned by the user. Confirming sends a delete request, and a
 * success response replaces the whole list with the comments the server returns. A failed request
 * only shows a toast and leaves the list as it was.
 */
package cn.elrolor.app.main.adapter.part;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.mine.bean.BeBasePartComment;
import cn.elrolor.app.main.mine.bean.BePartComment;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

import java.util.List;

/**
 * 部落评论列表，长按自己的评论可删除
 */
public class PartCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    List<BePartComment> mDatas;
    private final int VIEW = 0;

    public PartCommentAdapter(Activity activity, List<BePartComment> mDatas) {
        this.activity = activity;
        this.mDatas = mDatas;
    }

    public void refresh(List<BePartComment> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(WmpsApp.getInstance());
        View view = from.inflate(R.layout.item_part_coment, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            ((MyHolder) holder).setPos(position);
            showAllUI((MyHolder) holder, position);
        }
    }

    private void showAllUI(MyHolder holder, int position) {
        BePartComment alreadyJoinPartBean = mDatas.get(position);
        // The author name is followed by a colon so the comment text reads after it on the row.
        holder.tvName.setText(alreadyJoinPartBean.getFrom_user() + ":");
        holder.tvComment.setText(alreadyJoinPartBean.getContent());
    }


    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW;
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        private final LinearLayout commentRoot;
        private final TextView tvName;
        private final TextView tvComment;
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            commentRoot = itemView.findViewById(R.id.commentRoot);
            commentRoot.setOnLongClickListener(this);
            tvName = itemView.findViewById(R.id.tvName);
            tvComment = itemView.findViewById(R.id.tvComment);
        }

        @Override
        public boolean onLongClick(View view) {
            // A new dialog is built on every long press, using BaseActivity.mContext as its
            // context; the right button deletes and the left button only closes it.
            FxDialog mFxDialog = new FxDialog(BaseActivity.mContext) {
                @Override
                public void onRightBtn(int i) {
                    // The comment is looked up when the right button is pressed, using the
                    // position stored on this holder at its last bind.
                    BePartComment comment = mDatas.get(MyHolder.this.pos);
                    deleteComment(comment.getUuid(), MyHolder.this.pos);
                    this.dismiss();
                }

                @Override
                public void onLeftBtn(int i) {
                    this.dismiss();
                }
            };
            mFxDialog.setTitle("是否要删除此评论？");

            // 仅评论作者可删除
            try {
                // Is_comment_owner 1 shows the dialog. Any other value, or an exception from the
                // lookup such as a position past the end of the list, shows nothing.
                if (mDatas.get(pos).getIs_comment_owner() == 1) {
                    mFxDialog.show();
                }
            } catch (Exception e) {
            }
            // Returns true in every case, so the long press is consumed even when no dialog
            // appears.
            return true;
        }
    }

    private void deleteComment(String uuid, int pos) {
        HttpRequestUtil.getInstance().deletePartComment(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                Log.d("dev_log", "删除评论 成功 ");
                Logger.json(response);
                BeBasePartComment jsonObject = new GsonUtil().getJsonObject(response, BeBasePartComment.class);
                // The list is replaced only when the parsed response is non-null and its status
                // equals HttpSet.STATUS; otherwise the rows stay as they were, the deleted comment
                // included.
                if (jsonObject != null && jsonObject.getStatus() == HttpSet.STATUS) {
                    List<BePartComment> comments = jsonObject.getComments();
                    // refresh swaps in the server's list and redraws all rows, so the removed row
                    // needs no separate notification.
                    refresh(comments);
                }
            }

            @Override
            public void onError(String response) {
                ToastUtil.showToast("删除失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
