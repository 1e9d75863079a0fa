/*
 * Feeds one RecyclerView from whichever of three lists was last supplied: left term entries, right
 * hierarchy entries, or notes. Each refresh method replaces its list and sets TYPE, and that
 * single value then decides the item count and the view type of every row, so the list shown
 * switches as a whole. Holders record their bound position so click handlers can look up the
 * current item. Left taps mark the entry selected and report its term uuid, right-row taps open
 * the hierarchy screen, and note settings taps report uuid and content.
 */
package cn.elrolor.app.main.adapter.collectionbox;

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
import cn.elrolor.app.main.discovery.bean.BeDataBeanLeft;
import cn.elrolor.app.main.discovery.bean.HierarchiesBean;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.collectionbox.bean.BeNote;
import cn.elrolor.app.utils.ShowTextViewUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.nordetro.framework.time.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscoryShowAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode shared by getItemViewType and getItemCount; 1, 2 and 3 match the ViewHolderType
     * constants, and any other value makes getItemCount return 0.
     */
    public int TYPE = 0;
    private List<HierarchiesBean> mDatasRight = new ArrayList<>();
    /**
     * Unlike the other two lists this one starts unset, so mode 3 relies on refreshNote having
     * supplied a list first.
     */
    private List<BeNote.DataBean> mDatasNote;
    /**
     * One Bundle reused for every navigation from a right row; each tap overwrites its "Hierarchy"
     * entry.
     */
    private final Bundle bundle;
    private Context context;

    public DiscoryShowAllAdapter(Context context) {
        this.context = context;
        bundle = new Bundle();
    }


    /**
     * Each refresh method swaps in its list and sets the mode, then rebinds everything; the type
     * passed, not the list, decides which list the rows are read from.
     */
    public void refreshLeft(List<BeDataBeanLeft> data, int type) {
        TYPE = type;
        this.mDatasLeft = data;
        notifyDataSetChanged();
    }

    public void refreshRight(List<HierarchiesBean> data, int type) {
        TYPE = type;
        this.mDatasRight = data;
        notifyDataSetChanged();
    }
    public void refreshNote(List<BeNote.DataBean> data, int type) {
        TYPE = type;
        this.mDatasNote = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case ViewHolderType.LEFT:
                view = LayoutInflater.from(WmpsApp.getInstance()).
                        inflate(R.layout.item_discovery_showall_left, parent, false);
                holder = new LeftHolder(view);
                break;
            case ViewHolderType.RIGHT:
                view = LayoutInflater.from(WmpsApp.getInstance()).
                        inflate(R.layout.item_discovery_showall_right, parent, false);
                holder = new RightHolder(view);
                break;
            case ViewHolderType.NOTE:
                view = LayoutInflater.from(WmpsApp.getInstance()).
                        inflate(R.layout.item_mine_note, parent, false);
                holder = new NoteHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder class follows from the view type, which follows from the mode, so it picks
        // which list is indexed; the position is stored so click handlers can find the same entry
        // later.
        if (holder instanceof LeftHolder) {
            BeDataBeanLeft data = mDatasLeft.get(position);
            LeftHolder viewHolder = (LeftHolder) holder;
            viewHolder.setPos(position);
            showLeftUI(data, viewHolder);

        } else if (holder instanceof RightHolder) {
            HierarchiesBean data = mDatasRight.get(position);
            RightHolder viewHolder = (RightHolder) holder;
            viewHolder.setPos(position);
            showRightUI(data, viewHolder);
        }else if (holder instanceof NoteHolder) {
            BeNote.DataBean data = mDatasNote.get(position);
            NoteHolder viewHolder = (NoteHolder) holder;
            viewHolder.setPos(position);
            showNoteUI(data, viewHolder);
        }
    }

    private void showNoteUI(BeNote.DataBean data, NoteHolder holder) {
        holder.mTvTime.setText(TimeUtil.getTimeFormatText(data.getEntity_created()));
        holder.tvContent.setText(data.getContent());

    }

    private void showRightUI(HierarchiesBean data, RightHolder viewHolder) {

        viewHolder.tvCount.setText(String.valueOf(data.getView_count()));
        // The span is applied after the text is set so that its range, 0 to the text length,
        // covers the whole count.
        ShowTextViewUtil.Instance().setSpan(viewHolder.tvCount, 0, viewHolder.tvCount.getText().length());

        viewHolder.tvTitle.setText(data.getTitle());
        viewHolder.tvAutor.setText(data.getCreator().getName());

        // An is_sub of 1 shows the subscribed label and colour; any other value, including 0,
        // shows the unsubscribed pair.
        if (data.getIs_sub()==1){
            viewHolder.tvSubscribe.setText(R.string.sub);
            viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.subsrcibe));
        }else{
            viewHolder.tvSubscribe.setText(R.string.no_sub);
            viewHolder.tvSubscribe.setTextColor(context.getResources().getColor(R.color.no_subsrcibe));
        }

    }

    private void showLeftUI(BeDataBeanLeft data, LeftHolder holder) {
        // The selected flag is read once and then cleared, so a highlight set by a tap lasts only
        // until this row is bound again; rows without the flag draw in the content colour.
        if (data.isSelect()) {
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.all_item_link));
        } else {
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.all_item_content));
        }
        data.setSelect(false);
        holder.mTvName.setText(data.getTerm_title());
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same view type, taken from the mode rather than the position; modes
        // outside 1 to 3 map to 0.
        switch (TYPE) {
            case 1:
                return ViewHolderType.LEFT;
            case 2:
                return ViewHolderType.RIGHT;
            case 3:
                return ViewHolderType.NOTE;
            default:
                return 0;
        }

    }

    @Override
    public int getItemCount() {
        switch (TYPE) {
            case 1:
                return mDatasLeft.size();
            case 2:
                return mDatasRight.size();
            case 3:
                return mDatasNote.size();
        }
        return 0;

    }

    /**
     * Starts as an empty list so getItemCount in mode 1 returns 0 before refreshLeft is called.
     */
    private List<BeDataBeanLeft> mDatasLeft = new ArrayList<>();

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
            // Marking the entry and rebinding all rows makes showLeftUI draw it highlighted and
            // clear the flag again; the term uuid then goes to the listener from
            // setLeftOnItemClickListener, which must be set before any tap.
            mDatasLeft.get(getPos()).setSelect(true);
            notifyDataSetChanged();
            onleftItemClick.onItemClick(mDatasLeft.get(getPos()).getTerm_uuid());
        }
    }

    class RightHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int pos;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        private final CircleTextView mImgIcon;
        private final TextView tvCount;
        private final TextView tvTitle;
        private final TextView tvAutor;
        private final TextView tvSubscribe;

        public RightHolder(View view) {
            super(view);
            // Both the row root and the subscribe label route to onClick below, which tells them
            // apart by view id.
            view.findViewById(R.id.root).setOnClickListener(this);
            tvCount = view.findViewById(R.id.tvCount);
            tvTitle = view.findViewById(R.id.tvTitle);
            mImgIcon = view.findViewById(R.id.icon);
            tvAutor = view.findViewById(R.id.tvAutor);
            tvSubscribe = view.findViewById(R.id.tvSubscribe);
            tvSubscribe.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.root:
                    // A tap on the row packs the entry's uuid into a BeToHierarchy and opens the
                    // hierarchy screen with it; the context is cast to Activity, so the adapter
                    // must be built with an Activity.
                    BeToHierarchy beToHierarchy = new BeToHierarchy();
                    beToHierarchy.setUuid(mDatasRight.get(getPos()).getUuid());
                    bundle.putSerializable("Hierarchy", beToHierarchy);
                    WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, null, bundle);
                    break;
            }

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
            // Hands the note's uuid and content to the listener from
            // setSettingOnItemClickListener, which must be set before the settings icon is tapped.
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
    /**
     * Values equal the TYPE modes, so getItemViewType maps mode to view type one to one and
     * onCreateViewHolder picks the layout from it.
     */
    public static class ViewHolderType {
       public  static final int LEFT = 1;
       public  static final int RIGHT = 2;
       public   static final int NOTE = 3;
    }
}
