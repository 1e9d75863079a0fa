/*
 * Common base for search result rows. It finds the clickable content layer, stores the search text
 * and the highlight flag, and colours matches of that text in a given EmphasisTextView.
 * refreshPublic must run before setHight, since setHight reads both stored values.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;

import com.athkalia.emphasis.EmphasisTextView;
import com.athkalia.emphasis.HighlightMode;

/**
 * 动态 ViewHolder 的公共视图部份
 */

public class SBaseDynamicViewHolder extends RecyclerView.ViewHolder {

    private final RelativeLayout mContentLayer;

    String searchContent;
    boolean isHighShow;
    public SBaseDynamicViewHolder(View itemView) {
        super(itemView);
        mContentLayer = itemView.findViewById(R.id.mContentLayer);

    }

    /**
     * Package-private so subclasses can add more click targets, as SImageHolder does.
     */
    void setOnClickListener(View.OnClickListener listener) {
        mContentLayer.setOnClickListener(listener);
    }

    public void refreshPublic(String searchContent, boolean isHighShow) {
        this.searchContent = searchContent;
        this.isHighShow = isHighShow;
    }

    /**
     * Does nothing when isHighShow is false; matching is case sensitive, so a search for "abc"
     * does not mark "ABC".
     */
    public void setHight(EmphasisTextView ttTitle) {

        if (isHighShow) {
            ttTitle.setTextHighlightColor("#003DDD");
            ttTitle.setTextToHighlight(searchContent);
            ttTitle.setCaseInsensitive(false);
            ttTitle.setHighlightMode(HighlightMode.TEXT);
            ttTitle.highlight();


        }
    }

}
