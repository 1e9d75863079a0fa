/*
 * Shows a list of labels as toggleable chips in a RecyclerView. Each bind sets the row's text,
 * then picks its background and text colour from the item's select flag. A tap on the text flips
 * that flag in the shared list and asks for the same row to be rebound, so the selection lives in
 * the list items, not in the views. Callers read the choice back from the list they passed in, or
 * from the list they passed to refresh.
 */
package cn.elrolor.app.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.main.collectionbox.bean.BeItemLabel;

import java.util.List;

public class AddLinkLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BeItemLabel> mDatas;
    private Context context;

    /**
     * Swaps in the new list reference without copying it and rebinds every row; a null list shows
     * zero rows.
     */
    public void refresh(List<BeItemLabel> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public AddLinkLabelAdapter(Context context, List<BeItemLabel> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the application instance, while the constructor's context is used only to
        // look up colours in showUI.
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        View view = inflater.inflate(R.layout.item_link_label, parent, false);
        return new LabelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddLinkLabelAdapter.LabelHolder) {
            AddLinkLabelAdapter.LabelHolder labelHolder = (AddLinkLabelAdapter.LabelHolder) holder;
            // Stores the bound position so the click handler knows which list item to toggle.
            labelHolder.setPos(position);
            showUI(labelHolder, position);
        }
    }

    private void showUI(LabelHolder holder, int position) {
        holder.mTvName.setText(mDatas.get(position).getTitle());
        if (mDatas.get(position).isSelect()) {
            holder.mTvName.setBackgroundResource(R.drawable.label_select_bg);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.label_select));
        } else {
            holder.mTvName.setBackgroundResource(R.drawable.label_no_select_bg);
            holder.mTvName.setTextColor(context.getResources().getColor(R.color.label_nomal));
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class LabelHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mTvName;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        private int pos;

        public LabelHolder(View view) {
            super(view);
            mTvName = view.findViewById(R.id.tvName);
            mTvName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Toggles the item at the last bound position, then notifyItemChanged reruns showUI
            // for that row; for example, an unselected label gets label_select_bg and the
            // label_select colour.
            BeItemLabel beItemLabel = mDatas.get(getPos());
            if (beItemLabel.isSelect()) {
                beItemLabel.setSelect(false);
            } else {
                beItemLabel.setSelect(true);
            }
            AddLinkLabelAdapter.this.notifyItemChanged(getPos());
        }
    }
}
