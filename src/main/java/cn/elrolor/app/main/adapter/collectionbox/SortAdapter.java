/*
 * Lists BeGroup.DataBean entries as one-line rows and reports a tapped row's bean to the
 * registered listener. The row label comes from getTerm_title in group mode and from getTitle in
 * the other modes. The mode lives in the static field TYPE, which refresh sets along with the
 * list, so it is shared by every SortAdapter instance. A bean marked selected is drawn in the
 * pressed colour with the right icon, and binding then clears the mark, so the highlight lasts
 * only until that row is bound again.
 */
package cn.elrolor.app.main.adapter.collectionbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeGroup;
import cn.elrolor.app.utils.TextViewUtils;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Also used as the view type of every row; it defaults to 0, which equals TYPE_ALL.
     */
    public static int TYPE ;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SORT = 1;
    public static final int TYPE_GROUP = 2;

    private Context context;
    private List<BeGroup.DataBean> mDatas ;
    public void setOnItemClickLintner(OnItemClickLintner onItemClickLintner) {
        this.onItemClickLintner = onItemClickLintner;
    }

    /**
     * Keeps the caller's list reference rather than copying it; a null list gives a count of 0.
     */
    public void refresh(List<BeGroup.DataBean> mDatas,int type) {
        TYPE = type;
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public SortAdapter(Context context, List<BeGroup.DataBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater .from(WmpsApp.getInstance());
        RecyclerView.ViewHolder holder = null;
        // All three modes inflate item_sort and build a TypeHolder; the mode matters only when
        // showTypeUI picks the label.
        switch (TYPE) {
            case TYPE_ALL:
                View view_all = inflater.inflate(R.layout.item_sort, viewGroup, false);
                holder = new TypeHolder(view_all);
                break;
            case TYPE_GROUP:
                View view_group = inflater.inflate(R.layout.item_sort, viewGroup, false);
                holder = new TypeHolder(view_group);
                break;
            case TYPE_SORT:
                View view_sort = inflater.inflate(R.layout.item_sort, viewGroup, false);
                holder = new TypeHolder(view_sort);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int postion) {
        if (viewHolder instanceof TypeHolder) {
            showTypeUI((TypeHolder) viewHolder, postion);
        }
    }

    private void showTypeUI(TypeHolder holder, int postion) {
        holder.setPos(postion);
        BeGroup.DataBean bean = mDatas.get(postion);
        if (TYPE == TYPE_GROUP) {
            holder.mTvName.setText(bean.getTerm_title());
        } else {
            holder.mTvName.setText(bean.getTitle());
        }

        // The flag is cleared while it is drawn, so a later notifyDataSetChanged or a scroll back
        // to this row redraws it in the normal colour unless a caller sets the flag again.
        if (bean.isSelect()) {
            holder.mTvName.setTextColor(holder.mTvName.getResources().getColor(R.color.sort_press));
            TextViewUtils.Instance().showUI(holder.mTvName, R.mipmap.right_icon, "right");
            bean.setSelect(false);
        } else {
            holder.mTvName.setTextColor(holder.mTvName.getResources().getColor(R.color.sort_normal));
            TextViewUtils.Instance().showUI(holder.mTvName, R.mipmap.right_icon, "null");
        }

    }


    @Override
    public int getItemViewType(int position) {
        return TYPE;
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    class TypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int pos;
        TextView mTvName;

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
        }

        /**
         * Uses the position saved at bind time and clears the bean's select flag before passing
         * the bean itself (not its position) to the listener; with no listener, a tap only clears
         * the flag.
         */
        @Override
        public void onClick(View view) {
            BeGroup.DataBean bean = mDatas.get(getPos());
            bean.setSelect(false);
            if (onItemClickLintner != null) {
                onItemClickLintner.setOnItemClick(bean);
            }
        }
    }

    SortAdapter.OnItemClickLintner onItemClickLintner;
    public interface OnItemClickLintner {
        void setOnItemClick(BeGroup.DataBean bean);  // 知识群组对象
    }

}
