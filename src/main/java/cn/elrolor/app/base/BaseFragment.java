package cn.elrolor.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nordetro.framework.json.GsonUtil;

import org.xutils.x;

/**
 * Base of every page: xutils injects the layout and views, then {@link #initData()} and
 * {@link #initEvent()} run, and {@link #onLazyLoad()} runs once, the first time the page is
 * visible (a pager's pages are told through setUserVisibleHint).
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity mActivity;
    public BaseFragment mFragment = this;
    public GsonUtil gsonUtil = new GsonUtil();
    /**
     * Page of the paged lists, from 1.
     */
    public int mCurrent = 1;
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initData();
        initEvent();
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        loaded = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        if (viewCreated && !loaded && getUserVisibleHint()) {
            loaded = true;
            onLazyLoad();
        }
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    /**
     * Loads the page's data, the first time it is visible.
     */
    protected abstract void onLazyLoad();

    public void showLoading() {
        mActivity.showLoading();
    }

    public void dismissLoading() {
        mActivity.dismissLoading();
    }
}
