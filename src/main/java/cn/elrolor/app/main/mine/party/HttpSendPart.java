/*
 * Posts a text entry to one party through HttpRequestUtil.postPart and reports the outcome with a
 * toast. The party uuid is fixed at construction. On success the registered setDynamicLinstner is
 * notified, so setOnSendDynamicListner has to be called before a post can succeed.
 */
package cn.elrolor.app.main.mine.party;

import android.util.Log;

import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;

public class HttpSendPart {
    String pi_uuid;
    setDynamicLinstner linstner;
    public HttpSendPart(String pi_uuid){
        this.pi_uuid=pi_uuid;
    }
    /**
     * desc is sent unchanged. A failure only shows a toast and logs, and the listener is not
     * called.
     */
    public void sendPart(String desc){
        HttpRequestUtil.getInstance().postPart(pi_uuid, desc, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "派 发布动态 成功");
                Logger.json(result);
                ToastUtil.showToast("发布成功");
                linstner.setOnSendDynamic();
            }

            @Override
            public void onError(String ex) {
                ToastUtil.showToast("发布失败");
                Log.d("devtag", "派 发布动态 onError"+ex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setOnSendDynamicListner(setDynamicLinstner linstner){
        this.linstner=linstner;
    }
    /**
     * Single callback, fired only from onSuccess after the success toast.
     */
    public interface setDynamicLinstner{
        void setOnSendDynamic();
    }
}
