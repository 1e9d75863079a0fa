/*
 * Shows a paged list of dynamic items for the party named by the uuid and type in the
 * "PARTDYNAMIC" argument. initData builds the adapter over mDatas, turns off pull-to-refresh,
 * observes the activity-scoped PartDynamicViewModel to set the footer text, and installs the
 * load-more listener. onLazyLoad, and a result of 1 with data in onActivityResult, reload from
 * page 1 through refreshUI. Load-more moves the page counter mCurrent forward only when the last
 * parsed response reports another page. getData clears on page 1, appends each successful page,
 * and redraws the adapter when each request finishes.
 */
package cn.elrolor.app.main.mine.party.type;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.customview.WmpsFooterView;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.part.dynamic.PdynamicAdapter;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;
import cn.elrolor.app.main.mine.bean.BePartDynamic;
import cn.elrolor.app.main.mine.bean.BeToPdynamicFr;
import cn.elrolor.app.main.mine.party.PartActivity;
import cn.elrolor.app.main.mine.party.model.PartDynamicViewModel;
import cn.elrolor.app.utils.MyLinearLayoutManager;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_p_dynamic)
public class PdynamicFragment extends BaseFragment {

    //列表
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    private PdynamicAdapter adapter;
    private BeToPdynamicFr beToPdynamicFr;


    private BePartDynamic jsonObject;

    List<BeDynamicItem> mDatas = new ArrayList<>();

    @Override
    protected void initData() {
        // Precondition: the arguments must carry a BeToPdynamicFr under "PARTDYNAMIC", because
        // every request reads its uuid and type.
        beToPdynamicFr = (BeToPdynamicFr) getArguments().getSerializable("PARTDYNAMIC");

        // Must run before any getData call, because getData calls adapter.refresh.
        showContent();
        //关闭 下拉刷新
        refreshLayout.setEnableRefresh(false);
        // The ViewModel is scoped to the PartActivity, so it is the same instance that other code
        // on that activity sets with setContentData. The cast requires the host to be a
        // PartActivity.
        ViewModelProvider provider = ViewModelProviders.of((PartActivity) getActivity());
        PartDynamicViewModel partDynamicViewModel = provider.get(PartDynamicViewModel.class);
        partDynamicViewModel.getContentData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // A value of 0 shows the join prompt as the footer's no-more text, and any other
                // value shows the plain end text. The text is a static field, so it changes for
                // every WmpsFooterView until onDestroy puts the usual text back.
                if (integer == 0) {
                    WmpsFooterView.REFRESH_FOOTER_NOTHING = "加入派后才能查看更多...";
                } else {
                    WmpsFooterView.REFRESH_FOOTER_NOTHING = "没有更多数据了 ";
                }
            }
        });

        LoadMore();
    }

    /**
     * 上拉加载
     */
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> {
            // Ends the load-more animation at once. The request runs asynchronously, and the new
            // rows appear when onFinished redraws the list.
            refreshLayout.finishLoadMore(true);
            // jsonObject stays null until the first response is parsed, so a load-more gesture
            // before that does nothing.
            if (jsonObject == null) {
                return;
            }
            // The choice uses the pagination of the most recent response. Example: page 2 came
            // back with hasNext true, so mCurrent becomes 3 and page 3 is requested.
            if (jsonObject.getData().getPagination().isHasNext()) {
                mCurrent = mCurrent + 1;
                refreshLayout.setNoMoreData(false);
                getData();
            } else {
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    /**
     * 刷新界面
     */
    public void refreshUI() {
        // Going back to page 1 makes getData empty the list first, so a reload replaces the old
        // rows and does not add to them.
        mCurrent = 1;
        getData();
    }


    @Override
    protected void onLazyLoad() {
        refreshUI();
    }


    public void showContent() {
        adapter = new PdynamicAdapter(getActivity(), mFragment, mDatas);
        MyLinearLayoutManager lin = new MyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(lin);
        mRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        // The list is cleared and redrawn empty before the request, so stale rows are gone even if
        // the request fails.
        if (mCurrent == 1) {
            mDatas.clear();
            adapter.refresh(mDatas);
        }
        HttpRequestUtil.getInstance().getPartDynamic(beToPdynamicFr.getUuid(), beToPdynamicFr.getType(), mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String json) {
                Log.d("appdebug", "获取派对动态 ");
                Logger.json(json);
                // Each response overwrites jsonObject, including a failed status. The next
                // load-more reads this object.
                jsonObject = gsonUtil.getJsonObject(json, BePartDynamic.class);
                if (jsonObject != null && jsonObject.getStatus() == HttpSet.STATUS) {
                    // Appends the page, so rows stay in the order in which the pages arrive.
                    mDatas.addAll(jsonObject.getData().getResults());
                } else {
                    // A failed status with an empty result list turns load-more off. Nothing in
                    // this class turns it back on.
                    if (jsonObject != null && jsonObject.getData().getResults().size() == 0) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }

            }

            @Override
            public void onError(String json) {
                Log.d("appdebug", "获取派对动态 onError" + json);
                // Steps the counter back so the next load-more asks for the same page again.
                // Example: page 3 fails, mCurrent drops to 2, and the next gesture raises it back
                // to 3. Page 1 stays at 1.
                if (mCurrent > 1) {
                    mCurrent = mCurrent - 1;
                }
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the list is always redrawn from mDatas
                // whatever the request's outcome.
                adapter.setShowNull(true);
                adapter.refresh(mDatas);
            }
        });
    }


    @Override
    public void onDestroy() {
        // Sets the shared static footer text back, because the observer in initData may have
        // changed it for every footer view.
        WmpsFooterView.REFRESH_FOOTER_NOTHING = "没有更多数据了";
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the result code is 1 and an Intent came back.
        if (resultCode == 1 && data != null) {
            refreshUI();
        }
    }


}
