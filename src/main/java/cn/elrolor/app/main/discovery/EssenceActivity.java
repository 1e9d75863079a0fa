/*
 * Lists essence knowledge items in one paged list with pull-to-refresh. onCreate sets the title
 * from the intent's ESSENCE extra and registers the refresh and load-more listeners. init builds
 * the adapter over results and starts the first load through autoRefresh. Refresh clears results
 * and fetches page 1. Load-more increments the inherited page counter mCurrent and appends the
 * next page, guided by the last parsed reply held in beDiscoverEssence.
 */
package cn.elrolor.app.main.discovery;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.discover.DiscoveryEssenceAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.discovery.bean.BeDiscoverEssence;
import cn.elrolor.app.main.discovery.bean.BeToEssence;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description:   精华全部
 */
@ContentView(R.layout.activity_essence)
public class EssenceActivity extends BaseActivity {

    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    private DiscoveryEssenceAdapter dis3;
    /**
     * Given to the adapter at construction and on each refresh, so pages accumulate in this one
     * list until a refresh clears it.
     */
    private List<BeKnowledgeItem> results=new ArrayList<>();
    /**
     * Holds the last successful response. Load-more reads its pagination and does nothing
     * while it is still null.
     */
    private BeDiscoverEssence beDiscoverEssence;

    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @Override
    protected void init() {
        //显示内容
        showContent();
        //刷新
        refreshUI();
    }

    /**
     * 展示内容
     */
    public void showContent() {
        //设置适配器
        dis3 = new DiscoveryEssenceAdapter(this,results);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(dis3);
    }

    /**
     * 刷新
     */
    public void refreshUI() {
        // Fires the refresh listener, so the first page loads through the same path as
        // pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    /**
     * 监听
     */
    private void setListener() {
        onRefresh();
        LoadMore();
    }
    /**
     * 刷新监听
     */
    public void onRefresh() {
        // The listener uses dis3, which showContent creates during init.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //清空数据源
            results.clear();
            dis3.refresh(results);
            //刷新的时候  当前页为第一页
            mCurrent=1;

            //每次刷新获取第一页数据
            httpGetEssnence( );
        });
    }

    /**
     * 网络请求   精华
     */
    private void httpGetEssnence( ) {
        HttpRequestUtil.getInstance().getDiscoveryEssence( mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("jdoe", " 精华知识");
                Logger.json(result);
                // Assigned from every parsed reply, before the status check, so load-more reads
                // the pagination of the latest parsed reply.
                beDiscoverEssence = gsonUtil.getJsonObject(result, BeDiscoverEssence.class);
                if (beDiscoverEssence!=null){
                    if (beDiscoverEssence.getStatus()==HttpSet.STATUS){
                        // Results are appended, so page 2 follows page 1 in the list.
                        results.addAll(beDiscoverEssence.getData().getResults());
                        dis3.refresh(results);
                    }
                }

            }
            @Override
            public void onFinished() {
                // Shared by refresh and load-more requests, so both indicators are stopped after
                // success or failure.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(String msg) {
                // Undoes the load-more increment, so the failed page is retried: a failed page 2
                // leaves mCurrent at 1. Page 1 is kept.
                if (mCurrent > 1) {
                    mCurrent--;
                }
                Toast.makeText(EssenceActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 加载更多监听
     */
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.finishLoadMore(true);
            // Until a reply has been parsed there is nothing to page from, so the gesture only
            // releases the footer.
            if (beDiscoverEssence == null || beDiscoverEssence.getData() == null) {
                return;
            }
            // After page 1 with hasNext true, mCurrent becomes 2 and page 2 is appended. Otherwise
            // the footer shows no more data.
            if (beDiscoverEssence.getData().getPagination().isHasNext()) {
                //如果有下一页   就自增
                mCurrent++;
                refreshLayout.setNoMoreData(false);
                //加载下一页
                httpGetEssnence();
            } else {
                //设置加载更多无数据并隐藏
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    /**
     * 标题栏
     */
    private void initTitle() {
        // The ESSENCE extra supplies only the title shown in the bar.
        BeToEssence toEssence = (BeToEssence) getIntent().getSerializableExtra("ESSENCE");
        //设置监听
        mTitleBar.setOnTitleBarListener(this);
        //并设置标题
        mTitleBar.setTitle(toEssence.getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化标题
        initTitle();
        //设置监听
        setListener();
    }

    @Override
    public void onLeftClick(View view) {
        // The title bar's left button closes the screen through the base class's finishActivity.
        finishActivity();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

}
