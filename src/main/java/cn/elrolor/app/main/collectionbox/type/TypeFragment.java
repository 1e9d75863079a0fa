/*
 * Lists five fixed content categories (link, post, book, file and image), each filled with data
 * from the category endpoint, in a list with refresh and load-more turned off. initData disables
 * both gestures, builds the adapter and creates the names list. onLazyLoad starts the fetch, and a
 * response whose status matches HttpSet.STATUS appends one BeType per category and hands names to
 * the adapter.
 */
package cn.elrolor.app.main.collectionbox.type;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.common.CommonAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeCategory;
import cn.elrolor.app.main.collectionbox.bean.BeType;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_type)
public class TypeFragment extends BaseFragment {
    private static final String TAG = "HierarchyAllContentFragment";


    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    /**
     * Holds the category rows that the adapter shows; it is null until initData assigns it.
     */
    private List<BeType> names;

    public List<BeType> getNames() {
        // Before initData has run, callers get a new empty list that is not stored, so anything
        // added to it is lost.
        if (names == null) {
            return new ArrayList<>();
        }
        return names;
    }

    @Override
    protected void initData() {
        closeRefreshLoad();
        showContent();
        // The adapter is constructed before this assignment, so it receives the list through
        // commonAdapter.refresh in the fetch callback.
        names = new ArrayList<>();

    }

    private CommonAdapter commonAdapter;

    /**
     * 获取所有的分类
     */

    private void httpGetCategory() {
        HttpRequestUtil.getInstance().getCategory(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d(" 获取类型 result " + result);
                BeCategory beCategory = gsonUtil.getJsonObject(result, BeCategory.class);
                // Only a parsed response whose status equals HttpSet.STATUS is used; any other
                // response leaves the list unchanged.
                if (beCategory != null && beCategory.getStatus() == HttpSet.STATUS) {
                    BeCategory.DataBean dataBean = beCategory.getData();
                    // Each entry pairs a display title and a type key with its data field, always
                    // in the order link, post, book, file, image, and is appended to whatever
                    // names already holds.
                    names.add(new BeType("网页链接", "link", dataBean.getLink()));
                    names.add(new BeType("文章", "post", dataBean.getPost()));
                    names.add(new BeType("书籍", "book", dataBean.getBook()));
                    names.add(new BeType("文件", "file", dataBean.getFile()));
                    names.add(new BeType("图片", "image", dataBean.getImage()));
                    commonAdapter.refresh(names);
                }

            }

            @Override
            public void onError(String ex) {
                // Errors are only logged, and the list keeps its previous rows.
                Logger.e(" 获取类型 error %s", ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void closeRefreshLoad() {
        // Both gestures are turned off, so the only fetch is the one onLazyLoad starts.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onLazyLoad() {
        httpGetCategory();
    }

    public void showContent() {

        commonAdapter = new CommonAdapter(mActivity, this, names, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(commonAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
