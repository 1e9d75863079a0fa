/*
 * Lets the user edit a profile: name, job, address, description and avatar. init reads the target
 * user from the HOMEPAGEEDIT extra and loads that user's data into the shared user field, which
 * showContent copies into the views. Dialogs and the address picker change only the views, while
 * picking a photo starts a two-step upload whose resulting URL replaces user's avatar. Pressing
 * the right title button reads the views and the avatar into postUserInfo, sends it as JSON, and
 * on a success status finishes with result code 1.
 */
package cn.elrolor.app.main.mine.minehomepage;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.FixNameDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.bean.BeBase;
import cn.elrolor.app.main.collectionbox.bean.BeanFileTypeResp;
import cn.elrolor.app.main.mine.bean.BeToHomePageEdit;
import cn.elrolor.app.main.mine.bean.BeUserDataBean;
import cn.elrolor.app.main.mine.bean.BeUserInfo;
import cn.elrolor.app.main.mine.bean.PostUserInfo;
import cn.elrolor.app.utils.BecomePicktask;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.view.CircleTextView;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ediit_home_page)
public class EdiitHomePageActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;
    @ViewInject(R.id.imgUser)
    public CircleTextView imgUser;
    @ViewInject(R.id.nickName)
    public TextView nickName;
    @ViewInject(R.id.jobName)
    public TextView jobName;
    @ViewInject(R.id.address)
    public TextView address;
    @ViewInject(R.id.editIntro)
    public EditText editIntro;

    private BeToHomePageEdit mToModel;
    /**
     * Null until the profile request succeeds; onRightClick and the avatar update both do nothing
     * while it is null.
     */
    private BeUserDataBean user;
    public static final int IMPORT_REQUEST_CODE = 10005; // 选择本地图片
    /**
     * Created once in init and overwritten field by field on each save, so repeated saves reuse
     * one object.
     */
    private PostUserInfo postUserInfo;

    @Override
    protected void init() {
        mToModel = (BeToHomePageEdit) getIntent().getSerializableExtra("HOMEPAGEEDIT");
        postUserInfo = new PostUserInfo();

        initTitle();
        // The profile request is asynchronous; until it returns, user is null and the save button
        // does nothing.
        httpGetUserInfo();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void httpGetUserInfo() {
        //获取用户信息
        HttpRequestUtil.getInstance().getUserInfo(mToModel.getUser_uuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeUserInfo mUserInfo = gsonUtil.getJsonObject(result, BeUserInfo.class);
                // Only a parsed response with non-null data replaces user; after a parse failure
                // or an error the views stay empty and saving is skipped.
                if (mUserInfo != null && mUserInfo.getData() != null) {
                    Log.d("majin", "获取基本信息 成功" + result);
                    user = mUserInfo.getData();
                    showContent();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.d("majin", "获取基本信息 失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initTitle() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.getLineView().setVisibility(View.INVISIBLE);
        mTitleBar.setRightColor(getResources().getColor(R.color.all_item_link));
        mTitleBar.getRightView().setBackgroundResource(R.drawable.bg_complete);
        // This padding is in raw pixels, while the right margin below is converted from 10 dp, so
        // at a density of 2.0 the margin is 20 px.
        mTitleBar.getRightView().setPadding(20, 10, 20, 10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        mTitleBar.getRightView().setLayoutParams(layoutParams);
        mTitleBar.setRightTitle("保存");
        mTitleBar.setTitle("编辑资料");
        mTitleBar.getLeftView().setText("取消");
        // Clearing all four compound drawables leaves the left view as plain text.
        mTitleBar.getLeftView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }


    /**
     * 展示界面
     */
    private void showContent() {
        //展示头像
        ShowHeadPortraiUtil.Instance().showHeader(imgUser, user.getName(), user.getAvatar(), user.getBg_color(), 25);
        nickName.setText(user.getName());
        //展示 职业
        if (user.getJob().equals("")) {
            jobName.setHint("填写职称");
            // setHintTextColor takes an ARGB int, so the leading a6 is the alpha of the hint color.
            jobName.setHintTextColor(0xa6003ddd);
        } else {
            jobName.setText(user.getJob());
        }
        //地址
        if (user.getAddress().equals("")) {
            address.setHint("填写地址");
            address.setHintTextColor(0xa6003ddd);
        } else {
            address.setText(user.getAddress());
        }

        editIntro.setText(user.getDesc());
        // Places the cursor after the last character; a description "abc" gives position 3.
        editIntro.setSelection(user.getDesc().length());
    }


    /**
     * xUtils binds this handler to clicks on the four listed views.
     */
    @Event(value = {R.id.imgUser, R.id.nickName, R.id.jobName, R.id.address})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imgUser:
                // 头像
                openImage();
                break;

            case R.id.nickName: {
                // 更改昵称
                FixNameDialog fixNameDialog = new FixNameDialog(this) {
                    @Override
                    public void onRightBtn() {
                        nickName.setText(getTvMessage().getText().toString());
                    }

                    @Override
                    public void onLeftBtn() {

                    }
                };
                fixNameDialog.setTitle("修改昵称");
                fixNameDialog.showDialog(nickName.getText().toString());

            }
            break;
            case R.id.jobName: {
                //更改职称
                FixNameDialog fixNameDialog = new FixNameDialog(this) {
                    @Override
                    public void onRightBtn() {
                        jobName.setText(getTvMessage().getText().toString());
                        // The text color is set only after an edit; a job loaded from the server
                        // keeps the view's layout color.
                        jobName.setTextColor(0x73000e33);
                    }

                    @Override
                    public void onLeftBtn() {

                    }
                };
                fixNameDialog.setTitle("修改职称");
                fixNameDialog.showDialog(jobName.getText().toString());
            }
            break;
            case R.id.address: {
                // 地址选择
                onAddressPicker();
            }
            break;


        }
    }

    /**
     * 地址选择器
     */
    public void onAddressPicker() {
        // The picked address only replaces the view text; the user bean is not changed, and save
        // later reads the view.
        BecomePicktask task = new BecomePicktask(this);
        task.setCallback(new BecomePicktask.Callback() {

            @Override
            public void onAddressInitFailed() {
                Log.d("majin", "初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Joins the three area names with hyphens, so names A, B and C become "A-B-C",
                // which onRightClick sends as the address.
                address.setText(province.getAreaName() + "-" + city.getAreaName() + "-" + county.getAreaName());

                address.setTextColor(0x73000e33);
            }
        });
        task.execute("北京市", "北京市", "海淀区");

    }


    /**
     * 打开系统相册
     */
    private void openImage() {
        // Picks from external image content; the chosen item comes back to onActivityResult under
        // IMPORT_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, IMPORT_REQUEST_CODE);

    }


    /**
     * 获取文件上传地址
     */
    private void getUpLoadFileURL(final String filename, final String filePath) {
        //获取文件
        showLoading("请稍后...");
        // Step one of the upload asks the server for signed upload data for this filename. The
        // loading dialog shown above is closed here only on failure; on success it stays open
        // until uploadFile finishes.
        HttpRequestUtil.getInstance().getUploadFile(filename, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {

                Log.d("majin", "文件上传成功");
                BeanFileTypeResp beanFileTypeResp = gsonUtil.getJsonObject(result, BeanFileTypeResp.class);
                if (beanFileTypeResp == null || beanFileTypeResp.getData() == null) {
                    ToastUtil.showToast("网络错误");
                    dismissLoading();
                    return;
                }
                BeanFileTypeResp.DataBean data = beanFileTypeResp.getData();
                uploadFile(data, filename, filePath);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast("网络错误");
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 提交文件
     */
    private void uploadFile(BeanFileTypeResp.DataBean data, final String filename, final String filePath) {
        // Step two sends the local file to the signed URL with the host and content type that the
        // first response returned.
        HttpRequestUtil.getInstance().putUploadFile(filePath, data.getSignedUrl(), data.getActualSignedRequestHeaders().getHost(), data.getActualSignedRequestHeaders().getContentType(), new HttpRequestUtil.XUtils3ProgressCallback() {
            long total = 0;
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                this.total = total;
            }

            @Override
            public void onSuccess(String result) {
                Log.d("majin", "filename  " + filename);

                //判断是否是图片文件
                String lowerName = filename.toLowerCase(Locale.ROOT);
                if (user != null && (lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") || lowerName.endsWith(".png"))) {

                    // The URL from step one becomes the avatar, which onRightClick later sends.
                    user.setAvatar(data.getUrl());
                    ShowHeadPortraiUtil.Instance().showHeader(imgUser, user.getName(), user.getAvatar(), user.getBg_color(), 25);

                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast("文件上传失败");
            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so it closes the loading dialog opened in
                // getUpLoadFileURL.
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 上传头像 图片
        if (requestCode == IMPORT_REQUEST_CODE && data != null && data.getData() != null) {
            // 获取图片路径
            String path = FileUtils.getPath(this, data.getData());
            // A null path or a missing file ends here with no upload and no message.
            if (path != null) {
                File file = new File(path);
                if (file.exists()) {
                    String filePath = file.toString();
                    getUpLoadFileURL(file.getName(), filePath);
                }
            }
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Leaves without sending anything; all edits live only in the views and the user bean.
        finish1();
    }

    @Override
    public void onTitleClick(View view) {

    }

    /**
     * 发布此次编辑
     */
    @Override
    public void onRightClick(View view) {

        if (user == null) {
            return;
        }
        // The avatar comes from user rather than from a view, so an uploaded image is included;
        // name, job, address and description are read from the views as they stand.
        postUserInfo.setAvatar(user.getAvatar());
        postUserInfo.setName(nickName.getText().toString());
        postUserInfo.setJob(jobName.getText().toString());
        postUserInfo.setAddress(address.getText().toString());
        postUserInfo.setDesc(editIntro.getText().toString());

        //将实体类转成json
        Gson gson = new Gson();
        String json = gson.toJson(postUserInfo);
        //发起请求
        HttpRequestUtil.getInstance().putUserInfo(json, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String response) {
                Log.d("majin", "修改资料成功");
                Logger.json(response);
                BeBase beBase = gsonUtil.getJsonObject(response, BeBase.class);
                // Only a status equal to HttpSet.STATUS closes the screen with result code 1; any
                // other status or an error leaves it open with the edits in place.
                if (beBase != null && beBase.getStatus() == HttpSet.STATUS) {
                    setResult(1);
                    finishActivity();
                }
            }

            @Override
            public void onError(String errorMsg) {
                Log.d("majin", "修改资料失败");
            }

            @Override
            public void onFinished() {
            }
        });

    }
}
