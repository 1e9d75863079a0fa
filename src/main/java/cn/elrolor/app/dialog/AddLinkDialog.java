/*
 * A centered dialog shows a link (set through setMessage) above a three-column grid of labels. On
 * confirm it sends the link to a recognition endpoint, wraps the first recognized entity with the
 * selected label ids into a JSON knowledge record, and posts it. Labels load through
 * httpGetAllLabel into listAllData; the adapter displays that list, and addTags later reads the
 * selections from it. New labels typed into the nested ShowkeyBordDialog are created by
 * httpCreatLabel and appended already selected. Both buttons dismiss the dialog and clear the
 * clipboard, and the requests keep running after dismissal.
 */
package cn.elrolor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.adapter.AddLinkLabelAdapter;
import cn.elrolor.app.main.collectionbox.CollectionBoxFragment;
import cn.elrolor.app.main.collectionbox.bean.BeAddLabel;
import cn.elrolor.app.main.collectionbox.bean.BeAllLabel;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchLink;
import cn.elrolor.app.main.collectionbox.bean.BeItemLabel;
import cn.elrolor.app.main.collectionbox.bean.BePostKnowledge;
import cn.elrolor.app.main.collectionbox.bean.ItemsBean;
import cn.elrolor.app.utils.ClipBoardUtil;
import cn.elrolor.app.utils.ToastUtil;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.ActivityController;
import com.nordetro.framework.util.BaseUtil;

import java.util.ArrayList;
import java.util.List;

