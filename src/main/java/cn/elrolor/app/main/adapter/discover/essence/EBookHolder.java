/*
 * Book row: on top of the base holder it fills the title and description, plus the author and
 * cover image taken from the first entity.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.nordetro.framework.util.GlideUtil;

public class EBookHolder extends EBaseKnowledgeViewHolder {

    ImageView mImgBook;
    TextView  mTvTitle;
    TextView mTvContent;
    TextView  mTVAuthor;

    public EBookHolder(View itemView) {
        super(itemView);
        mImgBook   =  itemView.findViewById(R.id.imgBook);
        mTvTitle   =  itemView.findViewById(R.id.tvTitle);
        mTvContent =  itemView.findViewById(R.id.tvContent);
        mTVAuthor =  itemView.findViewById(R.id.tvAuthor);
    }

    @Override
    public void refresh(BeKnowledgeItem model,int position) {
        super.refresh(model, position);
        mTvTitle.setText(model.getTitle());
        // The first entity carries the book details, so entities must be non-empty before refresh
        // is called.
        String author = model.getEntities().get(0).getAuthor();
        mTVAuthor.setText(author);
        mTvContent.setText(model.getDescription());
        // Loads the cover into mImgBook through GlideUtil, passing R.mipmap.book_place as the
        // fallback drawable.
        GlideUtil.showNoneImage(itemView.getContext(),
                model.getEntities().get(0).getImage(),
                mImgBook
                ,R.mipmap.book_place);

    }


}
