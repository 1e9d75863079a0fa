/*
 * Shows sections, each a title above a nested vertical RecyclerView of items. On every bind a new
 * PartItemAdapter is built for the section's type and given the section's selected list for type 0
 * or its all list for type 1. Other types pass no data to the nested adapter. A null or empty list
 * gives no rows.
 */
package cn.elrolor.app.main.adapter.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.mine.bean.BeKnolewgePart;

import java.util.List;

public class KnolewgePartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<BeKnolewgePart> mDatas;

    public void refresh(List<BeKnolewgePart> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    public KnolewgePartAdapter(Context context, List<BeKnolewgePart> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(WmpsApp.getInstance());
        View view = from.inflate(R.layout.item_knowledge_part, parent, false);
        return new PartHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PartHolder) {
            ((PartHolder) holder).setPos(position);
            showItemView(position, (PartHolder) holder);
        }
    }

    private void showItemView(int position, PartHolder holder) {
        holder.mTvTitle.setText(mDatas.get(position).getTitle());
        // A new layout manager and a new nested adapter are made on every bind, so a recycled row
        // never keeps the previous section's nested list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rview.setLayoutManager(linearLayoutManager);
        PartItemAdapter orderListAdapter = new PartItemAdapter(context, mDatas.get(position).getType());
        holder.rview.setAdapter(orderListAdapter);
        int type = mDatas.get(position).getType();
        // The same type was passed to the PartItemAdapter constructor above, so the adapter's type
        // and the refresh method chosen here agree.
        switch (type) {
            case 0:
                orderListAdapter.refreshSelect(mDatas.get(position).getSelected());
                break;
            case 1:
                orderListAdapter.refreshAll(mDatas.get(position).getAll());
                break;
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so showItemView is never reached after refresh(null).
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class PartHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTitle;
        int pos;
        RecyclerView rview;

        public int pos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public PartHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tvTitle);
            rview = itemView.findViewById(R.id.rview);
        }
    }
}
