/*
 * Binds a book entry of a dynamic item: title, author, description and a cover image loaded
 * through GlideUtil. refresh runs the base binding first, then writes every text view explicitly
 * so a recycled row never keeps the previous item's values.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;

import com.nordetro.framework.util.GlideUtil;

public class PKBookHolder extends PBaseDynamicViewHolder {
    TextView tvTitle, tvContent, tvBookAuthor;
    private final ImageView imgBook;

    public PKBookHolder(View itemView) {
        super(itemView);
        imgBook = (ImageView) itemView.findViewById(R.id.imgBook);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvBookAuthor = (TextView) itemView.findViewById(R.id.tvBookAuthor);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
    }

    @Override
    public void refresh(BeDynamicItem beDynamicItem, int position) {
        super.refresh(beDynamicItem, position);
        // The title is set without a check; a null title leaves the TextView empty.
        tvTitle.setText(beDynamicItem.getRef_content().getTitle());
        
        String author = beDynamicItem.getRef_content().getAuthor();
        // getAuthor() and getDescription() must not be null, since equals is called on them
        // directly. An empty value clears the view's text.
        if (!author.equals("")){
            tvBookAuthor.setText(author);
        } else {
            tvBookAuthor.setText("");
        }
        if (!beDynamicItem.getRef_content().getDescription().equals("")){
            tvContent.setText(beDynamicItem.getRef_content().getDescription());
        } else {
            tvContent.setText("");
        }
        // The cover is loaded from the reference content's image value into imgBook, with
        // R.mipmap.book_place handed to GlideUtil alongside it for this slot.
        GlideUtil.showNoneImage(itemView.getContext(),beDynamicItem.getRef_content().getImage(),imgBook,R.mipmap.book_place);
    }
}
