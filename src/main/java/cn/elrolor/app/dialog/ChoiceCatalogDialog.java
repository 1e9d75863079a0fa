/*
 * Bottom-anchored dialog that lets the user pick a parent directory from a flattened tree of
 * catalog sections, or the root. showDialog stores the sections, resets or restores the current
 * choice and rebuilds the tree adapter. A tap on a row records that node's level plus one, its
 * uuid and its path, and the root icon resets level and uuid to 1 and empty. The complete button
 * hands the three values to the ItemClickListener and dismisses. The view lookups in
 * setContentView run from the constructor, and they must finish before showDialog, which writes to
 * those views.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.main.adapter.hierarchy.SimpleTreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.TreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.ViewHolder1;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;
import cn.elrolor.app.utils.TextViewUtils;

import com.nordetro.framework.util.BaseUtil;

import java.util.List;

/**
 * 选择目录弹框
 */
public class ChoiceCatalogDialog extends Dialog implements View.OnClickListener {
    private RecyclerView latelyCreatRecyclerView, catalogRecyclerView;
    private TextView mTvTitle,  currentRoot;
    ItemClickListener listener;
    Context context;
    /**
     * Level that children of the chosen directory will have: 1 under the root, otherwise the
     * tapped node's level plus one.
     */
    int level = 1;
    /**
     * parent_uuid is empty while the root is chosen; name is set only from a tapped or restored
     * node.
     */
    String parent_uuid, name;
    private ImageView imgSelect;
    private SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> adapter1;
    List<BeHierarchyCatalog.DataBean.SectionsBean> sections;
    /**
     * Last tapped node, kept across showings so showDialog can mark it selected again and restore
     * its level, uuid and path.
     */
    BeHierarchyCatalog.DataBean.SectionsBean mItem;

    /**
     * set dialog click listener
     *
     * @param listener
     */
    public void setOnItemListner(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every showing resets the choice to the root before the tree is built, unless a non-root
     * parent name restores the node tapped earlier. parentName must be
     * non-null, because equals is called on it.
     */
    public void showDialog(String title, String parentName, List<BeHierarchyCatalog.DataBean.SectionsBean> sections) {
        this.sections = sections;
        setTextUI(title);
        level = 1;
        parent_uuid = "";
        // Only the exact root label checks the root icon; any other label unchecks it and restores
        // the remembered node, if one exists.
        if (parentName.equals("根目录")) {
            imgSelect.setImageResource(R.mipmap.gouxuan_en);
        } else {
            imgSelect.setImageResource(R.mipmap.gouxuannormal);
            if (mItem != null) {
                mItem.setSelect(true);
                // Example: a remembered node at level 2 restores level 3 for the new directory.
                level = mItem.getLevel() + 1;
                parent_uuid = mItem.getUuid();
                name = mItem.getPath();
            }
        }

        currentRoot.setText(parentName);
        // The adapter is rebuilt on every showing, so it reflects the list just passed in.
        showContentUI();
        show();
    }

    private void showContentUI() {
        catalogRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The anonymous adapter binds each row with an indent, a title and a check icon on the
        // right.
        adapter1 = new SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean>(context,
                R.layout.item_hierarchy_catalog1, sections) {
            @Override
            public void convert(TreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> adapter,
                                ViewHolder1 holder,
                                BeHierarchyCatalog.DataBean.SectionsBean data) {
                View root = holder.getView(R.id.root);
                // Indent grows 30 pixels per level; for example, a level-3 node gets a 90-pixel
                // left padding.
                root.setPadding(data.getLevel() * 30, 0, 0, 0);
                TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
                tvTitle.setText(data.getTitle());
                // The select flag is consumed on bind: the row draws checked once and the flag is
                // cleared, so a later bind draws it unchecked unless it is set again.
                if (data.isSelect()) {
                    TextViewUtils.Instance().showUI(tvTitle, R.mipmap.gouxuan_en, "right");
                    data.setSelect(false);
                } else {
                    TextViewUtils.Instance().showUI(tvTitle, R.mipmap.gouxuannormal, "right");
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Children of the tapped node sit one level deeper, so tapping a level-2
                        // node stores level 3.
                        level = data.getLevel();
                        level = level + 1;//子目录层级
                        parent_uuid = data.getUuid();
                        name = data.getPath();
                        // Unchecks the root icon because a tree node now holds the choice.
                        imgSelect.setImageResource(R.mipmap.gouxuannormal);
                        data.setSelect(true);
                        // The flag is set before expandAllTreeNode, so any rebind that call
                        // triggers can draw this row checked.
                        adapter.expandAllTreeNode();
                        mItem = data;
                    }
                });
            }
        };
        catalogRecyclerView.setAdapter(adapter1);
        adapter1.expandAllTreeNode();
    }

    public ChoiceCatalogDialog(Context context) {
        // The window is sized before the content is set, and setContentView then wires the views.
        super(context, R.style.transparentDialog);
        this.context = context;
        initWindow();
        setContentView(LayoutInflater.from(context).inflate(R.layout.choice_catalog_dialog, null));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete:
                if (listener != null) {
                    // If the user made no choice, these are the root values that showDialog set.
                    listener.setMessage(level, parent_uuid, name);
                }
                disDialog();
                break;
            case R.id.imgSelect:
                // Choosing the root resets level and uuid, checks the root icon and expands the
                // tree again.
                level = 1;
                parent_uuid = "";
                imgSelect.setImageResource(R.mipmap.gouxuan_en);
                adapter1.expandAllTreeNode();
                break;
        }

    }

    /**
     * dialog init mWindow and other params
     */
    public void initWindow() {
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// dialog布局高度
        BaseUtil baseUtil = new BaseUtil();
        // Width is the phone width reported by the framework utility, so together with bottom
        // gravity the dialog spans the screen's lower edge.
        lp.width = baseUtil.getPhoneWidth(getContext());// dialog布局宽度
        lp.gravity = Gravity.BOTTOM;
        // Pans the window when the keyboard opens, and keeps the keyboard hidden when the dialog
        // first appears.
        lp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        mWindow.setAttributes(lp);
    }

    private void setTextUI(String title) {
        mTvTitle.setText(title);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Runs from the constructor; every id here must exist in the inflated layout, and complete
        // and imgSelect route their clicks to onClick.
        mTvTitle = (TextView) view.findViewById(R.id.title);
        view.findViewById(R.id.complete).setOnClickListener(this);
        currentRoot = view.findViewById(R.id.currentRoot);
        imgSelect = view.findViewById(R.id.imgSelect);
        imgSelect.setOnClickListener(this);
        latelyCreatRecyclerView = view.findViewById(R.id.latelyCreat);
        catalogRecyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * dismiss dialog
     */
    public void disDialog() {
        dismiss();
    }

    /**
     * Receives the level, parent uuid and path of the chosen directory when complete is pressed.
     */
    public interface ItemClickListener {
        void setMessage(int level, String parent_uuid, String name);
    }
}
