/*
 * Shows the parties the user has joined as a vertical list. showContent binds MyJoinAdapter to the
 * shared dataJoin list, and httpGetData fills that list from getJoinpart and tells the adapter to
 * refresh. A response that fails to parse or whose status is not HttpSet.STATUS leaves the list
 * empty. Pull-to-refresh and load-more are switched off, so the list is loaded once per activity
 * instance.
 */
package cn.elrolor.app.main.mine.party;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.part.MyJoinAdapter;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.mine.bean.BeMyJoinPart;
import cn.elrolor.app.utils.SpacesItemDecoration;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @ClassName: MyJoinActivity
 */
@ContentView(R.layout.activity_my_join)
public class MyJoinActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private MyJoinAdapter joinAdapter;
    /**
     * Owned by this activity and handed to the adapter. Each successful load appends with addAll,
     * so a second call of httpGetData would repeat entries rather than replace them.
     */
    List<BeAllPartDataBean> dataJoin = new ArrayList<>();

    @Override
    protected void init() {
        showTitleUI();
        showContent();
    }

    private void showTitleUI() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle("我的派对");
    }

    private void httpGetData() {
        HttpRequestUtil.getInstance().getJoinpart(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "获取我加入的派对");
                Logger.json(result);
                BeMyJoinPart beAllPart = gsonUtil.getJsonObject(result, BeMyJoinPart.class);
                if (null != beAllPart) {
                    // Only a status equal to HttpSet.STATUS counts as success. Any other status,
                    // and onError, change nothing on screen and show no message.
                    if (beAllPart.getStatus() == HttpSet.STATUS) {
                        dataJoin.addAll(beAllPart.getData());
                        joinAdapter.refresh(dataJoin);
                    }
                }
            }

            @Override
            public void onError(String ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public void showContent() {
        joinAdapter = new MyJoinAdapter(this, dataJoin, 1);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(joinAdapter);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(BaseUtil.dip2px(this, 14), 0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags are cleared before the request starts, so the layout never triggers its own
        // reload and the rows shown are only what httpGetData returns.
        closeRefresh();
        httpGetData();
    }

    private void closeRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }


    @Override
    public void onLeftClick(View v) {
        finish1();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
