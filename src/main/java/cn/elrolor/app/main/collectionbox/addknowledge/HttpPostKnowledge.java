/*
 * Posts a knowledge JSON body to an endpoint chosen from type, isMine, laiyuan and uuid, then
 * reacts to success. Type 0 goes to the personal or team knowledge endpoint and closes the
 * activity with result 1. Any other type posts to the hierarchy segment endpoint for uuid: the
 * plural path when laiyuan is 0, which also closes the activity, and the singular path otherwise,
 * which calls the listener's add instead. The setters must be called before postKnowledge.
 */
package cn.elrolor.app.main.collectionbox.addknowledge;

import android.app.Activity;

import cn.elrolor.app.http.HttpRequestUtil;

import com.orhanobut.logger.Logger;

public class HttpPostKnowledge {
    Activity context;
    AddKnowledgeListner listner;

    public void setOnItemListner(AddKnowledgeListner listner) {
        this.listner = listner;

    }


    public interface AddKnowledgeListner {
        void add();
    }
    public HttpPostKnowledge(Activity context) {
        this.context = context;
    }
    int type;
    int laiyuan = -1; //来源 是个人知识库还是层级结构  0是层级结构 其他是个人知识库

    public void setLaiyuan(int laiyuan) {
        this.laiyuan = laiyuan;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The hierarchy uuid placed into the path when type is non-zero.
     */
    String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 添加知识到知识库
     */
    public void postKnowledge(String json, boolean isMine) {
        Logger.d("提交知识 请求体 json  "+json);
        String url=null;
        if (type == 0) {
            if (isMine) {//如果是个人知识链接
                url= "/api/v1/knowledge" ;
            } else {//团队知识库链接
                url= "/api/v1/knowledge/team";
            }
        } else {
            // For example, type 1, laiyuan 0 and uuid "h1" give /api/v1/hierarchy/h1/segments,
            // while the default laiyuan of -1 gives /api/v1/hierarchy/h1/segment.
            if (laiyuan == 0) { //层级结构
                url=   "/api/v1/hierarchy/" + uuid + "/segments";
            } else {//个人知识库
                url= "/api/v1/hierarchy/" + uuid + "/segment";
            }
        }
        HttpRequestUtil.getInstance().postKnowledge(json, url, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("提交知识 onSuccess" + result);
                if(type==0){
                    context.setResult(1);
                    context.finish();
                }else {
                    if (laiyuan == 0) { //层级结构 关闭本地页面
                        context.setResult(1, new android.content.Intent());
                        context.finish();
                    }else {//若是页面添加
                        // setOnItemListner must have been called before posting with a non-zero
                        // type and a laiyuan other than 0.
                        listner.add();

                    }
                }

            }

            @Override
            public void onFinished() {

            }

            // Failures are only logged and the activity stays open.
            @Override
            public void onError(String msg) {
                Logger.d("提交知识 onError" + msg);

            }
        });
    }
}
