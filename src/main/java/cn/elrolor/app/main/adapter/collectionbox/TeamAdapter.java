/*
 * Lists TeamData entries, each with a title, a round header drawn by ShowHeadPortraiUtil, and a
 * check mark on the row whose position equals mCurrentPosition. refresh replaces the list and the
 * checked position together and redraws. A tap reports the row's bean and its bound position to
 * the listener, which can then call refresh to move the check mark. All rows share one layout, so
 * the view type is always 0.
 */
package cn.elrolor.app.main.adapter.collectionbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.collectionbox.bean.TeamData;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import java.util.List;

public class TeamAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TeamData> mDatas ;
    /**
     * -1 matches no row, so nothing is checked until refresh passes a position; a value at or past
     * the list size also checks nothing. Example: refresh(list, 2) on a five-item list checks the
     * third row.
     */
    private int mCurrentPosition = -1;

    public void setOnItemClickLintner(TeamAdapter.OnItemClickLintner onItemClickLintner) {
        this.onItemClickLintner = onItemClickLintner;
    }

    public TeamAdapter(Context context, List<TeamData> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Keeps the caller's list reference; the check mark follows the index, not the item, so if the
     * list is reordered the mark stays on the same row number.
     */
    public void refresh(List<TeamData> mDatas,int mCurrentPosition) {
        this.mDatas = mDatas;
        this.mCurrentPosition = mCurrentPosition;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater .from(WmpsApp.getInstance());
        RecyclerView.ViewHolder holder = null;
        View view = inflater.inflate(R.layout.item_team, viewGroup, false);
        holder = new TeamAdapter.TypeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int postion) {
        if (viewHolder instanceof TeamAdapter.TypeHolder) {
            showTypeUI((TeamAdapter.TypeHolder) viewHolder, postion);
        }
    }

    private void showTypeUI(TeamAdapter.TypeHolder holder, int postion) {
        holder.setPos(postion);
        TeamData bean = mDatas.get(postion);
        holder.mTvName.setText(bean.getTitle());
        ShowHeadPortraiUtil.Instance().showHeader(holder.mImgIcon,bean.getTitle(),bean.getLogo(),bean.getBg_color(),15);

        if(mCurrentPosition == postion){
            holder.imgSelect.setImageResource(R.mipmap.gouxuan);
        }else{
            // Resource 0 clears the image, so a recycled holder that was showing the check mark
            // loses it.
            holder.imgSelect.setImageResource(0);
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int pos;
        TextView mTvName;
        private CircleTextView mImgIcon;
        private ImageView imgSelect;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public TypeHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.root).setOnClickListener(this);
            mTvName = itemView.findViewById(R.id.tvName);
            mImgIcon = itemView.findViewById(R.id.imgIcon);
            imgSelect = itemView.findViewById(R.id.imgSelect);
        }

        @Override
        public void onClick(View view) {
            // The adapter never changes mCurrentPosition itself, so the check mark moves only if
            // the listener calls refresh with the reported position.
            TeamData bean = mDatas.get(getPos());
            if (onItemClickLintner != null) {
                onItemClickLintner.setOnItemClick(bean,pos);
            }
        }
    }

    TeamAdapter.OnItemClickLintner onItemClickLintner;
    public interface OnItemClickLintner {
        void setOnItemClick(TeamData bean,int pos);
    }
}
