/*
 * Renders a stock row. After the shared header, it shows the first entity's title with its stock
 * code, followed by fixed price and change lines whose value part is colored.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;

/**
 * 股票
 */
public class DStockHolder extends DBaseKnowledgeViewHolder {

    TextView mTvTitle, mTvPrice, mTvIncrease;

    public DStockHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvPrice = itemView.findViewById(R.id.tvPrice);
        mTvIncrease = itemView.findViewById(R.id.tvIncrease);
    }

    @Override
    public void refresh(BeDynamicResults data, int type) {
        super.refresh(data, type);
        KnowledgeEntities knowledgeEntity = data.getBeKnowledge().getEntities().get(0);
        // Two spaces separate the title from the stock code.
        mTvTitle.setText(knowledgeEntity.getTitle() + "  " + knowledgeEntity.getStock_code());
        // The price and change texts are fixed strings here, not values read from the entity.
        mTvPrice.setText("现价: ￥0");
        setTextColor(mTvPrice);
        mTvIncrease.setText("涨幅: 0%");
        setTextColor(mTvIncrease);
    }

    /**
     * Rebuilds the view's current text and colors everything from index 3 to the end with
     * stock_color. Both labels, "现价:" and "涨幅:", are three characters long, so the span starts
     * right after the colon. It covers the space and the value, for example " ￥0".
     */
    void setTextColor(TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textView.getText());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(itemView.getContext().getResources().getColor(R.color.stock_color)), 3, textView.getText().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }


}
