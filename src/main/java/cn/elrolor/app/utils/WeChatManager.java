/*
 * Wraps the WeChat open SDK for sign-in authorisation, binding and text sharing, and receives its
 * responses as the SDK event handler. registerApp must run on the shared instance before any other
 * call, since every request and handleIntent go through the _api it creates. SendAuthReq records
 * the callback and a mode; when WeChat answers through handleIntent, onResp reads that mode to
 * send the authorisation code to either the login or the bind server request, and each outcome is
 * reported to the recorded callback.
 */
package cn.elrolor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.login.bean.BeUserLogin;
import cn.elrolor.app.main.bean.BeBase;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordetro.framework.json.GsonUtil;

import java.net.HttpCookie;
import java.util.List;

import org.xutils.http.cookie.DbCookieStore;

public class WeChatManager implements IWXAPIEventHandler {
    private static WeChatManager _instance;

    /**
     * Lazily creates the one instance; handleIntent relies on it already existing.
     */
    public static WeChatManager Instance() {
        if (_instance == null) {
            _instance = new WeChatManager();
        }
        return _instance;
    }

    //申请的APPkey
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //IWXAPI 是第三方app和微信通信的openApi接口

    private WXLoginCallBack _callback;
    /**
     * Mode set by SendAuthReq: 0 means login, any other value means bind.
     */
    private int type ;

    private IWXAPI _api;

    public void registerApp(Context context){
        _api = WXAPIFactory.createWXAPI(context , APP_ID, true);
        // 将应用的appId注册到微信
        _api.registerApp(APP_ID);
    }

    /**
     * Only the latest callback and mode are kept, so a second request before the first answer
     * replaces them.
     */
    public void SendAuthReq(WXLoginCallBack callback , int type) {
        this.type = type ;
        _callback = callback;
        // With WeChat absent the user sees a toast and the callback is never called.
        if (!_api.isWXAppInstalled()) {
            ToastUtil.showToast("您的设备未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "knowledge";
            _api.sendReq(req);
        }
    }

    public Boolean isWXAppInstalled() {
        return _api.isWXAppInstalled();
    }

    public void SendMessageToWX(String txt, int type) {
        //初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = txt;

        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = txt;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = getTransaction();
        req.message = msg;

        // Type 0 shares to a chat session; any other value posts to the timeline.
        if (type ==0){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //调用api接口发送数据到微信
        _api.sendReq(req);
    }


    private String getTransaction() {
        // Builds "text" followed by the current time in milliseconds; two calls within the same
        // millisecond get the same value.
        return "text" + String.valueOf(System.currentTimeMillis());
    }

    /**
     * 响应App微信请求应答
     *
     * @param intent
     */
    public static void handleIntent(Intent intent) {
        // Static entry for incoming intents: hands the intent to the SDK, which calls back onResp
        // or onReq on the shared instance; throws NullPointerException if Instance or registerApp
        // was never called.
        _instance._api.handleIntent(intent, _instance);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("###", "回调 onResp");
        // Only authorisation responses reach _callback; share results are just logged, and payment
        // results are not acted on.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
            Log.d("###", "回调 onResp");
            switch (newResp.errCode) {
                // 成功，用授权 code 登录或绑定
                case BaseResp.ErrCode.ERR_OK:
                    // 用户同意
                    String code = newResp.code;
                    // Uses the mode stored by the last SendAuthReq.
                    if (type == 0 ){
                        actionWXLogin(code);
                    }else {
                        actionWXBind(code);
                    }
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 用户拒绝授权
                    _callback.onFailure("用户拒绝授权");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消
                    _callback.onFailure("用户取消");
                    break;
                default:
                    _callback.onFailure("失败");
                    break;
            }
        }else if (baseResp instanceof SendMessageToWX.Resp){
            SendMessageToWX.Resp resp = (SendMessageToWX.Resp)baseResp;

            Log.d("###", "code => " + resp.errCode);
        }else if (baseResp instanceof PayResp){
            PayResp resp = (PayResp)baseResp;

        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    private void actionWXLogin(String code) {
        HttpRequestUtil.getInstance().wxLogin(code, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeUserLogin login = new GsonUtil().getJsonObject(result , BeUserLogin.class);
                // _callback gets onSuccess only when parsing succeeds and status is 200. Other
                // statuses and network errors get onFailure.
                if (login != null && login.getStatus() == HttpSet.STATUS) {
                    // Takes the first cookie in the xUtils cookie store after the login request
                    // and saves its value as "session=<value>" under the COOKIE key; with no
                    // cookies nothing is saved and login still succeeds.
                    List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
                    if (cookies != null && cookies.size() > 0){
                        SpUtils.saveData("COOKIE","session=" + cookies.get(0).getValue());
                    }
                    // The parsed type and code are passed as the callback's two arguments.
                    _callback.onSuccess(login.getType(), login.getCode());
                } else {
                    _callback.onFailure("微信登录失败");
                }
            }
            @Override
            public void onError(String ex) {
                Logger.d("微信登录失败 " + ex);
                _callback.onFailure("微信登录失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

        private void actionWXBind(String code) {
            // Sends the authorisation code to the bind request instead of login; the response is
            // only checked for its status, and nothing from it is stored.
            HttpRequestUtil.getInstance().wxLoginBind(code , new HttpRequestUtil.XUtils3Callback() {
                @Override
                public void onSuccess(String result) {
                    Logger.d("微信登录绑定成功 " + result);
                    // Only status 200 reports success, with empty strings; a refusal in the body
                    // is a failure, as with onError.
                    BeBase beBase = new GsonUtil().getJsonObject(result, BeBase.class);
                    if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                        _callback.onSuccess("" , "");
                    } else {
                        _callback.onFailure("微信登录绑定失败");
                    }

                }

                @Override
                public void onError(String ex) {
                    // Bind errors are logged and reported to _callback as a failure.
                    Logger.d("微信登录绑定失败 " + ex);
                    _callback.onFailure("微信登录绑定失败");
                }

                @Override
                public void onFinished() {

                }
            });
      }


    /**
     * Receives the outcome of an authorisation: onFailure with a reason text, or onSuccess with
     * two strings whose content depends on whether it was a login or a bind.
     */
    public interface WXLoginCallBack {
        void onFailure(String reason);
        void onSuccess(String openId, String unionId);
    }

}
