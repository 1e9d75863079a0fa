/*
 * Holder with no views of its own beyond those the base looks up, for rows with no content to
 * bind.
 */
package cn.elrolor.app.main.adapter.discover.essence;

import android.view.View;

public class EEmptyHolder extends EBaseKnowledgeViewHolder {
    public EEmptyHolder(View itemView) {
        super(itemView);
    }
}
