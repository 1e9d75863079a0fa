/*
 * Shows one category of knowledge items, filtered by entity_type from the fragment arguments, in a
 * paged pull-to-refresh list. initData reads the arguments and asks for an auto refresh.
 * onLazyLoad builds the KnowledgeAdaper around the shared results list and wires the listeners. A
 * refresh clears results and loads page 1. Load-more requests the next page while the last
 * response says one exists, and each success appends to results and hands the list to the adapter.
 * Deletes, posted comments and a 2000 request returning 0 trigger a refresh, and any adapter data
 * change sets isChange for the host activity.
 */
package cn.elrolor.app.main.collectionbox.addknowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.KnowledgeAdaper;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeToHierarchyAllContentFragment;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe：知识Fragment
 */
@ContentView(R.layout.fragment_knoledge_content)
public class HierarchyAllContentFragment extends BaseFragment {
    private static final String TAG = "HierarchyAllContentFragment";
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    public KnowledgeAdaper viewTypeAdapter;
    /**
     * The same list instance is passed to KnowledgeAdaper and to refresh, and it is cleared and
     * appended to in place.
     */
    private List<BeKnowledgeDataBeanResults> results = new ArrayList<>();
    /**
     * The latest page response; LoadMore reads its pagination to decide whether another page
     * exists.
     */
    private BeKnowledge beKnowledge;
    private BeToHierarchyAllContentFragment betO;
    /**
     * The category filter from the arguments. The click handler maps an empty string to the "all"
     * category.
     */
    private String entity_type;

    private void httpGetKnowledge(String entity_type) {
        // Page 1 starts the list over; later pages append to it.
        if (mCurrent == 1) {
            results.clear();
        }
        HttpRequestUtil.getInstance().getKnowledge("", mCurrent, entity_type, "", true, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                beKnowledge = gsonUtil.getJsonObject(result, BeKnowledge.class);
                if (beKnowledge != null && beKnowledge.getStatus() == HttpSet.STATUS) {
                    // Takes the page number the server reports, so mCurrent follows the server
                    // rather than a local count.
                    mCurrent = beKnowledge.getData().getPagination().getCurrent();
                    results.addAll(beKnowledge.getData().getResults());
                    viewTypeAdapter.refresh(results);
                }
            }

            @Override
            public void onFinished() {
                //关闭刷新和加载
                refreshLayout.finishRefresh(true);
                // Ends both indicators, whichever of them started the request.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(String msg) {
                // Undoes the increment made by load-more so that a retry asks for the same page;
                // for example, a failed page 3 returns mCurrent to 2. Page 1 is never lowered.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }
        });
    }

    @Override
    protected void initData() {
        betO = (BeToHierarchyAllContentFragment) getArguments().getSerializable("TOHIERARCHYADDKNOWLEDGE");
        entity_type = betO.getEntity_type();
        refreshUI();
    }

    @Override
    protected void onLazyLoad() {
        showContent(results);
        setListener();
    }

    @Event(R.id.ll_no_data)
    private void onClick(View v) {
        Bundle bundle = new Bundle();
        // Passes the same entity_type on. A value that is not listed leaves the bundle without the
        // key.
        switch (entity_type) {
            case "":   //全部
                bundle.putString("entity_type", "");
                break;
            case "post":   //文本
                bundle.putString("entity_type", "post");
                break;
            case "website":
                bundle.putString("entity_type", "website");
                break;
            case "book":  //书籍
                bundle.putString("entity_type", "book");
                break;
            case "file":  //文件
                bundle.putString("entity_type", "file");
                break;
            case "stock":  //股票
                bundle.putString("entity_type", "stock");
                break;case "link":  //链接
                bundle.putString("entity_type", "link");
                break;
        }

        //进入添加知识的页面

        WmpsJumpUtil.getInstance().startAddKnowledgeActivity(mActivity, mFragment, bundle);
    }

    public void refreshUI() {
        // This only starts the refresh; the actual load runs in the listener set by onRefresh.
        refreshLayout.autoRefresh();
    }

    private void setListener() {
        onDeleteKnowledge();
        onComment();
        onRefresh();
        LoadMore();
        //点击了选择，做了数据的改动 ischance为True
        onDataChange();
    }

    private void onDataChange() {
        viewTypeAdapter.setDataChangeListener(new KnowledgeAdaper.KnowledgeAdaperDataChangeInterface() {
            @Override
            public void dataChange() {
                // Once true, isChange is never set back to false in this class; finish0 in the
                // host activity reads it.
                isChange = true;
            }
        });
    }

    /**
     * 删除知识逻辑处理
     */
    private void onDeleteKnowledge() {
        viewTypeAdapter.setDeleteClickListener(()->{
            //删除成功后 重新刷新页面
            refreshUI();
        });
    }

    /**
     * 回复
     */
    private void onComment() {
        viewTypeAdapter.setOnCommentClickListener(new KnowledgeAdaper.TypeAdapterCommentInterface() {
            @Override
            public void submit(String msg, int position, String uuid) {
                HttpRequestUtil.getInstance().postComment(0, msg, 0, uuid, new HttpRequestUtil.XUtils3Callback() {
                    @Override
                    public void onSuccess(String result) {
                        //评论成功后刷新界面 主要是刷新评论
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFinished() {
                        //关闭键盘对话框
                        viewTypeAdapter.getCommentDialog().disCommentDialog();
                    }

                    @Override
                    public void onError(String msg) {
                        Logger.d("评论发布失败" + msg);
                    }
                });
            }
        });
    }


    public void onRefresh() {
        // Clears the list and shows it empty right away, before the request returns.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            results.clear();
            viewTypeAdapter.refresh(results);
            mCurrent = 1;
            httpGetKnowledge(entity_type);
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Stops the load-more indicator at once; a new request stops it again in onFinished.
            refreshLayout.finishLoadMore(true);
            // Before any page has loaded there is nothing to page through.
            if (beKnowledge == null || beKnowledge.getData() == null) {
                return;
            }
            // For example, after page 2 with hasNext true, mCurrent becomes 3 and page 3 is
            // requested; with hasNext false the footer shows no more data.
            if (beKnowledge.getData().getPagination().isHasNext()) {
                mCurrent = mCurrent + 1;
                refreshLayout.setNoMoreData(false);
                httpGetKnowledge(entity_type);
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    public void showContent(List<BeKnowledgeDataBeanResults> results) {
        // Replaces any previous adapter. This must run before setListener and before a response
        // arrives, since both use viewTypeAdapter.
        viewTypeAdapter = new KnowledgeAdaper(mActivity, mFragment, results, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(viewTypeAdapter);
        viewTypeAdapter.setSource(betO.getSource());
        viewTypeAdapter.setLaiyuan(betO.getLaiyuan());
        viewTypeAdapter.setCatalogUuid(betO.getCatalogUuid());
    }

    /**
     * 界面返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the list as it is.
        if (requestCode == 2000) {
            if (resultCode == 0) {//表示是发布了一条知识 则刷新页面
                mCurrent = 1;
                refreshUI();
            }
        }
    }
    /**
     * 列表数据是否有改动
     */
    boolean isChange;
}
