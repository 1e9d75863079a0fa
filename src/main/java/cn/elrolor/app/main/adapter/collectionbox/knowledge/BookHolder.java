/*
 * Fills a book row from the item's first entity (title, author, description and cover) after the
 * base refresh sets the shared fields.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.utils.view.ColorUtil;

import com.nordetro.framework.util.GlideUtil;

public class BookHolder extends BaseKnowledgeViewHolder {
    ImageView mImgBook;
    TextView mTvContent;
    TextView mTVAuthor;
    TextView mTvTitle;

    public BookHolder(View itemView, int viewHolderType) {
        super(itemView, viewHolderType);
        mImgBook = (ImageView) itemView.findViewById(R.id.imgBook);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        mTvContent = (TextView) itemView.findViewById(R.id.tvContent);
        mTVAuthor = (TextView) itemView.findViewById(R.id.tvAuthor);
    }


    /**
     * 刷新去马上数据
     */
    @Override
    void refresh(BeKnowledgeDataBeanResults item, int position) {
        // The base refresh runs first, so the label, tags and edit-mode controls are set before
        // the book fields.
        super.refresh(item, position);
        // Every read here uses entity index 0, so the entities list must hold at least one entity,
        // or get(0) throws.
        mTvTitle.setText(item.getKnowledge().getEntities().get(0).getTitle());
        ColorUtil.getColorWithAlpha(86);

        // An empty author or description is set too, so a recycled row keeps no other book's text.
        mTVAuthor.setText(item.getKnowledge().getEntities().get(0).getAuthor());
        mTvContent.setText(item.getKnowledge().getEntities().get(0).getDescription());
        // GlideUtil loads the cover into mImgBook, with book_place passed as the fallback
        // resource.
        GlideUtil.showNoneImage(itemView.getContext(),item.getKnowledge().getEntities().get(0).getImage(),mImgBook, R.mipmap.book_place);
    }
}
