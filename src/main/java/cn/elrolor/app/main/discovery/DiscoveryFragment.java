/*
 * Builds the discovery feed in alList, which the adapter renders. One request fills five fixed
 * section entries with type codes 1 to 5, and a second, paged request appends one type-6 entry per
 * hot term after them. The first load happens in onLazyLoad: it attaches the adapter and fires the
 * refresh listener through autoRefresh. That listener resets mCurrent to 1, empties the list and
 * starts the section fetch, whose success chains the hot-term fetch. Load-more repeats only the
 * hot-term fetch with the next page, guided by the saved pagination. Subscribe taps update a row
 * only after the server succeeds, and a returning child screen can force a full reload.
 */
package cn.elrolor.app.main.discovery;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.discover.DiscoveryAdapter;
import cn.elrolor.app.main.lately.bean.Pagination;
import cn.elrolor.app.main.discovery.bean.BeAllDiscover;
import cn.elrolor.app.main.discovery.bean.BeDiscoverBottom;
import cn.elrolor.app.main.discovery.bean.BeDiscovery;
import cn.elrolor.app.utils.view.BetterRecyclerView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 发现
 */
@ContentView(R.layout.fragment_discovery)
public class DiscoveryFragment extends BaseFragment {

    @ViewInject(R.id.recycler_view)
    public BetterRecyclerView mRecyclerView;
    /**
     * Created in initData over alList. onSubscribe and showContent both depend on it existing.
     */
    public DiscoveryAdapter discoveryAdapter;
    public List<BeAllDiscover> alList = new ArrayList<>();//数据源
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    /**
     * Set only by a successful hot-term response. Load-more reads it and does nothing while it
     * is still null.
     */
    private Pagination pagination;
    /**
     * Set only from the CHANGE extra in onActivityResult, where it also decides whether to reload.
     */
    public boolean isChange;

    @Override
    protected void initData() {
        refreshLayout.setEnableLoadMore(true);//加载更多是否可用
        refreshLayout.setEnableRefresh(true);//刷新是否可用
        // 设置数据源
        discoveryAdapter = new DiscoveryAdapter(mActivity, this, alList);
    }

    @Override
    protected void initEvent() {
        setListener();
    }

    private void setListener() {
        onSubscribe();
        onRefresh();
        LoadMore();
    }

    @Override
    protected void onLazyLoad() {
        //展示内容
        showContent();
        //刷新加载
        refreshUI();
    }

