/*
 * Shows search results as tabs whose titles carry per-type counts. init lets BaseSearch load model
 * and searchContent, binds an empty tab list to the pager, then requests the counts; only a
 * successful response fills the list with one BeSType per type, so no tabs exist before that. A
 * new search from the box saves the term, updates searchContent, asks for counts again and pushes
 * the query into the tab fragments already made. The count request and the fragment reloads run
 * together, so tab titles and tab contents update separately.
 */
package cn.elrolor.app.main.search;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.search.SearchFragmentAdapter;
import cn.elrolor.app.main.search.bean.BeSType;
import cn.elrolor.app.main.search.bean.BeSearchCount;
import cn.elrolor.app.utils.view.ClearEditText;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Tabbed results with four tabs showing counts: knowledge, hierarchies, parties and users. A new
 * query re-fetches the counts and reloads every created tab.
 */
@ContentView(R.layout.activity_search_content)
public class SearchContentActivity extends BaseSearch {

    /**
     * initData clears and refills this same object, then notifies the adapter it was given to.
     */
    private List<BeSType> list = new ArrayList<>();

    @ViewInject(R.id.view_pager)
    ViewPager viewPager;

    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;

    private SearchFragmentAdapter adapter;


    @ViewInject(R.id.ediSearch)
    ClearEditText ediSearch;


    @Override
    protected void init() {
        super.init();

        showContentUI();
        httpGetCount();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only the keyboard's search action with non-empty text starts a new search; that action
        // returns true even when the box is empty, so it is consumed.
        ediSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                if (i == EditorInfo.IME_ACTION_SEARCH) {

                    String searchStr = ((EditText) textView).getText().toString();
                    if (!searchStr.equals("")) {

                        new SaveHistory().sava(searchStr);
                        // Set before httpGetCount and refrshCurrentpage, since both read
                        // searchContent.
                        searchContent = searchStr;
                        httpGetCount();
                        refrshCurrentpage();

                        BaseUtil.hideSoftInput(SearchContentActivity.this);
                    }

                    return true;
                }

                return false;
            }
        });

    }

    /**
     * Loading shows for the request's lifetime, and onFinished hides it after success or error.
     * Tabs change only when the body parses and its status equals HttpSet.STATUS; otherwise the
     * previous tabs and titles stay.
     */
    private void httpGetCount() {

        showLoading();
        HttpRequestUtil.getInstance().getGetSearchCount(searchContent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {

                Log.d("devlog", "获取搜索数量");
                Logger.json(result);

                BeSearchCount beSearchCount = gsonUtil.getJsonObject(result, BeSearchCount.class);
                if (beSearchCount != null && beSearchCount.getStatus() == HttpSet.STATUS) {
                    initData(beSearchCount);
                }

            }

            @Override
            public void onError(String msg) {
                Log.d("devlog", "获取搜索数量 onError");
            }

            @Override
            public void onFinished() {
                dismissLoading();
            }
        });


    }

    /**
     * Builds the four tab entries as new BeSType objects; types 1 to 4 are the codes
     * SearchContentFragment switches on, and every tab gets model's is_user. Example: a
     * knowledge_count of 12 gives the first tab the title 知识(12).
     */
    private void initData(BeSearchCount beSearchCount) {
        list.clear();
        list.add(new BeSType("知识(" + beSearchCount.getData().getKnowledge_count() + ")", searchContent, 1, model.getIs_user()));
        list.add(new BeSType("知识体系(" + beSearchCount.getData().getHier_count() + ")", searchContent, 2, model.getIs_user()));
        list.add(new BeSType("派对(" + beSearchCount.getData().getPi_count() + ")", searchContent, 3, model.getIs_user()));
        list.add(new BeSType("用户(" + beSearchCount.getData().getUser_count() + ")", searchContent, 4, model.getIs_user()));

        adapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(list.size() - 1);

    }

    private void showContentUI() {


        // Given the same list that initData fills later, so the notifyDataSetChanged there is what
        // makes the tabs appear.
        adapter = new SearchFragmentAdapter(getSupportFragmentManager(), list);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // list is still empty here because it is filled only after the count response, so this
        // passes 0 - 1 = -1, which ViewPager raises to its default of 1. initData sets the limit
        // again once the four tabs are filled, so every tab is made and kept.
        viewPager.setOffscreenPageLimit(list.size() - 1);

        // Keeps the tab indicator in step with swipes; setupWithViewPager above already links tab
        // taps to pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Gives every created tab's fragment the new query. A loaded tab restarts at page 1 with it
     * and reloads; one not yet shown (its searchContent still null) reads it from its BeSType on
     * its first load.
     */
    private void refrshCurrentpage() {
        //   搜索页的刷新 curent=1
        for (Fragment fragment : adapter.fm.getFragments()) {
            if (fragment instanceof SearchContentFragment) {
                SearchContentFragment page = (SearchContentFragment) fragment;
                ((BeSType) page.getArguments().getSerializable("SEACHERCONTENT")).setSearchContent(searchContent);
                if (page.searchContent != null) {
                    // Page 1 makes httpGetSearchByType clear the fragment's old rows before it
                    // requests the new query.
                    page.mCurrent = 1;
                    page.searchContent = searchContent;
                    page.httpGetSearchByType();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen through finishActivity before the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

}
