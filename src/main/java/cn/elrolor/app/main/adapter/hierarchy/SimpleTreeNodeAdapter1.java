/*
 * Builds tree adapters for catalog sections by registering one delegate that matches every node
 * and inflates the given layout. For each node it sets the indicator image by whether the node has
 * children, its expand state and its level. The indicator toggles the node through
 * expandOrCollapseTreeNode, and the rest of the row is drawn by the subclass's convert.
 */
package cn.elrolor.app.main.adapter.hierarchy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;

import java.util.List;

/**
 * 自定义条目显示模板
 * @param <T>提供树节点的数据类
 */
public abstract class SimpleTreeNodeAdapter1<T> extends TreeNodeAdapter1<T> {

    /**
     * The node list is typed as catalog sections whatever T is.
     */
    public SimpleTreeNodeAdapter1(Context context, int layoutResId, List<BeHierarchyCatalog.DataBean.SectionsBean> treeNodes) {
        super(context, treeNodes);
        addItemViewDelegate(new TreeNodeDelegate1<T>() {
            @Override
            public int getLayoutId() {
                return layoutResId;
            }
            @Override
            public boolean isItemType(BeHierarchyCatalog.DataBean.SectionsBean treeNode) {
                // Matching every node means this delegate and its layout serve every row.
                return true;
            }
            @Override
            public void convert(final ViewHolder1 holder, final  BeHierarchyCatalog.DataBean.SectionsBean treeNode) {

                final  BeHierarchyCatalog.DataBean.SectionsBean currentNode = treeNode;
                final ImageView imageView = (ImageView) holder.getView(R.id.tvShow);

                // Nodes with children show the expand indicator; leaves get a dot image, a
                // different one for level 1 than for deeper levels.
                if (treeNode.getChildrenList().size()>0) {

                    imageView.setVisibility(View.VISIBLE);
                    if (treeNode.isExpand()==false)
                        imageView.setImageResource(R.mipmap.menu_sub);
                    else
                        imageView.setImageResource(R.mipmap.menu_up);
                } else {
                    // 没有节点时
                    if (treeNode.getLevel()==1){
                        imageView.setImageResource(R.mipmap.dian);

                    }else {
                        imageView.setImageResource(R.mipmap.xiaodian);

                    }
                }
                // 选中图标点击响应
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 展开或折叠节点
                        if (expandOrCollapseTreeNode(currentNode)){
                            imageView.setImageResource(R.mipmap.menu_sub);
                        }else {
                            imageView.setImageResource(R.mipmap.menu_up);

                        }

                    }
                });
                // 条目内容绘制
                SimpleTreeNodeAdapter1.this.convert(SimpleTreeNodeAdapter1.this, holder, treeNode);
            }
        });
    }
    /**
     * Subclasses draw the row content here; they receive this adapter so their click handlers can
     * call refreshTreeNode.
     */
    public abstract void convert(final TreeNodeAdapter1<T> adapter, final ViewHolder1 holder, final  BeHierarchyCatalog.DataBean.SectionsBean treeNode);
}
