/*
 * Shows a full-height bottom dialog that lists knowledge-hierarchy entries fetched from the
 * server, filtered by the search field, and hands the entry the user checked to a listener. The
 * one-argument constructor inflates the layout and wires the buttons and a text watcher, then
 * binds an adapter over the shared results list. Every query goes through httpHierarchy, which
 * refills that list and refreshes the adapter when a response succeeds. Callers set the listener
 * and then call showDialog, which runs the first query with the current input before showing the
 * dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.hierarchy.AddKnowledgeHierarchyAdapter;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class AddKnowledgeHieraychyDialogPart extends Dialog implements View.OnClickListener {

    protected View contextView;
    public RecyclerView mRecyclerView;
    private AddKnowledgeHierarchyAdapter mHierarchyAdapter;
    /**
     * Entry last delivered by the add button; getResult reads it back.
     */
    BeHierarchyDataBeanResult result;

    public BeHierarchyDataBeanResult getResult() {
        return result;
    }

    public void setResult(BeHierarchyDataBeanResult result) {
        this.result = result;
    }

    public RefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is then
     * refreshed, so both always hold the same items.
     */
    List<BeHierarchyDataBeanResult> results = new ArrayList<>();
    /**
     * Fixed value sent as the source argument of every hierarchy request.
     */
    private String source = "1";
    private EditText ediInput;
    /**
     * Starts at 0 and is set to 1 on each text change or refresh; when it is 1, httpHierarchy
     * empties results before sending.
     */
    private int mCurrent;

    public AddKnowledgeHieraychyDialogPart(Context context) {
        // Chains to the two-argument constructor so the views exist before showContent runs.
        // context is assigned before showContent because the adapter and layout manager are built
        // from it, and it must be a BaseActivity because showContent casts it. This constructor
        // runs after initView, so its setCanceledOnTouchOutside(false) wins.
        this(context, R.layout.dialog_addknolewge_part);
        setCanceledOnTouchOutside(false);
        this.context = context;
        showContent();
    }

    private Context context;

    /**
     * Runs each time the dialog starts. It sets the height to the full phone height from BaseUtil,
     * full width, and anchors the dialog at the bottom; the keyboard pans the window instead of
     * resizing it and starts hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        BaseUtil baseUtil = new BaseUtil();
        int height = baseUtil.getPhoneHeight(getContext());
        wl.height = height;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        wl.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        dialogWindow.setAttributes(wl);
    }


    /**
     * 自定义View
     *
     */
    public AddKnowledgeHieraychyDialogPart(Context context, int view) {
        super(context, R.style.transparentDialog);
        initView(view);
    }

    private void initView(int view) {
        setCanceledOnTouchOutside(true);
        contextView = LayoutInflater.from(getContext()).inflate(view, null);
        mRecyclerView = contextView.findViewById(R.id.recycler_view);
        refreshLayout = contextView.findViewById(R.id.refreshLayout);
         ediInput =contextView.findViewById(R.id.edSearch);
        contextView.findViewById(R.id.delete).setOnClickListener(this);
        contextView.findViewById(R.id.add).setOnClickListener(this);
        setContentView(contextView);
        // Turns both pull gestures off, so the list changes only through searches.
        closeRefresh();
        ediInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit, down to every typed character, resets mCurrent and sends a fresh query
            // with the whole text. For example, typing "ab" sends "a" and then "ab".
            @Override
            public void afterTextChanged(Editable s) {
                mCurrent=1;
                httpHierarchy(s.toString());
            }
        });
    }
    private void closeRefresh(){
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * The request is sent before show(), so results arrive asynchronously after the dialog is
     * visible.
     */
    public void showDialog() {
        String inputContent = getInputContent();
        httpHierarchy(inputContent);
        show();
    }


    private String getInputContent() {
        String link = ediInput.getText().toString();
        return link;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.delete://删除
                dismiss();
                break;
            case R.id.add://选择 添加

                // Every checked entry is delivered, not only the first. With two checked, the
                // listener and dismiss each run twice; with none checked, the dialog stays open.
                // addKnoeledge must be set before add is tapped.
                for (BeHierarchyDataBeanResult dataBeanResult:results){
                    if (dataBeanResult.isCheck()){
                        setResult(dataBeanResult);
                        addKnoeledge.setAddKnowledgeHierarchy(dataBeanResult);
                        dismiss();

                    }
                }

                break;
            default:
                break;
        }
    }



    public void showContent() {
        mHierarchyAdapter = new AddKnowledgeHierarchyAdapter((BaseActivity) context,results);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mHierarchyAdapter.setPart(true);

        mRecyclerView.setAdapter(mHierarchyAdapter);
    }


    /**
     * Registers a listener that empties the list, shows the empty state in the adapter, resets
     * mCurrent and reruns the query with the current input.
     */
    public void onRefresh() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            results.clear();
            mHierarchyAdapter.refresh(results);
            mCurrent = 1;
            httpHierarchy(getInputContent());
        });
    }

    /**
     * Sends title as the search text with fixed arguments. The response is parsed by GsonUtil into
     * BeHierarchy, and the list is replaced only when the status equals HttpSet.STATUS. Errors,
     * parse failures and other statuses leave the adapter untouched.
     */
    private void httpHierarchy(String title) {
        if (mCurrent==1){
            results.clear();
        }
        HttpRequestUtil.getInstance().getHierarchy(true, source, 1, title, 1, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                GsonUtil gsonUtil = new GsonUtil();
                BeHierarchy beHierarchy = gsonUtil.getJsonObject(result, BeHierarchy.class);
                if (beHierarchy != null) {
                    if (beHierarchy.getStatus() == HttpSet.STATUS) {
                        results.clear();
                        results.addAll(beHierarchy.getData().getResults());
                        mHierarchyAdapter.setShowNull(true);
                        mHierarchyAdapter.refresh(results);
                    }
                }
            }

            @Override
            public void onError(String ex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    AddKnowledgeHierarchy addKnoeledge;
    public void setAddKnowledgeHierarchyLinstner(AddKnowledgeHierarchy addKnowledgeHierarchy){
        this.addKnoeledge = addKnowledgeHierarchy;
    }
    /**
     * Receives the checked entry when add is tapped.
     */
    public interface AddKnowledgeHierarchy{
        void setAddKnowledgeHierarchy(BeHierarchyDataBeanResult results);
    }



}
