/*
 * One result tab: it reads a BeSType from the "SEACHERCONTENT" argument for its type, query and
 * is_user, and shows paged results for that type in a pull-to-refresh list. The first load comes
 * from onLazyLoad; later ones come from pull-down (page 1), load-more (next page) or
 * SearchContentActivity setting mCurrent and searchContent and calling httpGetSearchByType. Each
 * response is parsed by type into one of four lists, which beAllSearch holds and the adapter
 * redraws; page 1 empties those lists first, later pages append. isHasNext from the last response
 * decides whether load-more asks for another page.
 */
package cn.elrolor.app.main.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.adapter.search.searchall.STypeContentAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.search.bean.BeAllSearch;
import cn.elrolor.app.main.search.bean.BeHierarchyData;
import cn.elrolor.app.main.search.bean.BeKnowledgeData;
import cn.elrolor.app.main.search.bean.BePiData;
import cn.elrolor.app.main.search.bean.BeSType;
import cn.elrolor.app.main.search.bean.BeUser;
import cn.elrolor.app.main.mine.bean.BeFollowBean;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_s_content)
public class SearchContentFragment extends BaseFragment {

    /**
     * Query of the current results; it stays null until the first lazy load, which
     * SearchContentActivity uses to tell loaded tabs from unloaded ones.
     */
    String searchContent;


    @ViewInject(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private STypeContentAdapter adapter;

    /**
     * One list per result type, and only the one for this tab's type is filled: knowledge for 1,
     * hierarchy for 2, party for 3, users for 4.
     */
    List<BeKnowledgeItem> knowledgeList = new ArrayList<>();
    List<BeHierarchyItem> hierarchyItemList = new ArrayList<>();
    List<BeAllPartDataBean> partDataBeanList = new ArrayList<>();
    List<BeUser> beUserList = new ArrayList<>();


    private BeSType beSType;
    private BeAllSearch beAllSearch;
    /**
     * Pagination flag from the latest parsed response; it is false until one arrives, so a
     * load-more before any response only marks no more data.
     */
    private boolean isHasNext;


    @Override
    protected void initData() {


        Bundle bundle = getArguments();
        // The argument must be present and hold a BeSType, because showContent dereferences it at
        // once.
        beSType = (BeSType) bundle.getSerializable("SEACHERCONTENT");
        showContent();
        initRefresh();

    }

    public void showContent() {

        beAllSearch = new BeAllSearch();

        beAllSearch.setType(beSType.getType());

        adapter = new STypeContentAdapter(getActivity(), beAllSearch, searchContent, false);
        adapter.setIs_user(beSType.getIs_user());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecyclerView.setAdapter(adapter);


    }

    private void initRefresh() {
        // Pull-down resets to page 1, which makes httpGetSearchByType clear the lists.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mCurrent = 1;
            httpGetSearchByType();
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advances the page only when the previous response reported a next page; otherwise it
            // marks the list as having no more data. The page is raised before the request, and
            // onError steps it back.
            if (isHasNext) {
                mCurrent++;
                mSmartRefreshLayout.setNoMoreData(false);
                httpGetSearchByType();
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // Reads the query from the BeSType, which SearchContentActivity updates on each new
        // search, so a tab first shown after that search loads the current query.
        searchContent = beSType.getSearchContent();
        mCurrent = 1;
        httpGetSearchByType();
    }

    public void httpGetSearchByType() {

        // beAllSearch holds these same list objects, so clearing also empties what it shows. The
        // adapter is refreshed right after clearing so the view stays in step.
        if (mCurrent == 1) {
            knowledgeList.clear();
            hierarchyItemList.clear();
            partDataBeanList.clear();
            beUserList.clear();
            adapter.refresh(beAllSearch, searchContent);
        }


        HttpRequestUtil.getInstance().getGetSearchApponitByType(searchContent, beSType.getType(), mCurrent, beSType.getIs_user(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {

                Log.d("devlog", "按类型获取数据"+ result);
                Logger.json(result);
                switch (beSType.getType()) {

                    case 1:
                        BeKnowledgeData beKnowledgeData = gsonUtil.getJsonObject(result, BeKnowledgeData.class);
                        // A null body or data skips this response, but the adapter is still
                        // refreshed below, and isHasNext keeps its previous value.
                        if (beKnowledgeData == null || beKnowledgeData.getData() == null) break;
                        isHasNext = beKnowledgeData.getData().getPagination().isHasNext();
                        // Empty or missing results leave the lists as they are, so on page 1 the
                        // view stays empty after the clear above.
                        if (beKnowledgeData.getData().getResults() != null && beKnowledgeData.getData().getResults().size() > 0) {
                            knowledgeList.addAll(beKnowledgeData.getData().getResults());
                            beAllSearch.setKnowledge(knowledgeList);
                        }
                        break;
                    case 2:
                        BeHierarchyData beHierarchyData = gsonUtil.getJsonObject(result, BeHierarchyData.class);
                        if (beHierarchyData == null || beHierarchyData.getData() == null) break;

                        isHasNext = beHierarchyData.getData().getPagination().isHasNext();
                        if (beHierarchyData.getData().getResults() != null && beHierarchyData.getData().getResults().size() > 0) {
                            hierarchyItemList.addAll(beHierarchyData.getData().getResults());
                            beAllSearch.setHierarchy(hierarchyItemList);
                        }
                        break;
                    case 3:
                        BePiData biPartData = gsonUtil.getJsonObject(result, BePiData.class);
                        if (biPartData == null || biPartData.getData() == null) break;
                        isHasNext = biPartData.getData().getPagination().isHasNext();
                        if (biPartData.getData().getResults() != null && biPartData.getData().getResults().size() > 0) {
                            partDataBeanList.addAll(biPartData.getData().getResults());
                            beAllSearch.setPi(partDataBeanList);
                        }
                        break;
                    case 4:
                        BeFollowBean beUserData = gsonUtil.getJsonObject(result, BeFollowBean.class);
                        if (beUserData == null || beUserData.getData() == null) break;
                        isHasNext = beUserData.getData().getPagination().isHasNext();
                        if (beUserData.getData().getResults() != null && beUserData.getData().getResults().size() > 0) {
                            beUserList.addAll(beUserData.getData().getResults());
                            beAllSearch.setUser(beUserList);
                        }
                        break;
                }
                // Runs after every success, whatever the type or parse result, so the view always
                // matches the lists as they now are.
                adapter.setShowNull(true);
                adapter.refresh(beAllSearch, searchContent);

            }

            @Override
            public void onError(String msg) {
                Log.d("devlog", "按类型获取数据 onError");
                // Steps the page back after a failed load-more so the next one asks for the same
                // page. Example: load-more moves page 2 to 3, the request fails, the page returns
                // to 2, and the next load-more asks for 3 again.
                if (mCurrent > 1) mCurrent--;
            }

            @Override
            public void onFinished() {
                // Ends both the refresh and load-more indicators, since either may have started
                // this request.
                finishRefresh();
            }
        });

    }

    private void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
