/*
 * Shows paged search results for the one category chosen by model.getType(): 1 knowledge, 2
 * hierarchy, 3 pi, 4 user. init builds the adapter around a single BeAllSearch, wires
 * pull-to-refresh and load-more, and then fetches page mCurrent. Each successful page is appended
 * to that category's list, which is set on beAllSearch again before the adapter is refreshed. A
 * fetch of page 1 first clears all the lists. Refresh and a new keyword from the editor both
 * restart at page 1, and the last response's pagination decides whether load-more fetches again.
 */
package cn.elrolor.app.main.search;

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
import cn.elrolor.app.main.adapter.search.searchall.STypeContentAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.search.bean.BeAllSearch;
import cn.elrolor.app.main.search.bean.BeHierarchyData;
import cn.elrolor.app.main.search.bean.BeKnowledgeData;
import cn.elrolor.app.main.search.bean.BePiData;
import cn.elrolor.app.main.search.bean.BeUser;
import cn.elrolor.app.main.mine.bean.BeFollowBean;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search_two_level)
public class SearchTwoLevelActivity extends BaseSearch {
    @ViewInject(R.id.tvTitle)
    TextView tvTitle;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Built in showContent, which init calls before the first fetch, because httpGetSearchByType
     * uses it right away.
     */
    private STypeContentAdapter adapter;
    // 展示list
    List<BeKnowledgeItem> knowledgeList = new ArrayList<>();
    List<BeHierarchyItem> hierarchyItemList = new ArrayList<>();
    List<BeAllPartDataBean> partDataBeanList = new ArrayList<>();
    List<BeUser> beUserList = new ArrayList<>();
    /**
     * Set from the last parsed page's pagination. It stays false until a page parses, so an
     * earlier load-more just marks no more data.
     */
    private boolean isHasNext;
    private BeAllSearch beAllSearch;

    @Override
    public void initTitle() {
        super.initTitle();
        // A type outside 1 to 4 leaves the title unchanged.
        switch (model.getType()) {
            case 1:
                tvTitle.setText("我的知识库");
                break;
            case 2:
                tvTitle.setText("我的知识体系");
                break;
            case 3:
                tvTitle.setText("我的派对");
                break;
            case 4:
                tvTitle.setText("用户");
                break;
        }
    }

    @Override
    protected void init() {
        super.init();
        showContent();
        initRefresh();
        // 获取相关数据
        httpGetSearchByType();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ediSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = ((EditText) v).getText().toString();
                    if (!searchString.equals("")) {
                        searchContent = searchString;
                        new SaveHistory().sava(searchContent);
                        // Resetting to page 1 makes the fetch clear old results before requesting.
                        mCurrent = 1;
                        httpGetSearchByType();
                        BaseUtil.hideSoftInput(SearchTwoLevelActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void showContent() {
        beAllSearch = new BeAllSearch();
        beAllSearch.setType(model.getType());
        // The trailing true and the keyword are fixed at construction, and later keywords reach
        // the adapter through refresh.
        adapter = new STypeContentAdapter(this, beAllSearch, searchContent, true);
        adapter.setIs_user(model.getIs_user());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh always restarts at page 1.
            mCurrent = 1;
            httpGetSearchByType();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With more pages, the page number rises and the fetch runs. For example, page 2
            // requests page 3, and if that fails, onError moves it back to 2. Without more pages,
            // the layout is told there is no more data.
            if (isHasNext) {
                mCurrent++;
                mSmartRefreshLayout.setNoMoreData(false);
                httpGetSearchByType();
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        });
    }

    // 接口查询相关信息
    private void httpGetSearchByType() {
        // At page 1, all lists are cleared and the adapter refreshed before the request, so old
        // results disappear at once rather than when the response arrives.
        if (mCurrent == 1) {
            knowledgeList.clear();
            hierarchyItemList.clear();
            partDataBeanList.clear();
            beUserList.clear();
            adapter.refresh(beAllSearch, searchContent);
        }

        // Sends the keyword, category type, page number and the model's is_user flag.
        HttpRequestUtil.getInstance().getGetSearchApponitByType(searchContent, model.getType(), mCurrent, model.getIs_user(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "按类型获取数据" + result);
                Logger.json(result);
                switch (model.getType()) {
                    case 1://我的知识库
                        BeKnowledgeData beKnowledgeData = gsonUtil.getJsonObject(result, BeKnowledgeData.class);
                        // A null parse or missing data skips the append, but the adapter is still
                        // refreshed below with the unchanged lists.
                        if (beKnowledgeData == null || beKnowledgeData.getData() == null) break;
                        isHasNext = beKnowledgeData.getData().getPagination().isHasNext();
                        knowledgeList.addAll(beKnowledgeData.getData().getResults());
                        beAllSearch.setKnowledge(knowledgeList);
                        break;
                    case 2://我的知识体系
                        BeHierarchyData beHierarchyData = gsonUtil.getJsonObject(result, BeHierarchyData.class);
                        if (beHierarchyData == null || beHierarchyData.getData() == null) break;
                        isHasNext = beHierarchyData.getData().getPagination().isHasNext();
                        hierarchyItemList.addAll(beHierarchyData.getData().getResults());
                        beAllSearch.setHierarchy(hierarchyItemList);
                        break;
                    case 3://我的派对
                        BePiData bePiData = gsonUtil.getJsonObject(result, BePiData.class);
                        if (bePiData == null || bePiData.getData() == null) break;
                        isHasNext = bePiData.getData().getPagination().isHasNext();
                        partDataBeanList.addAll(bePiData.getData().getResults());
                        beAllSearch.setPi(partDataBeanList);
                        break;
                    case 4://用户
                        BeFollowBean beUserData = gsonUtil.getJsonObject(result, BeFollowBean.class);
                        if (beUserData == null || beUserData.getData() == null) break;
                        isHasNext = beUserData.getData().getPagination().isHasNext();
                        beUserList.addAll(beUserData.getData().getResults());
                        beAllSearch.setUser(beUserList);
                        break;
                }

                // Runs after every success, whatever the type, even when nothing was appended.
                adapter.refresh(beAllSearch, searchContent);
            }

            @Override
            public void onError(String error) {
                Log.d("majin", "按类型获取数据 onError");
                // Undoes the page increment so the next load-more asks for the same page again.
                // Page 1 is never lowered.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {
                // Runs after success or error, ending whichever indicator started the fetch.
                finishRefresh();

            }
        });
    }

    /**
     * Both are closed because the same fetch serves both refresh and load-more.
     */
    private void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After finishActivity runs, default back handling still follows.
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
