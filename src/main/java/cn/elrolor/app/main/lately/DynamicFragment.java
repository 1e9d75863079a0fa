/*
 * Shows a paged feed in a RecyclerView. onLazyLoad and pull-to-refresh go through refreshUI, which
 * resets to page 1. Load-more raises mCurrent only while the last Pagination reports hasNext.
 * getData fetches the page in mCurrent, and its reply replaces or extends mDatas. onFinished runs
 * after success or failure: it ends both spinners and redraws the adapter. A failed later page
 * rolls mCurrent back, so the next load-more asks for that page again.
 */
package cn.elrolor.app.main.lately;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.workbench.DynamicAdapter;
import cn.elrolor.app.main.lately.bean.BeDynamic;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;
import cn.elrolor.app.main.lately.bean.Pagination;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 动态: the feed of the workbench, one page of getDynamic per load, page 1 on refresh.
 */
@ContentView(R.layout.fragment_dynamic)
public class DynamicFragment extends BaseFragment {

    @ViewInject(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private DynamicAdapter adapter;
    /**
     * Handed to DynamicAdapter at creation and passed again to refresh after every request; it is
     * cleared only when page 1 arrives.
     */
    private List<BeDynamicResults> mDatas = new ArrayList<>();
    /**
     * Pagination of the last page received; null until one arrived.
     */
    private Pagination pagination;

    @Override
    protected void initData() {
        adapter = new DynamicAdapter(mActivity, mFragment, mDatas);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // 下拉刷新: back to page 1
        refreshLayout.setOnRefreshListener(layout -> refreshUI());
        // 上拉加载: the next page while the last one reports hasNext
        refreshLayout.setOnLoadMoreListener(layout -> {
            if (pagination != null && pagination.isHasNext()) {
                // mCurrent is raised before the request, and getData's callbacks lower it again if
                // that page fails, e.g. 3 goes back to 2.
                mCurrent++;
                getData();
            } else {
                refreshLayout.finishLoadMore();
                // Without a next page, the footer is closed and set to no-more-data until
                // refreshUI clears the flag.
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        refreshUI();
    }

    /**
     * 刷新界面
     */
    public void refreshUI() {
        mCurrent = 1;
        // Clears the no-more-data flag set by load-more, so pulling up works again after a
        // refresh.
        refreshLayout.setNoMoreData(false);
        getData();
    }

    private void getData() {
        HttpRequestUtil.getInstance().getDynamic(mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devlog", "获取动态 成功 " + mCurrent);
                BeDynamic beDynamic = gsonUtil.getJsonObject(result, BeDynamic.class);
                if (beDynamic != null && beDynamic.getStatus() == HttpSet.STATUS && beDynamic.getData() != null) {
                    // Page 1 replaces the list, later pages are appended.
                    if (mCurrent == 1) {
                        mDatas.clear();
                    }
                    mDatas.addAll(beDynamic.getData().getResults());
                    pagination = beDynamic.getData().getPagination();
                } else if (mCurrent > 1) {
                    // A failed later page returns mCurrent to the last page loaded; page 1 is
                    // never lowered to 0.
                    mCurrent--;
                }
            }

            @Override
            public void onError(String ex) {
                Log.d("devlog", "获取动态 onError " + ex);
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Set after every completed request, whether it worked or not, before the list is
                // handed over.
                adapter.setShowNull(true);
                adapter.refresh(mDatas);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from HierarchyActivity: reload when it was deleted (2) or changed (CHANGE true),
        // the workbench's 最近 above too.
        if (requestCode == 1300) {
            // The Workbench cast on the reload below requires this fragment to be a child of
            // Workbench.
            if (resultCode == 2 || (data != null && data.getBooleanExtra("CHANGE", false))) {
                refreshUI();
                ((Workbench) getParentFragment()).getRecent();
            }
        }
    }
}
