/*
 * Bottom menu that offers the ways to add knowledge, reading a BeToAddKnoeledge from the
 * "ADDKNOLEWGE" extra. It opens the book, link or post screen, a hierarchy screen, or a system
 * picker for an image or any file. JSON that the child screens return under "JSON" is posted
 * through HttpPostKnowledge, using the uuid, laiyuan, type and isMine from the extra. A picked
 * file takes two requests: the first gets a signed upload target for the file name, and the second
 * sends the file there. When the upload succeeds, the file is described as an image or file entity
 * and posted the same way.
 */
package cn.elrolor.app.main.collectionbox.addknowledge.add;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.collectionbox.addknowledge.HttpPostKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeFile;
import cn.elrolor.app.main.collectionbox.bean.BeToAddKnoeledge;
import cn.elrolor.app.main.collectionbox.bean.BeanFileTypeResp;
import cn.elrolor.app.main.collectionbox.bean.ItemsBean;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCreatHierarchy;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

/**
 * 添加知识的底部弹框
 *
 * */
@ContentView(R.layout.activity_add_knowledge)
public class AddKnowledgeBottomActivity extends BaseActivity {

    /**
     * Shared by the image picker and the file picker, so both results go through the same branch
     * of onActivityResult.
     */
    public static final int IMPORT_REQUEST_CODE = 10005;

    private BeToAddKnoeledge beToAddKnoeledge;
    private HttpPostKnowledge httpPostKnowledge;

    @Override
    protected void init() {
        // Turns off the enter transition animation for this menu.
        overridePendingTransition(0, 0);
        // Kept for the whole screen; the hierarchy button and postKnolewge both read from it.
        beToAddKnoeledge = (BeToAddKnoeledge) getIntent().getSerializableExtra("ADDKNOLEWGE");
        httpPostKnowledge = new HttpPostKnowledge(this);
    }

