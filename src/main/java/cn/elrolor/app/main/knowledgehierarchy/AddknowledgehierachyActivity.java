/*
 * Pages through the user's hierarchies with pull-to-refresh and load-more, gathering every page in
 * results, which the adapter shows. A row tap posts the chosen section uuid and the carried
 * knowledge uuids, and a success status closes the screen. The page number mCurrent is shared by
 * the refresh, load-more and request callbacks. A refresh resets it to 1, which also empties the
 * list before the request. Load-more advances it only while the last reply says more pages exist.
 * A failed later page steps it back.
 */
package cn.elrolor.app.main.knowledgehierarchy;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.hierarchy.AddKnowledgeHierarchyAdapter;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.collectionbox.bean.BeToknowledgeHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.ToastUtil;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加知识到知识体系
 * Lists the user's own hierarchies; opening one shows its catalog, and tapping a section adds the
 * knowledge from "KNOWLEDGEHIERARCHHY" to it.
 */
@ContentView(R.layout.activity_addknowledgehierachy)
public class AddknowledgehierachyActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private BeToknowledgeHierarchy toknowledgeHierarchy;
    private AddKnowledgeHierarchyAdapter mHierarchyAdapter;
    private List<BeHierarchyDataBeanResult> results = new ArrayList<>();
    private BeHierarchy beHierarchy;
    /**
     * "1": the hierarchies the user created, the ones knowledge can be added to.
     */
    private String source = "1";

    @Override
    protected void init() {
        // Must hold a BeToknowledgeHierarchy: its isMine picks the space listed, and its uuid list
        // is what gets added.
        toknowledgeHierarchy = (BeToknowledgeHierarchy) getIntent().getSerializableExtra("KNOWLEDGEHIERARCHHY");
        mTitleBar.setOnTitleBarListener(this);
        mHierarchyAdapter = new AddKnowledgeHierarchyAdapter(this, results);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mHierarchyAdapter);
        // The add is posted only when ClickUtils.isFastClick() returns true.
        mHierarchyAdapter.setOnItemClickListner(uuid -> {
            if (ClickUtils.isFastClick()) {
                httpAddHierarchy(uuid);
            }
        });
        refreshLayout.setOnRefreshListener(layout -> {
            mCurrent = 1;
            httpHierarchy();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Stops the load-more spinner at once; onFinished of the request stops it again when
            // the reply arrives.
            refreshLayout.finishLoadMore(true);
            // There is nothing to page from before the first reply, or after a reply without data.
            if (beHierarchy == null || beHierarchy.getData() == null) {
                return;
            }
            // If the last reply was page 2 of 3, hasNext is true, mCurrent becomes 3 and page 3 is
            // fetched. On the last page the footer switches to no more data.
            if (beHierarchy.getData().getPagination().isHasNext()) {
                mCurrent++;
                refreshLayout.setNoMoreData(false);
                httpHierarchy();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
        httpHierarchy();
    }

    private void httpHierarchy() {
        if (mCurrent == 1) {
            // The list is cleared before the request, so a refresh starts from an empty list even
            // if the request then fails.
            results.clear();
            mHierarchyAdapter.refresh(results);
        }
        HttpRequestUtil.getInstance().getHierarchy(toknowledgeHierarchy.isMine(), source, mCurrent, "", 1, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("添加到知识体系 获取知识体系");
                beHierarchy = gsonUtil.getJsonObject(result, BeHierarchy.class);
                // A failed status or missing data leaves the list and the page number as they
                // were.
                if (beHierarchy == null || beHierarchy.getStatus() != HttpSet.STATUS || beHierarchy.getData() == null) {
                    return;
                }
                // Takes the page number the server reports, so the next load-more counts on from
                // the server's page.
                mCurrent = beHierarchy.getData().getPagination().getCurrent();
                if (beHierarchy.getData().getResults() != null) {
                    results.addAll(beHierarchy.getData().getResults());
                }
                mHierarchyAdapter.setShowNull(true);
                mHierarchyAdapter.refresh(results);
            }

            @Override
            public void onError(String error) {
                Logger.d("添加到知识体系 获取知识体系 失败 " + error);
                // Undoes the increment made by load-more, so the same page is asked for again next
                // time; page 1 is never stepped below.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                // onFinished ends both spinners whether the request succeeded or failed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 把知识添加到所选目录
     */
    private void httpAddHierarchy(String sectionUuid) {
        // Adds every carried knowledge uuid to the one chosen section. A reply with a non-success
        // status shows nothing and keeps the screen open.
        HttpRequestUtil.getInstance().postAddHierarchy(sectionUuid, toknowledgeHierarchy.getUuidList(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("添加到知识体系 成功 " + result);
                BeBase beBase = gsonUtil.getJsonObject(result, BeBase.class);
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    ToastUtil.showToast("已添加");
                    finish0();
                }
            }

            @Override
            public void onError(String error) {
                Logger.d("添加到知识体系 失败 " + error);
                ToastUtil.showToast("添加失败");
            }

            @Override
            public void onFinished() {

            }
        });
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
