/*
 * Full-height bottom dialog that lists knowledge items fetched from the server and filters them by
 * search text. The user marks an item in the adapter and taps add to hand it to the listener. The
 * one-argument constructor inflates the views and then builds the adapter. showDialog fetches
 * using the current input and then shows the dialog. Every edit of the search text resets to page
 * 1 and fetches again. A request counter makes sure only the latest response fills the list, and
 * setAddKnolewgeLinstner must be called before add is tapped because onClick calls the listener
 * directly.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.KnowledgeAdaper;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择知识点（收藏部分）
 */
public class AddKnowledgeDialogPart extends Dialog implements View.OnClickListener {

    protected View contextView;
    public RefreshLayout refreshLayout;
    private KnowledgeAdaper viewTypeAdapter;
    private Context context;
    private EditText ediInput;
    private int mCurrent = 1;//网络请求当前页 1开始,不能写0,后台没有页码0,只有页码1
    /**
     * Raised once per request. Each callback compares the value it captured, so if typing "ab"
     * fires requests 1 and 2 and reply 1 arrives last, 1 differs from 2 and reply 1 is dropped.
     */
    private int mRequestSeq;

    public RecyclerView mRecyclerView;
    /**
     * The adapter is given this same list and refreshed with it after every change.
     */
    List<BeKnowledgeDataBeanResults> results = new ArrayList<>();

    AddKnoeledge addKnoeledge;

    /**
     * The most recent item the user confirmed through add.
     */
    BeKnowledgeItem knowledge;

    public BeKnowledgeItem getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(BeKnowledgeItem knowledge) {
        this.knowledge = knowledge;
    }

    public AddKnowledgeDialogPart(@NonNull Context context) {
        this(context, R.layout.dialog_addknolewge_part);
        // This runs after initView has set the outside-touch flag to true, so this constructor
        // ends with outside touches not closing the dialog.
        setCanceledOnTouchOutside(false);
        this.context = context;
        // Only this constructor stores the context and builds the adapter. The two-argument one
        // only inflates the views.
        showContent();
    }

    public AddKnowledgeDialogPart(@NonNull Context context, @LayoutRes int layout_id) {
        super(context, R.style.transparentDialog);
        initView(layout_id);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Recomputed on every start, so the dialog fills the full phone height and is anchored to
        // the bottom each time it is shown.
        params.height = new BaseUtil().getPhoneHeight(getContext());//自定义Dialog的高
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//自定义Dialof的宽
        params.gravity = Gravity.BOTTOM;//底部显示
        params.softInputMode = (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//平移模式 显示键盘时整体上移
        window.setAttributes(params);
    }

    private void initView(@LayoutRes int layout_id) {
        setCanceledOnTouchOutside(true);//设置点击外部是否关闭Dialog(全局是否关闭)
        contextView = LayoutInflater.from(getContext()).inflate(layout_id, null);
        mRecyclerView = contextView.findViewById(R.id.recycler_view);
        refreshLayout = contextView.findViewById(R.id.refreshLayout);
        ediInput = contextView.findViewById(R.id.edSearch);
        contextView.findViewById(R.id.delete).setOnClickListener(this);
        contextView.findViewById(R.id.add).setOnClickListener(this);

        setContentView(contextView);
        // Pull gestures are off in both directions, so the listener from onRefresh only fires if
        // refresh is enabled again elsewhere.
        closeRefresh();

        ediInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field also triggers this, which fetches page 1 with an empty
                // keyword.
                mCurrent = 1;
                httpGetKnowledge(s.toString());
            }
        });


    }


    private void closeRefresh() {
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableRefresh(false);//是否下拉刷新

    }


    public void showDialog() {
        // The request is sent before show(), and the list fills in whenever its reply arrives.
        httpGetKnowledge(getInputContent());
        show();
    }


    private String getInputContent() {
        return ediInput.getText().toString();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                dismiss();
                break;
            case R.id.add:
                // Every selected result calls the listener and dismisses, so with several selected
                // the listener runs once for each and knowledge ends as the last one. With none
                // selected, nothing happens and the dialog stays open.
                for (BeKnowledgeDataBeanResults result : results) {

                    if (result.getKnowledge().isSelect()) {
                        setKnowledge(result.getKnowledge());
                        addKnoeledge.setaddKnowledge(result);
                        dismiss();
                    }

                }

                break;
        }

    }

    public void showContent() {
        viewTypeAdapter = new KnowledgeAdaper((BaseActivity) context, results, 0);
        viewTypeAdapter.setEditet(true);
        viewTypeAdapter.setPart(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mRecyclerView.setAdapter(viewTypeAdapter);

    }

    /**
     * Only registers the listener. Calling this is what enables clearing the list and reloading
     * page 1 on a pull.
     */
    public void onRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            results.clear();
            viewTypeAdapter.refresh(results);
            mCurrent = 1;
            httpGetKnowledge(getInputContent());
        });
    }


    private void httpGetKnowledge(String keyWord) {
        // A page 1 request empties the list right away, before any reply, so a failed request
        // leaves it empty.
        if (mCurrent == 1) {
            results.clear();
            viewTypeAdapter.refresh(results);
        }
        final int seq = ++mRequestSeq;
        HttpRequestUtil.getInstance().getKnowledge(keyWord, mCurrent, "", "", true, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String data) {
                BeKnowledge toknowledgeItem = new GsonUtil().getJsonObject(data, BeKnowledge.class);

                // A response is applied only when it belongs to the latest request, parses and its
                // status is 200. Errors and other statuses change nothing beyond the clear above.
                if (seq == mRequestSeq && toknowledgeItem != null && toknowledgeItem.getStatus() == HttpSet.STATUS) {
                    // The page number is taken from the server's pagination rather than counted up
                    // locally.
                    mCurrent = toknowledgeItem.getData().getPagination().getCurrent();
                    results.addAll(toknowledgeItem.getData().getResults());
                    viewTypeAdapter.refresh(results);
                }
            }

            @Override
            public void onError(String data) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * Callback that receives the whole selected result when add is tapped.
     */
    public interface AddKnoeledge {
        void setaddKnowledge(BeKnowledgeDataBeanResults beKnowledgeDataBeanResults);
    }

    public void setAddKnolewgeLinstner(AddKnoeledge addKnoeledge) {
        this.addKnoeledge = addKnoeledge;

    }
}
