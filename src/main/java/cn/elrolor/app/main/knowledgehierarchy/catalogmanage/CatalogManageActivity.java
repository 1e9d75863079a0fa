/*
 * Loads the catalog of the hierarchy named by the "Hierarchy" extra and renders it as a fully
 * expanded tree in which each node opens the manage dialog. The sections list is replaced whole by
 * each successful load. That list goes both to the tree adapter and to the create screen, so the
 * parent picker there sees the tree as last loaded. Reloads happen on start, when the dialog calls
 * refreshUI, and on return from the create screen.
 */
package cn.elrolor.app.main.knowledgehierarchy.catalogmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.CatalogManageDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.hierarchy.SimpleTreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.TreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.ViewHolder1;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCataLogManege;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCreatCataLog;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 目录管理
 * Shows a hierarchy's catalog as a tree. Tapping a node opens CatalogManageDialog (new child,
 * rename, delete); "新建目录" creates a catalog under a parent chosen on the next screen.
 */
@ContentView(R.layout.activity_catalog_manage)
public class CatalogManageActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BeToCataLogManege toCataLogManege;
    private CatalogManageDialog catalogManageDialog;
    private List<BeHierarchyCatalog.DataBean.SectionsBean> sections = new ArrayList<>();

    @Override
    protected void init() {
        // Supplies the hierarchy uuid used to fetch the catalog and the outline uuid passed on to
        // the dialog and the create screen.
        toCataLogManege = (BeToCataLogManege) getIntent().getSerializableExtra("Hierarchy");
        mTitleBar.setOnTitleBarListener(this);
        // The dialog is built once and reused for every node tap.
        catalogManageDialog = new CatalogManageDialog(this, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        getHierarchyCatalog();
    }

    /**
     * 重新加载目录，目录管理弹窗删除或重命名后调用
     */
    public void refreshUI() {
        getHierarchyCatalog();
    }

    private void getHierarchyCatalog() {
        HttpRequestUtil.getInstance().getHierarchyCatalog(toCataLogManege.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("目录管理 获取目录 成功");
                BeHierarchyCatalog catalog = gsonUtil.getJsonObject(result, BeHierarchyCatalog.class);
                // On a failed status or missing data, the tree already on screen stays.
                if (catalog != null && catalog.getStatus() == HttpSet.STATUS && catalog.getData() != null) {
                    // getSections never returns null, so an empty catalog gives an empty tree.
                    sections = catalog.getData().getSections();
                    refreshCatalogUI();
                }
            }

            @Override
            public void onError(String error) {
                Logger.d("目录管理 获取目录 失败 " + error);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void refreshCatalogUI() {
        // A new adapter is built on each load rather than the old one being updated. Expand state
        // from before is dropped, and expandAllTreeNode then opens every node again.
        SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> adapter = new SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean>
                (this, R.layout.item_hierarchy_catalog1, sections) {
            @Override
            public void convert(TreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> nodeAdapter, ViewHolder1 viewHolder, BeHierarchyCatalog.DataBean.SectionsBean node) {
                // Indents 30 px per level, as the other catalog trees do.
                viewHolder.getView(R.id.root).setPadding(node.getLevel() * 30, 0, 0, 0);
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
                tvTitle.setText(node.getTitle());
                // The dialog gets the node itself along with the outline uuid, so it acts on this
                // exact section.
                viewHolder.getConvertView().setOnClickListener(view ->
                        catalogManageDialog.showDialog(node.getTitle(), node.getTitle(), toCataLogManege.getOutline_uuid(), node));
            }
        };
        mRecyclerView.setAdapter(adapter);
        adapter.expandAllTreeNode();
    }

    @Event(R.id.tvCreat)
    private void onClick(View view) {
        // A new top-level catalog by default; the next screen lets the parent be changed.
        Bundle bundle = new Bundle();
        BeToCreatCataLog beToCreatCataLog = new BeToCreatCataLog();
        // Type 1, level 1 and an empty parent uuid stand for a new catalog at the root, shown as
        // "根目录".
        beToCreatCataLog.setType(1);
        beToCreatCataLog.setLevel(1);
        beToCreatCataLog.setParent_uuid("");
        beToCreatCataLog.setParentName("根目录");
        beToCreatCataLog.setOutline_uuid(toCataLogManege.getOutline_uuid());
        // This is the list from the last successful load; before any load it is the initial empty
        // list.
        beToCreatCataLog.setSections(sections);
        bundle.putSerializable("CREATCATALOG", beToCreatCataLog);
        WmpsJumpUtil.getInstance().startCreatCalalogActivity(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8000: back from creating a catalog
        if (requestCode == WmpsJumpUtil.getInstance().rqc_activtiy_creat_catalog) {
            // Reloads on any result code, so returning from the create screen without creating
            // also fetches the catalog again.
            refreshUI();
        }
    }

    @Override
    public void onLeftClick(View v) {
        finishActivity();
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }
}
