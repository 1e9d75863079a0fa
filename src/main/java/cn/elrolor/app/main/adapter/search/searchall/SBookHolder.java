/*
 * Shows a book-type knowledge item using only its first entity: title, author, description and
 * cover image, with book_place as the placeholder. Once the texts are set, each of the three text
 * views gets the search-term highlight from the base class.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.athkalia.emphasis.EmphasisTextView;
import com.nordetro.framework.util.GlideUtil;

public class SBookHolder extends SBaseDynamicViewHolder {

    ImageView mImgBook;
    EmphasisTextView mTvTitle;
    EmphasisTextView mTvContent;
    EmphasisTextView mTVAuthor;

    public SBookHolder(View itemView) {
        super(itemView);

        mImgBook = itemView.findViewById(R.id.imgBook);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        mTvContent = itemView.findViewById(R.id.tvContent);
        mTVAuthor = itemView.findViewById(R.id.tvAuthor);
    }

    public void refresh(BeKnowledgeItem item) {
        // Reads entity 0 only; an item with an empty entity list throws here.
        mTvTitle.setText(item.getEntities().get(0).getTitle());
        String author = item.getEntities().get(0).getAuthor();
        // An empty author or description clears that view's text. A null one
        // throws on equals.
        if (!author.equals(""))
            mTVAuthor.setText(author);
        else
            mTVAuthor.setText("");
        if (!item.getEntities().get(0).getDescription().equals(""))
            mTvContent.setText(item.getEntities().get(0).getDescription());
        else
            mTvContent.setText("");


      // The placeholder image shows when the entity has no usable cover.
      GlideUtil.showNoneImage(itemView.getContext(),item.getEntities().get(0).getImage(),mImgBook,R.mipmap.book_place);
        // Highlighting comes last so it works on the text just set in each view.
        setHight(mTvTitle);
        setHight(mTVAuthor);
        setHight(mTvContent);

    }


}
