/*
 * Renders a book row. After the shared header, it shows the first knowledge entity's title,
 * author, a "creator.description" line and its cover image.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;

import com.nordetro.framework.util.GlideUtil;

public class DBookHolder extends DBaseKnowledgeViewHolder {
    ImageView mImgBook;
    TextView mTvTitle;
    TextView mTvContent;
    TextView tvBookAuthor;

    public DBookHolder(View itemView) {
        super(itemView);
        mImgBook = itemView.findViewById(R.id.imgBook);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
        tvBookAuthor = itemView.findViewById(R.id.tvBookAuthor);
    }

    @Override
    public void refresh(BeDynamicResults data, int type) {
        super.refresh(data, type);
        // Only the first entity is shown, and an empty entity list makes get(0) throw.
        KnowledgeEntities knowledgeEntity = data.getBeKnowledge().getEntities().get(0);
        mTvTitle.setText(knowledgeEntity.getTitle());
        tvBookAuthor.setText(knowledgeEntity.getAuthor());
        // Joins the creator's name and the description with a dot. For example, name "Reader" and
        // description "notes" give "Reader.notes".
        mTvContent.setText(data.getCreator().getName() + "." + knowledgeEntity.getDescription());
        // book_place is passed to GlideUtil as the fallback image for the cover.
        GlideUtil.showNoneImage(itemView.getContext(), knowledgeEntity.getImage(), mImgBook, R.mipmap.book_place);
    }

}