    /**
     * 网络请求
     */
    public void httpGetDiscovery ( ) {
        HttpRequestUtil.getInstance().getDiscovery( new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("jdoe", "获取数据源");
                Logger.json(result);
                // The list is emptied before parsing, so a reply that fails to parse or has
                // another status leaves alList empty without the adapter being refreshed.
                alList.clear();
                BeDiscovery jsonObject = gsonUtil.getJsonObject(result, BeDiscovery.class);
                if (jsonObject != null) {
                    // Only a reply with the expected status rebuilds the sections and chains the
                    // hot-term request. Any other reply leaves the hot terms and pagination as
                    // they were.
                    if (jsonObject.status == HttpSet.STATUS) {
                        //推荐
                        BeAllDiscover discover = new BeAllDiscover("推荐", 1);
                        discover.setHot(jsonObject.getData().getHot());
                        alList.add(discover);
                        //知识派对
                        BeAllDiscover beAllDiscover = new BeAllDiscover("知识派对", 2);
                        beAllDiscover.setSelected_pis(jsonObject.getData().getSelected_pis());
                        alList.add(beAllDiscover);
                        //感兴趣的
                        BeAllDiscover sugges = new BeAllDiscover("感兴趣的", 3);
                        sugges.setRecommend(jsonObject.getData().getRecommend());
                        alList.add(sugges);
                        //精华知识
                        BeAllDiscover essence = new BeAllDiscover("精华知识", 4);
                        essence.setEssence(jsonObject.getData().getEssence());
                        alList.add(essence);
                        //热门分类
                        BeAllDiscover hotLabel = new BeAllDiscover("热门分类", 5);
                        hotLabel.setTaxo(jsonObject.getData().getTaxo());
                        alList.add(hotLabel);
                        //刷新界面
                        discoveryAdapter.refresh(alList);
                        //获取热门数据
                        httpGetDiscoveryHot();

                    }
                }
            }

            @Override
            public void onError(String msg) {
                Logger.d("获取发现数据源 onError " + msg);
            }

            @Override
            public void onFinished() {
                // Runs after success or failure alike, ending the refresh gesture and hiding the
                // overlay shown by the refresh listener or onActivityResult.
                refreshLayout.finishRefresh();
                dismissLoading();
            }
        });
    }

    /**
     * 获取热门数据
     */
    private void httpGetDiscoveryHot( ) {
        // Requests page mCurrent of the hot terms: page 1 after a refresh, the incremented page
        // after load-more.
        HttpRequestUtil.getInstance().getDiscoveryHot( mCurrent, 3, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeDiscoverBottom jsonObject = gsonUtil.getJsonObject(result, BeDiscoverBottom.class);
                if (jsonObject != null) {
                    if (jsonObject.getStatus() == HttpSet.STATUS) {
                        // Saved before the results are read, so load-more follows the latest
                        // successful hot-term reply.
                        pagination = jsonObject.getData().getPagination();
                        List<BeDiscoverBottom.DataBean.ResultsBean> results = jsonObject.getData().getResults();
                        if (results.size() > 0) {
                            for (BeDiscoverBottom.DataBean.ResultsBean bean : results) {
                                // Each hot term becomes a type-6 entry titled by its term title
                                // and appended after the sections and earlier pages. Page 1
                                // returning 2 terms gives 7 entries, and page 2 adds its terms
                                // after those.
                                BeAllDiscover discover = new BeAllDiscover(bean.getTerm_title(), 6);
                                discover.setResultsBean(bean);
                                alList.add(discover);
                                // The adapter is refreshed after each appended entry, not once per
                                // page.
                                discoveryAdapter.refresh(alList);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Logger.d("发现热门 onError " + msg);
                // Undoes the load-more increment so the failed page is requested again next time.
                // Page 1 stays at 1.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                refreshLayout.finishRefresh();
            }
        });
    }
    //发现订阅
    private void httpSubscribe( String uuid, int parPosition, int position,boolean isSubscribe) {
        // Sends the new state isSubscribe for uuid. Only on success is the row at position inside
        // section parPosition redrawn. Errors leave the row unchanged.
        HttpRequestUtil.getInstance().httpHierarchySubscribe(uuid, isSubscribe, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                discoveryAdapter.refreshItemUI(parPosition, position,isSubscribe);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 刷新加载
     */
    public void refreshUI() {
        // Fires the refresh listener registered in onRefresh, which performs the actual load.
        refreshLayout.autoRefresh();
    }

    /**
     * 刷新监听
     */
    public void onRefresh() {
        // Every refresh restarts from page 1. The list is cleared and redrawn empty, the loading
        // overlay is shown, and the section fetch starts. The hot terms follow from its success.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //展示正在加载动画
            showLoading();
            //刷新的时候  当前页为第一页
            mCurrent = 1;
            //清除数据
            if (mCurrent ==1 ){
                alList.clear();
            }
            //刷新
            discoveryAdapter.refresh(alList);
            //每次刷新获取第一页数据
            httpGetDiscovery();
        });
    }

    /**
     * 展示内容
     */
    public void showContent() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //设置适配器
        mRecyclerView.setAdapter(discoveryAdapter);
    }

    /**
     * 加载更多监听
     */
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer is released at once. hasNext from the last response decides whether page
            // mCurrent+1 of the hot terms is fetched.
            refreshLayout.finishLoadMore(true);
            if (pagination == null) {
                return;
            }
            if (pagination.isHasNext()) {
                //如果有下一页   就自增
                mCurrent++;
                // Reopens the footer in case an earlier reply had closed it with no more data.
                refreshLayout.setNoMoreData(false);
                //加载下一页
                httpGetDiscoveryHot();
            } else {
                //设置加载更多无数据并隐藏
                refreshLayout.setNoMoreData(true);
            }
        });
    }


    /**
     * 订阅接口回调
     */
    private void onSubscribe() {
        // Nothing is registered while the adapter is still null, so initData has to have created
        // it before this runs.
        if (discoveryAdapter != null) {
            discoveryAdapter.setOnsubscribeClick(new DiscoveryAdapter.OnItemClick() {
                @Override
                public void subscribe(String uuid, int parPosition, int position,boolean isSubscribe) {
                        httpSubscribe(uuid, parPosition, position,isSubscribe);

                }

            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1300 with result code 3 or 1 and CHANGE true clears the page and reloads
        // every section from page 1. Any other combination is ignored.
        if (requestCode == 1300) {
            if (resultCode == 3){
                if (data!=null){
                  // The latest CHANGE extra is kept in the field; a missing extra reads as false.
                  isChange= data.getBooleanExtra("CHANGE",false);
                  if (isChange){
                      // The reset mirrors the refresh listener: page 1, an empty list, the loading
                      // overlay, then the section fetch that chains the hot terms.
                      mCurrent = 1;
                      alList.clear();
                      //刷新
                      discoveryAdapter.refresh(alList);
                      showLoading();
                      httpGetDiscovery();
                  }
                }
            }
        }
        // Result code 1 takes the same reset path as result code 3.
        if (requestCode == 1300) {
            if (resultCode == 1){
                if (data!=null){
                    isChange= data.getBooleanExtra("CHANGE",false);
                    if (isChange){
                        mCurrent = 1;
                        alList.clear();
                        //刷新
                        discoveryAdapter.refresh(alList);
                        showLoading();
                        httpGetDiscovery();
                    }
                }
            }
        }
    }
}
