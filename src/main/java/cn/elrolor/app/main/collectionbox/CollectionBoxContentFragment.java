/*
 * Shows the knowledge list for one entity type and tag in a pull-to-refresh RecyclerView and pages
 * it from the server. onLazyLoad builds the adapter over the shared results list and installs the
 * delete, comment, refresh and load-more listeners. Reloads call refreshUI, whose refresh handler
 * resets mCurrent to 1 and calls httpGetKnowledge. httpGetKnowledge clears on page 1, appends each
 * successful page and keeps the response for the next has-next check. The adapter must exist
 * before any request runs.
 */
package cn.elrolor.app.main.collectionbox;

import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.KnowledgeAdaper;
import cn.elrolor.app.main.bean.Member;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.utils.manage.WrapContentLinearLayoutManager;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_collectionbox_allcontent)
public class CollectionBoxContentFragment extends BaseFragment {
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Filter values sent with every request; setKnowledge replaces them from the chosen Member
     * before reloading.
     */
    private String knowledgeType = "";
    private boolean isMine = true;
    private BeKnowledge beKnowledge;
    /**
     * The same list instance is handed to the adapter in showContent, and requests clear and
     * append to it in place rather than replacing it.
     */
    private List<BeKnowledgeDataBeanResults> results = new ArrayList<>();
    public KnowledgeAdaper viewTypeAdapter;
    private static final String TAG = "CollectionBoxContentFragment";
    private String tag_uuid;

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public List<BeKnowledgeDataBeanResults> getResults() {
        // A null list set through setResults is reported as a fresh empty list; otherwise callers
        // get the live field itself.
        return results == null ? new ArrayList<>() : results;
    }

    public void setResults(List<BeKnowledgeDataBeanResults> results) {
        this.results = results;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        refreshUI();
    }

    @Override
    protected void onLazyLoad() {
        showContent();
        setListener();
    }

    /**
     * m must be non-null. The adapter's flag is updated only if showContent has already built the
     * adapter.
     */
    public void setKnowledge(boolean isMine, Member m) {
        this.isMine = isMine;
        knowledgeType = m.getEntity_type();
        tag_uuid = m.getTag_uuid();
        refreshUI();
        if (null != viewTypeAdapter) {
            viewTypeAdapter.setMine(isMine);
        }
    }

    public void refreshUI() {
        refreshLayout.autoRefresh();
    }

    private void setListener() {
        onDeleteKnowledge();
        onComment();
        onRefresh();
        LoadMore();
    }

    private void onDeleteKnowledge() {
        // After a delete the whole list reloads from page 1 instead of dropping the row locally.
        viewTypeAdapter.setDeleteClickListener(() -> {
            refreshUI();
        });
    }

    private void onComment() {
        viewTypeAdapter.setOnCommentClickListener(new KnowledgeAdaper.TypeAdapterCommentInterface() {
            @Override
            public void submit(String content, int isAll, String uuid) {
                // The dialog is closed in onFinished, so it goes away after both success and
                // failure, and the outcome is only logged.
                HttpRequestUtil.getInstance().postComment(0, content, isAll, uuid, new HttpRequestUtil.XUtils3Callback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.d("评论发布成功");
                    }

                    @Override
                    public void onError(String error) {
                        Logger.d("评论发布失败" + error);

                    }

                    @Override
                    public void onFinished() {
                        viewTypeAdapter.getCommentDialog().disCommentDialog();
                    }
                });
            }
        });
    }

    public void onRefresh() {
        refreshLayout.setOnRefreshListener(layout -> {
            mCurrent = 1;
            httpGetKnowledge();
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Stops the footer at once, and hasNext then decides the no-more-data state.
            // beKnowledge comes from the last successful response and stays null until one arrives.
            refreshLayout.finishLoadMore(true);
            if (null == beKnowledge) {
                return;
            }
            // Example: with page 2 loaded and hasNext true, mCurrent becomes 3 and page 3 is
            // appended. When hasNext is false, the footer switches to no-more-data and no request
            // is made.
            if (beKnowledge.getData().getPagination().isHasNext()) {
                mCurrent += 1;
                refreshLayout.setNoMoreData(false);
                httpGetKnowledge();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    public void showContent() {
        viewTypeAdapter = new KnowledgeAdaper(mActivity, mFragment, results, 0);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(viewTypeAdapter);
        viewTypeAdapter.setMine(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 (knowledge added or batch-edited) shifts the paging, so the whole list is
        // reloaded from page 1.
        if (resultCode == 1) {
            refreshUI();
        }
    }

    private void httpGetKnowledge() {
        // On page 1 the old rows are dropped and setShowNull(false) is applied before sending.
        // setShowNull(true) follows only a successful page.
        if (mCurrent == 1) {
            results.clear();
            viewTypeAdapter.setShowNull(false);
            viewTypeAdapter.refresh(results);
        }
        HttpRequestUtil.getInstance().getKnowledge("", mCurrent, knowledgeType, tag_uuid, isMine, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "获取知识库知识");
                Logger.d(result);
                BeKnowledge bean = gsonUtil.getJsonObject(result, BeKnowledge.class);
                if (null != bean && bean.getStatus() == HttpSet.STATUS) {
                    beKnowledge = bean;
                    // The page number comes from the server's pagination rather than the local
                    // counter, keeping the two in step.
                    mCurrent = beKnowledge.getData().getPagination().getCurrent();
                    results.addAll(beKnowledge.getData().getResults());
                    viewTypeAdapter.setShowNull(true);
                    viewTypeAdapter.refresh(results);
                }
            }

            @Override
            public void onError(String error) {
                Log.d("devtag", "获取知识库 error");
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, a failed request for page 3 sets mCurrent back to 2, while page 1 is
                // never lowered.
                if (mCurrent > 1) {
                    mCurrent -= 1;
                }
            }

            @Override
            public void onFinished() {
                // Both the header and the footer are closed whichever request ran, so neither
                // indicator keeps spinning after an error.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore();
            }
        });
    }

}
