/*
 * Abstract row renderer for catalog section nodes: isItemType decides whether a delegate handles a
 * node, getLayoutId gives its layout and convert fills the holder.
 */
package cn.elrolor.app.main.adapter.hierarchy;

import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;

public abstract class TreeNodeDelegate1<T> {
    public TreeNodeAdapter1<T> adapter;

    public abstract void convert(ViewHolder1 holder, BeHierarchyCatalog.DataBean.SectionsBean t);
    public abstract boolean isItemType(BeHierarchyCatalog.DataBean.SectionsBean node);
    public abstract int getLayoutId();
}
