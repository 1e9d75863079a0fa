/*
 * Shows a paged list of recently added knowledge items, with pull-to-refresh and load-more, and
 * groups the rows under headers worked out from each item's creation time. initData builds the
 * adapter and registers both listeners, and only then does onLazyLoad call refreshUI. That call
 * fires the refresh listener, which clears the list, resets the inherited page counter mCurrent to
 * 1 and requests page 1. Each successful response appends its page to results, keeps the response
 * for its pagination flag, and adds the grouping decoration once. Load-more requests the next page
 * only when the last response reported more data.
 */
package cn.elrolor.app.main.collectionbox.lateadd;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.KnowledgeAdaper;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.utils.DividerItemDecoration;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nordetro.framework.time.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_workbench)
public class LateAddFragment extends BaseFragment {
    private static final String TAG = "HierarchyAllContentFragment";


    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    public KnowledgeAdaper viewTypeAdapter;

    /**
     * This list accumulates across pages and is shared by the adapter and the decoration, which
     * indexes it by row position.
     */
    public List<BeKnowledgeDataBeanResults> results = new ArrayList<>();
    /**
     * The last successful response; it stays null until the first success, so load-more does
     * nothing before then.
     */
    private BeKnowledge beKnowledge;
    /**
     * Set once the decoration has been added, so later pages don't stack another decoration on the
     * RecyclerView.
     */
    boolean isFirst;

    @Override
    protected void initData() {
        showContent();
        setListener();
    }


    public void refreshUI() {
        // This works only after setListener has run, because autoRefresh triggers the refresh
        // listener registered in onRefresh.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取最近添加的数据
     */
    private void httpGetLate() {
        HttpRequestUtil.getInstance().getLateAdd(mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取最近添加成功 " + result);
                BeKnowledge parsed = gsonUtil.getJsonObject(result, BeKnowledge.class);
                // If parsing fails, results and the stored response keep their earlier values.
                if (parsed == null) {
                    return;
                }
                beKnowledge = parsed;
                // Pages are appended, for example 20 rows on page 1 plus 20 on page 2 gives 40
                // rows.
                results.addAll(beKnowledge.getData().getResults());
                viewTypeAdapter.refresh(results);

                if (!isFirst) {
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), new DividerItemDecoration.OnGroupListener() {
                        @Override
                        public String getGroupName(int position) {
                            // The header text for a row comes from TimeUtil, given that item's
                            // entity_created value.
                            return TimeUtil.getTimeCompareSize(-7, results.get(position).getEntity_created());
                        }
                    }));
                    isFirst = true;
                }

            }

            @Override
            public void onError(String ex) {
                Logger.d("获取最近添加失败" + ex);
                // Undoes the load-more increment so the same page is asked for again, for example
                // a failed page 3 sets mCurrent back to 2 and the next load-more retries 3; page 1
                // is never lowered.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                // Both indicators are stopped because either gesture may have started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        refreshUI();
    }

    private void setListener() {
        onRefresh();
        LoadMore();
    }

    public void onRefresh() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The list is emptied and redrawn before the new page 1 request, so stale rows don't
            // remain while it loads.
            results.clear();
            viewTypeAdapter.refresh(results);
            mCurrent = 1;
            httpGetLate();
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The load-more indicator is stopped at once; onFinished stops it again when a request
            // does run.
            refreshLayout.finishLoadMore(true);
            if (beKnowledge == null) {
                return;
            }
            if (beKnowledge.getData().getPagination().isHasNext()) {
                mCurrent++;
                refreshLayout.setNoMoreData(false);
                httpGetLate();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    public void showContent() {
        // The adapter is given the same results list that the callbacks fill and later pass to
        // refresh.
        viewTypeAdapter = new KnowledgeAdaper(mActivity, mFragment, results, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(viewTypeAdapter);
    }


}
