/*
 * Runs one keyword search across four categories and shows each non-empty category as a section
 * holding at most three preview items. A search is requested on create with the inherited
 * searchContent. The editor's search action saves the new keyword to history, updates the quoted
 * keyword label and searches again. Each successful response is rebuilt into mAllList by initData,
 * reordered by the model's position, then passed to the adapter with the keyword. The adapter must
 * exist before a response is handled, since onSuccess refreshes it. The more view opens a content
 * search screen carrying the keyword.
 */
package cn.elrolor.app.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.search.SearchLevelAdaper;
import cn.elrolor.app.main.search.bean.BeAllSearch;
import cn.elrolor.app.main.search.bean.BeSearchOneLevel;
import cn.elrolor.app.main.search.bean.BeToSearch;
import cn.elrolor.app.main.search.bean.SearchOneLevelData;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.util.BaseUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search_one_level)
public class SearchOneLevelActivity extends BaseSearch {
    /**
     * Created in showContent and refreshed in onSuccess, so showContent must have run before any
     * response is handled.
     */
    private SearchLevelAdaper searchLevelAdaper;
    @ViewInject(R.id.tvContent)
    TextView tvContent;

    // 搜索整理数据
    private List<BeAllSearch> mAllList = new LinkedList<>();

    @Override
    protected void init() {
        super.init();
        // Hides the inherited tvSBack view, then builds the list and the keyword label.
        tvSBack.setVisibility(View.GONE);
        showContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first search uses whatever keyword the inherited searchContent already holds.
        httpGetSearch();
        ediSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Empty text still returns true, but
                // nothing is saved or requested. Other actions return false and pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = ((EditText) v).getText().toString();
                    if (!searchString.equals("")) {
                        searchContent = searchString;
                        // The keyword is saved to history before the label changes and the request
                        // goes out.
                        new SaveHistory().sava(searchContent);
                        showSearchTv();
                        httpGetSearch();
                        BaseUtil.hideSoftInput(SearchOneLevelActivity.this);
                    }

                    return true;
                }
                return false;
            }
        });

        BaseUtil.hideSoftInput(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After finishActivity runs, default back handling still follows, because super's
            // result is returned.
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * Puts a vertical list adapter over mAllList. Positions 1, 2 and 3 leave the adapter's is_user
     * flag at 0, and any other position does not set it.
     */
    public void showContent() {
        searchLevelAdaper = new SearchLevelAdaper(this, mAllList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        switch (model.getPosition()) {
            case 1:
            case 2:
                searchLevelAdaper.setIs_user(1);
                searchLevelAdaper.setIs_user(0);
                break;
            case 3:
                searchLevelAdaper.setIs_user(0);
                break;
        }
        mRecyclerView.setAdapter(searchLevelAdaper);
        showSearchTv();
    }

    // 展示搜索内容
    private void showSearchTv() {
        // Shows the keyword in double quotes, so abc appears as "abc".
        tvContent.setText("\"" + searchContent + "\"");
    }

    // 接口查询相关信息
    private void httpGetSearch() {
        HttpRequestUtil.getInstance().getGetSearchByKeyword(searchContent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "全局搜索" + result);
                Logger.json(result);
                BeSearchOneLevel beSearchOneLevel = gsonUtil.getJsonObject(result, BeSearchOneLevel.class);

                // The response is dropped if model is null, the status differs from
                // HttpSet.STATUS, or there is no data. mAllList and the adapter then keep the
                // previous results.
                if (model == null || beSearchOneLevel.getStatus() != HttpSet.STATUS || beSearchOneLevel.getData() == null) {
                    return;
                }
                SearchOneLevelData data = beSearchOneLevel.getData();
                initData(data);

                // The keyword goes along with the rebuilt list in the same refresh call.
                searchLevelAdaper.refresh(mAllList, searchContent);
            }

            @Override
            public void onError(String error) {
                // Errors are only logged, and the screen keeps its last results.
                Log.d("majin", "全局搜索  onError " + error);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Adds sections in a fixed order: knowledge (type 1), hierarchy (2), pi (3), user (4),
     * skipping null or empty ones. A category with one to three items is set whole. With four or
     * more, only subList(0, 3) is set, a view of the response's list, and showMore is set true.
     * For example, 5 users give items 0 to 2 with showMore, while 3 users give all three without
     * it.
     */
    private void initData(SearchOneLevelData data) {
        mAllList.clear();
        // 分出四个类别

        // 我的知识库
        if (data.getKnowledge() != null && data.getKnowledge().size() > 0) {
            BeAllSearch beAllSearch = new BeAllSearch("我的知识库", 1);

            if (data.getKnowledge().size() < 4) {
                beAllSearch.setKnowledge(data.getKnowledge());
            } else {
                beAllSearch.setKnowledge(data.getKnowledge().subList(0, 3));
                beAllSearch.setShowMore(true);
            }
            mAllList.add(beAllSearch);
        }

        // 知识体系
        if (data.getHierarchy() != null && data.getHierarchy().size() > 0) {
            BeAllSearch beAllSearch = new BeAllSearch("我的知识体系", 2);

            if (data.getHierarchy().size() < 4) {
                beAllSearch.setHierarchy(data.getHierarchy());
            } else {
                beAllSearch.setHierarchy(data.getHierarchy().subList(0, 3));
                beAllSearch.setShowMore(true);
            }
            mAllList.add(beAllSearch);
        }

        // 我的派对
        if (data.getPi() != null && data.getPi().size() > 0) {
            BeAllSearch beAllSearch = new BeAllSearch("我的派对", 3);
            if (data.getPi().size() < 4) {
                beAllSearch.setPi(data.getPi());
            } else {
                beAllSearch.setPi(data.getPi().subList(0, 3));
                beAllSearch.setShowMore(true);
            }
            mAllList.add(beAllSearch);
        }
        // 用户
        if (data.getUser() != null && data.getUser().size() > 0) {
            BeAllSearch beAllSearch = new BeAllSearch("用户", 4);
            if (data.getUser().size() < 4) {
                beAllSearch.setUser(data.getUser());
            } else {
                beAllSearch.setUser(data.getUser().subList(0, 3));
                beAllSearch.setShowMore(true);
            }
            mAllList.add(beAllSearch);
        }

        // Reorders the built sections according to the model's position.
        switch (model.getPosition()) {
            case 1:
                if (!mAllList.isEmpty()) {
                    Collections.swap(mAllList, 0, 0);
                }
                break;
            case 2:
                // Position 2 moves the hierarchy section ahead of the knowledge section. For
                // example, [knowledge, hierarchy, user] becomes [hierarchy, knowledge, user]. It
                // swaps only when those two are the first sections.
                if (mAllList.size() > 1 && mAllList.get(0).getType() == 1 && mAllList.get(1).getType() == 2) {
                    Collections.swap(mAllList, 1, 0);
                }
                break;
        }
    }

    @Event(R.id.llSearchMore)
    private void onClick(View view){
        // Opens content search with the current keyword and is_user 0, stored under the key
        // "SEACHER".
        Bundle bundle = new Bundle();
        BeToSearch model = new BeToSearch();
        model.setSearchContent(searchContent);
        model.setIs_user(0);
        bundle.putSerializable("SEACHER", model);
        WmpsJumpUtil.getInstance().startSearchContentActivity(this, null, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
