/*
 * Lets the user pick items from a knowledge list passed in under "ALL" and act on the picked ones.
 * The list is copied into results and shown by KnowledgeAdaper, and selection is read from each
 * entry's knowledge isSelect flag. The title bar's left button selects every entry and the right
 * one closes the screen. The bottom bar, shown only when the passed model asks for edit mode,
 * offers label, delete and add-to-hierarchy.
 */
package cn.elrolor.app.main.collectionbox;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.KnowledgeAdaper;
import cn.elrolor.app.main.collectionbox.bean.BeDeleteSome;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeToEditet;
import cn.elrolor.app.main.collectionbox.bean.BeToLabelActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToknowledgeHierarchy;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 知识编辑界面：标题栏左边全选，右边取消
 * 底部可对选中的知识打标签、删除、添加到知识体系
 */
@ContentView(R.layout.activity_editet)
public class EditetActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @ViewInject(R.id.bottomLabel)
    public LinearLayout bottomLabel;

    private List<BeKnowledgeDataBeanResults> results = new ArrayList<>();
    private KnowledgeAdaper viewTypeAdapter;
    private BeToEditet toEditet;
    /**
     * Read once from the intent model; it controls both the bottom bar's visibility and the
     * adapter's edit mode.
     */
    boolean isShowEditet;//是否展示编辑一排功能

    private void initTitle() {
        mTitleBar.setTitle(toEditet.getTitle());
        mTitleBar.setRightColor(getResources().getColor(R.color.all_item_content));
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setLeftTitle("全选");
        // The left icon is removed so that the left slot shows only the select-all text.
        mTitleBar.setLeftIcon(null);
        mTitleBar.setRightTitle("取消");
        mTitleBar.setRightColor(getResources().getColor(R.color.all_item_link));
    }

    @Override
    protected void init() {
        toEditet = (BeToEditet) getIntent().getSerializableExtra("ALL");
        isShowEditet = toEditet.isEditet();
        initTitle();
        showBottomLabel();//是否展示编辑一排功能
        showContent();
    }

    @Event(value = {R.id.label, R.id.delete, R.id.add})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.label://标签
                postSomeLabel();
                break;
            case R.id.delete://删除
                deleteSomeknowledge();
                break;
            case R.id.add:
                addknowledgeHierarchy();
                break;
        }
    }

    private void postSomeLabel() {
        // The check counts the selected rows (getUuidList); the payload is the uuids of their
        // knowledge (getKnowledgeUuidList).
        if (getUuidList().size() <= 0) {
            ToastUtil.showToast("请选择知识");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("LABEL", new BeToLabelActivity(getKnowledgeUuidList(), true));
        WmpsJumpUtil.getInstance().startLabelActivity(EditetActivity.this, null, bundle);
        finish();
    }

    /**
     * 得到选中项的uuid
     * @return
     */
    private List<String> getUuidList() {
        // Collects each selected row's own uuid, which the batch delete sends; labelling and the
        // hierarchy screen take the nested knowledge uuids from getKnowledgeUuidList instead. Both
        // filter on the same flag, so the two lists always have the same size.
        List<String> list = new ArrayList<>();
        for (BeKnowledgeDataBeanResults bean : results) {
            if (bean.getKnowledge().isSelect()) list.add(bean.getUuid());
        }
        return list;
    }
    /**
     * 得到选中项的knowledge的uuid
     */
    private List<String> getKnowledgeUuidList() {
        List<String> list = new ArrayList<>();
        for (BeKnowledgeDataBeanResults bean : results) {
            if (bean.getKnowledge().isSelect()) list.add(bean.getKnowledge().getUuid());
        }
        return list;
    }
    /**
     * 删除选择的 knowledge
     */
    private void deleteSomeknowledge() {
        if (getUuidList().size() <= 0) {
            ToastUtil.showToast("请选择要删除的知识");
            return;
        }
        // Sends the row uuids; the screen closes only when the reply parses and its status equals
        // HttpSet.STATUS, otherwise it stays open with no message.
        HttpRequestUtil.getInstance().deleteSomeKnowledge(getUuidList(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeDeleteSome deleteSome = gsonUtil.getJsonObject(result, BeDeleteSome.class);
                if (null != deleteSome && deleteSome.getStatus() == HttpSet.STATUS) {
                    ToastUtil.showToast("删除成功");
                    finish1();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast("删除失败");
                Logger.d("批量删除 失败  " + error);
            }

            @Override
            public void onFinished() {

            }
        });
    }
    public void addknowledgeHierarchy(){
        // Each call walks results again and builds a new list, so the list put in the bundle
        // reflects the selection at this moment.
        if (getKnowledgeUuidList().size() <= 0) {
            ToastUtil.showToast("请选择知识");
            return;
        }
        Bundle bundle = new Bundle();
        BeToknowledgeHierarchy hierarchy=new BeToknowledgeHierarchy();
        hierarchy.setUuidList(getKnowledgeUuidList());
        bundle.putSerializable("KNOWLEDGEHIERARCHHY", hierarchy);
        WmpsJumpUtil.getInstance().startAddknowledgehierachyActivity(EditetActivity.this, null, bundle);
        finish1();
    }

    /**
     * 展示最底下的功能
     */
    public void showBottomLabel() {
        bottomLabel.setVisibility(isShowEditet ? View.VISIBLE : View.GONE);
    }

    public void showContent() {
        // addAll copies references, so setting select flags changes the same objects held by the
        // passed model.
        results.addAll(toEditet.getResults());
        viewTypeAdapter = new KnowledgeAdaper(this, results,0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(viewTypeAdapter);
        viewTypeAdapter.setEditet(isShowEditet);
        closeRefreshLoad();
    }

    private void closeRefreshLoad() {
        // The list comes whole from the intent, so pull-to-refresh and load-more are both turned
        // off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onLeftClick(View v) {//全选按钮
        selectAll();
    }

    private void selectAll() {
        // Only sets flags to true, and nothing here clears them. For example, with 3 rows and 1
        // picked, afterwards all 3 are picked, and label or delete act on all 3.
        for (BeKnowledgeDataBeanResults bean : results) {
            bean.getKnowledge().setSelect(true);
        }
        viewTypeAdapter.refresh(results);
    }

    @Override
    public void onRightClick(View v) {//取消按钮
        // Leaves without acting on any selection.
        finish();
    }

    @Override
    public void onTitleClick(View v) {

    }
}
