/*
 * Hosts a tab strip with five fixed categories over a ViewPager of HierarchyAllContentFragment
 * pages. The pages are built by KnowledgeContentFragmentAdapter from the
 * BeToHierarchyAddKnowleddge extra. Selecting a tab jumps to its page without animation and tells
 * that page's fragment to refresh. Back and the left title button both go through finish0, which
 * sets result 0 only if some fragment flagged a change.
 */
package cn.elrolor.app.main.collectionbox.addknowledge;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.adapter.KnowledgeContentFragmentAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeToHierarchyAddKnowleddge;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe： 层级结构添加知识的Activity
 */
@ContentView(R.layout.activity_add_knowedge)
public class HierarchyAddKnowleddgeActivity extends BaseActivity {
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    private KnowledgeContentFragmentAdapter adapter;
    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;
    private int mCurrentPosition = 0;
    private List<String> names;
    private BeToHierarchyAddKnowleddge beToHierarchyAddKnowleddge;

    public KnowledgeContentFragmentAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void init() {
        //这里通过bundle来获取过来的值
        beToHierarchyAddKnowleddge  = (BeToHierarchyAddKnowleddge) getIntent().getSerializableExtra(
                "HIEADDKNOLEWGE");
        mTitleBar.setTitle("选择添加的知识");
        mTitleBar.setOnTitleBarListener(this);
        names = new ArrayList<>();
        names.add("全部");
        names.add("链接");
        names.add("书籍");
        names.add("文本");
        names.add("文件");
        adapter = new  KnowledgeContentFragmentAdapter(getSupportFragmentManager(), beToHierarchyAddKnowleddge);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        adapter.setList(names);
        // A limit of names.size() - 1, that is 4, keeps all five pages alive once they are
        // created. The lookup by tab position below and the loop in finish0 rely on this.
        viewPager.setOffscreenPageLimit(names.size() - 1);//设置缓存个数
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentPosition = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), false);
                // Guards against the case where no fragment is attached yet. Otherwise the
                // fragment at the tab's index is cast and refreshed, which requires fragment order
                // to match tab order and every fragment to be a HierarchyAllContentFragment.
                if (adapter.getFm().getFragments().size() > 0) {
                    HierarchyAllContentFragment adaperFragment = (HierarchyAllContentFragment) adapter.getFm().getFragments().get(tab.getPosition());
                    adaperFragment.refreshUI();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish0();
        }
        return super.onKeyDown(keyCode, event);
    }

    //默认是false
    @Override
    public void finish0() {
        // If no fragment reports a change, no result is set here and the result is left as it was.
        Intent intent = new Intent();
        // Result 0 is set when any tab's fragment reports a change.
        for (Fragment fragment : adapter.getFm().getFragments()) {
            if (((HierarchyAllContentFragment) fragment).isChange) {
                setResult(0, intent);
            }
        }
        finishActivity();
    }

    @Override
    public void onLeftClick(View v) {
        finish0();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

}
