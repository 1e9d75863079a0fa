/*
 * Shows a paged list of recently opened knowledge items, with pull-to-refresh and load-more,
 * grouped by each item's last_show time compared with today. initData creates the adapter and
 * registers the listeners, and then onLazyLoad calls refreshUI, whose autoRefresh fires the
 * refresh listener. That listener empties results, resets the inherited page counter mCurrent to 1
 * and requests history page 1. A successful response appends its page, stores the response for its
 * pagination flag, and adds the grouping decoration the first time. Load-more advances mCurrent
 * only when the stored response reports another page.
 */
package cn.elrolor.app.main.collectionbox.latelyopen;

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

@ContentView(R.layout.fragment_latepen)
public class LateOpenFragment extends BaseFragment {

    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    public KnowledgeAdaper viewTypeAdapter;

    /**
     * This list grows page by page and is read by both the adapter and the decoration's
     * getGroupName.
     */
    public List<BeKnowledgeDataBeanResults> results = new ArrayList<>();
    /**
     * The latest parsed history response; while it is null, load-more returns without a request.
     */
    private BeKnowledge beKnowledge;
    /**
     * Guards the single addItemDecoration call, since every call adds another decoration.
     */
    boolean isFirst;


    @Override
    protected void initData() {
        showContent();
        setListener();
    }

    @Override
    protected void onLazyLoad() {
        refreshUI();
    }

    /**
     * 获取历史的数据
     */
    private void httpGetLate() {
        HttpRequestUtil.getInstance().getHistory(mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取最近阅读成功 " + result);
                BeKnowledge parsed = gsonUtil.getJsonObject(result, BeKnowledge.class);
                // A response that fails to parse changes nothing, so the rows from earlier pages
                // stay.
                if (parsed == null) {
                    return;
                }
                beKnowledge = parsed;
                results.addAll(beKnowledge.getData().getResults());
                viewTypeAdapter.refresh(results);

                if (!isFirst) {
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), new DividerItemDecoration.OnGroupListener() {
                        @Override
                        public String getGroupName(int position) {
                            // Rows with an empty last_show get an empty header name instead of a
                            // date comparison.
                            if (results.size() > 0 && !results.get(position).getLast_show().equals("")) {
                                return TimeUtil.getTimeCompareToday(results.get(position).getLast_show());
                            }
                            return "";
                        }
                    }));
                    isFirst = true;
                }


            }

            @Override
            public void onError(String ex) {
                Logger.d("获取最近阅读失败" + ex);
                // On failure the page counter steps back, for example from 4 to 3, so the next
                // load-more asks for page 4 again; it never goes below 1.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                // Both calls are needed because the request may come from a refresh or a
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    public void refreshUI() {
        // This relies on onRefresh having registered its listener during initData.
        refreshLayout.autoRefresh();
    }


    private void setListener() {
        onRefresh();
        LoadMore();
    }

    public void onRefresh() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // The page counter is reset and the visible rows are cleared before page 1 is
            // requested again.
            results.clear();
            viewTypeAdapter.refresh(results);
            mCurrent = 1;
            httpGetLate();
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            refreshLayout.finishLoadMore(true);
            if (beKnowledge == null) {
                return;
            }
            // The decision uses the pagination of the last successful response, not the one
            // currently in flight.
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
        // The adapter is always created, even if the RecyclerView is null, so the callbacks can
        // still call refresh on it.
        viewTypeAdapter = new KnowledgeAdaper(mActivity, mFragment, results, 0);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRecyclerView.setAdapter(viewTypeAdapter);
        }

    }


}
