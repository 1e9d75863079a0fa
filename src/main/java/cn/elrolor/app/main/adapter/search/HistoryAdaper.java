/*
 * Shows saved search-history entries in a RecyclerView, one row per BeHistory, each bound by an
 * ItemHistortHolder that gets this adapter and the page position. refresh appends to the shared
 * mDatas list and redraws everything, while the holder removes rows from that same list after
 * deleting them from the database, so the list is changed from both sides.
 */
package cn.elrolor.app.main.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.adapter.search.searchall.ItemHistortHolder;
import cn.elrolor.app.main.search.bean.BeHistory;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public so ItemHistortHolder can remove a deleted entry at its bound position; starts empty,
     * so getItemCount is zero until refresh runs.
     */
    public List<BeHistory> mDatas = new ArrayList<>();
    Context context;
    /**
     * Handed to every holder on bind; it decides which search screen a tapped entry opens.
     */
    int pagePosition;

    public HistoryAdaper(Context context, int pagePosition) {
        this.context = context;
        this.pagePosition = pagePosition;
    }

    /**
     * Appends rather than replaces, so passing the same list twice shows each entry twice.
     */
    public void refresh(List<BeHistory> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        root = LayoutInflater.from(WmpsApp.getInstance()).inflate(R.layout.item_history, parent, false);
        return new ItemHistortHolder(root, this, context);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BeHistory model = mDatas.get(position);
        ((ItemHistortHolder) holder).refresh(model, position, pagePosition);


    }

    @Override
    public int getItemCount() {
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
