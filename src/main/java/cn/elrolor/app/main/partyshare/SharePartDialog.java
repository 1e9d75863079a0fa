/*
 * Shows a centered dialog that previews a knowledge item or knowledge hierarchy and shares it,
 * with the user's comment, to the selected parties. showDialog stores the passed bean and starts
 * an asynchronous request for the preview data. It then builds the horizontal party list from the
 * same bean and shows the dialog. The preview view is added to loadRoot only when the response
 * arrives. The confirm button sends the share request from that stored bean, and a successful
 * share notifies the optional listener before dismissing.
 */
package cn.elrolor.app.main.partyshare;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.jpush.BeCurrentKnowledge;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyContentTitle;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.BaseUtil;

public class SharePartDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView mRecyclerView;
    private EditText ediComment;
    private LinearLayout loadRoot;
    private SelectPartAdapter adapter;  // 派对列表
    /**
     * Builds the preview views; created once and reused for every showDialog call on this dialog.
     */
    private final ShowViewControl showViewControl;
    public SharePartDialog(Context context) {
        super(context, R.style.transparentDialog);
        this.context = context;
        showViewControl = new ShowViewControl();
        // Inflated without a parent; the overridden setContentView below binds the child views, so
        // they exist as soon as the constructor returns.
        View view = LayoutInflater.from(context).inflate(R.layout.partshare_dialog, null);
        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dialog width is 80% of the phone width, truncated to int: a 1080 px wide phone gives 864
        // px.
        params.width = (int) (new BaseUtil().getPhoneWidth(getContext()) * 0.8f);
        params.gravity = Gravity.CENTER;
        // Keeps the keyboard hidden when the dialog opens, and pans rather than resizes when the
        // comment field takes focus.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        window.setAttributes(params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        ediComment = view.findViewById(R.id.ediComment);
        loadRoot = view.findViewById(R.id.loadRoot);
        view.findViewById(R.id.btnCancle).setOnClickListener(this);
        view.findViewById(R.id.btnSure).setOnClickListener(this);
        // init installs a vertical layout manager; showContent later replaces it with a horizontal
        // one.
        init();
    }

    public void disDialog() {
        this.dismiss();
    }
    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Set by getCurrentData and read by showContent and httpShareToPart; null until showDialog is
     * first called.
     */
    BeToSharePartDialog model;

    public void showDialog(BeToSharePartDialog bean) {
        // Clears the preview left by an earlier showDialog call, since the same dialog instance
        // can be shown again with a new bean.
        loadRoot.removeAllViews();
        // Must run before showContent, which reads the model field this call assigns.
        getCurrentData(bean);
        showContent();
        this.show();
    }
    public void showContent() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SelectPartAdapter(context,model.getSelectList());
        mRecyclerView.setAdapter(adapter);
    }
    private void getCurrentData(BeToSharePartDialog bean) {
        model = bean;
        // 知识
        if (bean.getType().equals("knowledge")) {
            HttpRequestUtil.getInstance().getCurrentKnowledge(bean.getUuid(), new HttpRequestUtil.XUtils3Callback() {
                @Override
                public void onSuccess(String result) {
                    Log.d("jdoe","单个获取知识-分享到派对");
                    Logger.json(result);
                    // This local model shadows the dialog's model field; the field still holds the
                    // bean being shared.
                    BeCurrentKnowledge model = new GsonUtil().getJsonObject(result, BeCurrentKnowledge.class);
                    if (model != null) {
                        // The preview is added only when the response parses and its status equals
                        // HttpSet.STATUS; otherwise the preview area stays empty and no message is
                        // shown.
                        if (model.getStatus() == HttpSet.STATUS) {
                            loadRoot.addView(showViewControl.showKnowledge(model.getData()));
                        }
                    }
                }
                @Override
                public void onError(String result) {
                }
                @Override
                public void onFinished() {
                }
            });
        } else
            // 知识体系
        if (bean.getType().equals("hierarchy")) {
            HttpRequestUtil.getInstance().getHierarchyTitle(bean.getUuid(), new HttpRequestUtil.XUtils3Callback() {
                @Override
                public void onSuccess(String result) {
                    Logger.d("获取知识体系title展示的数据-分享到派对");Logger.json(result);
                    BeHierarchyContentTitle model = new GsonUtil().getJsonObject(result, BeHierarchyContentTitle.class);
                    if (model != null) {
                        if (model.getStatus() == HttpSet.STATUS) {
                            loadRoot.addView(showViewControl.showHierarchy(model.getData()));
                        }
                    }
                }
                @Override
                public void onError(String result) {
                    Logger.d("getHierarchyTitle 失败 " + result);
                }
                @Override
                public void onFinished() {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancle:
                disDialog();
                break;
            case R.id.btnSure:
                httpShareToPart();
                break;
        }
    }

    /*
     * 知识或体系分享数据
     */
    private void httpShareToPart() {
        // Sends the comment text, which may be empty, together with the uuid, type and pis of the
        // bean stored by showDialog.
        HttpRequestUtil.getInstance().postKnowlegdeToPart(ediComment.getText().toString(),model.getUuid(), model.getType(), model.getPis(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("jdoe","知识或知识体系分享到派对成功");Logger.json(result);
                BeBase model = new GsonUtil().getJsonObject(result, BeBase.class);
                if (model != null) {
                    // On any other status nothing is shown and the dialog stays open, so the user
                    // can press confirm again.
                    if (model.getStatus() == HttpSet.STATUS) {
                        ToastUtil.showToast("分享成功");
                        // The listener is optional; the dialog is dismissed whether or not one is
                        // set.
                        if (sharePartListner != null) {
                            sharePartListner.closeDialog();
                        }
                        disDialog();
                    }
                }
            }

            @Override
            public void onError(String result) {
                Log.d("jdoe","知识或知识体系分享到派对失败"+ result);
                // A failed request only shows a toast; the dialog stays open and keeps the typed
                // comment.
                ToastUtil.showToast("分享失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
     * 分享完毕后关闭dialog方法
     */
    public interface SharePartListner {
        public void closeDialog();
    }

    /**
     * Registered through setOnCloseDialog; called only after a successful share, never on cancel.
     */
    SharePartListner sharePartListner;

    public void setOnCloseDialog(SharePartListner listner) {
        this.sharePartListner = listner;
    }
}
