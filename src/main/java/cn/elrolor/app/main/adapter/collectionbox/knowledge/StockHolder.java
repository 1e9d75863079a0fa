/*
 * Binds a stock knowledge item. The title row joins the first entity's title and stock code with
 * two spaces. The price and increase labels are built from the literal 0, and each is then colored
 * by the base holder's setTextColor.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;

public class StockHolder extends BaseKnowledgeViewHolder {

    TextView mTvTitle;
    TextView mTvPrice;
    TextView mTvIncrease;


    public StockHolder(@NonNull View itemView, int type) {
        super(itemView, type);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvPrice = itemView.findViewById(R.id.tvPrice);
        mTvIncrease = itemView.findViewById(R.id.tvIncrease);
    }

    @Override
    void refresh(BeKnowledgeDataBeanResults beKnowledgeDataBeanResults, int pos) {
        super.refresh(beKnowledgeDataBeanResults, pos);
        // For a title "ABC" and a code "600000" the row reads "ABC  600000".
        mTvTitle.setText(beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getTitle() + "  "
                + beKnowledgeDataBeanResults.getKnowledge().getEntities().get(0).getStock_code()
        );
        mTvPrice.setText("现价: ￥" + 0);
        setTextColor(mTvPrice);
        mTvIncrease.setText("涨幅: " + 0 + "%");
        setTextColor(mTvIncrease);
    }
}
