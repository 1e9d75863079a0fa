/*
 * Stock row: refresh writes fixed zero-value price and change labels, and it reads no field of the
 * model.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

public class EStockHolder extends EBaseKnowledgeViewHolder {

    TextView  mTvTitle;
    TextView  mTvPrice;
    TextView  mTvIncrease;

    public EStockHolder(View itemView) {
        super(itemView);
        mTvTitle   =  itemView.findViewById(R.id.tvTitle);
        mTvPrice =  itemView.findViewById(R.id.tvPrice);
        mTvIncrease    =  itemView.findViewById(R.id.tvIncrease);
    }

    @Override
    public void refresh(BeKnowledgeItem model,int position) {
        super.refresh(model, position);
        // These texts are the same for every stock row, whatever the bound item holds.
        mTvPrice.setText("现价: ￥0");
        mTvIncrease.setText("涨幅: 0%");
    }
}
