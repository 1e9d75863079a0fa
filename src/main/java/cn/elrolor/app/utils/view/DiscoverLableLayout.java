package cn.elrolor.app.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.elrolor.app.main.discovery.bean.BeDiscovery;

import java.util.List;

/**
 * The discovery page's wrapping row of section tags (terms): the same label rows as
 * KnowledgeLableLayout, each showing a term's title and handing the term to the listener.
 */
public class DiscoverLableLayout extends KnowledgeLableLayout {

    public interface OnItemClickListener {
        void onItemClick(BeDiscovery.DataBean.Taxo taxo);
    }

    public DiscoverLableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViews(List<BeDiscovery.DataBean.Taxo> taxos, final OnItemClickListener onItemClickListener) {
        removeAllViews();
        for (final BeDiscovery.DataBean.Taxo taxo : taxos) {
            TextView tx = addLabel(taxo.getTerm_title());
            tx.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(taxo);
                    }
                }
            });
        }
    }
}