public class AddLinkDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, tvMessage, tvCreat;
    private Button btnOne, btnTwo;
    private View line;
    protected View contextView;
    /**
     * Text-input dialog opened by the creat view; its sure callback creates a label from the
     * entered text.
     */
    private ShowkeyBordDialog showkeyBordDialog;
    private Context context;
    /**
     * Link text from setMessage(String); the right button sends it for recognition.
     */
    private String url;
    /**
     * Labels shown in the grid, with their selection flags; the adapter shares this list.
     */
    private List<BeItemLabel> listAllData = new ArrayList<>();
    private AddLinkLabelAdapter labelAdapter;
    /**
     * Record last serialized by analysisJson and read by getPostJson.
     */
    private String postJson;
    private RecyclerView mRecyclerView;

    public AddLinkDialog(Context context, int view) {
        super(context, R.style.transparentDialog);
        // The window is configured before the content is inflated. Its width is 80% of the phone
        // width, and its height wraps the content.
        initWindow();
        initView(view);

        // Created with true; entered text reaches httpCreatLabel through the sure callback.
        showkeyBordDialog = new ShowkeyBordDialog(context, true);
        showkeyBordDialog.setShowKeyBordClickListener(new ShowkeyBordDialog.ShowKeyBordInterface() {
            @Override
            public void sure(String content) {
                httpCreatLabel(content);
            }
        });
    }

    public AddLinkDialog(Context context) {
        // Runs after initView, so cancelling by an outside tap and by the back key both end up
        // off.
        this(context, R.layout.dialog_addlink);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
    }

    public void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        BaseUtil baseUtil = new BaseUtil();
        int width = baseUtil.getPhoneWidth(getContext());
        // For example, on a phone 1080 px wide, (int)(1080 * 0.8) gives a window 864 px wide.
        float scale = (float) 0.8;
        int w = (int) (width * scale);
        wl.width = w;
        wl.gravity = Gravity.CENTER;
        wl.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
        dialogWindow.setAttributes(wl);
    }

    public void setAnimation(int style) {
        getWindow().setWindowAnimations(style);
    }

    /**
     * 自定义View
     */
    private void initView(int view) {
        setCanceledOnTouchOutside(true);
        contextView = LayoutInflater.from(getContext()).inflate(view, null);
        contentPanel = contextView.findViewById(R.id.contentPanel);
        btnOne = contextView.findViewById(R.id.dialog_one);
        btnTwo = contextView.findViewById(R.id.dialog_two);
        line = contextView.findViewById(R.id.dialog_line);
        tvTitle = contextView.findViewById(R.id.title);
        tvMessage = contextView.findViewById(R.id.message);
        tvCreat = contextView.findViewById(R.id.creat);
        mRecyclerView = contextView.findViewById(R.id.recycler_view);
        tvCreat.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        setContentView(contextView);


    }

    /**
     * Both buttons share the divider line, so hiding either button hides it.
     */
    public void setLeftBtnHide(int v) {
        btnOne.setVisibility(v);
        line.setVisibility(v);
    }

    public void setRightBtnHide(int v) {
        btnTwo.setVisibility(v);
        line.setVisibility(v);
        // The remaining left button loses its right margin so it is not offset toward the hidden
        // button.
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) btnOne.getLayoutParams();
        if (buttonLayoutParams != null) {
            buttonLayoutParams.rightMargin = 0;
            btnOne.setLayoutParams(buttonLayoutParams);
        }
    }

    protected LinearLayout contentPanel;

    public void addView(View view) {
        contentPanel.addView(view);
    }

    public LinearLayout getPanelView() {
        return contentPanel;
    }

    public Button getLeftButton() {
        return btnOne;
    }

    public Button getRightButton() {
        return btnTwo;
    }

    public TextView getTitle() {
        return tvTitle;
    }

    public TextView getMessage() {
        return tvMessage;
    }

    public void setTitle(String text) {
        tvTitle.setText(text);
    }

    @Override
    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setMessage(String text) {
        // Also stores the text as url; the int overload changes only the shown text and leaves url
        // as it was.
        url = text;
        tvMessage.setText(text);

    }


    /**
     * showContent must come first because the label callback refreshes labelAdapter. Each call
     * builds a new adapter over the same listAllData.
     */
    public void showDialog() {
        showContent();
        httpGetAllLabel();
        show();
    }

    public void showContent() {
        labelAdapter = new AddLinkLabelAdapter(getContext(), listAllData);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(labelAdapter);
    }

    public void setMessage(int resId) {
        tvMessage.setText(resId);
    }

    public void setMessageHide(int v) {
        tvMessage.setVisibility(v);
    }

    public void setRightBtnText(String text) {
        btnTwo.setText(text);
    }

    public void setRightBtnText(int resId) {
        btnTwo.setText(resId);
    }

    public void setRightAndLeftBtnColor(int color) {
        btnOne.setTextColor(color);
        btnTwo.setTextColor(color);
    }

    public void setLeftBtnText(int resId) {
        btnOne.setText(resId);
    }

    public void setLeftBtnText(String text) {
        btnOne.setText(text);
    }


    @Override
    public void onClick(View view) {

        // isOnClickDismiss returns true here, so tapping creat opens the label-input dialog; an
        // override returning false disables it.
        if (isOnClickDismiss() && view.getId() == R.id.creat) {

            showkeyBordDialog.showCommentDialog();
        }
        if (view.getId() == R.id.dialog_one) {
            dismiss();
            clearClipboard();
        } else if (view.getId() == R.id.dialog_two) {
            // The dialog is dismissed before the request. The record then posts in the background
            // with the labels selected when the response arrives.
            dismiss();
            clearClipboard();
            HttpSearch("POST", "/api/v1/entity/recognition", "link", url);
        }
    }

    public boolean isOnClickDismiss() {
        return true;
    }

    /**
     * Sends paramStr through searchAll with the given method and path and an empty third argument.
     * Only the "link" type is handled: it stops when the parse or its data list is null or empty,
     * and otherwise builds the JSON from the first entry and posts it. The status field is not
     * read here. The clipboard is cleared again whenever the request finishes.
     */
    private void HttpSearch(String methed, String source, String type, String paramStr) {
        ItemsBean itemsBean = new ItemsBean();
        HttpRequestUtil.getInstance().searchAll(methed, source, "", paramStr, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("识别网址  result " + result);
                switch (type) {

                    case "link":
                        itemsBean.setType("link");
                        BeAllSearchLink allSearchLink = new GsonUtil().getJsonObject(result, BeAllSearchLink.class);
                        if (allSearchLink == null || allSearchLink.getData() == null || allSearchLink.getData().isEmpty()) {
                            break;
                        }
                        itemsBean.setDataBeanLink(allSearchLink.getData().get(0));
                        analysisJson(itemsBean, addTags());
                        postKnowledge(getPostJson());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("识别链接失败 " + ex);
            }

            @Override
            public void onFinished() {
                clearClipboard();
            }
        });
    }

    /**
     * Collects the uuids of selected labels in list order. When no label is selected the list is
     * empty, and the record is still posted.
     */
    private List<String> addTags() {
        List<String> list = new ArrayList<>();
        for (BeItemLabel beItemLabel : listAllData) {
            if (beItemLabel.isSelect()) {
                list.add(beItemLabel.getUuid());
            }
        }
        return list;
    }

    /**
     * On success it shows a toast. If MainActivity is in front, it also refreshes the fragment at
     * index 1 of that activity's adapter list, which the cast requires to be a
     * CollectionBoxFragment.
     */
    private void postKnowledge(String json) {

        HttpRequestUtil.getInstance().postKnowledge(json, "/api/v1/knowledge", new HttpRequestUtil.XUtils3Callback() {

            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("已经添加链接到知识库");
                Logger.d("提交知识 onSuccess" + result);
                if (ActivityController.getCurrentActivity() == ActivityController.getActivity(MainActivity.class)) {
                    ((CollectionBoxFragment) ((MainActivity) ActivityController.getActivity(MainActivity.class)).getAdapter().getFrList().get(1)).refreshUI();
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("提交知识 onError" + ex);
            }

            @Override
            public void onFinished() {
                clearClipboard();
            }
        });

    }

    private void clearClipboard() {

        ClipBoardUtil.clear();
    }

    /**
     * Builds one EntitiesBean with an empty first field, whose model list holds the link bean; for
     * any other type that list stays empty. The bean is wrapped with the tag ids in a
     * BePostKnowledge, serialized by Gson and stored for postKnowledge.
     */
    private void analysisJson(ItemsBean itemsBean, List<String> list) {
        ArrayList<BePostKnowledge.EntitiesBean> objects = new ArrayList<>();
        List<Object> objectModels = new ArrayList<>();
        switch (itemsBean.getType()) {

            case "link":
                objectModels.add(itemsBean.getDataBeanLink());
                break;
            default:
                break;
        }
        objects.add(new BePostKnowledge.EntitiesBean("", objectModels));
        Gson gson = new Gson();
        BePostKnowledge bePostKnowledge = new BePostKnowledge(objects, list);
        String jsonStr = gson.toJson(bePostKnowledge);
        Logger.d("添加知识 类型  " + itemsBean.getType() + "  添加知识jsonStr-----------" + jsonStr);
        setPostJson(jsonStr);
    }

    /**
     * Returns an empty string while nothing is stored, so postKnowledge never receives null.
     */
    public String getPostJson() {
        if (postJson == null) {
            return "";
        }
        return postJson;
    }

    public void setPostJson(String postJson) {
        this.postJson = postJson;
    }

    /**
     * Replaces the label list wholesale with the server data, including its selection flags. A
     * null parse keeps the old labels, and the status is not checked.
     */
    private void httpGetAllLabel() {
        HttpRequestUtil.getInstance().getAllLable(new HttpRequestUtil.XUtils3Callback() {

            @Override
            public void onSuccess(String result) {
                Logger.d("获取所有标签  " + result);
                GsonUtil gsonUtil = new GsonUtil();
                BeAllLabel beAllLabel = gsonUtil.getJsonObject(result, BeAllLabel.class);
                if (beAllLabel != null) {
                    listAllData.clear();
                    listAllData.addAll(beAllLabel.getData());
                    labelAdapter.refresh(listAllData);

                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("获取所有标签 onError " + ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts the new label name. On a matching status the returned label is marked selected so that
     * addTags includes it, appended at the end, and the grid is refreshed.
     */
    private void httpCreatLabel(String connent) {
        HttpRequestUtil.getInstance().postLabel(connent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                GsonUtil gsonUtil = new GsonUtil();
                BeAddLabel beAddLabel = gsonUtil.getJsonObject(result, BeAddLabel.class);
                if (beAddLabel != null) {
                    if (beAddLabel.getStatus() == HttpSet.STATUS) {
                        BeItemLabel data = beAddLabel.getData();
                        data.setSelect(true);
                        listAllData.add(data);
                        labelAdapter.refresh(listAllData);
                    }
                }
                Logger.d("添加标签成功 " + result);
            }

            @Override
            public void onError(String ex) {
                Logger.d("添加标签onError " + ex);

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
