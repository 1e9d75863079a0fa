/*
 * Wraps the app's REST API in one lazily created singleton. Each endpoint method builds an xUtils
 * RequestParams holding the URL and parameters for one call, then hands it to getHttpRequest,
 * postHttpRequest, deleteHttpRequest or one of the putHttpRequest overloads. GET, POST and DELETE
 * funnel into sendHttpRequest, while the PUT overloads repeat the same setup themselves. Every
 * send path checks connectivity first, then adds the stored cookie, a Content-Type, Host and
 * Origin headers, an optional host override read from a system property, an os header, zero cache
 * age and a 60 second connect timeout. Results reach the caller asynchronously through
 * XUtils3Callback, and each send returns a Cancelable that interrupt can cancel, or null when the
 * device is offline.
 */
package cn.elrolor.app.http;

import android.content.Context;
import android.util.Log;

import cn.elrolor.app.utils.ClipBoardUtil;
import cn.elrolor.app.utils.NetworkUtils;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.ToastUtil;

import com.orhanobut.logger.Logger;
import com.nordetro.framework.util.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;
import java.util.regex.Matcher;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xutils网络请求类
 *
 */

public class HttpRequestUtil {

    /**
     * Tag for the android Log lines that bracket each request between start and end markers.
     */
    private static final String TAG = "HttpRequest";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object. The
     * class holds no other per-instance state, so the single instance serves every caller.
     */
    private static volatile HttpRequestUtil instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private HttpRequestUtil() {
    }

