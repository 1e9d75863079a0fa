/*
 * Adds no views or binding of its own; everything comes from the base holder.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.view.View;

public class EmptyHolder extends BaseKnowledgeViewHolder {


    public EmptyHolder(View itemView, int viewHolderType) {
        super(itemView, viewHolderType);
    }


}
