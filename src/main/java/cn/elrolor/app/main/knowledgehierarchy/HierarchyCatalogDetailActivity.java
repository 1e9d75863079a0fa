/*
 * Shows the knowledge items filed under one chapter of a knowledge hierarchy, page by page, with
 * previous/next chapter buttons and dialogs for the catalog, settings, sharing and adding
 * knowledge. init reads a BeToHierarchyDetail from the launching intent, builds the dialogs and
 * the adapter, and calls refreshUI. refreshUI triggers the refresh listener that onCreate
 * registers through setListener, and that listener resets mCurrent to 1 and calls
 * getHierarchyDetail for the current uuid. Choosing a chapter in the catalog, or pressing previous
 * or next, rewrites title and uuid and refreshes again. The current chapter is found by matching
 * the title text against the catalog list, so title and uuid must always change together.
 */
package cn.elrolor.app.main.knowledgehierarchy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.AddKnowdgeDialog;
import cn.elrolor.app.dialog.CatalogDialog;
import cn.elrolor.app.dialog.HierarchySettingDialog;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.KnowledgeAdaper;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeCataLogData;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyContentTitle;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchyDetail;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 知识体系章节目录详情页
 */
@ContentView (R.layout.activity_hierarchy_catalog_detail)
public class HierarchyCatalogDetailActivity extends BaseActivity {

