/*
 * Creates a new knowledge hierarchy or edits an existing one, depending on the type in the
 * BeToCreatHierarchy extra (0 create, 1 edit). Title, description, visibility, the catalogue flag,
 * one category and an optional cover are gathered into fields. On submit they are serialized with
 * Gson into BeAddHierarchyPostJSon and sent as either a create or an update request. A cover takes
 * two steps: the picked file is previewed locally, a signed upload address is fetched and the file
 * is PUT there, and only then is its URL kept for the next submit. be must be set in init() before
 * initTitle and initContentUI run in onCreate, since both read it.
 */
package cn.elrolor.app.main.knowledgehierarchy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.PublicityDialog;
import cn.elrolor.app.dialog.SwitchGroupingDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.main.collectionbox.bean.BeanFileTypeResp;
import cn.elrolor.app.main.collectionbox.bean.TeamData;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeAddHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeAddHierarchyPostJSon;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeFixHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeGroup;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCreatHierarchy;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.view.CircleTextView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.util.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_creat_hierarchy)
public class CreatHierarchyActivity extends BaseActivity {

    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;

    @ViewInject(R.id.ediIntroduce)
    EditText mEdiIntroduce;
    @ViewInject(R.id.edTitle)
    EditText mEdiTitle;

    @ViewInject(R.id.btn_complete)
    Button mComplete;

    @ViewInject(R.id.tvcreator)
    TextView mTvcreator;
    @ViewInject(R.id.icon)
    CircleTextView mImgIco;
    @ViewInject(R.id.sw_catalog)
    Switch sw_catalog;
    @ViewInject(R.id.imgCover)
    ImageView imgCover;


    /**
     * Sent as creator_type: 1 when be.isMine() is true, 2 otherwise, as set in init().
     */
    private int creator_type = 1;
    /**
     * Written only by the sw_catalog listener, so it always holds the switch's last reported
     * state.
     */
    private int is_catalogue = 0;//是否是目录目录 (0-否，1-是)
    /**
     * 0 shows the hierarchy as private and any other value as public; it starts from the edited
     * item or is replaced by the PublicityDialog callback.
     */
    private int publicity = 0;

    /**
     * Holds at most one category uuid, because picking a group replaces the list and switching to
     * private empties it.
     */
    private List<String> taxo_term_uuids = new ArrayList<>();

    /**
     * 用户信息
     */
    private BeUser.BeUserItem user;
    @ViewInject(R.id.tvFix)
    TextView tvFix;

    @ViewInject(R.id.tvChoice)
    TextView tvChoice;//所属分组
    @ViewInject(R.id.xuanzefenlei)
    RelativeLayout xuanzefenlei;
    @ViewInject(R.id.tvRange)
    TextView tvRange;//可见范围
    /**
     * Launch parameters: getType() 0 creates and 1 edits; in edit mode getDataBean() supplies the
     * existing item's fields and uuid.
     */
    private BeToCreatHierarchy be;
    private PublicityDialog publicityDialog;
    private SwitchGroupingDialog fenlei;
    /**
     * Reused every time the category dialog opens; it is cleared and refilled on each successful
     * fetch.
     */
    private List<BeGroup.DataBean> data = new ArrayList<>();


    @Override
    protected void init() {
        // The two dialogs are built here so the listener setters called below have objects to
        // attach to.
        be = (BeToCreatHierarchy) getIntent().getSerializableExtra("CREAT_HIERARCHY");
        Log.d("devtag", "--------------------------------1");
        publicityDialog = new PublicityDialog(this, true);
        fenlei = new SwitchGroupingDialog(this, true);
        if (be.isMine()) {
            creator_type = 1;
        } else {
            creator_type = 2;
        }

        // The switch listener is registered before setCatalog, so setChecked(true) fires it and
        // sets is_catalogue to 1, while an unchecked start leaves the default 0; either way the
        // field matches the switch.
        setOnSwichListner();
        setTextChangedListener();

        setOnItemClickListner();
        setPublicityListner();

        setCatalog();

    }

