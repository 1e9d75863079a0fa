/*
 * Static helpers that walk a tree of catalog sections through getChildrenList, either flattening
 * the open branches into a row list or setting the expand flag across the tree, treating a null
 * child list as a leaf.
 */
package cn.elrolor.app.main.adapter.hierarchy;

import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeHelper1 {
    /**
     * Depth-first, pre-order: each child is added before its own open descendants, and the node
     * itself is left out; for children A (open, holding A1) and B the result is [A, A1, B].
     */
    public static <T> List<BeHierarchyCatalog.DataBean.SectionsBean> getExpendedChildren(BeHierarchyCatalog.DataBean.SectionsBean node) {
        List<BeHierarchyCatalog.DataBean.SectionsBean> result = new ArrayList<>();
        List<BeHierarchyCatalog.DataBean.SectionsBean> nodeChildren = node.getChildrenList();
        if (nodeChildren == null) {
            return result;
        }
        for (BeHierarchyCatalog.DataBean.SectionsBean child : nodeChildren) {
            result.add(child);
            if (child.isExpand()) {
                result.addAll(getExpendedChildren(child));
            }
        }
        return result;
    }

    public static <T> void expandAll(List<BeHierarchyCatalog.DataBean.SectionsBean> nodes) {
        if (nodes == null)
            return;

        for (BeHierarchyCatalog.DataBean.SectionsBean n : nodes) {
            n.setExpand(true);
            expandAll(n.getChildrenList());
        }
    }

    public static <T> void collapseAll(List<BeHierarchyCatalog.DataBean.SectionsBean> nodes) {
        if (nodes == null)
            return;
        for (BeHierarchyCatalog.DataBean.SectionsBean n : nodes) {
            n.setExpand(false);
            collapseAll(n.getChildrenList());
        }
    }

    /**
     * Only nodes whose getLevel() is below the limit are opened and descended into; nodes at or
     * past it keep their current flag, so nothing is collapsed here.
     */
    public static <T> void expandLevel(List<BeHierarchyCatalog.DataBean.SectionsBean> nodes, int level) {
        if (nodes == null) return;
        for (BeHierarchyCatalog.DataBean.SectionsBean n : nodes) {

            if (n.getLevel() < level) {
                n.setExpand(true);
                expandLevel(n.getChildrenList(), level);
            }

        }
    }
}
