/*
 * Placeholder row holder that adds nothing to the base header binding and click wiring.
 */
package cn.elrolor.app.main.adapter.workbench.hieraychy;

import android.view.View;

public class DEmptyHolder extends DBaseKnowledgeViewHolder {
    public DEmptyHolder(View itemView) {
        super(itemView);
    }
}
