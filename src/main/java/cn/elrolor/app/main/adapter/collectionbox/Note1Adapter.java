/*
 * Lists notes, each row showing a formatted creation time and the content, and can show a single
 * placeholder row when there are none. getItemViewType gives every position the empty type
 * whenever the list is null or empty, and getItemCount, when isShowNull is set, then reports one
 * row, so the placeholder layout is inflated and left unbound. Tapping a note's settings icon
 * passes its uuid and content to the registered listener.
 */
package cn.elrolor.app.main.adapter.collectionbox;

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
import cn.elrolor.app.main.adapter.collectionbox.knowledge.EmptyHolder;
import cn.elrolor.app.main.collectionbox.bean.BeNote;

import com.nordetro.framework.time.TimeUtil;

import java.util.List;

public class Note1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int EMPTY_VIEW = 0;
    public static final int NOTE = 1;
    private boolean isShowNull;
    private List<BeNote.DataBean> mDatasNote;
    private final Bundle bundle;
    private Context context;

    public Note1Adapter(Context context) {
        this.context = context;
        bundle = new Bundle();
    }


    public void refreshNote(List<BeNote.DataBean> data) {
        this.mDatasNote = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case EMPTY_VIEW:
                view = LayoutInflater.from(WmpsApp.getInstance()).
                        inflate(R.layout.empty_note, parent, false);
                holder = new EmptyHolder(view,EMPTY_VIEW);
                break;
            case NOTE:
                view = LayoutInflater.from(WmpsApp.getInstance()).
                        inflate(R.layout.item_mine_note, parent, false);
                holder = new NoteHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has no data to bind, so binding stops here; going on would index a
        // null or empty list.
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        if (holder instanceof NoteHolder) {
            BeNote.DataBean data = mDatasNote.get(position);
            NoteHolder viewHolder = (NoteHolder) holder;
            // The stored position lets onClick find the note bound to this row.
            viewHolder.setPos(position);
            showNoteUI(data, viewHolder);
        }
    }

    private void showNoteUI(BeNote.DataBean data, NoteHolder holder) {
        holder.mTvTime.setText(TimeUtil.getTimeFormatText(data.getEntity_created()));
        holder.tvContent.setText(data.getContent());

    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on whether any data exists, not on the position, so either all rows are
        // notes or the single row is the placeholder.
        if (mDatasNote != null && mDatasNote.size() > 0) {
            return NOTE;
        }
        return EMPTY_VIEW;
    }
    /**
     * Does not notify the adapter; the new count takes effect at the next refreshNote or other
     * rebind.
     */
    public void setShowNull(boolean showNull) {
        isShowNull = showNull;
    }


    @Override
    public int getItemCount() {
        // with isShowNull a single empty-view row is shown when there is no data
        if (isShowNull) {
            // For example, a null or empty list gives 1 row with isShowNull and 0 without it,
            // while a list of 4 notes gives 4 rows either way.
            return mDatasNote != null && mDatasNote.size() > 0 ? mDatasNote.size() : 1;
        } else {
            return mDatasNote != null ? (mDatasNote.size() > 0 ? mDatasNote.size() : 0) : 0;
        }
    }



    class LeftHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int pos;
        private final TextView mTvName;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public LeftHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tvName);
            mTvName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }
    }

    class NoteHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int pos;
        private TextView mTvTime;
        private TextView tvContent;
        private ImageView imgsetting;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public NoteHolder(View view) {
            super(view);
            mTvTime = view.findViewById(R.id.mTvTime);
            tvContent = view.findViewById(R.id.tvContent);
            imgsetting=view.findViewById(R.id.imgsetting);
            imgsetting.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The listener from setSettingOnItemClickListener is called directly, so it must be
            // registered before the settings icon is tapped.
            onSettingItemClick.onItemClick(mDatasNote.get(getPos()).getUuid(),mDatasNote.get(getPos()).getContent());
        }
    }

    onleftItemClick onleftItemClick;

    public void setLeftOnItemClickListener(onleftItemClick listener) {
        this.onleftItemClick = listener;

    }

    public interface onleftItemClick {
        void onItemClick(String uuid);
    }

    onSettingItemClick onSettingItemClick;

    public void setSettingOnItemClickListener(onSettingItemClick listener) {
        this.onSettingItemClick = listener;

    }

    public interface onSettingItemClick {
        void onItemClick(String uuid,String  content);
    }

}
