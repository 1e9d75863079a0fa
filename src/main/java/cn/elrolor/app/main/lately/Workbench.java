/*
 * Hosts the workbench: a horizontal list of recently opened hierarchies, filled by getRecent, and
 * a tab-linked ViewPager of feed pages. getRecent runs on lazy load, after a return with request
 * code 1300, and when a child feed page calls it after a change. A reply with a good status
 * replaces mDatas. onFinished redraws the adapter whether the request worked or not.
 */
package cn.elrolor.app.main.lately;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.workbench.RecentlyContentAdapter;
import cn.elrolor.app.main.adapter.workbench.WorkbenchFragmentAdapter;
import cn.elrolor.app.main.lately.bean.BeRecently;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 工作台: the recently opened hierarchies on top, the feed pager (DynamicFragment) below.
 */
@ContentView(R.layout.fragment_workbench)
public class Workbench extends BaseFragment {

    //最近打开
    @ViewInject(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.tab_dynamic)
    TabLayout tabLayout;
    @ViewInject(R.id.pager_dynamic)
    ViewPager viewPager;

    private RecentlyContentAdapter recentlyAdapter;
    /**
     * Given to RecentlyContentAdapter and replaced as a whole on each good reply, never appended
     * to.
     */
    private List<BeRecently.DataBean> mDatas = new ArrayList<>();

    @Override
    protected void initData() {
        // Horizontal, so the recent hierarchies scroll sideways in one row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recentlyAdapter = new RecentlyContentAdapter(mActivity, mFragment, mDatas);
        mRecyclerView.setAdapter(recentlyAdapter);

        // One page title per page of WorkbenchFragmentAdapter.
        List<String> titles = new ArrayList<>();
        titles.add("动态");
        // Uses getChildFragmentManager because the pages are nested in this fragment, which is
        // also what lets them reach it through getParentFragment.
        viewPager.setAdapter(new WorkbenchFragmentAdapter(getChildFragmentManager(), titles));
        // Binds the tabs to the pager, so each page title becomes a tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onLazyLoad() {
        getRecent();
    }

    /**
     * 获取最近打开的知识体系
     */
    void getRecent() {
        HttpRequestUtil.getInstance().getRecent(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devlog", "获取最近 成功");
                BeRecently beRecently = gsonUtil.getJsonObject(result, BeRecently.class);
                // On a bad status or null data the old list is kept, and onFinished redraws it
                // unchanged.
                if (beRecently != null && beRecently.getStatus() == HttpSet.STATUS && beRecently.getData() != null) {
                    mDatas.clear();
                    mDatas.addAll(beRecently.getData());
                }
            }

            @Override
            public void onError(String ex) {
                Log.d("devlog", "获取最近 onError " + ex);
            }

            @Override
            public void onFinished() {
                recentlyAdapter.refresh(mDatas);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from a hierarchy opened in the list: it is now the most recent one.
        if (requestCode == 1300) {
            // Any result code triggers the reload, unlike DynamicFragment, which checks for
            // deletion or change first.
            getRecent();
        }
    }
}
