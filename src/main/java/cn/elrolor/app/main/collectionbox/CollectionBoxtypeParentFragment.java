/*
 * Hosts three child pages (type, recently opened, label) in a ViewPager bound to a TabLayout that
 * is handed in through the constructor. initData builds the title/fragment list, the pager adapter
 * is only created when onLazyLoad runs, and initEvent refreshes the recently-opened page each time
 * its tab is selected. The tab position is used as an index into data, so the list order from
 * initData fixes which page each tab shows.
 */
package cn.elrolor.app.main.collectionbox;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.adapter.collectionbox.CollectionBoxTypeFragmentAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeType;
import cn.elrolor.app.main.collectionbox.label.LabelFragment;
import cn.elrolor.app.main.collectionbox.latelyopen.LateOpenFragment;
import cn.elrolor.app.main.collectionbox.type.TypeFragment;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 管理 类型、最近打开、标签 fragment
 * fragment懒加载
 */

@ContentView(R.layout.fragment_collectionbox_type_parent)
public class CollectionBoxtypeParentFragment extends BaseFragment {

    @ViewInject(R.id.category)
    TextView mCategory;
    /**
     * Not injected; the owner supplies it in the constructor, so it must be non-null before
     * initEvent or showContentUI run.
     */
    TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;

    private List<BeType> data;
    private CollectionBoxTypeFragmentAdapter adapter;

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setAdapter(CollectionBoxTypeFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    public CollectionBoxtypeParentFragment(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public List<BeType> getData() {
        // Returns a fresh empty list instead of null before initData has run, so callers can
        // iterate without a null check.
        return null == data ? new ArrayList<>() : data;
    }

    public void setData(List<BeType> data) {
        this.data = data;
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        data.add(new BeType(getString(R.string.menu_knowledge_type), new TypeFragment()));
        data.add(new BeType(getString(R.string.menu_knowledge_lately), new LateOpenFragment()));
        data.add(new BeType(getString(R.string.menu_knowledge_label), new LabelFragment()));
    }

    @Override
    protected void onLazyLoad() {
        showContentUI();
    }

    private void showContentUI() {
        adapter = new CollectionBoxTypeFragmentAdapter(getChildFragmentManager(), data);
        viewPager.setAdapter(adapter);
        //tabLayout关联viewPager
        tabLayout.setupWithViewPager(viewPager);
        // With the three entries from initData the limit is 2, so every page stays in memory once
        // created and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(data.size() - 1);
    }

    @Override
    protected void initEvent() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // data must already hold an entry for this position; with initData's order,
                // position 1 is the LateOpenFragment, which the cast below relies on.
                BaseFragment baseFragment = data.get(tab.getPosition()).getBaseFragment();
                Logger.d("tab.getPosition() " + tab.getPosition());
                if (tab.getPosition() == 1) {//选中最近打开，刷新
                    ((LateOpenFragment) baseFragment).refreshUI();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


}
