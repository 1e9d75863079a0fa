/*
 * Shows one tab of a user's home page, either the knowledge hierarchy or the useful-knowledge
 * list, chosen by the tag in the BeToHomePageFr argument. initData must run first: it reads the
 * argument, creates the adapter and wires pull-to-refresh and load-more, while the first request
 * only starts in onLazyLoad. Every request goes through httpGetData, which restarts the
 * accumulated lists on page 1 and dispatches by tag to getHierarchy or getUseful. Their callbacks
 * append results to the lists, hand them to the single BeHomePageContent the adapter was built
 * with, and redraw; onFinished stops both indicators whether the request succeeded or failed.
 */
package cn.elrolor.app.main.mine.minehomepage;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.minehomepage.HomePageContentAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;
import cn.elrolor.app.main.mine.bean.BeHomePageContent;
import cn.elrolor.app.main.mine.bean.BeToHomePageFr;
import cn.elrolor.app.main.mine.bean.BeUsefulBean;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

 /**
 * 个人主页 知识体系 有用知识
 */
@ContentView(R.layout.fragment_homepage_content)
public class HomePageContentFragment extends BaseFragment {


    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout mSmartRefreshLayout;

    /**
     * Results accumulate here across pages and are cleared only when a page-1 request starts.
     */
    List<BeHierarchyDataBeanResult> hierarchy = new ArrayList<>();
    List<BeKnowledgeItem> useful = new ArrayList<>();
    private BeHomePageContent beHomePageContent;
    private BeToHomePageFr toModel;
    private HomePageContentAdapter mPublicAdapter;
    /**
     * Updated only from the pagination of a non-empty response, and load-more advances the page
     * only while it is true. It starts false, so a load-more before any data has arrived just
     * marks the footer as having no more data.
     */
    private boolean isHasNext;

    @Override
    protected void initData() {
        // getArguments() must be non-null here, and the tag and uuid in this model drive every
        // request the fragment makes.
        toModel = (BeToHomePageFr) getArguments().get("HOMEPAGEEDITFR");
        showContent();
        initRefresh();
    }

    /**
     * 分页
     */
    private void httpGetData() {
        // Page 1 (a refresh) starts both lists over; later pages append to them.
        if (mCurrent == 1) {
            hierarchy.clear();
            useful.clear();
        }
        // Only the tags "Hierarchy" and "USEFUL" send a request; any other tag sends nothing.
        switch (toModel.getTag()) {
            case "Hierarchy":
                getHierarchy();
                break;
            case "USEFUL":
                getUseful();
                break;
        }
    }

    /**
     * Turns off both gestures once a request fails or returns an empty page, so the user cannot
     * keep asking for more; nothing in this class turns them back on.
     */
    private void setEnableLoadMore() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
    }

    /**
     * Ends whichever indicator is running; called from every request's onFinished.
     */
    private void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    /**
     * 初始化下拉刷新和加载
     */
    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1 and hides the empty-state view until the response
            // arrives.
            mCurrent = 1;
            mPublicAdapter.setShowNull(false);
            httpGetData();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, if the last page reported hasNext true and mCurrent was 2, the next
            // pull raises it to 3 and requests again; once hasNext is false the footer shows no
            // more data and no request is sent.
            if (isHasNext) {
                mCurrent++;
                mSmartRefreshLayout.setNoMoreData(false);
                mPublicAdapter.setShowNull(false);
                httpGetData();
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        });
    }

    /**
     * Runs in initData before initRefresh, so mPublicAdapter exists before the listeners can use
     * it; the adapter starts with an empty BeHomePageContent and the empty-state view hidden.
     */
    public void showContent() {
        beHomePageContent = new BeHomePageContent();
        mPublicAdapter = new HomePageContentAdapter(mActivity, this, beHomePageContent);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mPublicAdapter.setShowNull(false);
        mRecyclerView.setAdapter(mPublicAdapter);
    }


    /**
     * 获取有用知识
     */
    private void getUseful() {
        HttpRequestUtil.getInstance().getUserInfoUseful(toModel.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "个人主页有用知识" + "  成功");
                Logger.json(result);
                BeUsefulBean beUsefulBean = gsonUtil.getJsonObject(result, BeUsefulBean.class);

                //上拉加载 如果服务器没有数据不再请求
                //下拉刷新 服务器数据有数据
                if (beUsefulBean != null) {
                    // Both checks must pass: the status must equal HttpSet.STATUS and the page
                    // must hold at least one item; only then is hasNext updated and the content
                    // marked as type 1.
                    if (beUsefulBean.getStatus() == HttpSet.STATUS && beUsefulBean.getData().getResults() != null
                            && beUsefulBean.getData().getResults().size() > 0) {
                        isHasNext = beUsefulBean.getData().getPagination().isHasNext();
                        List<BeKnowledgeItem> results = beUsefulBean.getData().getResults();
                        useful.addAll(results);
                        beHomePageContent.setType(1);
                        beHomePageContent.setUseful(useful);
                    } else if (beUsefulBean.getData().getResults() != null
                            && beUsefulBean.getData().getResults().size() == 0) {
                        setEnableLoadMore();
                    }
                }
                //拿到数据以后开始显示
                mPublicAdapter.setShowNull(true);
                // The empty-state view is enabled and the adapter redrawn even when parsing gave
                // null, so the current, possibly empty, content is shown either way.
                mPublicAdapter.refresh(beHomePageContent);
            }

            @Override
            public void onError(String result) {
                Log.d("majin", "个人主页有用知识" + "  失败");
                setEnableLoadMore();
            }

            @Override
            public void onFinished() {
                finishRefresh();
            }
        });
    }


    /**
     * 个人主页 获取知识体系
     */
    private void getHierarchy() {
        HttpRequestUtil.getInstance().getUserInfoHierarchy(toModel.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "获取知识体系" + "  成功");
                BeHierarchy beHierarchy = gsonUtil.getJsonObject(result, BeHierarchy.class);
                //上拉加载 如果服务器没有数据不再请求
                //下拉刷新 服务器数据有数据
                if (beHierarchy != null) {
                    // Unlike getUseful there is no status check: any non-empty result list is
                    // appended and the content marked as type 2.
                    if (beHierarchy.getData().getResults() != null && beHierarchy.getData().getResults().size() > 0) {
                        isHasNext = beHierarchy.getData().getPagination().isHasNext();
                        List<BeHierarchyDataBeanResult> results = beHierarchy.getData().getResults();
                        hierarchy.addAll(results);
                        beHomePageContent.setType(2);
                        beHomePageContent.setHierarchy(hierarchy);
                    } else if (beHierarchy.getData().getResults() != null
                            && beHierarchy.getData().getResults().size() == 0) {
                        setEnableLoadMore();
                    }
                }
                //拿到数据以后开始显示
                mPublicAdapter.setShowNull(true);
                mPublicAdapter.refresh(beHomePageContent);
            }

            @Override
            public void onError(String result) {
                Log.d("majin", "获取知识体系" + "  失败");
                // A failure disables refresh and load-more, leaving the tab as it is.
                setEnableLoadMore();
            }

            @Override
            public void onFinished() {
                finishRefresh();
            }
        });
    }

    /**
     * 懒加载
     */
    @Override
    protected void onLazyLoad() {
        //获取数据
        httpGetData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