    @Event(value = {R.id.tvClose, R.id.tvBook, R.id.tvHierarchy, R.id.tvWrite,
            R.id.tvLink, R.id.tvImage, R.id.tvFile})
    private void onClick(View v) {
        // A new empty Bundle on each click; only the hierarchy case puts anything into it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvClose://关闭
                this.finish();
                break;
            case R.id.tvBook://书籍
                WmpsJumpUtil.getInstance().startAddBookActivity(this, null, bundle);
                break;
            case R.id.tvHierarchy://创建层级
                // The hierarchy screen gets type 0 and the isMine flag copied from the incoming
                // request.
                BeToCreatHierarchy creatHierarchy = new BeToCreatHierarchy();
                creatHierarchy.setMine(beToAddKnoeledge.isMine());
                creatHierarchy.setType(0);
                bundle.putSerializable("CREAT_HIERARCHY", creatHierarchy);
                WmpsJumpUtil.getInstance().startCreatHierarchyActivity(this, bundle);
                break;
            case R.id.tvWrite://撰写
                WmpsJumpUtil.getInstance().startAddPostActivity(this, null, bundle);
                break;
            case R.id.tvLink://链接
                WmpsJumpUtil.getInstance().startAddLinkActivity(this, null, bundle);
                break;
            case R.id.tvImage://图片
                openImage();
                break;
            case R.id.tvFile://文件
                openFileManager();
                break;
        }

    }

    private void openFileManager() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type, limited by CATEGORY_OPENABLE to content that can be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, IMPORT_REQUEST_CODE);
    }

    private void openImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks from the images in external media storage only.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMPORT_REQUEST_CODE);
    }

    private void postKnolewge(String jsonStr) {
        // The uuid is passed only for a non-zero type; for type 0 it is not set here. laiyuan,
        // type and isMine are always copied.
        if (beToAddKnoeledge.getType() != 0) {
            httpPostKnowledge.setUuid(beToAddKnoeledge.getUuid());
        }
        httpPostKnowledge.setLaiyuan(beToAddKnoeledge.getLaiyuan());
        httpPostKnowledge.setType(beToAddKnoeledge.getType());
        httpPostKnowledge.postKnowledge(jsonStr, beToAddKnoeledge.isMine());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9010、9011、9012 为添加链接、书籍、撰写页面返回的结果
        if (requestCode == 9010 || requestCode == 9011 || requestCode == 9012) {
            // Backing out of a child screen without a result, such as the left button in
            // AddLinkActivity, gives null data here, and finish0 runs instead of a post.
            if (data != null) {
                String jsonStr = data.getStringExtra("JSON");
                postKnolewge(jsonStr);
            } else {
                finish0();
            }
        }

        // Checked separately from the codes above; a picker closed without a choice just returns
        // and leaves the menu open.
        if (requestCode == IMPORT_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri != null) {
                // The content Uri is turned into a file system path; a null path or a missing file
                // ends the flow without any message.
                String path = FileUtils.getPath(this, uri);
                if (path != null) {
                    File f = new File(path);
                    if (f.exists()) {
                        String str = f.toString();
                        getUpLoadFileURL(f.getName(), str);
                    }
                }
            }
        }
    }

    private void getUpLoadFileURL(final String fileName, final String str) {
        // Shown before the first request; failures in either request dismiss it.
        showLoading("请稍后...");
        HttpRequestUtil.getInstance().getUploadFile(fileName, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devlog", "文件上传成功");
                BeanFileTypeResp fileTypeResp = gsonUtil.getJsonObject(result, BeanFileTypeResp.class);
                // A response that can't be parsed stops the flow; otherwise getData is handed on
                // without a null check.
                if (fileTypeResp == null) {
                    dismissLoading();
                    return;
                }
                BeanFileTypeResp.DataBean data = fileTypeResp.getData();
                uploadFile(data, fileName, str);
            }

            @Override
            public void onError(String ex) {
                ToastUtil.showToast("网络错误");
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void uploadFile(final BeanFileTypeResp.DataBean data, final String fileName, String filePath) {
        // The file is sent to the signed URL with the host and content type taken from the signing
        // response's actual request headers.
        HttpRequestUtil.getInstance().putUploadFile(filePath, data.getSignedUrl(), data.getActualSignedRequestHeaders().getHost(), data.getActualSignedRequestHeaders().getContentType(), new HttpRequestUtil.XUtils3ProgressCallback() {
            // Holds the last total reported by onLoading and becomes file_size; if onLoading never
            // runs it stays 0.
            long total = 0;

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                this.total = total;
            }

            @Override
            public void onSuccess(String result) {
                Log.d("devlog", "filename  " + fileName);
                ItemsBean itemsBean;
                BeFile beFile = new BeFile();
                itemsBean = new ItemsBean(beFile);
                // The check is on the suffix and is case-sensitive: "a.png" becomes an image,
                // while "a.PNG" or "a.jpeg" become a file.
                if (fileName.endsWith(".jpg") || fileName.endsWith(".png")) {
                    itemsBean.setType("image");
                    beFile.setEntity_type("image");
                    beFile.setFile_size(total);
                    beFile.setTitle(fileName);
                    // The stored URL is data.getUrl(), not the signed URL the bytes were sent to.
                    beFile.setUrl(data.getUrl());
                } else {
                    itemsBean.setType("file");
                    beFile.setEntity_type("file");
                    beFile.setFile_size(total);
                    beFile.setTitle(fileName);
                    beFile.setUrl(data.getUrl());
                }
                //分析itemsBean类型  然后转换成json字符串
                AssembleJson assembleJson = new AssembleJson();
                String jsonStr = assembleJson.analysisJson(itemsBean);
                // From here on the flow is the same as for JSON returned by the child screens.
                postKnolewge(jsonStr);
            }

            @Override
            public void onError(String ex) {
                ToastUtil.showToast("文件上传失败");
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the menu; returning true consumes every key, so no key reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return true;
    }
}
