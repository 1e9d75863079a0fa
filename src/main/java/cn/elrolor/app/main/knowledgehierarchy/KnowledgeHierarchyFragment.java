/*
 * Lists knowledge hierarchies page by page inside KnowledgeHierarchyRootFragment, and directly
 * drives that parent's group label, sort button, tab bar and empty view. One SwitchGroupingDialog
 * serves both choices: it is opened with 0 for groups fetched from the server and with 1 for the
 * three fixed sort orders built in initSort. A pick stores mSoure or sort_by and reloads. Every
 * reload goes through autoRefresh, whose listener clears the list, resets mCurrent to 1 and calls
 * httpHierarchy, while load-more asks for the next page as long as the last response reports one.
 * onActivityResult reacts to result codes 1 to 3 by setting isChange and reloading.
 */
package cn.elrolor.app.main.knowledgehierarchy;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.dialog.SwitchGroupingDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.hierarchy.KnowledgeHierarchyAdapter;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeGroup;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView (R.layout.fragment_knoledge_hierarchy1)
public class KnowledgeHierarchyFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject (R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @ViewInject (R.id.recycler_view)
    public RecyclerView mRecyclerView;

    private List<BeHierarchyDataBeanResult> results = new ArrayList<>();
    private KnowledgeHierarchyAdapter mHierarchyAdapter;
    private BeHierarchy beHierarchy;

    // Set to true when onActivityResult learns that the list changed.
    public boolean isChange;
    private KnowledgeHierarchyRootFragment parentFragment;
    private SwitchGroupingDialog switchGroupingDialog;
    // Group uuid sent as a filter with each request; the group dialog replaces it.
    private String mSoure = "0";
    // Sort type sent with each request; 1 is the type of the "最新添加" entry in initSort.
    private int sort_by = 1;
    private List<BeGroup.DataBean> data = new ArrayList<>();

    @Override
    protected void initData() {
        // The parent must be a KnowledgeHierarchyRootFragment, or this cast throws.
        parentFragment = (KnowledgeHierarchyRootFragment) getParentFragment();
        switchGroupingDialog = new SwitchGroupingDialog(mActivity, true);
        initSort();
        showContent();
        setListener();
    }

    // The types 1 to 3 are compared with sort_by to mark the current choice before the sort dialog
    // opens.
    private void initSort() {
        data.add(new BeGroup.DataBean(1, "最新添加"));
        data.add(new BeGroup.DataBean(2, "打开时间排序"));
        data.add(new BeGroup.DataBean(3, "更新时间排序"));
    }


    public void showContent() {
        mHierarchyAdapter = new KnowledgeHierarchyAdapter(mActivity, this, results);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mHierarchyAdapter);
    }


    @Override
    protected void onLazyLoad() {
        refreshUI();
    }

    public void refreshUI() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initEvent() {
        setListener();
    }


    private void setListener() {
        setOnClicklinner();
        onRefresh();
        LoadMore();

    }

    private void setOnClicklinner() {
        KnowledgeHierarchyRootFragment parentFragment = (KnowledgeHierarchyRootFragment) getParentFragment();
        parentFragment.mAll.setOnClickListener(this);
        parentFragment.mSort.setOnClickListener(this);
        switchGroupingDialog.setOnItemClickLintner(new SwitchGroupingDialog.OnItemClickLintner() {
            @Override
            public void setOnItemClick(BeGroup.DataBean bean, int position) {

                // Position 0 is handled as a group choice and 1 as a sort choice, matching the 0
                // and 1 passed to ShowDialog in httpGetSort and onClick.
                if (position == 0) {
                    mSoure = bean.getUuid();
                    parentFragment.mAll.setText(bean.getTitle());

                } else if (position == 1) {
                    sort_by = bean.getType();
                   mHierarchyAdapter.setSort_by(sort_by);
                }
                refreshUI();
            }
        });
    }

    // The chosen group is remembered only as the label text; httpGetSort marks the group whose
    // title equals it.
    public String getAllTitle() {
        return parentFragment.mAll.getText().toString();
    }

    public void onRefresh() {
        // finishRefresh runs right after the request is sent, so the spinner stops before the
        // response arrives.
        refreshLayout.setOnRefreshListener(layout -> {
            results.clear();
            mCurrent = 1;
            mHierarchyAdapter.setShowNull(false);
            mHierarchyAdapter.refresh(results);
            httpHierarchy();
            layout.finishRefresh(true);
        });
    }

    // The spinner is stopped at once. Another page is requested only when the last response's
    // pagination has a next page; before any response, nothing happens.
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(layout -> {
            refreshLayout.finishLoadMore(true);
            if (beHierarchy == null || beHierarchy.getData() == null) {
                return;
            }
            if (beHierarchy.getData().getPagination().isHasNext()) {
                mCurrent++;
                refreshLayout.setNoMoreData(false);
                httpHierarchy();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    private int mCurrent = 1;

    // A page-1 call clears results before the request so that a reload replaces the list instead
    // of adding to it.
    public void httpHierarchy() {
        if (mCurrent == 1) {
            results.clear();
        }

        HttpRequestUtil.getInstance().getHierarchy(true, mSoure, mCurrent, "", sort_by, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取知识体系");
                Logger.json(result);
                beHierarchy = gsonUtil.getJsonObject(result, BeHierarchy.class);
                if (beHierarchy == null || beHierarchy.getStatus() != HttpSet.STATUS) {
                    return;
                }
                // Takes the page number from the server for the next load-more.
                mCurrent = beHierarchy.getData().getPagination().getCurrent();
                // Null results leave the list as it is and turn off the adapter's null display;
                // otherwise the page is appended.
                if (beHierarchy.getData().getResults() != null) {
                    results.addAll(beHierarchy.getData().getResults());
                } else {
                    mHierarchyAdapter.setShowNull(false);
                }
                mHierarchyAdapter.refresh(results);
                // The tab bar is shown once anything is listed and the empty view when nothing is;
                // this code never hides the tab bar again.
                if (results.size() > 0) {
                    parentFragment.tab.setVisibility(View.VISIBLE);
                    parentFragment.emty_view.setVisibility(View.GONE);
                } else {
                    parentFragment.emty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Rolls back load-more's increment so the same page is retried; page 1 stays.
                if (mCurrent > 1) {
                    mCurrent--;
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.all:
                httpGetSort();
                break;
            case R.id.sort:

                // Marks the entry whose type equals sort_by, so exactly one is selected if sort_by
                // is 1, 2 or 3.
                for (BeGroup.DataBean bean : data) {
                    bean.setSelect(sort_by == bean.getType());
                }

                switchGroupingDialog.ShowDialog(1, data);
                break;
        }
    }

    // Groups are fetched anew on each tap, and the dialog opens only after a successful response.
    private void httpGetSort() {
        HttpRequestUtil.getInstance().getSwitchGroup(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeGroup beGroup = gsonUtil.getJsonObject(result, BeGroup.class);
                if (beGroup != null && beGroup.getStatus() == HttpSet.STATUS) {
                    List<BeGroup.DataBean> data = beGroup.getData();

                    for (BeGroup.DataBean bean : data) {
                        if (getAllTitle().equals(bean.getTitle())) {
                            bean.setSelect(true);
                        }
                    }
                    switchGroupingDialog.ShowDialog(0, data);
                }


            }

            @Override
            public void onError(String errorMsg) {
                Logger.d("获取分组数据 失败 " + errorMsg);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. Codes 1 and 2 always reload, while 3 reloads
        // only if the returned intent's "CHANGE" extra is true.
        switch (resultCode) {
            case 1:
                ToastUtil.showToast("已取消关注");
                refreshUI();
                isChange = true;

                break;
            case 2:
                ToastUtil.showToast("已删除");
                refreshUI();
                isChange = true;
                break;
            case 3:
                if (data != null) {
                    isChange = data.getBooleanExtra("CHANGE", false);
                    if (isChange) {
                        refreshUI();
                    }
                }
                break;
        }
    }

}