    /**
     * A new hierarchy with no data bean starts as a catalogue; an existing one is checked unless
     * its is_catalogue is 0.
     */
    private void setCatalog() {
        if (be.getDataBean() == null || be.getDataBean().getIs_catalogue() != 0) {
            sw_catalog.setChecked(true);
        } else {
            sw_catalog.setChecked(false);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initContentUI();

        // user is also read later by httpAddHierarchy for creator_uuid; team hierarchies show the
        // current team's title and logo instead, and nothing is shown when no team is set.
        user = WmpsApp.getInstance().getUser_2();
        if (be.isMine()) {
            mTvcreator.setText(user.getName());
            ShowHeadPortraiUtil.Instance().showHeader(mImgIco, user.getName(), user.getAvatar(), user.getBg_color(), 10);
        } else {
            TeamData beTeam = WmpsApp.getInstance().getBeTeam();
            if (beTeam != null) {
                mTvcreator.setText(beTeam.getTitle());

                ShowHeadPortraiUtil.Instance().showHeader(mImgIco, beTeam.getTitle(), beTeam.getLogo(), beTeam.getBg_color(), 10);

            }
        }
    }

    /**
     * Prefills only in edit mode; setSelection places the cursor at the end, e.g. the title "Java"
     * puts it at index 4.
     */
    private void initContentUI() {
        if (be.getType() == 1) {
            BeHierarchyItem dataBean = be.getDataBean();
            GlideUtil.showImage(this, be.getDataBean().getImage(), imgCover, R.mipmap.morentu);
            mEdiTitle.setText(dataBean.getTitle());
            mEdiTitle.setSelection(dataBean.getTitle().length());
            mEdiIntroduce.setText(dataBean.getDescription());
            publicity = be.getDataBean().getIs_public();
            showRangeUI(publicity);
        }



    }

    /**
     * Private (0) hides the category row and empties taxo_term_uuids, so a private hierarchy is
     * submitted without a category; any other value shows the row.
     */
    private void showRangeUI(int isPublic) {
        if (isPublic == 0) {
            tvRange.setText("私密知识体系");
            TextViewUtils.Instance().showUI(tvRange, R.mipmap.private_normal, "left");

            xuanzefenlei.setVisibility(View.GONE);
            taxo_term_uuids.clear();
        } else {
            tvRange.setText("公开知识体系");
            TextViewUtils.Instance().showUI(tvRange, R.mipmap.public_normal, "left");
            xuanzefenlei.setVisibility(View.VISIBLE);

        }
    }

    private void setOnItemClickListner() {
        fenlei.setOnItemClickLintner(new SwitchGroupingDialog.OnItemClickLintner() {

            @Override
            public void setOnItemClick(BeGroup.DataBean bean, int position) {
                // Replaces rather than appends, so only the latest pick is sent.
                taxo_term_uuids.clear();
                taxo_term_uuids.add(bean.getTerm_uuid());
                tvChoice.setText(bean.getTerm_title());

            }
        });
    }

    /**
     * Changes only the button background; the real check is in onClick, which trims first, so a
     * title of only spaces looks active but is not submitted.
     */
    private void setTextChangedListener() {
        mEdiTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                if (!s.equals("")) {
                    mComplete.setBackgroundResource(R.drawable.btn_creat_bg_click);
                } else {
                    mComplete.setBackgroundResource(R.drawable.btn_creat_bg_no_click);
                }
            }
        });
    }

    private void setPublicityListner() {
        // Stores the choice before refreshing, so the next submit and the next showTypeDialog call
        // both see it.
        publicityDialog.setRangeListner(publicity -> {
            this.publicity = publicity;
            showRangeUI(publicity);
        });
    }


    @Event({R.id.btn_complete, R.id.gongkaixing, R.id.imgCover, R.id.tvFix, R.id.xuanzefenlei})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgCover:
            // The cover image and the tvFix label both open the image picker.
            case R.id.tvFix:
                selectImage();
                break;

            case R.id.btn_complete://完成编辑
                String title = mEdiTitle.getText().toString().trim();
                // An empty trimmed title returns without any message or request.
                if (StringUtil.isEmpty(title)) {
                    return;
                }
                String introduce = mEdiIntroduce.getText().toString().trim();
                httpAddHierarchy(title, introduce);
                break;
            case R.id.gongkaixing:
                publicityDialog.showTypeDialog(publicity);
                break;
            case R.id.xuanzefenlei:
                // Fetches a fresh group list on every tap rather than reusing the last one.
                httpGettaxonomy();
            default:
                break;
        }
    }

    private void setOnSwichListner() {
        sw_catalog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                is_catalogue = 1;
            } else {
                is_catalogue = 0;
            }
        });
    }

    /**
     * Builds one body for both modes; image is whatever fengmianUrl holds at this moment, so it is
     * null unless a cover upload has already succeeded.
     */
    private void httpAddHierarchy(String title, String introduce) {
        BeAddHierarchyPostJSon son = new BeAddHierarchyPostJSon();
        son.setTitle(title);
        son.setDescription(introduce);
        son.setIs_public(publicity);
        son.setCreator_type(creator_type);
        if (be.getType() == 0) {//创建的！
            // creator_uuid is set only when creating; the update body leaves it out.
            son.setCreator_uuid(user.getUser_uuid());//创建 必须
        }
        son.setIs_catalogue(is_catalogue);
        son.setTaxo_term_uuids(taxo_term_uuids);
        son.setImage(fengmianUrl);
        String json = new Gson().toJson(son);
        Logger.json(json);
        if (be.getType() == 0) {// 0：新建 1：编辑
            Logger.d("新建知识体系");
            HttpRequestUtil.getInstance().postKnowledgeHierarchy(json, new HttpRequestUtil.XUtils3Callback() {
                @Override
                public void onSuccess(String result) {
                    BeAddHierarchy jsonObject = gsonUtil.getJsonObject(result, BeAddHierarchy.class);
                    // Finishes with result code 0 only when the reply parses and its status equals
                    // HttpSet.STATUS; otherwise, and in onError, the screen stays open and the
                    // failure is only logged.
                    if (jsonObject != null && jsonObject.getStatus() == HttpSet.STATUS) {
                        Logger.d("新建知识体系成功" + result);
                        setResult(0);
                        finish();
                    }
                }

                @Override
                public void onError(String ex) {
                    Logger.d("新建知识体系失败" + ex);


                }


                @Override
                public void onFinished() {
                }
            });
        } else {// 编辑
            Logger.d("编辑知识体系");
            // The update addresses the existing item by its uuid and sends the same JSON body.
            HttpRequestUtil.getInstance().upDateHierarchy(be.getDataBean().getUuid(), json, new HttpRequestUtil.XUtils3Callback() {

                @Override
                public void onSuccess(String result) {
                    Logger.d("编辑知识体系成功" + result);
                    BeFixHierarchy jsonObject = gsonUtil.getJsonObject(result, BeFixHierarchy.class);
                    if (jsonObject != null && jsonObject.getStatus() == HttpSet.STATUS) {
                        setResult(0);
                        finish();
                    }

                }

                @Override
                public void onError(String ex) {
                    Logger.d("编辑知识体系失败" + ex);

                }


                @Override
                public void onFinished() {
                }
            });

        }
    }

    /**
     * Loads the groups and opens the category dialog with them; an unparsable reply or a status
     * other than HttpSet.STATUS opens nothing.
     */
    private void httpGettaxonomy() {
        HttpRequestUtil.getInstance().getTaxonomy(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取所属分类 成功 " + result);
                BeGroup jsonObject = gsonUtil.getJsonObject(result, BeGroup.class);
                if (jsonObject == null || jsonObject.status != HttpSet.STATUS)
                    return;
                data.clear();
                data.addAll(jsonObject.getData());
                for (BeGroup.DataBean bean : data) {
                    // Matches by title against the current tvChoice text so the dialog marks the
                    // earlier choice; every group sharing that title is marked.
                    if (bean.getTerm_title().equals(tvChoice.getText().toString())) {
                        bean.setSelect(true);
                    }

                }
                fenlei.ShowDialog(2, data);

            }

            @Override
            public void onError(String ex) {
                Logger.d("获取所属分类 失败 " + ex);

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
        // The right title "取消" closes without saving; the left view is hidden in initTitle, so
        // onLeftClick has nothing to do.
        finishActivity();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitle() {
        // Also sets the complete button's label to match the mode.
        if (be.getType() == 0)// 0：创建,  1：编辑
        {
            mTitleBar.setTitle("新建知识体系");
            mComplete.setText("立即创建");
        } else {
            mTitleBar.setTitle("编辑知识体系");
            mComplete.setText("保存修改");

        }
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setRightTitle("取消");
        mTitleBar.setRightColor(getResources().getColor(R.color.all_item_link));
        mTitleBar.getLeftView().setVisibility(View.GONE);
    }

    /**
     * Tags the image picker request so onActivityResult can recognize its result.
     */
    public static final int IMPORT_REQUEST_CODE = 10006;//导入文件返回


    private void selectImage() {
        // ACTION_PICK on the external images content URI with an image MIME type lets the user
        // choose an existing picture.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, IMPORT_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only when the returned Intent has a URI that FileUtils maps to a path of an
        // existing file.
        if (requestCode == IMPORT_REQUEST_CODE && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String mfilePath = FileUtils.getPath(this, uri);
                if (null != mfilePath) {
                    File file = new File(mfilePath);
                    if (file.exists()) {
                        String filePath = file.toString();
                        String filename = file.getName();
                        // The local preview is shown at once, before the upload, so the on-screen
                        // cover can differ from fengmianUrl until the upload succeeds.
                        GlideUtil.showImageFile(this, filePath, imgCover, R.mipmap.ic_launcher);
                        getUpLoadFileURL(filename, filePath);
                    }
                }
            }
        }
    }

    /**
     * URL of the uploaded cover; it stays null until a putUploadFile call succeeds, and each later
     * success overwrites it.
     */
    private String fengmianUrl;

    /**
     * First step: asks the server for a signed upload target for this file name, then passes the
     * parsed data straight to uploadFile.
     */
    private void getUpLoadFileURL(String filename, String filePath) {
        HttpRequestUtil.getInstance().getUploadFile(filename, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取上传文件的地址 成功 " + result);
                BeanFileTypeResp jsonObject = gsonUtil.getJsonObject(result, BeanFileTypeResp.class);
                if (jsonObject == null) {
                    return;
                }
                BeanFileTypeResp.DataBean data = jsonObject.getData();
                uploadFile(data, filename, filePath);
            }

            @Override
            public void onError(String ex) {
                Logger.d("封面上传失败 " + ex);


            }

            @Override
            public void onFinished() {
                // Runs after both success and error, so the loading indicator is dismissed in
                // every outcome.
                dismissLoading();

            }
        });
    }

    // 按获取到的签名地址上传封面文件
    private void uploadFile(BeanFileTypeResp.DataBean data, String filename, String filePath) {
        // PUTs the local file to the signed URL with the host and content type from the signed
        // request headers; progress reports in onLoading are ignored.
        HttpRequestUtil.getInstance().putUploadFile(filePath, data.getSignedUrl(), data.getActualSignedRequestHeaders().getHost(), data.getActualSignedRequestHeaders().getContentType(), new HttpRequestUtil.XUtils3ProgressCallback() {

            @Override
            public void onSuccess(String result) {
                Logger.d("图片上传 成功 " + result);
                // Only now does the cover URL become part of the next submit.
                fengmianUrl = data.getUrl();

            }

            @Override
            public void onError(String ex) {
                Logger.d("图片上传 失败 " + ex);
                // This is the only cover failure shown to the user; a failure to get the upload
                // address is just logged.
                Toast.makeText(CreatHierarchyActivity.this, "封面上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

                dismissLoading();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {

            }
        });


    }

}
