/*
 * Shows a bottom sheet for sharing one item: it asks the server for a share link and shows itself
 * only once a reply with the expected status arrives. showShareDialog stores the item's uuid and
 * type, requests the link and, on success, builds the share text into shareResult. The tapped row
 * then sends that text to WeChat, copies it to the clipboard, or opens the share-part screen with
 * the uuid and type. Every tap collapses and dismisses the sheet. The caller picks the layout, and
 * it must contain the part, friendquan, friend and copyLink views.
 */
package cn.elrolor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.collectionbox.bean.BeShare;
import cn.elrolor.app.main.partyshare.BeToSharePartActivity;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WeChatManager;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.blankj.utilcode.util.ClipboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nordetro.framework.json.GsonUtil;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {


    private BottomSheetBehavior behavior;
    private Context context;

    private String uuid;
    private String type;


    /**
     * id is a layout resource that is inflated as the sheet content. The WeChat app is registered
     * here so the share rows can send messages later.
     */
    public ShareDialog(Context context, int id, boolean fullScreenFlag) {
        super(context);
        this.context = context;
        WeChatManager.Instance().registerApp(context);

        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (fullScreenFlag) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        View inflate = LayoutInflater.from(context).inflate(id, null);
        setContentView(inflate);

    }

    /**
     * Built only in showShareDialog's onFinished, just before show(), so it is already set
     * whenever a row can be tapped.
     */
    private String shareResult;

    @Override
    public void setContentView(@NonNull View view) {

        super.setContentView(view);
        initialize(view);
        // findViewById returns null when the layout lacks one of these ids, and the
        // setOnClickListener call on that null throws.
        view.findViewById(R.id.part).setOnClickListener(this);
        view.findViewById(R.id.friendquan).setOnClickListener(this);
        view.findViewById(R.id.friend).setOnClickListener(this);
        view.findViewById(R.id.copyLink).setOnClickListener(this);

    }

    public void disShareDialog() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // For part, context must be a BaseActivity or the cast throws.
        switch (v.getId()) {

            case R.id.part:

                Bundle mBundle = new Bundle();
                mBundle.putSerializable("SHAREPART", new BeToSharePartActivity(uuid, type));
                WmpsJumpUtil.getInstance().startSharePartActivity((BaseActivity) context, null, mBundle);
                break;


            case R.id.friendquan:
                WeChatManager.Instance().SendMessageToWX(shareResult, 1);
                break;

            case R.id.friend:
                WeChatManager.Instance().SendMessageToWX(shareResult, 0);
                break;

            case R.id.copyLink:
                ClipboardUtils.copyText(shareResult);
                ToastUtil.showToast("已复制链接");
                break;
        }
        disShareDialog();
    }

    /**
     * Only the knowledge and hierarchy types produce text; any other type returns an empty string,
     * and a null type throws. For knowledge, the text starts with the link, then the name inside
     * 《》, then a fixed phrase.
     */
    private String getShareText(String type, String url, String name) {

        String shareText = "";
        if (type.equals("knowledge")) {
            shareText = url + "《" + name + "》" + "这条知识不错！分享给你";
        } else if (type.equals("hierarchy")) {
            shareText = url + "分享给你一个《" + name + "》知识体系";
        }

        return shareText;

    }

    private void initialize(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        // The behavior comes from the sheet container that BottomSheetDialog wraps the content in.
        behavior = (BottomSheetBehavior<ViewGroup>) params.getBehavior();
        if (behavior == null) return;

        /* 监听 滑动 隐藏 事件 */
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();

                    // Resets the sheet to collapsed after a swipe-hide, so the next expand or show
                    // starts from a visible state.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }


    public void showShareDialog(String uuid1, String type1, String name) {
        // Throws if no behavior was found. The sheet is expanded now but only becomes visible
        // after a successful request.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        uuid = uuid1;
        type = type1;
        HttpRequestUtil.getInstance().shareLink(type1, uuid1,
                name, new HttpRequestUtil.XUtils3Callback() {

                    // Filled in by onSuccess and read by onFinished. If onSuccess does not run or
                    // its parse yields null, beShare stays null and nothing is shown.
                    private BeShare beShare;

                    @Override
                    public void onSuccess(String result) {
                        Log.d("devtag", "httpShare " + result);
                        beShare = new GsonUtil().getJsonObject(result, BeShare.class);

                    }

                    @Override
                    public void onError(String result) {
                        Log.d("devtag", "分享失败 onError " + result);
                    }

                    @Override
                    public void onFinished() {

                        // Requires both a parsed reply and a status equal to HttpSet.STATUS.
                        // Otherwise the sheet stays hidden and shareResult keeps whatever value it
                        // had before.
                        if (beShare != null && beShare.getStatus() == HttpSet.STATUS) {

                            // Combines type1 and name from this call with the link taken from the
                            // reply's data.
                            shareResult = getShareText(type1, beShare.getData(), name);
                            show();

                        }

                    }


                });
    }
}