    public static HttpRequestUtil getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (HttpRequestUtil.class) {
                if (instance == null) {
                    instance = new HttpRequestUtil();
                }
            }
        }
        return instance;
    }

    public void login(String mobile, int loginType, String check_code_password, XUtils3Callback callback) {
        // loginType 1 sends the third argument as check_code, and any other value sends it as
        // password. For example, login(m, 2, s, cb) posts login_type=2, mobile=m and password=s.
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/login");
        params.addBodyParameter("login_type", loginType);
        params.addBodyParameter("mobile", mobile);
        if (loginType == 1)
            params.addBodyParameter("check_code", check_code_password);
        else params.addBodyParameter("password", check_code_password);
        postHttpRequest(params, callback);
    }

    /**
     * 用code获取access_token，openid等信息
     *
     * @param code
     * @param callback
     */
    public void wxLogin(String code, final XUtils3Callback callback) {
        // The code is concatenated into the query string exactly as given, with no encoding, after
        // platform fixed to app.
        String url = "https://api.learnbase.example/api/v1/user/wx/login?platform=app&code=" + code;
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);
    }

    /**
     * 初次绑定微信
     *
     * @param code
     * @param callback
     */
    public void wxLoginBind(String code, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/wx/binding");
        params.addBodyParameter("code", code);
        params.addBodyParameter("platform", "app");
        getHttpRequest(params, callback);
    }

    public void wxLoginUnBind(XUtils3Callback callback) {
        // Carries no parameters, so the request is distinguished only by the cookie header that
        // sendHttpRequest attaches.
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/wx/unbinding");
        deleteHttpRequest(params, callback);
    }

    /**
     * 绑定微信新手机号
     *
     * @param code
     * @param callback
     */
    public void wxLoginBind(String code, String mobile, String checkCode, final XUtils3Callback callback) {
        // POST of check_code, mobile and code. This overload differs from the one-argument
        // wxLoginBind in path, in HTTP method and in taking the phone number and its verification
        // code.
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/wx/bind");
        params.addParameter("check_code", checkCode);
        params.addParameter("mobile", mobile);
        params.addParameter("code", code);
        postHttpRequest(params, callback);
    }

    public void replacementmobile(String phoneNumber, String code, XUtils3Callback callback) {
        // PUT of the new mobile and its verification code through the JSON putHttpRequest
        // overload.
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/mobile");
        params.addParameter("mobile", phoneNumber);
        params.addParameter("code", code);
        putHttpRequest(params, callback);
    }

    public void postCode(String bodyJson, XUtils3Callback callback) {
        // bodyJson is sent verbatim as the request body, so the caller must supply well-formed
        // JSON.
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/verification");
        params.setBodyContent(bodyJson);
        postHttpRequest(params, callback);
    }

    public void checkCode(String phoneNumber, String code, XUtils3Callback callback) {
        // The phone number becomes the last path segment and the code goes in the phone_code query
        // parameter.
        String url = "https://api.learnbase.example/api/v1/user/verify_phone_number/" + phoneNumber;
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("phone_code", code);
        getHttpRequest(params, callback);
    }

    public void putSettingPass(String code, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/password");
        // Despite its name, code is sent as the value of the password parameter.
        params.addParameter("password", code);
        putHttpRequest(params, callback);
    }

    /**
     * 获取已保存资源
     *
     * @param keyword       关键字搜索
     * @param current       页码
     * @param tagUuid       标签id
     * @param entityType    类型
     * @param currentAction 是个人知识库还是团队知识库
     * @param callback      回调
     */
    public void getKnowledge(String keyword, int current, String entityType, String tagUuid, boolean currentAction, final XUtils3Callback callback) {
        String url;
        // currentAction true selects the personal repository path and false the team path. Both
        // paths take the same query parameters.
        if (currentAction) {
            url = "https://api.learnbase.example/api/v1/repository/knowledge/";
        } else {
            url = "https://api.learnbase.example/api/v1/repository/team/knowledge/";
        }
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("entity_type", entityType);
        // entityType must be non-null because equals is called on it. tag_uuid is added only when
        // entityType is tag; otherwise tagUuid is ignored.
        if (entityType.equals("tag"))
            params.addQueryStringParameter("tag_uuid", tagUuid);
        getHttpRequest(params, callback);
    }

    /**
     * 获取当前点击的知识
     *
     * @param uuid
     * @param callback
     */
    public void getCurrentKnowledge(String uuid, final XUtils3Callback callback) {
        // uuid is appended to the path as given, with no encoding.
        String url = "https://api.learnbase.example/api/v1/knowledge/" + uuid;
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);
    }

    /**
     * 获取标签里面的知识（已保存到知识库——）
     *
     * @param keyword
     * @param current
     * @param entityType
     * @param callback
     */
    public void getKnowledgeByLabel(String keyword, int current, String entityType, final XUtils3Callback callback) {
        // entityType fills both the tag path segment and the tag_uuid query parameter, so the same
        // value is sent twice.
        String url = "https://api.learnbase.example/api/v1/repository/knowledge/tag/" + entityType + "/";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("tag_uuid", entityType);
        getHttpRequest(params, callback);
    }

    /**
     * 获取上传图片url
     *
     * @param previ
     * @param callback
     */
    public void getUploadFile(String previ, final XUtils3Callback callback) {
        // previ is concatenated as the type query value without encoding.
        String url = "https://api.learnbase.example/api/v1/user/get/upload/url?type=" + previ;
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);
    }

    /**
     * 获取话题动态列表
     *
     * @param partId
     * @param type
     * @param current
     * @param callback
     */
    public void getPartDynamic(String partId, String type, int current, final XUtils3Callback callback) {
        // partId goes in the path. type and the page number current go in the query string.
        String url = "https://api.learnbase.example/api/v1/pi/activity/" + partId;
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("type", type);
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    /**
     * 获取团队列表
     *
     * @param callback
     */
    public void getTeam(final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/team");
        getHttpRequest(params, callback);
    }

    /**
     * 切换团队或者切换个人
     *
     * @param uuid
     * @param callback
     */
    public void changeSpace(String uuid, final XUtils3Callback callback) {
        // A plain GET performs the switch, and uuid selects the team or personal space to change
        // to.
        String url = "https://api.learnbase.example/api/v1/space/change/" + uuid;
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);

    }

    /**
     * 获取已加入的话题
     *
     * @param callback
     */
    public void getJoinpart(final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/pi");
        getHttpRequest(params, callback);
    }

    /**
     * 加入某个话题
     *
     * @param piUuid
     * @param callback
     */
    public void putJoinPart(String piUuid, final XUtils3Callback callback) {
        // Joining is a PUT with an empty body to the topic path. getPart reads the same path with
        // GET, and putQuitpart inserts quit before the uuid.
        String url = "https://api.learnbase.example/api/v1/pi/" + piUuid;
        RequestParams params = new RequestParams(url);
        putHttpRequest(params, callback);
    }

    /**
     * 分享知识到话题
     *
     * @param text
     * @param content
     * @param actType
     * @param pis
     * @param callback
     */
    public void postKnowlegdeToPart(String text, String content, String actType, List<String> pis, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/pi/share");
        params.addBodyParameter("text", text);
        params.addBodyParameter("content", content);
        // act_type is 4 for knowledge and 5 for hierarchy. Any other actType leaves act_type out,
        // and a null actType throws before the request is built.
        if (actType.equals("knowledge")) params.addBodyParameter("act_type", 4);
        else if (actType.equals("hierarchy")) params.addBodyParameter("act_type", 5);
        params.addBodyParameter("pis", pis);
        postHttpRequest(params, callback);
    }

    /**
     * 退出某个话题
     *
     * @param piUuid
     * @param callback
     */
    public void putQuitpart(String piUuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/pi/quit/" + piUuid;
        RequestParams params = new RequestParams(url);
        putHttpRequest(params, callback);
    }

    /**
     * 获取话题详情
     *
     * @param piUuid
     * @param callback
     */
    public void getPart(String piUuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/pi/" + piUuid;
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);
    }

    /**
     * 获取公开话题列表
     *
     * @param callback
     */
    public void getPubpart(final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/pi/public");
        getHttpRequest(params, callback);
    }

    /**
     * 发布话题动态
     *
     * @param piUuid
     * @param requestBodyJson
     * @param callback
     */
    public void postPart(String piUuid, String requestBodyJson, final XUtils3Callback callback) {
        // Same path prefix as getPartDynamic and deletePartDynamic. Here the trailing uuid is the
        // topic, while the delete passes the uuid of one dynamic.
        String url = "https://api.learnbase.example/api/v1/pi/activity/" + piUuid;
        RequestParams params = new RequestParams(url);
        params.setBodyContent(requestBodyJson);
        postHttpRequest(params, callback);
    }

    /**
     * 删除话题动态
     *
     * @param dynamicUuid
     * @param callback
     */
    public void deletePartDynamic(String dynamicUuid, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/pi/activity/" + dynamicUuid;
        RequestParams params = new RequestParams(url);
        deleteHttpRequest(params, callback);
    }

    /**
     * 发布话题评论
     *
     * @param dynamicUuid
     * @param requestBodyJson
     * @param callback
     */
    public void postPartComment(String dynamicUuid, String requestBodyJson, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/pi/activity/" + dynamicUuid + "/comment";
        RequestParams params = new RequestParams(url);
        // Although the argument is named requestBodyJson, it is sent as the single content
        // parameter, not as a raw body.
        params.addParameter("content", requestBodyJson);
        postHttpRequest(params, callback);
    }

    /**
     * 删除话题评论
     *
     * @param commentUuid
     * @param callback
     */
    public void deletePartComment(String commentUuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/pi/activity/comment/" + commentUuid;
        RequestParams params = new RequestParams(url);
        deleteHttpRequest(params, callback);
    }

    /**
     * 话题点赞
     *
     * @param refuuid
     * @param callback
     */
    public void postGood(String refuuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/pi/good/" + refuuid;
        // postGood and deleteGood share this path, and only the HTTP method decides between liking
        // and unliking.
        RequestParams params = new RequestParams(url);
        postHttpRequest(params, callback);
    }

    /**
     * 话题取消点赞
     *
     * @param refuuid
     * @param callback
     */
    public void deleteGood(String refuuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/pi/good/" + refuuid;
        RequestParams params = new RequestParams(url);
        deleteHttpRequest(params, callback);
    }


    /**
     * 上传文件
     *
     * @param localPath
     * @param uploadUrl
     * @param uploadHost
     * @param uploadType
     * @param callback
     */
    public void putUploadFile(String localPath, final String uploadUrl, final String uploadHost, final String uploadType, final XUtils3ProgressCallback callback) {
        final RequestParams params = new RequestParams(uploadUrl);
        // Multipart is turned off so the file is sent as the request body itself rather than as a
        // form part.
        params.setMultipart(false);
        params.setAsJsonContent(false);
        try {
            // A null name with a File makes the file the body, typed with uploadType. If adding it
            // throws, the exception is only printed and the request is still sent.
            params.addBodyParameter(null, new File(localPath), uploadType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Routed to the upload overload so that uploadHost and uploadType become the Host and
        // Content-Type headers and upload progress reaches the callback.
        putHttpRequest(params, uploadHost, uploadType, callback);
    }

    /**
     * 全局搜索与搜索更多
     */
    public void searchAll(String httpMethod, String url, String entityType, String name, final XUtils3Callback callback) {
        // url is a path appended to the API host. Only the exact string POST sends a POST carrying
        // name; any other httpMethod, including null, sends a GET with name and entity_type in the
        // query.
        String urlF = "https://api.learnbase.example" + url;
        RequestParams params = new RequestParams(urlF);
        if ("POST".equals(httpMethod)) {
            params.addParameter("name", name);
            postHttpRequest(params, callback);
        } else {
            params.addQueryStringParameter("name", name);
            params.addQueryStringParameter("entity_type", entityType);
            getHttpRequest(params, callback);
        }
    }

    /**
     * 创建一个知识
     *
     * @param url
     * @param requestBodyJson
     * @param callback
     */
    public void postKnowledge(String requestBodyJson, String url, final XUtils3Callback callback) {
        // url is a path appended to the API host, and the JSON is posted raw.
        String urlF = "https://api.learnbase.example" + url;
        RequestParams params = new RequestParams(urlF);
        params.setBodyContent(requestBodyJson);
        postHttpRequest(params, callback);
    }

    /**
     * 创建一个标签
     *
     * @param requestBodyJson
     * @param callback
     */
    public void postLabel(String requestBodyJson, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/tag/");
        // The argument is sent as the title parameter, not as a raw JSON body.
        params.addParameter("title", requestBodyJson);
        postHttpRequest(params, callback);
    }

    /**
     * 创建一个目录
     *
     * @param uuid
     * @param content
     * @param callback
     */
    public void creatCatalog(String uuid, String content, final XUtils3Callback callback) {
        // content is the raw body posted under the section collection of hierarchy uuid.
        // deleteCatalog and updataCatalog instead address a section directly by its own uuid.
        String url = "https://api.learnbase.example/api/v1/hierarchy/" + uuid + "/section/";
        RequestParams params = new RequestParams(url);
        params.setBodyContent(content);
        postHttpRequest(params, callback);
    }

    /**
     * 删除目录
     *
     * @param uuid
     * @param callback
     */
    public void deleteCatalog(String uuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/section/" + uuid;
        RequestParams params = new RequestParams(url);
        deleteHttpRequest(params, callback);
    }

    /**
     * 修改目录
     *
     * @param uuid
     * @param title
     * @param callback
     */
    public void updataCatalog(String uuid, String title, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/section/" + uuid;
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("title", title);
        params.addBodyParameter("description: null", "");
        putHttpRequest(params, callback);
    }

    /**
     * 添加历史
     */
    public void postHistory(String uuid, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/repository/history");
        params.addParameter("repo_item_uuid", uuid);
        postHttpRequest(params, callback);
    }

    /**
     * 获取历史
     */
    public void getHistory(int current, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/repository/knowledge/");
        params.addQueryStringParameter("current", current);
        // Same endpoint and page parameter as getLateAdd; adding order_by=last_show is the only
        // difference.
        params.addQueryStringParameter("order_by", "last_show");
        getHttpRequest(params, callback);
    }

    /**
     * 获取最近编辑
     */
    public void getRecent(final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/hierarchy/recent");
        getHttpRequest(params, callback);
    }

    /**
     * 获取动态
     */
    public void getDynamic(int current, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/notice/dynamic");
        params.addBodyParameter("current", current);
        getHttpRequest(params, callback);
    }

    /**
     * 获取最近添加
     */
    public void getLateAdd(int current, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/repository/knowledge/");
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    /**
     * 全部分类
     */
    public void getCategory(final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/knowledge/category");
        getHttpRequest(params, callback);
    }

    /**
     * 长按知识点删除
     */
    public void deleteKnowledge(String repoItemUuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/repository/knowledge/" + repoItemUuid;
        RequestParams params = new RequestParams(url);
        // deleteHttpRequest turns JSON content on before sending, so del_quote=1 is carried in the
        // DELETE request's body.
        params.addBodyParameter("del_quote", 1);
        deleteHttpRequest(params, callback);
    }

    /**
     * 删除点击的知识
     */
    public void deleteSomeKnowledge(List repoItemUuids, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/repository/batch/knowledge");
        // Batch removal is a POST to a batch path with the uuid list as one body parameter, unlike
        // deleteKnowledge's single DELETE.
        params.addBodyParameter("repo_item_uuids", repoItemUuids);
        postHttpRequest(params, callback);
    }

    /**
     * 创建一个层级
     */
    public void postKnowledgeHierarchy(String requestBodyJson, final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/hierarchy");
        params.setBodyContent(requestBodyJson);
        postHttpRequest(params, callback);
    }

    /**
     * 更新一个层级
     */
    public void upDateHierarchy(String uuid, String bodyJson, final XUtils3Callback callback) {
        // PUT whose raw bodyJson replaces the hierarchy addressed by uuid.
        String url = "https://api.learnbase.example/api/v1/hierarchy/" + uuid;
        RequestParams params = new RequestParams(url);
        params.setBodyContent(bodyJson);
        putHttpRequest(params, callback);
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo(final XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/current");
        getHttpRequest(params, callback);
    }

    /**
     * 添加更新笔记
     *
     * @param action
     * @param uuid
     * @param contentType
     * @param bodyJson
     * @param callback
     */
    public void postComment(int action, String uuid, int contentType, String bodyJson, final XUtils3Callback callback) {

        String url;
        // action 0 creates a note: a POST to the note collection with content, ref_uuid and
        // content_type. Any other action updates: a PUT to note/uuid with content only. For
        // example, action 1 with uuid u sends a PUT to note/u and ignores contentType.
        if (action == 0) {
            url = "https://api.learnbase.example/api/v1/note";
        } else {
            url = "https://api.learnbase.example/api/v1/note/" + uuid;
        }
        RequestParams params = new RequestParams(url);
        params.addParameter("content", bodyJson);
        if (action == 0) {  //1update 0 post
            params.addParameter("ref_uuid", uuid);
            params.addParameter("content_type", contentType);
            postHttpRequest(params, callback);
        } else {
            putHttpRequest(params, callback);
        }
    }

    /**
     * 获取笔记
     */
    public void getNote(String uuid, int current, XUtils3Callback callback) {
        // Same path as the update in postComment and as deleteComment, read here with GET and a
        // page number.
        String url = "https://api.learnbase.example/api/v1/note/" + uuid;
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    /**
     * 获取我的笔记
     */
    public void getMineNote(int current, XUtils3Callback callback) {
        // The path comes from HttpSet.mine_note and is appended to the API host.
        RequestParams params = new RequestParams("https://api.learnbase.example" + HttpSet.mine_note);
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    /**
     * 删除笔记
     * @param uuid
     * @param callback
     */
    public void deleteComment(String uuid, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/note/" + uuid;
        RequestParams params = new RequestParams(url);
        deleteHttpRequest(params, callback);
    }

    /**
     * 分享知识与目录
     */
    public void shareLink(String refType, String refUuid, String title, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/share/link");
        params.addParameter("ref_type", refType);
        params.addParameter("ref_uuid", refUuid);
        params.addParameter("title", title);
        // refType must be non-null. hierarchy yields a link to the h5 hierarchy page; any other
        // value yields the h5 knowledge page. Both links end in refUuid.
        if (refType.equals("hierarchy"))
            params.addParameter("url", "https://app.learnbase.example/h5/hierarchy/" + refUuid);
        else params.addParameter("url", "https://app.learnbase.example/h5/knowledge/" + refUuid);
        postHttpRequest(params, callback);
    }

    /**
     * 获取层级
     *
     * @param currentAction
     * @param source
     * @param current
     * @param keyword
     * @param orderBy
     * @param callback
     */
    public void getHierarchy(boolean currentAction, String source, int current, String keyword, int orderBy, XUtils3Callback callback) {
        String url;
        // currentAction true selects the personal path and false the team path.
        if (currentAction)
            url = "https://api.learnbase.example/api/v1/repository/hierarchy/";
        else
            url = "https://api.learnbase.example/api/v1/repository/team/hierarchy/";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("source", source);
        params.addQueryStringParameter("keyword", keyword);
        // orderBy is sent as sort_by, and the page size is fixed at 20 regardless of the caller.
        params.addQueryStringParameter("sort_by", orderBy);
        params.addQueryStringParameter("pageSize", "20");
        getHttpRequest(params, callback);
    }

    /**
     * 获取切换团队列表
     *
     * @param callback
     */
    public void getSwitchGroup(XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/repository/group");
        getHttpRequest(params, callback);
    }

    /**
     * 获取小标签列表
     *
     * @param callback
     */
    public void getTaxonomy(XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/taxonomy/default/");
        getHttpRequest(params, callback);
    }

    /**
     * 添加一个知识到层级
     *
     * @param uuid
     * @param requestBodyJson
     * @param callback
     */
    public void postAddHierarchy(String uuid, List<String> requestBodyJson, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/batch/" + uuid + "/segment";
        RequestParams params = new RequestParams(url);
        // The list is sent as knowledge_uuids together with an empty seg_text.
        params.addParameter("knowledge_uuids", requestBodyJson);
        params.addParameter("seg_text", "");
        postHttpRequest(params, callback);
    }

    /**
     * 获取层级标题
     *
     * @param uuid
     * @param callback
     */
    public void getHierarchyTitle(String uuid, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/" + uuid;
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);
    }

    public void getHierarchyCatalog(String uuid, final XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/" + uuid + "/outline";
        RequestParams params = new RequestParams(url);
        // ranked=1 is always sent with the outline request.
        params.addQueryStringParameter("ranked", 1);
        getHttpRequest(params, callback);
    }

    /**
     * 目录添加、取消隐藏
     */
    public void httpHierarchySubscribe(String uuid, boolean current, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/repository/hierarchy/" + uuid + "/subscribe";
        RequestParams params = new RequestParams(url);
        // current true removes the subscription with DELETE, and false adds it with POST to the
        // same path.
        if (current) deleteHttpRequest(params, callback);
        else
            postHttpRequest(params, callback);
    }

    /**
     * 获取层级目录下的知识
     */
    public void getHierarchyCatalogDetail(String uuid, int current, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/" + uuid + "/segment";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    /**
     * 获取当前层级下所有知识
     */
    public void getCurrentHierarchyAllKnolewge(String uuid, int current, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/outline/" + uuid + "/segment/";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    /**
     * 点赞笔记
     */
    public void httpGood(String uuid, boolean current, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/comment/good/" + uuid;
        RequestParams params = new RequestParams(url);
        // current true removes the like with DELETE, and false adds it with POST to the same path.
        if (current) deleteHttpRequest(params, callback);
        else
            postHttpRequest(params, callback);
    }

    /**
     * 层级收藏
     */
    public void httpHierarchyCollect(String uuid, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/knowledge/collect/");
        // uuid is sent under the knowledge_uuid parameter even though the request collects a
        // hierarchy.
        params.addParameter("knowledge_uuid", uuid);
        postHttpRequest(params, callback);
    }

    /**
     * 删除层级
     */
    public void httpDeleteHierarchy(String uuid, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/hierarchy/" + uuid;
        RequestParams params = new RequestParams(url);
        deleteHttpRequest(params, callback);
    }

    //发现显示
    public void getDiscovery(XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/hierarchy/recommend");
        getHttpRequest(params, callback);
    }

    //知识精华
    public void getDiscoveryEssence(int current, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/knowledge/essence");
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    //热门层级
    public void getDiscoveryHot(int current, int tag, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/discovery/");
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    //发现全部展示
    public void getDiscoveryShowAllLeft(XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/taxonomy/default/");
        // Same path as getTaxonomy; full=true is the only difference.
        params.addQueryStringParameter("full", true);
        getHttpRequest(params, callback);
    }

    //发现列表展示
    public void getDiscoveryShowAllRight(String uuid, int current, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/taxonomy/term/" + uuid + "/hierarchy/";
        RequestParams params = new RequestParams(url);
        // keyword is always sent empty here.
        params.addParameter("keyword", "");
        params.addParameter("current", current);
        getHttpRequest(params, callback);
    }

    public void getAllLable(XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/tag/");
        getHttpRequest(params, callback);
    }

    public void getSelectLable(String lableUuid, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/tag/rel/" + lableUuid;
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);
    }

    public void httpPostLable(boolean action, List knowledgeUuid, List title_list, List tag_list, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/tag/batch/rel/");
        // The three lists are posted as separate list parameters in one request.
        params.addParameter("knowledge_uuid", knowledgeUuid);
        params.addParameter("title_list", title_list);
        params.addParameter("tag_list", tag_list);
        postHttpRequest(params, callback);
    }

    public void getGetSearchByKeyword(String keyword, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/global/search");
        params.addBodyParameter("keyword", keyword);
        getHttpRequest(params, callback);
    }

    public void getGetSearchCount(String keyword, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/global/search/count");
        params.addQueryStringParameter("keyword", keyword);
        getHttpRequest(params, callback);
    }

    public void getGetSearchApponitByType(String keyword, int searchType, int current, int isUser, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/global/search/appoint");
        // keyword, page, search_type and is_user all go in the query string. searchType and isUser
        // are passed through as ints without any range check.
        params.addQueryStringParameter("keyword", keyword);
        params.addQueryStringParameter("current", current);
        params.addQueryStringParameter("search_type", searchType);
        params.addQueryStringParameter("is_user", isUser);
        getHttpRequest(params, callback);
    }

    public void postUserFollow(String uuid, XUtils3Callback callback) {
        // postUserFollow and deleteUserFollow share this path, so the method alone decides follow
        // or unfollow. getUserFollow reads the same path with GET.
        String url = "https://api.learnbase.example/api/v1/user/user/" + uuid + "/follow";
        RequestParams params = new RequestParams(url);
        postHttpRequest(params, callback);
    }

    public void deleteUserFollow(String uuid, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/user/user/" + uuid + "/follow";
        RequestParams params = new RequestParams(url);
        deleteHttpRequest(params, callback);
    }

    public void getUserInfo(String userUuid, XUtils3Callback callback) {
        // This overload reads another user's base profile by uuid; the no-argument getUserInfo
        // reads the current user.
        String url = "https://api.learnbase.example/api/v1/user/user/" + userUuid + "/base";
        RequestParams params = new RequestParams(url);
        getHttpRequest(params, callback);
    }

    public void putUserInfo(String bodyJson, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/base");
        params.setBodyContent(bodyJson);
        putHttpRequest(params, callback);
    }

    public void getUserInfoHierarchy(String userUuid, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/hierarchy/");
        params.addQueryStringParameter("ref_uuid", userUuid);
        getHttpRequest(params, callback);
    }

    //获取ta收藏的知识
    public void getUserInfoUseful(String userUuid, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/knowledge/useful");
        params.addQueryStringParameter("user_uuid", userUuid);
        getHttpRequest(params, callback);
    }

    //获取用户关注
    public void getUserFollow(String userUuid, int current, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/user/user/" + userUuid + "/follow";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    //获取用户粉丝
    public void getUserFans(String userUuid, int current, XUtils3Callback callback) {
        String url = "https://api.learnbase.example/api/v1/user/user/" + userUuid + "/fans";
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("current", current);
        getHttpRequest(params, callback);
    }

    public void getSidebar(boolean current, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/knowledge/sidebar");
        // current true sends type=1, and false sends type=0.
        if (current) params.addQueryStringParameter("type", 1);
        else params.addQueryStringParameter("type", 0);
        getHttpRequest(params, callback);
    }

    public void getGraphicCode(XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/graphic/code");
        getHttpRequest(params, callback);
    }

    public void postGraphicCheck(String jsonTxt, XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/graphic/check");
        // jsonTxt is posted raw, while getGraphicCode fetches the code with a GET.
        params.setBodyContent(jsonTxt);
        postHttpRequest(params, callback);
    }

    public void getAppVersion(XUtils3Callback callback) {
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/version");
        getHttpRequest(params, callback);
    }

    public void getLogout(XUtils3Callback callback) {
        // Logout is a GET with no parameters. This method does not itself clear the stored cookie.
        RequestParams params = new RequestParams("https://api.learnbase.example/api/v1/user/logout");
        getHttpRequest(params, callback);
    }

    /**
     * Contract for the endpoint methods. On the network paths, onSuccess or onError comes first
     * and onFinished follows. The offline check calls onFinished before onError.
     */
    public interface XUtils3Callback {
        void onSuccess(String result);

        void onError(String message);

        void onFinished();
    }

    /**
     * Adds upload progress. Only the upload putHttpRequest overload calls onLoading, forwarding
     * the totals reported by xUtils.
     */
    public interface XUtils3ProgressCallback extends XUtils3Callback {
        void onLoading(long total, long current, boolean isDownloading);
    }

    public Callback.Cancelable deleteHttpRequest(final RequestParams params, final XUtils3Callback callback) {
        // Turns JSON content on before delegating, so any body parameters are serialised into a
        // JSON body.
        params.setAsJsonContent(true);
        return sendHttpRequest(HttpMethod.DELETE, params, callback);
    }

    public Callback.Cancelable getHttpRequest(final RequestParams params, final XUtils3Callback callback) {
        // GET carries no body, so JSON content is turned off and the parameters stay in the query
        // string.
        params.setAsJsonContent(false);
        return sendHttpRequest(HttpMethod.GET, params, callback);
    }

    public Callback.Cancelable postHttpRequest(final RequestParams params, final XUtils3Callback callback) {
        // Body parameters are sent as JSON, although sendHttpRequest then replaces the
        // Content-Type header with text/plain for POST.
        params.setAsJsonContent(true);
        return sendHttpRequest(HttpMethod.POST, params, callback);
    }

    /**
     * System property naming the host every request goes to instead of the app's own, e.g.
     * http://127.0.0.1:8080 for the backend stand-in. Unset, requests keep their own host.
     */
    public static final String API_PROPERTY = "learnbase.api";

    /**
     * Replaces scheme and host of the request URL, and the Host and Origin headers, with the host
     * API_PROPERTY names; read on every call, so a test can set it at any time.
     */
    private static void pointAtApiHost(RequestParams params) {
        String api = System.getProperty(API_PROPERTY);
        // An unset or empty property leaves the request untouched, so requests keep their own
        // host.
        if (api == null || api.isEmpty()) return;
        params.setUri(params.getUri().replaceFirst("^https?://[^/]+", Matcher.quoteReplacement(api)));
        params.setHeader("Host", api.replaceFirst("^https?://", ""));
        params.setHeader("Origin", api);
    }

    /**
     * Holds the context most recently built by getSSLContext. Each call rebuilds and overwrites it
     * rather than reusing it.
     */
    private static SSLContext s_sSLContext;

    /**
     * @param callback 自定义回调
     * @return 这儿可能会需要先返回一个request, 如果有需要请return request;
     * 有些请求是需要在OnDestroy或者OnDestroyView时取消的, 一般在对于请求同步性有要求的情况下会有用.
     * 取消请求的方法: request.cancel();
     */
    public Callback.Cancelable sendHttpRequest(HttpMethod method, RequestParams params, final XUtils3Callback callback) {
        // Connectivity is checked before any header work. When offline, the caller gets onFinished
        // and then onError with the same text that is toasted, and null is returned instead of a
        // Cancelable.
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFinished();
            String errorToast = "似乎已断开与互联网的连接";
            callback.onError(errorToast);
            ToastUtil.showToast(errorToast);
            return null;
        }

        // A null params is replaced with an empty RequestParams, so the header setup below has an
        // object to work on.
        if (params == null)
            params = new RequestParams();
        // The Cookie header is copied from the COOKIE entry in SpUtils, or is empty when that
        // entry is absent. SpUtils.cleanCookie in the UNAUTHORIZED branch below empties it.
        params.setUseCookie(true);
        //设置cookie
        params.setHeader("Cookie", (String) SpUtils.getData("COOKIE", ""));
        params.setHeader("Content-Type", "application/json; charset=utf-8");
        // The fixed Host and Origin are set before pointAtApiHost runs, so the override replaces
        // them. Reversing that order would discard the override.
        params.setHeader("Host", "api.learnbase.example");
        params.setHeader("Origin", "https://api.learnbase.example");
        pointAtApiHost(params);
        // addHeader appends the os header rather than replacing one already set.
        params.addHeader("os", "Android");
        // A maximum cache age of 0 stops xUtils from answering from its cache.
        params.setCacheMaxAge(0);//设置缓存
        params.setConnectTimeout(60 * 1000);//设置超时时间
        Log.i(TAG, "************************网络请求 " + method + " start" + " *************************\n");
        // GET and DELETE log the whole params, while POST logs only the URI. POST and PUT switch
        // Content-Type to text/plain, overriding the JSON value set above. PUTs built by this
        // class go through putHttpRequest, so the PUT case is reached only when a caller passes
        // PUT here directly.
        switch (method) {
            case GET:
                Log.i(TAG, params.toString());
                break;
            case POST:
                Log.i(TAG, params.getUri());
                // POST 与 PUT 请求都改用 text/plain
                params.setHeader("Content-Type", "text/plain");
                break;
            case PUT:
                params.setHeader("Content-Type", "text/plain");
                break;
            case DELETE:
                Log.i(TAG, params.toString());
                break;
        }
        Log.i(TAG, "************************网络请求 " + method + " end  *************************\n");
        // Adapts the xUtils callback to XUtils3Callback. Its own onFinished is empty because each
        // branch calls the caller's onFinished itself.
        return x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null)
                    return;
                callback.onSuccess(result);
                callback.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An HttpException whose message is UNAUTHORIZED ends the session: it toasts,
                // clears the stored cookie and the clipboard, and finishes every activity. In that
                // case the caller gets neither onError nor onFinished. Any other error passes its
                // message to onError and then calls onFinished.
                if (ex instanceof HttpException && ex.getMessage().equals("UNAUTHORIZED")) {
                    ToastUtil.showToast("账号过期");
                    SpUtils.cleanCookie();
                    ClipBoardUtil.clear();
                    ActivityController.finishAllActivity();
                } else {
                    callback.onError(ex.getMessage());
                    callback.onFinished();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancellation, such as one requested through interrupt, is toasted and reported
                // to the caller as an error followed by onFinished.
                ToastUtil.showToast(cex.getMessage());
                callback.onError(cex.getMessage());
                callback.onFinished();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * put请求
     *
     * @param params
     * @param callback
     * @return
     */
    public Callback.Cancelable putHttpRequest(RequestParams params, final XUtils3Callback callback) {
        // Mirrors sendHttpRequest for PUT with two differences. Content-Type stays JSON, and every
        // error, including UNAUTHORIZED, goes to the caller's onError without clearing the
        // session.
        params.setAsJsonContent(true);
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFinished();
            String errorToast = "似乎已断开与互联网的连接";
            callback.onError(errorToast);
            ToastUtil.showToast(errorToast);
            return null;
        }
        if (params == null)
            params = new RequestParams();
        params.setUseCookie(true);
        //设置cookie
        params.setHeader("Cookie", (String) SpUtils.getData("COOKIE", ""));
        params.setHeader("Content-Type", "application/json; charset=utf-8");
        params.setHeader("Host", "api.learnbase.example");
        params.setHeader("Origin", "https://api.learnbase.example");
        // As in sendHttpRequest, the override runs after the fixed Host and Origin headers so that
        // it can replace them.
        pointAtApiHost(params);
        params.addHeader("os", "Android");
        params.setCacheMaxAge(0);//设置缓存
        params.setConnectTimeout(60 * 1000);//设置超时时间
        Log.i(TAG, "************************网络请求 " + HttpMethod.PUT + " start" + " *************************");
        // JSON PUTs log the whole params, including their body parameters.
        Log.i(TAG, params.toString());
        Log.i(TAG, "************************网络请求 " + HttpMethod.PUT + " end  *************************");
        return x.http().request(HttpMethod.PUT, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result == null)
                    return;
                callback.onSuccess(result);
                callback.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                boolean isHttpException = ex instanceof HttpException;
                callback.onError(ex.getMessage());
                callback.onFinished();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtil.showToast(cex.getMessage());
                callback.onError(cex.getMessage());
                callback.onFinished();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 上传文件
     */
    public Callback.Cancelable putHttpRequest(RequestParams params, final String uploadHost, final String uploadType, final XUtils3ProgressCallback callback) {
        // Upload variant: JSON content is off so the raw file body is left as is. Content-Type
        // comes from uploadType and Host from uploadHost, while Origin stays the API host.
        params.setAsJsonContent(false);
        if (!NetworkUtils.isNetworkAvailable()) {
            callback.onFinished();
            String errorToast = "似乎已断开与互联网的连接";
            callback.onError(errorToast);
            ToastUtil.showToast(errorToast);
            return null;
        }
        if (params == null)
            params = new RequestParams();
        params.setUseCookie(true);
        //设置cookie
        params.setHeader("Cookie", (String) SpUtils.getData("COOKIE", ""));
        params.setHeader("Content-Type", uploadType);
        params.setHeader("Host", uploadHost);
        params.setHeader("Origin", "https://api.learnbase.example");
        // When API_PROPERTY is set, this also rewrites the upload URL and replaces the uploadHost
        // header with the override host.
        pointAtApiHost(params);
        params.addHeader("os", "Android");
        params.setCacheMaxAge(0);//设置缓存
        params.setConnectTimeout(60 * 1000);//设置超时时间
        Log.i(TAG, "************************网络请求 " + HttpMethod.PUT + " start" + " *************************");
        // Only the URI is logged, so the file body is never written to the log.
        Log.i(TAG, params.getUri());
        Log.i(TAG, "************************网络请求 " + HttpMethod.PUT + " end  *************************");
        // Uses ProgressCallback rather than CommonCallback so that upload progress can be
        // forwarded. onWaiting and onStarted are ignored.
        return x.http().request(HttpMethod.PUT, params, new Callback.ProgressCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result == null)
                    return;
                callback.onSuccess(result);
                callback.onFinished();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                boolean isHttpException = ex instanceof HttpException;
                callback.onError(ex.getMessage());
                callback.onFinished();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtil.showToast(cex.getMessage());
                callback.onError(cex.getMessage());
                callback.onFinished();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Passes the counts reported by xUtils to the caller unchanged.
                callback.onLoading(total, current, isDownloading);
            }
        });
    }

    /**
     * @param cancelable 一般在获取到request对象后会调用过来取消请求.
     */
    public <T> void interrupt(Callback.Cancelable cancelable) {
        // The null check allows the null returned by an offline send to be passed in. A request
        // that is already cancelled is left alone.
        if (cancelable != null && !cancelable.isCancelled()) {
            cancelable.cancel();
        }
    }

    /**
     * Builds a TLS context that trusts the single X.509 certificate read from the app's assets.
     * The certificate goes into an empty default-type KeyStore, a default TrustManagerFactory is
     * initialised from that store, and its trust managers set up the context with no key managers.
     * The result is also stored in s_sSLContext. Any failure, such as a missing asset or an
     * unparsable certificate, is printed and null is returned.
     */
    private static SSLContext getSSLContext(Context context) {
        // 证书工厂
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream open = context.getAssets().open("baidu.crt");
            // 获取证书
            Certificate ca;
            try {
                ca = cf.generateCertificate(open);
                Logger.d(ca.getPublicKey().toString());
            } finally {
                // finally closes the asset stream even when parsing the certificate throws.
                open.close();
            }
            //创建一个证书库，并将证书加入证书库
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty keystore, which must happen before an entry can be
            // added.
            keyStore.load(null, null);
            // The certificate is stored under the alias trust, the only entry in the store.
            keyStore.setCertificateEntry("trust", ca);
            // 创建一个默认类型的TrustManagerFactory
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            // 使用我们的TrustManagerFactory来创建一个SSLContext
            s_sSLContext = SSLContext.getInstance("TLS");
            s_sSLContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return s_sSLContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
