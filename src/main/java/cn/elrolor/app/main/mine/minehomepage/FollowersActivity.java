/*
 * Shows a paged list of users for the user in the FOLLOWS extra: type 1 loads that user's fans,
 * and type 0 the users they follow. listUser is shared with UserAdapter, and the page counter
 * mCurrent drives httpGetData: page 1 clears the list, while later pages append. Pull-to-refresh
 * resets to page 1, load-more advances only while the last page reported a next page, and
 * analysisJson appends each successful page and refreshes the adapter.
 */
package cn.elrolor.app.main.mine.minehomepage;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.minehomepage.UserAdapter;
import cn.elrolor.app.main.mine.bean.BeFollowBean;
import cn.elrolor.app.main.mine.bean.BeToFollowAc;
import cn.elrolor.app.main.search.bean.BeUser;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_followers)
public class FollowersActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout mSmartRefreshLayout;

    private UserAdapter userAdapter;
    private BeToFollowAc mToModel;
    /**
     * Starts false and is updated only by a successful non-empty page, so load-more does nothing
     * until a first page has loaded.
     */
    private boolean isHasNext;

    List<BeUser> listUser=new ArrayList<>();

    @Override
    protected void init() {
        mToModel= (BeToFollowAc) getIntent().getSerializableExtra("FOLLOWS");
        initTitle();
        // showContent must come before httpGetData, which calls userAdapter.refresh on page 1 and
        // would fail on a null adapter.
        showContent();
        initRefresh();
        httpGetData();
    }

    private void initTitle() {
        mTitleBar.setOnTitleBarListener(this);
        // Any type other than 1 gets the following title.
        mTitleBar.setTitle(mToModel.getType() == 1 ? "粉丝" : "关注的人");
    }
    /**
     * 关闭刷新控件
     */
    private void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrent = 1;
            httpGetData();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no next page, the counter is left alone and the layout is told there is no more
            // data; for example, after page 2 reports no next page, load-more stays on page 2.
            if (isHasNext) {
                mCurrent++;
                mSmartRefreshLayout.setNoMoreData(false);
                httpGetData();
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        });
    }
    public void showContent(){
        userAdapter = new UserAdapter(this, listUser);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(userAdapter);
    }

    /**
     * 请求数据
     */
    private void httpGetData() {
        if (mCurrent == 1) {
            // Clearing and refreshing before the request removes old rows at once, so a refresh
            // never mixes old and new pages.
            listUser.clear();
            userAdapter.refresh(listUser);
        }
        // 根据type 做不同方法
        switch (mToModel.getType()) {
            case 0:
                //获取我关注的人
                HttpRequestUtil.getInstance().getUserFollow(mToModel.getUser_uuid(), mCurrent, new HttpRequestUtil.XUtils3Callback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("majin", "通过UUID查询我关注的人 成功" + result);
                        Logger.json(result);
                        analysisJson(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.d("majin", "通过UUID查询我关注的人 失败");
                        // A failed page is asked for again on the next load-more.
                        if (mCurrent > 1) {
                            // For example, if page 3 fails, the counter goes back to 2, and the
                            // next load-more increments it to 3 again.
                            mCurrent--;
                        }
                    }

                    @Override
                    public void onFinished() {
                        // 关闭刷新控件
                        finishRefresh();
                    }
                });
                break;
            case 1:
                //获取我的粉丝
                HttpRequestUtil.getInstance().getUserFans(mToModel.getUser_uuid(), mCurrent, new HttpRequestUtil.XUtils3Callback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.d("majin", "获取我的粉丝 成功" + result);
                        Logger.json(result);
                        analysisJson(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        Log.d("majin", "获取我的粉丝 失败");
                        // A failed page is asked for again on the next load-more.
                        if (mCurrent > 1) {
                            mCurrent--;
                        }
                    }

                    @Override
                    public void onFinished() {
                        // 关闭刷新控件
                        finishRefresh();
                    }
                });

                break;


        }
    }

    /**
     * 解析json
     */
    private void analysisJson(String json){
        BeFollowBean beFollowBean = gsonUtil.getJsonObject(json, BeFollowBean.class);
        if (beFollowBean != null && beFollowBean.getStatus() == HttpSet.STATUS) {
            // An empty results list adds nothing and leaves isHasNext as it was after the previous
            // page.
            if (beFollowBean.getData().getResults().size()>0) {
                isHasNext = beFollowBean.getData().getPagination().isHasNext();
                // Appends in arrival order; the list is cleared only when page 1 is requested.
                listUser.addAll(beFollowBean.getData().getResults());
                userAdapter.setShowNull(true);
                // 刷新适配器
                userAdapter.refresh(listUser);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back still goes on to super.onKeyDown after finish1.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish1();
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onLeftClick(View view) {
        finish1();
    }

    @Override
    public void onTitleClick(View view) {
    }

    @Override
    public void onRightClick(View view) {

    }
}
