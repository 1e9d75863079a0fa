/*
 * Checks the server for a newer Android version and drives UpdateManager's prompt from the answer.
 * checkUpdateOrNotAuto starts getAppVersion. An error, an unparsable response or a non-success
 * status calls onUpdate.onUpdateCancel(0); otherwise update branches on is_update. Before calling
 * doUpdate with the APK address, update sets the inherited isMustUpdate, soft_update_title and
 * message fields.
 */
package cn.elrolor.app.login;

import android.app.Activity;
import android.util.Log;

import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.bean.BeUpdate;
import cn.elrolor.app.login.updata.OnUpdateListener;
import cn.elrolor.app.login.updata.UpdateManager;
import cn.elrolor.app.utils.ToastUtil;

import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.time.TimeUtil;

import util.WmpsSputils;

/**
 * 版本更新
 */

public class UpdateApp extends UpdateManager {

    /**
     * Kept so update can build WmpsSputils with it to read the saved cancel day.
     */
    private Activity context;

    public UpdateApp(Activity context, OnUpdateListener onUpdateListener) {
        super(context, onUpdateListener);
        this.context = context;

    }

    /**
     * 自动检查更新的方法
     */
    @Override
    public void checkUpdateOrNotAuto() {
        getAppVersion();
    }

    @Override
    public void checkUpdateOrNot() {

    }

    // ---------------------------http------------------------

    /**
     * 获取app 版本信息
     */
    private void getAppVersion() {

        HttpRequestUtil.getInstance().getAppVersion(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                Log.d("UpdateApp", "获取 app 版本信息 成功" + response);
                BeUpdate be = new GsonUtil().getJsonObject(response, BeUpdate.class);
                if (be != null) {
                    // Each failure path calls onUpdateCancel(0), so the listener hears back in
                    // every case.
                    if (be.getStatus() == HttpSet.STATUS) {
                        update(be);
                    } else {
                        onUpdate.onUpdateCancel(0);
                    }

                } else {
                    onUpdate.onUpdateCancel(0);
                }
            }

            @Override
            public void onError(String error) {
                Log.d("UpdateApp", "获取 app 版本信息 onError");
                onUpdate.onUpdateCancel(0);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 自动更新版本
     */
    private void update(BeUpdate be) {
        if (be.getStatus() == HttpSet.STATUS) {
            BeUpdate.DataBean.AndroidBean androidBean = be.getData().getAndroid();
            int updateStutePo = androidBean.getIs_update();
            // An is_update value other than 0, 1 or 2 matches no case, and no listener method is
            // called.
            switch (updateStutePo) {
                case 0:// 当前已是 最新版本，不用更新
                    onUpdate.onUpdateCancel(0);
                    break;
                case 1:// 不是最新版本但是可以不更新
                    // The current time is divided by 1000 and passed as seconds, then formatted as
                    // "yyyyMMdd" so it can be compared with the stored cancel day as text.
                    String updataData = new WmpsSputils(context).getCancleUpdateTime();// 获取今天可以再提醒的时间
                    String nowData = TimeUtil.stampToString(String.valueOf(System.currentTimeMillis() / 1000), "yyyyMMdd");// 获取当前时间
                    // Matching strings mean the user already dismissed the optional update today,
                    // so there is no prompt until the day changes.
                    if (!updataData.equals(nowData)) {// 如果超过这次更新取消的时间，就提醒
                        isMustUpdate = false;
                        soft_update_title = androidBean.getTitle();
                        message = androidBean.getUpdate_msg();
                        //down url
                        doUpdate(androidBean.getApk_url());

                    } else {
                        onUpdate.onUpdateCancel(0);
                    }
                    break;
                case 2:// 必须更新 弹出提示框，点击确定就更新，点击取消关闭
                    // Marking the update as required is done before doUpdate, which is what lets
                    // it present the prompt as mandatory.
                    isMustUpdate = true;

                    soft_update_title = androidBean.getTitle();
                    message = androidBean.getUpdate_msg();
                    //down url
                    doUpdate(androidBean.getApk_url());
                    break;
            }
        } else {// 请求数据失败
            ToastUtil.showToast(be.getMsg());
        }
    }
}
