/*
 * Shows notes in a RecyclerView with one layout for every row: creation time, content, and a
 * visibility label chosen from the note type. A long press on a row reports its bound position and
 * the note's uuid to the DeleteCommentClick listener and consumes the event. refresh replaces the
 * list and rebinds all rows, and a null list yields zero rows.
 */
package cn.elrolor.app.main.adapter.collectionbox;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.collectionbox.DetailActivity;
import cn.elrolor.app.main.collectionbox.bean.BeNote;

import com.nordetro.framework.time.TimeUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    DetailActivity activity;
    private List<BeNote.DataBean> mDatas;
    private final Bundle bundle;
    public static final int LINK_ITEM = 1;


    public void refresh(List<BeNote.DataBean> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    public NoteAdapter(Context ctx, DetailActivity act, List<BeNote.DataBean> datas) {
        context = ctx;
        activity = act;
        mDatas = datas;
        bundle = new Bundle();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        view = LayoutInflater.from(WmpsApp.getInstance()).
                inflate(R.layout.item_note, parent, false);
        holder = new NoteHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NoteHolder) {
            // resultsBean is a field, so after binding it holds whichever note was bound last.
            resultsBean = mDatas.get(position);
            NoteHolder viewHolder = (NoteHolder) holder;
            viewHolder.mTvTime.setText(TimeUtil.T_MMDDHHSS(resultsBean.getEntity_created()));
            viewHolder.mTvName.setText(resultsBean.getContent());
            viewHolder.mRoot.setOnLongClickListener(viewHolder);
            // Note type 1 shows the label meaning visible only to oneself; any other value shows
            // the label meaning visible to all.
            if (resultsBean.getNote_type()==1){
                viewHolder.mTvShow.setText("仅自己可见");
            }else{
                viewHolder.mTvShow.setText("全部可见");
            }
            viewHolder.setPos(position);
        }
    }
    private BeNote.DataBean resultsBean;
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;

    }

    @Override
    public int getItemViewType(int position) {

        // A single view type, since every row uses item_note.
        return 0;
    }

    public void setDeleteCommentClick(DeleteCommentClick deleteCommentClick) {
        this.deleteCommentClick = deleteCommentClick;
    }

    DeleteCommentClick deleteCommentClick;
    public interface DeleteCommentClick{
        void  deleteComment(int position,String uuid);
    }
    class NoteHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        private int pos;
        private final AutoRelativeLayout mRoot;
        private final TextView mTvTime;
        private final TextView mTvName;
        private final TextView mTvShow;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public NoteHolder(View view) {
            super(view);
            mRoot = view.findViewById(R.id.root);
            mTvTime = view.findViewById(R.id.tvTime);

            mTvName = view.findViewById(R.id.tvName);
            mTvShow = view.findViewById(R.id.tvShow);
            mRoot.setOnLongClickListener(this);
        }
        @Override
        public boolean onLongClick(View v) {
            // Uses the position recorded at bind time to look up the uuid; the listener must have
            // been set through setDeleteCommentClick before any long press.
            deleteCommentClick.deleteComment(getPos(),mDatas.get(getPos()).getUuid());
            // Returning true marks the long press as handled so no further handling follows.
            return true;
        }
    }
}
