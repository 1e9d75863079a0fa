package cn.elrolor.app.main.adapter.hierarchy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形目录列表
 * Shows the visible part of a catalog tree: each top-level section, followed by its descendants
 * while it is expanded (see TreeNodeHelper1). Rows are drawn by the first delegate whose
 * isItemType accepts the node, with that delegate's layout and convert.
 * @param <T>提供树节点的数据类
 */
public class TreeNodeAdapter1<T> extends RecyclerView.Adapter<ViewHolder1> {

    protected Context mContext;
    /**
     * The top-level sections; the tree's expand flags live in these nodes.
     */
    protected List<BeHierarchyCatalog.DataBean.SectionsBean> mTreeNodes;
    /**
     * The rows currently shown, rebuilt by refreshTreeNode.
     */
    protected List<BeHierarchyCatalog.DataBean.SectionsBean> mVisibleNodes = new ArrayList<>();
    private List<TreeNodeDelegate1<T>> mDelegates = new ArrayList<>();

    public TreeNodeAdapter1(Context context, List<BeHierarchyCatalog.DataBean.SectionsBean> treeNodes) {
        this.mContext = context;
        this.mTreeNodes = treeNodes;
        buildVisibleNodes();
    }

    public void addItemViewDelegate(TreeNodeDelegate1<T> delegate) {
        delegate.adapter = this;
        mDelegates.add(delegate);
    }

    /**
     * Flips the node's expand flag and redraws the tree.
     * @return true when the node is now collapsed
     */
    public boolean expandOrCollapseTreeNode(BeHierarchyCatalog.DataBean.SectionsBean node) {
        node.setExpand(!node.isExpand());
        refreshTreeNode();
        return !node.isExpand();
    }

    /**
     * Expands every node and redraws the tree.
     */
    public void expandAllTreeNode() {
        TreeNodeHelper1.expandAll(mTreeNodes);
        refreshTreeNode();
    }

    /**
     * Rebuilds the visible rows from the expand flags and redraws them all.
     */
    public void refreshTreeNode() {
        buildVisibleNodes();
        notifyDataSetChanged();
    }

    private void buildVisibleNodes() {
        mVisibleNodes.clear();
        if (mTreeNodes == null) {
            return;
        }
        for (BeHierarchyCatalog.DataBean.SectionsBean node : mTreeNodes) {
            mVisibleNodes.add(node);
            if (node.isExpand()) {
                mVisibleNodes.addAll(TreeNodeHelper1.getExpendedChildren(node));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        BeHierarchyCatalog.DataBean.SectionsBean node = mVisibleNodes.get(position);
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.get(i).isItemType(node)) {
                return i;
            }
        }
        throw new IllegalStateException("No TreeNodeDelegate1 handles the node at position " + position);
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mDelegates.get(viewType).getLayoutId(), parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        mDelegates.get(getItemViewType(position)).convert(holder, mVisibleNodes.get(position));
    }

    @Override
    public int getItemCount() {
        return mVisibleNodes.size();
    }
}
