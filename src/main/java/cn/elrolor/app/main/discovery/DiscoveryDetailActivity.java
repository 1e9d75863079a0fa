/*
 * Shows a two-pane browser: an optional left list of terms, and a right list of paged items for
 * the selected term. Each list is fetched over HTTP into a list that its adapter displays. init
 * reads the title and uuid from the launching intent, builds both adapters and requests page 1 of
 * the right list. When the intent's flag is set it also fetches the terms, and that reply switches
 * the right list to the first term and reloads it. term_uuid, the inherited page counter mCurrent
 * and beRight are shared by the fetch, the tap handler, pull-to-refresh and load-more.
 */
package cn.elrolor.app.main.discovery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.DiscoryShowAllAdapter;
import cn.elrolor.app.main.adapter.discover.DiscoveryBottomAdapter;
import cn.elrolor.app.main.discovery.bean.BeDataBeanLeft;
import cn.elrolor.app.main.discovery.bean.BeDiscoverDetail;
import cn.elrolor.app.main.discovery.bean.BeDiscoveryShowRight;
import cn.elrolor.app.main.discovery.bean.BeToDiscoveryDetail;
import cn.elrolor.app.main.discovery.bean.HierarchiesBean;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 查看所有资源
 */
@ContentView(R.layout.activity_discovery_detail)
public class DiscoveryDetailActivity extends BaseActivity {

    @ViewInject(R.id.recyclerLeft)
    RecyclerView recyclerLeft;
    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerRight;
    private DiscoryShowAllAdapter mLeftAdapter;
    private DiscoveryBottomAdapter mRightAdapter;
    private List<BeDataBeanLeft> mLeft=new ArrayList<>();
    /**
     * Handed to the right adapter at construction and again on every refreshUI call, so fetched
     * pages accumulate here until a refresh or term change clears it.
     */
    private List<HierarchiesBean> mRight=new ArrayList<>();
    private BeToDiscoveryDetail toDiscoverDetail;
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    private String term_uuid;
    /**
     * Holds the last successful right-side response. Load-more reads its pagination and does
     * nothing while it is still null.
     */
    private BeDiscoveryShowRight beRight;
    @Override
    protected void init() {
        //设置监听
        mTitleBar.setOnTitleBarListener(this);
        //获取跳转值
        toDiscoverDetail = (BeToDiscoveryDetail) getIntent().getSerializableExtra("DISCOVERY_DETAIL");
        //并设置标题
        mTitleBar.setTitle(toDiscoverDetail.getTitle());
        //设置UUID
        term_uuid=toDiscoverDetail.getUuid();
        //展示内容
        showContent();
        // Only with this flag is the left pane shown and filled; otherwise the right list stays on
        // the intent's uuid.
        if (toDiscoverDetail.isShoeLef()){
            recyclerLeft.setVisibility(View.VISIBLE);
            //获取数据
            httpDatahLeftUI();
        }
        // Starts at once for the intent's uuid. A later successful left fetch clears this list and
        // reloads it for the first left entry.
        httpDatahRightUI();

        //设置监听
        setListener();
    }

