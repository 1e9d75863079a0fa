/*
 * Lists the user's notes in a pull-to-refresh list. init sets the title, attaches a
 * DiscoryShowAllAdapter, registers the refresh listener and then starts an automatic refresh. The
 * refresh listener sets mCurrent to 1 and requests that page. A reply whose status equals
 * HttpSet.STATUS replaces the list when mCurrent is 1 and appends to it otherwise, and the adapter
 * is redrawn. onFinished stops both the refresh and load-more indicators.
 */
package cn.elrolor.app.main.mine;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.DiscoryShowAllAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeNote;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：我的笔记
 */
@ContentView(R.layout.activity_mine_note)
public class MineNoteActivity extends BaseActivity {

    public void LoadMore() {

    }

    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    private DiscoryShowAllAdapter mAdapter;

    private BeNote beNote;
    private List<BeNote.DataBean> mDatasNote = new ArrayList<>();

    @Override
    protected void init() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle(R.string.mine_note);
        showContentUI();
        // The refresh listener is registered here, before refreshUI, so the automatic refresh
        // started there finds it already set.
        setListener();
        refreshUI();
    }

    private void setListener() {
        LoadMore();
        onRefresh();
    }


    private void showContentUI() {
        mAdapter = new DiscoryShowAllAdapter(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(mAdapter);
    }

    public void refreshUI() {
        refreshLayout.autoRefresh();
    }

    private void finishLoad(){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void onRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull always restarts from page 1, so the success callback clears the list before
            // adding the reply.
            mCurrent = 1;
            httpGetNote();
        });
    }

    private void httpGetNote() {
        HttpRequestUtil.getInstance().getMineNote(mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                beNote = gsonUtil.getJsonObject(result, BeNote.class);
                if (beNote != null && beNote.getStatus() == HttpSet.STATUS) {
                    // Only page 1 clears the list; later pages append, so 10 notes on page 1
                    // followed by 5 on page 2 leave 15 in the list.
                    if (mCurrent == 1) {
                        mDatasNote.clear();
                    }
                    mDatasNote.addAll(beNote.getData());
                }
                // The adapter is redrawn even when the status check fails, and in that case it
                // shows the list unchanged.
                mAdapter.refreshNote(mDatasNote, DiscoryShowAllAdapter.ViewHolderType.NOTE);
            }

            @Override
            public void onError(String ex) {
                // Only a toast is shown on error; onFinished still runs afterward and stops the
                // indicators.
                Toast.makeText(MineNoteActivity.this, "获取笔记失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Both indicators are stopped because this one callback ends either kind of load.
                finishLoad();
            }
        });
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }
}
