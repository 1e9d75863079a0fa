/*
 * RecyclerView adapter that shows the head image of each BeAllPartDataBean, with one view type
 * inflated from item_part_join_author. refresh swaps in a new list and redraws everything. On each
 * bind, the holder records its position, and GlideUtil loads that item's getHead_img URL into the
 * holder's ImageView with R.mipmap.ic_launcher as its extra argument.
 */
package cn.elrolor.app.main.partyshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;

import com.nordetro.framework.util.GlideUtil;

import java.util.List;

public class SelectPartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private final int VIEW = 0;
    List<BeAllPartDataBean> mDatas;

    public SelectPartAdapter(Context context, List<BeAllPartDataBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;

    }

    /**
     * Stores the reference it is given and does not copy it, so later changes to that list appear
     * at the next notify.
     */
    public void refresh(List<BeAllPartDataBean> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflates with the application-wide context from WmpsApp. The parent supplies the layout
        // params, but the view is not attached to it.
        View view = LayoutInflater.from(WmpsApp.getInstance())
                .inflate(R.layout.item_part_join_author, parent, false);
        return new JoinHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof JoinHolder) {
            JoinHolder holder = ((JoinHolder) viewHolder);
            // Records the bound position on the holder, where getPos can read it.
            holder.setPos(i);
            showAllUI(holder, i);
        }
    }


    private void showAllUI(JoinHolder holder, final int i) {
        String head_img = mDatas.get(i).getHead_img();

        GlideUtil.showNoneImage(holder.imgAuthpr.getContext(), head_img, holder.imgAuthpr, R.mipmap.ic_launcher);
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so onBindViewHolder never indexes into a null list.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row has type 0, so every holder is a JoinHolder and the instanceof check in
        // onBindViewHolder passes for all holders made here.
        return VIEW;
    }


    /**
     * Holds the row's avatar view, found by R.id.imgAuthpr, and the position it was last bound to.
     */
    class JoinHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int pos;

        private final ImageView imgAuthpr;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }


        public JoinHolder(@NonNull View view) {
            super(view);
            imgAuthpr = view.findViewById(R.id.imgAuthpr);


        }

        @Override
        public void onClick(View v) {

        }
    }


}