    /**
     * 获取左边数据
     */
    private void httpDatahLeftUI() {
        HttpRequestUtil.getInstance().getDiscoveryShowAllLeft( new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("jdoe", "获取左边数据");
                Logger.json(result);
                BeDiscoverDetail jsonObject = gsonUtil.getJsonObject(result, BeDiscoverDetail.class);
                if (jsonObject!=null){
                    if (jsonObject.getStatus()==HttpSet.STATUS){
                        // Entries whose title equals the intent's title are marked selected before
                        // being appended.
                        for (BeDataBeanLeft left : jsonObject.getData()) {
                            if (left.getTerm_title().equals(toDiscoverDetail.getTitle())){
                                left.setSelect(true);
                            }
                        }
                        mLeft.addAll(jsonObject.getData());
                        mLeftAdapter.refreshLeft(mLeft,1);
                        // The first entry becomes the current term and is also marked selected, so
                        // the right list is reset to page 1 and fetched for it rather than for the
                        // intent's uuid.
                        term_uuid=mLeft.get(0).getTerm_uuid();
                        mLeft.get(0).setSelect(true);
                        mRight.clear();
                        mRightAdapter.setShowNull(false);
                        mRightAdapter.refreshUI(mRight);
                        mCurrent=1;
                        httpDatahRightUI();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Logger.d("获取全部数据  onError"+msg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取右边数据
     */
    private void httpDatahRightUI( ) {
        HttpRequestUtil.getInstance().getDiscoveryShowAllRight(term_uuid, mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("jdoe", "获取右边数据");
                Logger.json(result);
                // Assigned from any parsed reply, before the status check, so load-more reads the
                // pagination of the latest parsed reply.
                beRight = gsonUtil.getJsonObject(result, BeDiscoveryShowRight.class);
                if (beRight!=null){
                    if (beRight.getStatus()==HttpSet.STATUS){
                        // Null results tell the adapter to show its empty state. Otherwise results
                        // are appended, so page 2 follows page 1.
                        if (beRight.getData().getResults()!=null){
                            mRight.addAll(beRight.getData().getResults());
                        }else {
                            mRightAdapter.setShowNull(true);
                        }

                        mRightAdapter.refreshUI(mRight);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                Logger.d("获取全部数据  onError"+msg);
                // Rolls back the page that load-more advanced, so the same page is asked for
                // again: a failed page 3 leaves mCurrent at 2, and the next load-more requests
                // page 3 again. Page 1 is never decremented.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                // Refresh, load-more, taps and the left reply all share this callback, so both
                // indicators are stopped whichever one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
    /**
     * 刷新监听
     */
    public void onRefresh() {
        // Pull-to-refresh reloads only the right list for the current term_uuid from page 1. The
        // left list is kept.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //清空数据源
            mRight.clear();
            mRightAdapter.setShowNull(false);
            mRightAdapter.refreshUI(mRight);
            //刷新的时候  当前页为第一页
            mCurrent=1;
            //每次刷新获取第一页数据
            httpDatahRightUI( );

        });
    }
    /**
     * 加载更多监听
     */
    public void onLoadMore() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The footer is released at once, and the next page arrives through the fetch
            // callback.
            refreshLayout.finishLoadMore(true);
            if (beRight == null || beRight.getData() == null || beRight.getData().getPagination() == null) {
                return;
            }
            // After page 2 with hasNext true, mCurrent becomes 3 and page 3 is appended. Without a
            // next page the footer shows no more data and load-more stops asking.
            if (beRight.getData().getPagination().isHasNext()) {
                mCurrent++;
                refreshLayout.setNoMoreData(false);
                httpDatahRightUI();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    /**
     * 展示内容
     */
    public void showContent() {
        //左侧列表
        mLeftAdapter = new DiscoryShowAllAdapter(this);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this));
        recyclerLeft.setAdapter(mLeftAdapter);
        //右侧列表
        mRightAdapter = new DiscoveryBottomAdapter(this, mRight);
        recyclerRight.setLayoutManager(new LinearLayoutManager(this));
        recyclerRight.setAdapter(mRightAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setListener also runs at the end of init, so the refresh and load-more listeners are set
        // a second time here. It needs mLeftAdapter to exist already.
        setListener();
    }

    /**
     * 调用返回回的UUID  调用想要显示的数据源
     */
    private void setListener() {

            // Tapping a left entry switches the term, clears the right list and fetches its first
            // page again.
            mLeftAdapter.setLeftOnItemClickListener(term_uuid -> {
                this.term_uuid=term_uuid;
                mRight.clear();
                mRightAdapter.setShowNull(false);
                mRightAdapter.refreshUI(mRight);
                mCurrent=1;
                // Reopens load-more in case the previous term had reached its last page.
                refreshLayout.setNoMoreData(false);
                httpDatahRightUI();
            });

        onRefresh();
        onLoadMore();
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