    @ViewInject (R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @ViewInject (R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject (R.id.imgAdd)
    public ImageView mImgAdd;
    @ViewInject (R.id.back)
    TextView back;
    @ViewInject (R.id.title)
    public TextView title;
    @ViewInject (R.id.tvPrevious)
    public TextView tvPrevious;
    @ViewInject (R.id.tvNext)
    public TextView tvNext;
    @ViewInject (R.id.setting)
    TextView setting;
    // Page number sent to the server, starting at 1. Refresh resets it to 1, load-more increments
    // it, a failed request rolls it back, and every successful response overwrites it.
    private int mCurrent = 1;
    @ViewInject (R.id.share)
    TextView share;

    private AddKnowdgeDialog addKnowdgeDialog;
    private BeHierarchyContentTitle beHierarchyContentTitle;

    private ShareDialog shareDialog;
    private HierarchySettingDialog settingDialog;
    private BeToHierarchyDetail toHierarchyDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListener();
    }

    private String uuid;

    @Override
    protected void init() {
        // The intent must carry a BeToHierarchyDetail under "HIERARCHY_DETAIL"; every line below
        // dereferences it.
        toHierarchyDetail = (BeToHierarchyDetail) getIntent().getSerializableExtra("HIERARCHY_DETAIL");
        shareDialog = new ShareDialog(this, R.layout.share_dialog, true);
        settingDialog = new HierarchySettingDialog(this,true);
        // Must be built before showChapterBtn runs, because showChapterBtn reads the catalog list
        // from this dialog.
        catalogDialog = new CatalogDialog(this, toHierarchyDetail.getlTitle(), toHierarchyDetail.getSections());
        uuid = toHierarchyDetail.getUuid();
        title.setText(toHierarchyDetail.getTitle());
        showChapterBtn();
        showContent();
        refreshUI();
        getHierarchyTitle();
        setCatalogListner();

    }

    /**
     * 目录点击监听
     */
    private void setCatalogListner() {
        // The title is set before showChapterBtn runs, because showChapterBtn locates the chapter
        // by comparing title text.
        this.catalogDialog.setOnItemClickLintner(new CatalogDialog.OnItemClickLintner() {
            @Override
            public void setOnItemClick(String itemTitle, String itemUuid) {
                title.setText(itemTitle);
                uuid = itemUuid;
                showChapterBtn();

                refreshUI();
            }
        });
    }

    private BeKnowledge bhcd;
    private KnowledgeAdaper mKhcdAdapter;
    private List<BeKnowledgeDataBeanResults> results = new ArrayList<>();
    private CatalogDialog catalogDialog;

    public void showContent() {
        // The adapter is handed the same results list that getHierarchyDetail clears and appends
        // to.
        mKhcdAdapter = new KnowledgeAdaper(this, results, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mKhcdAdapter);
        // Only when source is 1 is the add button made visible and its dialog created.
        if (toHierarchyDetail.getSource() == 1) {
            mImgAdd.setVisibility(View.VISIBLE);
            addKnowdgeDialog = new AddKnowdgeDialog(this, true);
        }
    }

    /**
     * 展示上一篇，下一篇按钮
     */
    private void showChapterBtn() {
        // Scans the catalog for the entry whose title equals the shown title; the last match wins,
        // and no match leaves index 0. For example, with 5 entries and a match at index 4,
        // previous is shown and next is hidden. With an empty list, previous is hidden and next is
        // shown, because size - 1 is -1.
        List<BeCataLogData> allCatalogData = catalogDialog.getAllCatalogData();
        int currentNum = 0;
        for (int i = 0; i < allCatalogData.size(); i++) {
            String title1 = title.getText().toString();
            String title2 = allCatalogData.get(i).getTitle();
            if (title1.equals(title2)) {
                currentNum = i;
            }

        }
        tvPrevious.setVisibility(currentNum == 0 ? View.INVISIBLE : View.VISIBLE);
        tvNext.setVisibility(currentNum == allCatalogData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    // Catalog index chosen by the last previous/next press, or -1 before any press.
    int mCurrentNum = -1;

    // position 0 moves to the previous chapter and any other value to the next, clamped at both
    // ends. For example, with 5 entries, next from index 4 computes 5 and clamps to 4, and
    // previous from index 0 computes -1 and clamps to 0. It then updates the buttons, title and
    // uuid, and reloads.
    public void refreshChapter(int position) {
        List<BeCataLogData> allCatalogData = catalogDialog.getAllCatalogData();
        int currentNum = 0;
        for (int i = 0; i < allCatalogData.size(); i++) {
            String title1 = title.getText().toString();
            String title2 = allCatalogData.get(i).getTitle();
            if (title1.equals(title2)) {
                currentNum = i;
            }

        }
        if (position == 0) {
            currentNum = currentNum - 1;
            mCurrentNum = currentNum;
            if (mCurrentNum <= 0) {
                mCurrentNum = 0;
            }
        } else {
            currentNum = currentNum + 1;
            mCurrentNum = currentNum;
            if (mCurrentNum == allCatalogData.size()) {
                mCurrentNum = allCatalogData.size() - 1;
            }
        }
        tvPrevious.setVisibility(mCurrentNum == 0 ? View.INVISIBLE : View.VISIBLE);
        tvNext.setVisibility(mCurrentNum == allCatalogData.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        BeCataLogData beCataLogData = allCatalogData.get(mCurrentNum);
        // This local title shadows the TextView field, hence this.title below.
        String title = beCataLogData.getTitle();
        String uuid = beCataLogData.getUuid();
        this.title.setText(title);
        this.uuid = uuid;
        refreshUI();

    }


    // xUtils binds clicks on all these ids to this method.
    @Event ({R.id.back, R.id.imgAdd, R.id.imgCatalog, R.id.setting, R.id.share, R.id.tvPrevious, R.id.tvNext})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finishActivity();
                break;
            case R.id.imgAdd:
                // Passes the current chapter uuid and the source so that the dialog adds to the
                // chapter being shown.
                addKnowdgeDialog.setUuid(uuid);
                addKnowdgeDialog.setSource(toHierarchyDetail.getSource());
                addKnowdgeDialog.show();
                break;
            case R.id.imgCatalog:
                // Gives the dialog the current chapter uuid before it is shown.
                catalogDialog.refreshDialogData(uuid);
                catalogDialog.showDialog();
                break;
            case R.id.setting:
                // Needs the data that getHierarchyTitle loads, so a tap before that response
                // arrives does nothing.
                if (settingDialog != null && beHierarchyContentTitle != null && beHierarchyContentTitle.getData() != null) {
                    settingDialog.showDialog(beHierarchyContentTitle.getData());
                }
                break;
            case R.id.share:
                if (shareDialog != null && beHierarchyContentTitle != null && beHierarchyContentTitle.getData() != null) {
                    shareDialog.showShareDialog(beHierarchyContentTitle.getData().getUuid(), "hierarchy", beHierarchyContentTitle.getData().getTitle());
                }
                break;
            case R.id.tvPrevious:
                refreshChapter(0);
                break;
            case R.id.tvNext:
                refreshChapter(1);
                break;
        }

    }

    // autoRefresh fires the refresh listener, so every reload runs through onRefresh and starts
    // again at page 1.
    public void refreshUI() {
        refreshLayout.autoRefresh();
    }

    private void setListener() {
        onRefresh();
        LoadMore();
    }

    public void onRefresh() {
        refreshLayout.setOnRefreshListener(layout -> {
            mCurrent = 1;
            getHierarchyDetail();
        });
    }

    // The spinner is stopped at once. Whether another page is requested depends on the pagination
    // of the last response; before any response, nothing happens.
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(layout -> {
            refreshLayout.finishLoadMore(true);
            if (bhcd == null || bhcd.getData() == null) {
                return;
            }
            if (bhcd.getData().getPagination().isHasNext()) {
                mCurrent++;
                refreshLayout.setNoMoreData(false);
                getHierarchyDetail();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    private void finishLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    // A page-1 request empties the list and the adapter first, so items from the previous chapter
    // vanish. Later pages append to the list.
    private void getHierarchyDetail() {
        if (mCurrent == 1) {
            results.clear();
            mKhcdAdapter.refresh(results);
        }
        HttpRequestUtil.getInstance().getHierarchyCatalogDetail(uuid, mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取当前目录下所有知识 成功");
                Logger.json(result);
                // Each response replaces bhcd, and LoadMore reads its hasNext flag.
                bhcd = gsonUtil.getJsonObject(result, BeKnowledge.class);
                if (bhcd == null || bhcd.getData() == null || bhcd.getStatus() != HttpSet.STATUS) {
                    return;
                }
                // Takes the page number from the server so that the next load-more continues from
                // it.
                mCurrent = bhcd.getData().getPagination().getCurrent();
                List<BeKnowledgeDataBeanResults> results1 = bhcd.getData().getResults();
                results.addAll(results1);
                mKhcdAdapter.setShowNull(true);
                mKhcdAdapter.refresh(results);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d("获取当前目录下所有知识 失败" + errorMsg);
                // Rolls back the increment that LoadMore made, so the next load-more asks for the
                // same page again; page 1 is never decremented.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so both spinners always stop.
                finishLoad();
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }


    // Looked up by ref_uuid, not by the chapter uuid, and loaded only once from init, so a chapter
    // change does not reload it.
    private void getHierarchyTitle() {
        HttpRequestUtil.getInstance().getHierarchyTitle(toHierarchyDetail.getRef_uuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取知识体系title展示的数据");
                Logger.json(result);
                beHierarchyContentTitle = gsonUtil.getJsonObject(result, BeHierarchyContentTitle.class);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d("getHierarchyTitle 失败 " + errorMsg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request codes defined in WmpsJumpUtil
        if (requestCode == 9001 || requestCode == 9009) {
            Logger.d("知识体系添加知识 ");
            // The list reloads only when the returned intent is non-null; resultCode is not
            // checked.
            if (data != null) {
                refreshUI();
            }
        }

    }
}
