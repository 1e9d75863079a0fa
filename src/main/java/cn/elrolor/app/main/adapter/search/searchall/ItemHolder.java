/*
 * Draws one section of the combined search results: a title, an optional see-more link and a
 * nested list. refresh stores the context, section, search text and is_user, then fills the title
 * and builds a fresh STypeContentAdapter for the inner list. Tapping the more link opens the
 * second-level search for this section's type. The click reads the stored fields, so refresh must
 * come first.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.search.bean.BeAllSearch;
import cn.elrolor.app.main.search.bean.BeToSearch;
import cn.elrolor.app.utils.WmpsJumpUtil;

public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final RecyclerView mRecyclerView;
    private final TextView mTvMore;
    private final TextView mTtTitle;
    Context context;
    String searchContent;
    BeAllSearch model;
    private int is_user = 0;
    /**
     * Passed through to each inner adapter; SearchLevelAdaper always builds this holder with true.
     */
    boolean isHightShow;

    public ItemHolder(View itemView, boolean isHightShow) {
        super(itemView);
        this.isHightShow = isHightShow;
        mTtTitle = itemView.findViewById(R.id.tvTitle);
        mTvMore = itemView.findViewById(R.id.tvMore);
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mTvMore.setOnClickListener(this);

    }

    public void refresh(Context context, BeAllSearch model, String searchContent, int is_user) {
        this.context = context;
        this.model = model;
        this.searchContent = searchContent;
        this.is_user = is_user;


        showTitle(model, searchContent);
        showItem(model);

    }


    public void showTitle(BeAllSearch model, String searchContent) {
        mTtTitle.setText(model.getTitle());
        // The link reads "see more results about" followed by the current search text in quotes.
        mTvMore.setText("查看更多" + "关于" + "\"" + searchContent + "\"" + "的结果");
        if (model.isShowMore()) {
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.GONE);
        }
    }

    private void showItem(BeAllSearch model) {

        // A new adapter and layout manager are made on every bind, so a recycled holder never
        // shows the previous section's items.
        STypeContentAdapter adaper = new STypeContentAdapter(context, model, searchContent,isHightShow);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adaper.setIs_user(is_user);
        mRecyclerView.setAdapter(adaper);


    }


    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        BeToSearch beToSearch = new BeToSearch();
        beToSearch.setSearchContent(searchContent);
        beToSearch.setType(model.getType());
        // The more link always sends is_user 1, whatever value this row was bound with.
        beToSearch.setIs_user(1);
        bundle.putSerializable("SEACHER", beToSearch);
        // context comes from the outer adapter and is cast to Activity.
        WmpsJumpUtil.getInstance().startSearchTwoLevelActivity((Activity) context,
                null, bundle);
    }
}
