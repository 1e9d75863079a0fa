/*
 * Lists combined search results grouped into sections. Each BeAllSearch row's getType value is its
 * view type; types 1 to 4 share one ItemHolder layout and 0 inflates an empty view. refresh swaps
 * in a new list and the search text, which each bind hands on to ItemHolder together with is_user.
 * setIs_user changes only what later binds receive, so it needs a refresh or redraw to take effect
 * on rows already shown.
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
import cn.elrolor.app.main.adapter.search.searchall.ItemHolder;
import cn.elrolor.app.main.adapter.search.searchall.SEmptyHolder;
import cn.elrolor.app.main.search.bean.BeAllSearch;

import java.util.List;

public class SearchLevelAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<BeAllSearch> mDatas;
    Context context;
    String searchContent;
    /**
     * View-type codes; getItemViewType returns a row's own getType value, so these numbers must
     * match the types the data carries.
     */
    private final int EMPTY_VIEW = 0;

    private final int KNOWLEDGE = 1;
    private final int HIERARCHY = 2;
    private final int PI = 3;
    private final int USER = 4;
    private int is_user = 0;

    public SearchLevelAdaper(Context context, List<BeAllSearch> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes the caller makes
     * to that list show at the next redraw.
     */
    public void refresh(List<BeAllSearch> mDatas, String searchContent) {
        this.mDatas = mDatas;
        this.searchContent = searchContent;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        switch (viewType) {
            case KNOWLEDGE:
            case HIERARCHY:
            case PI:
            case USER:
                root = inflater.inflate(R.layout.level_search_item, parent, false);
                holder = new ItemHolder(root, true);
                break;
            case EMPTY_VIEW:
                root = inflater.inflate(R.layout.empty_recyclerview, parent, false);
                holder = new SEmptyHolder(root);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Empty holders get no binding here, so they keep the text their layout was inflated with.
        if (viewType == EMPTY_VIEW)
            return;
        BeAllSearch model = mDatas.get(position);
        // Only ItemHolder rows are filled, each with the stored context, search text and is_user.
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).refresh(context, model, searchContent, is_user);
            return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas.size() > 0) {
            return mDatas.get(position).getType();

        } else {
            return EMPTY_VIEW;
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
    }

}
