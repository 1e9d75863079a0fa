/*
 * Placeholder row for a search with no results; refreshEmpty picks a message from the section type
 * and quotes the search text in it.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.search.bean.BeAllSearch;

public class SEmptyHolder extends SBaseDynamicViewHolder {
    private final TextView mTextView;

    public SEmptyHolder(View itemView) {
        super(itemView);
         mTextView = itemView.findViewById(R.id.tvEmptyText);
    }

    public void refreshEmpty(BeAllSearch model,String searchContent) {

        // Types 1 to 4 each get their own "no results about" message naming the kind of result;
        // any other type leaves the text as it was.
        switch (model.getType()) {
            case 1:
                mTextView.setText("暂无关于" + "\"" + searchContent + "\"" + "的知识");
                break;
            case 2:
                mTextView.setText("暂无关于" + "\"" + searchContent + "\"" + "的知识体系");
                break;
            case 3:
                mTextView.setText("暂无关于" + "\"" + searchContent + "\"" + "的派");
                break;
            case 4:
                mTextView.setText("暂无关于" + "\"" + searchContent + "\"" + "的用户");
                break;
        }
    }

}
