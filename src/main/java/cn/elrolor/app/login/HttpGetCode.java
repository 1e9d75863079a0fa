/*
 * Sends a verification-code request with a prebuilt JSON body and ties its result to a shared
 * countdown. On success timeCount starts, on error the error text is shown as a toast, and on
 * finish the subclass's disssLoading is called.
 */
package cn.elrolor.app.login;

import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.customview.TimeCount;

public abstract class HttpGetCode {
    TimeCount timeCount;
    String json;

    public HttpGetCode(TimeCount timeCount, String json){
        this.timeCount = timeCount;
        this.json=json;
    }

    public void httpGetcode() {

        HttpRequestUtil.getInstance().postCode(json, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取验证码成功"+result);
                // The countdown starts only after the server accepts the request.
                timeCount.start();
            }

            @Override
            public void onError(String ex) {
                Logger.d("获取验证码失败" + ex);
                ToastUtil.showToast(ex);
            }

            @Override
            public void onFinished() {
              disssLoading();

            }

        });
    }

    public abstract void disssLoading();

}
