/*
 * Lets the user compose a dynamic for a target whose uuid comes from the launching intent, either
 * as text alone or as text plus one attachment: pictures, a link, a collection-box knowledge item
 * or a knowledge hierarchy. Checking a radio button picks the attachment kind. Each kind fills
 * ItemRoot with a matching layout, sets SEND_TYPE and disables the other buttons, and the dialog
 * callbacks and photo picker results feed the chosen data back. The title bar's right action
 * builds a BePostDynamic from the text, SEND_TYPE and the attachment, then posts it as JSON. For
 * pictures, each file is first uploaded in two requests, and the post waits until the count of
 * uploaded URLs equals the count of selected photos.
 */
package cn.elrolor.app.main.mine.party;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.AddKnowledgeDialogPart;
import cn.elrolor.app.dialog.AddKnowledgeHieraychyDialogPart;
import cn.elrolor.app.dialog.AddLinkDialogPart;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeanFileTypeResp;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyDataBeanResult;
import cn.elrolor.app.main.collectionbox.bean.BeAllSearchLink;
import cn.elrolor.app.main.mine.bean.BePostDynamic;
import cn.elrolor.app.main.mine.bean.BeToSendDynamic;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.FloatBtnUtil;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.TextViewUtils;
import cn.elrolor.app.utils.ToastUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.util.BaseUtil;
import com.nordetro.framework.util.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import pub.devrel.easypermissions.EasyPermissions;

@ContentView(R.layout.activity_send_dynamic)
public class SendDynamicActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {
    @ViewInject(R.id.mTitleBar)
    public TitleBar mTitleBar;
    @ViewInject(R.id.input_dynamic)
    public EditText input_dynamic;
    @ViewInject(R.id.radio_group)
    public RadioGroup radioGroup;
    /**
     * Holds the preview of the current attachment. A radio choice only takes effect while this has
     * no children, so clearing it is what frees the user to pick another kind.
     */
    @ViewInject(R.id.ItemRoot)
    public LinearLayout ItemRoot;
    /**
     * Shown when tianja_btn is chosen and hidden when pictures or a link are chosen.
     */
    @ViewInject(R.id.addRoot)
    public LinearLayout addRoot;
    /**
     * Assigned only when a hierarchy-type knowledge item is laid out in addKnowledgeLayout.
     */
    private ImageView imgIcon;
    private BeToSendDynamic toSendDynamic;
    /**
     * Stays null until addPictureLayout inflates the picture layout. The picker wrapper and
     * onActivityResult read it, so they rely on the picture branch having run first.
     */
    public BGASortableNinePhotoLayout mPhotosSnpl;
    private int mCurrentId;
    private static final String EXTRA_MOMENT = "EXTRA_MOMENT";
    /**
     * Local paths of the chosen photos. This is the list that gets uploaded, and its size is the
     * target the upload callbacks count towards.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Holds the chosen link URL for a link post, where index 0 is sent. For a picture post it
     * holds the remote URLs of the uploaded images.
     */
    private List<String> upLoadurls = new ArrayList<>();
    /**
     * Both RC_CHOOSE_PHOTO and PRC_PHOTO_PICKER equal 1, but they do not clash: the first is
     * matched in onActivityResult and the second in the permission callbacks.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private static final int PRC_PHOTO_PICKER = 1;

    /**
     * Written to act_type and used to pick the branch in onRightClick. It starts as text only and
     * returns to 1 when the link dialog closes or the picker comes back empty.
     */
    private int SEND_TYPE = 1;//1 文本 ；2 图片； 3连接 ；4 知识；5知识层次
    /**
     * Created fresh on each publish tap. It is a field because the last image upload callback
     * fills its content and posts it later.
     */
    private BePostDynamic model;//请求数据

    //新添内容的对话框
    private AddLinkDialogPart addLinkDialogPart;
    private AddKnowledgeDialogPart addKnowledgeDialogPart;
    private AddKnowledgeHieraychyDialogPart addKnowledgeHieraychyDialogPart;

    @Override
    protected void init() {
        // The intent must carry PARTSENDDYNAMIC, because every publish branch reads the target
        // uuid from toSendDynamic.
        toSendDynamic = (BeToSendDynamic)getIntent().getSerializableExtra("PARTSENDDYNAMIC");
    }

    /**
     * 添加图片布局
     */
    private void addPictureLayout() {
        View view = LayoutInflater.from(this).inflate(R.layout.part_addpicture_layout, null);
        ItemRoot.addView(view);
        // The lookup runs on the whole activity, so it finds the grid only because the inflated
        // view was added to ItemRoot on the line before.
        mPhotosSnpl = (BGASortableNinePhotoLayout) findViewById(R.id.snpl_moment_add_photos);
        mPhotosSnpl.setDelegate(this);
    }

    /**
     * 添加链接布局
     */
    private void addLinkLayout(BeAllSearchLink.DataBean data) {
        View view = LayoutInflater.from(this).inflate(R.layout.part_addlink_layout, null);
        ItemRoot.addView(view);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.tvContent);
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getDescription());
        // onRightClick's link branch sends the first entry of upLoadurls as the content.
        upLoadurls.add(data.getUrl());
    }

    /**
     *添加层次布局
     */
    private void addHierarchyLayout(BeHierarchyDataBeanResult data){
        View view = LayoutInflater.from(this).inflate(R.layout.item_hierarchy_content1,null);
        ItemRoot.addView(view);
        ImageView knowledgeIcon = view.findViewById(R.id.icon);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvAutor = view.findViewById(R.id.tvAutor);

        // The hierarchy's ref supplies the image, the title and the creator name shown below.
        GlideUtil.showImage(this, data.getRef().getImage(),knowledgeIcon, R.mipmap.ic_launcher);

        tvTitle.setText(data.getRef().getTitle());
        tvAutor.setText(data.getRef().getCreator().getName());
    }

    /**
     * 添加知识条目布局
     */
    private void addKnowledgeLayout(BeKnowledgeDataBeanResults data) {
        View view;
        // entity_type selects the row layout. A type not listed here adds nothing, so ItemRoot
        // stays empty. Book, file, link and post rows read the first entity, image reads the
        // knowledge URL and hierarchy reads the knowledge item itself.
        String type = data.getKnowledge().getEntity_type();
        switch (type) {
            case "book":
                view = LayoutInflater.from(this).inflate(R.layout.item_book, null);
                ItemRoot.addView(view);
                ImageView book = view.findViewById(R.id.imgBook);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvContent = view.findViewById(R.id.tvContent);
                TextView tvAutor = view.findViewById(R.id.tvAuthor);
                tvTitle.setText(data.getKnowledge().getEntities().get(0).getTitle());
                String autor = data.getKnowledge().getEntities().get(0).getAuthor();
                // An empty author or description leaves the layout's default text in place.
                if (!autor.equals("")) {
                    tvAutor.setText(autor);
                }
                if (!data.getKnowledge().getEntities().get(0).getDescription().equals("")) {
                    tvContent.setText(data.getKnowledge().getEntities().get(0).getDescription());
                }
                GlideUtil.showNoneImage(book.getContext(), data.getKnowledge().getEntities().get(0).getImage(),
                        book, R.mipmap.book_place);
                break;
            case "file":
                view = LayoutInflater.from(this).inflate(R.layout.item_file, null);
                ItemRoot.addView(view);
                ImageView file = view.findViewById(R.id.imgFile);
                TextView tvTitleF = view.findViewById(R.id.tvTitle);
                TextView tvContentF = view.findViewById(R.id.tvContent);
                tvTitleF.setText(data.getKnowledge().getEntities().get(0).getTitle());
                tvContentF.setText("文件大小:  " + FileUtils.GetLength(data.getKnowledge().getEntities().get(0).getFile_size()));
                SpUtils.getFileImage(file.getContext(), data.getKnowledge().getEntities().get(0).getUrl(), file);
                break;
            case "image":
                view = LayoutInflater.from(this).inflate(R.layout.item_image, null);
                ItemRoot.addView(view);
                ImageView imgContent = view.findViewById(R.id.imgContent);
                // Loading at SIZE_ORIGINAL gives the bitmap's real pixel size, which the callback
                // uses to size the view.
                Glide.with(imgContent.getContext()).asBitmap()//设置请求的类型为Bitmap
                        .load(data.getKnowledge().getUrl())
                        .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int w = resource.getWidth();
                                int h = resource.getHeight();
                                ViewGroup.LayoutParams para = imgContent.getLayoutParams();
                                // Square images (w equal to h) take the portrait branch. Landscape
                                // example: a 2000x1000 image on a 1080-wide screen gets height
                                // 1080*1000/2000 = 540 and width 1080. Multiplying before dividing
                                // keeps the integer result exact.
                                if (w > h) {
                                    if (w <= ScreenUtils.getScreenWidth()) {
                                        // 宽度不超过屏幕宽度：按原图宽高显示
                                        para.height = h;
                                        para.width = w;
                                    } else {
                                        // 宽度超过屏幕宽度：宽度取屏幕宽度，高度按比例缩放
                                        para.height = (ScreenUtils.getScreenWidth()) * h / w;
                                        para.width = ScreenUtils.getScreenWidth();
                                    }
                                } else {
                                    // 竖图：高度最多 300dp，宽度取原图宽度
                                    if (h >= BaseUtil.dpToPx(imgContent.getContext(), 300)) {
                                        para.height = (BaseUtil.dpToPx(imgContent.getContext(), 300));
                                    } else {
                                        para.height = h;
                                    }
                                    para.width = w;
                                }
                                imgContent.setImageBitmap(resource);//这里便可对获取到的图片进行操作。
                            }
                        });
                break;
            case "link":
                view = LayoutInflater.from(this).inflate(R.layout.item_link, null);
                ItemRoot.addView(view);
                TextView tvTitleL = view.findViewById(R.id.tvTitle);
                TextView tvContentL = view.findViewById(R.id.tvContent);
                tvTitleL.setText(data.getKnowledge().getEntities().get(0).getTitle());
                tvContentL.setText(data.getKnowledge().getEntities().get(0).getDescription());
                // An empty description hides its row instead of leaving a blank line.
                if (data.getKnowledge().getEntities().get(0).getDescription().equals("")) {
                    tvContentL.setVisibility(View.GONE);
                } else {
                    tvContentL.setVisibility(View.VISIBLE);
                }
                break;
            case "post":
                view = LayoutInflater.from(this).inflate(R.layout.item_post, null);
                ItemRoot.addView(view);
                TextView tvTitleP = view.findViewById(R.id.tvTitle);
                TextView tvContentP = view.findViewById(R.id.tvContent);
                TextView tvTypeP = view.findViewById(R.id.tvLook);
                if (data.getKnowledge().getEntities().get(0).getTitle().equals("")) {
                    tvTitleP.setText("无标题");
                } else {
                    tvTitleP.setText(data.getKnowledge().getEntities().get(0).getTitle());
                }
                tvContentP.setText(Html.fromHtml(data.getKnowledge().getEntities().get(0).getContent()));//解析 html 文本
                // A post_type of 1 hides both the title and the tvLook label. Any other value
                // shows them.
                if (data.getKnowledge().getEntities().get(0).getPost_type() == 1) {
                    tvTitleP.setVisibility(View.GONE);
                    tvTypeP.setVisibility(View.GONE);
                } else {
                    tvTitleP.setVisibility(View.VISIBLE);
                    tvTypeP.setVisibility(View.VISIBLE);
                }
                break;
            case "hierarchy":
                view = LayoutInflater.from(this).inflate(R.layout.item_hieraychy, null);
                ItemRoot.addView(view);
                imgIcon = view.findViewById(R.id.imgIcon);
                TextView tvTitleH = view.findViewById(R.id.tvTitle);
                TextView tvContentH = view.findViewById(R.id.tvAutor);
                BeKnowledgeItem item = data.getKnowledge();
                tvTitleH.setText(item.getTitle());
                // Items the user owns show the creator text and color, plus the private icon mode
                // "right" when is_public is 0. All other cases pass "null" as the mode.
                if (data.getKnowledge().getIs_owner() == 1) {//是否是我创建的
                    tvContentH.setText("我创建的");
                    if (item.getIs_public() == 0) {
                        tvContentH.setTextColor(tvContentH.getResources().getColor(R.color.all_item_link));
                        TextViewUtils.Instance().showUI(tvTitleH, R.mipmap.private_normal, "right");
                    } else {
                        tvContentH.setTextColor(tvContentH.getResources().getColor(R.color.all_item_content));
                        TextViewUtils.Instance().showUI(tvTitleH, R.mipmap.private_normal, "null");
                    }
                } else {
                    tvContentH.setText(item.getCreator_name());
                    tvContentH.setTextColor(tvContentH.getResources().getColor(R.color.all_item_content));
                    TextViewUtils.Instance().showUI(tvTitleH, R.mipmap.private_normal, "null");
                }
                GlideUtil.showImage(imgIcon.getContext(), item.getImage(), imgIcon, R.mipmap.ic_launcher);
                break;
        }
    }

    private void settingBottom() {
       // Called when the link or tianja_btn choice is made, with the rootView and floatRoot views
       // of this layout.
       new FloatBtnUtil(this).setFloatView(findViewById(R.id.rootView),findViewById(R.id.floatRoot));
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle();
        radioGroup.setOnCheckedChangeListener(this);
        addLinkDialogPart = new AddLinkDialogPart(this);
        addKnowledgeDialogPart = new AddKnowledgeDialogPart(this);
        addKnowledgeHieraychyDialogPart = new AddKnowledgeHieraychyDialogPart(this);

        // A recognised link replaces the preview. SEND_TYPE is already 3 from the radio choice.
        // Closing the dialog falls back to a text post and frees all type buttons.
        addLinkDialogPart.setLinkDistinguishLinstner(new AddLinkDialogPart.LinkDistinguish() {
            @Override
            public void setLinkDistinguish(BeAllSearchLink.DataBean dataBean) {
                ItemRoot.removeAllViews();
                addLinkLayout(dataBean);
            }

            @Override
            public void closeView() {
                SEND_TYPE = 1;
                enableRadioGroup();
            }
        });
        // tianja_btn sets no type itself, so picking an item here is what sets SEND_TYPE to 4 (and
        // to 5 for the hierarchy dialog below).
        addKnowledgeDialogPart.setAddKnolewgeLinstner(new AddKnowledgeDialogPart.AddKnoeledge() {
            @Override
            public void setaddKnowledge(BeKnowledgeDataBeanResults beKnowledgeDataBeanResults) {
                ItemRoot.removeAllViews();
                SEND_TYPE = 4;
                addKnowledgeLayout(beKnowledgeDataBeanResults );
            }
        });
        addKnowledgeHieraychyDialogPart.setAddKnowledgeHierarchyLinstner(new AddKnowledgeHieraychyDialogPart.AddKnowledgeHierarchy() {
            @Override
            public void setAddKnowledgeHierarchy(BeHierarchyDataBeanResult beHierarchyDataBeanResult) {
                ItemRoot.removeAllViews();
                SEND_TYPE = 5;
                addHierarchyLayout(beHierarchyDataBeanResult);
            }
        });

    }

    /**
     * xUtils binds this method to clicks on both entry points by view id.
     */
    @Event({R.id.fromCollecttion, R.id.fromKnowledgeHierarchy})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.fromCollecttion://从收藏盒添加
                addKnowledgeDialogPart.showDialog();
                break;
            case R.id.fromKnowledgeHierarchy://从知识层次添加知识
                addKnowledgeHieraychyDialogPart.showDialog();
                break;
        }
    }
    /**
     * 获取动态文字输入的内容
     *
     * @return
     */
    private String getDynamicWriteContent() {
        return input_dynamic.getText().toString();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mCurrentId = checkedId;
        switch (checkedId) {
            case R.id.pic_btn:
                // Every branch acts only while ItemRoot is empty, so checking a button while an
                // attachment is shown changes nothing except the button states below. The picture
                // branch creates the grid before choicePhotoWrapper reads it, and keeps the grid
                // invisible until the picker returns data.
                if (ItemRoot.getChildCount() == 0) {
                    SEND_TYPE = 2;
                    addPictureLayout();
                    addRoot.setVisibility(View.GONE);
                    mPhotosSnpl.setVisibility(View.INVISIBLE);
                    choicePhotoWrapper();
                }
                break;
            case R.id.lianjie_btn:
                if (ItemRoot.getChildCount() == 0) {
                    SEND_TYPE = 3;
                    addRoot.setVisibility(View.GONE);
                    ItemRoot.removeAllViews();
                    settingBottom();
                    addLinkDialogPart.showDialog();
                }
                break;
            case R.id.tianja_btn:
                if (ItemRoot.getChildCount() == 0) {
                    addRoot.setVisibility(View.VISIBLE);
                    ItemRoot.removeAllViews();
                    settingBottom();
                }
                break;
            default:
                break;
        }
        // Runs for every check, even when the branch above did nothing.
        disableRadioGroup(checkedId);
    }

    /**
     * 访问权限申请
     */
    private void choicePhotoWrapper() {
        String[] perms = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
        // With both permissions granted, the picker opens with room for only the free slots. For
        // example, a grid limit of 9 holding 3 photos allows 6 more.
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(mPhotosSnpl.getMaxItemCount() - mPhotosSnpl.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            // If the user refuses, onPermissionsDenied shows a toast for this request code.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Removes the photo from the grid and the first matching path from selectedPhotos, so the
        // upload list keeps in step with what is shown.
        mPhotosSnpl.removeItem(i);
        if (selectedPhotos.contains(s)) {
            selectedPhotos.remove(selectedPhotos.indexOf(s));
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // The grid's current list is passed as both the preview and the selection. The edited
        // selection comes back through onActivityResult under RC_PHOTO_PREVIEW.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(arrayList)
                .selectedPhotos(arrayList)
                .maxChooseCount(mPhotosSnpl.getMaxItemCount())
                .currentPosition(i)
                .isFromTakePhoto(false)
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {
        // Only shows a toast. selectedPhotos is not reordered here.
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }


    //控制单选按钮的状态（选中和未选中）
    public void disableRadioGroup(int id) {
        // Disables every button except the checked one. The checked one stays enabled and is
        // unchecked, unless it is tianja_btn. The cast assumes the id belongs to a RadioButton.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() != id) {
                radioGroup.getChildAt(i).setEnabled(false);
            } else {
                radioGroup.getChildAt(i).setEnabled(true);
                if (id != R.id.tianja_btn) {
                    RadioButton radioButton = (RadioButton) radioGroup.findViewById(id);
                    radioButton.setChecked(false);
                }
            }
        }
    }

    public void enableRadioGroup() {
        // Re-enables and unchecks every child. The cast means every child of the group must be a
        // RadioButton with an id.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(true);
            RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getChildAt(i).getId());
            radioButton.setChecked(false);
        }
    }

    private void showTitle() {
        // The title bar reports its clicks to onLeftClick, onTitleClick and onRightClick below.
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle("发布动态");
        mTitleBar.getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setRightTitle("发布");
        mTitleBar.getRightView().setTextColor(getResources().getColor(R.color.passlogin));
    }

    @Override
    public void onLeftClick(View v) {
        finish1();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
        model = new BePostDynamic();

        // Text is required for every type, including picture, link and knowledge posts.
        if (getDynamicWriteContent().equals("")) {
            ToastUtil.showToast("请输入内容");
        } else {
            model.setText(getDynamicWriteContent());
            model.setAct_type(SEND_TYPE);

            switch (SEND_TYPE) {
                case 1://单个 内容发送
                    postPartDynamic(toSendDynamic.getUuid(),model);
                    break;

                case 2://图片
                    // Each photo starts its own two-step upload. The file name is the part after
                    // the last slash, so "/sdcard/DCIM/a.jpg" gives "a.jpg". With no photos
                    // selected, no request starts and nothing is posted.
                    showLoading("图片上传中,请稍后...");
                    upLoadurls.clear();
                    for (String selectedPhoto : selectedPhotos) {
                        Log.d("SendDynamic","selectedPhoto ==="+selectedPhoto);
                        String name = selectedPhoto.substring(selectedPhoto.lastIndexOf("/") + 1);
                        getUpLoadFileURL(name, selectedPhoto);
                    }
                    break;

                case 3://链接
                    // Reads the URL that addLinkLayout stored when the link dialog returned.
                    model.setContent(upLoadurls.get(0));
                    postPartDynamic(toSendDynamic.getUuid(),model);
                    break;

                case 4://知识条目
                    // Reads what the collection dialog returned. SEND_TYPE is set to 4 when an item
                    // is chosen there.
                    model.setTitle(addKnowledgeDialogPart.getKnowledge().getTitle());
                    model.setContent(addKnowledgeDialogPart.getKnowledge().getUuid());
                    postPartDynamic(toSendDynamic.getUuid(),model);
                    break;

                case 5://知识层次
                    // Reads what the hierarchy dialog returned. SEND_TYPE is set to 5 when a
                    // hierarchy is chosen there.
                    model.setTitle(addKnowledgeHieraychyDialogPart.getResult().getRef().getTitle());//标题为知识层次标题
                    model.setContent(addKnowledgeHieraychyDialogPart.getResult().getRef_uuid());//内容为知识层次UUID
                    postPartDynamic(toSendDynamic.getUuid(),model);
                    break;
            }
        }
    }

    /**
     * 发表动态
     *
     * @param uuid 发布目标的 uuid
     * @param model  数据模型
     */
    public void postPartDynamic(String uuid ,BePostDynamic model) {
        // When the send completes, the listener closes any loading indicator and calls finish0,
        // which returns result code 1 to the caller.
        HttpSendPart httpSendPart = new HttpSendPart(uuid);
        httpSendPart.sendPart(new Gson().toJson(model));
        httpSendPart.setOnSendDynamicListner(new HttpSendPart.setDynamicLinstner() {
            @Override
            public void setOnSendDynamic() {
                dismissLoading();
                finish0();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    //授权拒绝
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo picker's request code produces this toast.
        if (requestCode == PRC_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the picker or preview returned without data. If no photo has been
        // chosen yet, the empty picture layout is removed, the dynamic is text again and the type
        // buttons are freed again.
        if (data != null) {
            mPhotosSnpl.setVisibility(View.VISIBLE);
        } else {
            if (selectedPhotos.size() == 0) {
                ItemRoot.removeAllViews();
                SEND_TYPE = 1;
                enableRadioGroup();
            }

        }
        // The chooser appends its result both to the grid and to selectedPhotos, which is the list
        // that gets uploaded. The preview replaces both what the grid shows and selectedPhotos.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            selectedPhotos.addAll(BGAPhotoPickerActivity.getSelectedPhotos(data));

        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            selectedPhotos.clear();
            selectedPhotos.addAll(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, to re-enable and uncheck all type buttons.
        enableRadioGroup();
    }

    @Override
    public void finish0() {
        // Result code 1 with an empty intent tells the caller the dynamic was sent.
        setResult(1,new Intent());
        finishActivity();
    }


    /**
     * This is step one of the image upload: ask the server for a signed upload target for this
     * file name. On error the loading indicator is closed and a message is shown.
     */
    private void getUpLoadFileURL(final String name, final String path) {
        HttpRequestUtil.getInstance().getUploadFile(name, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取上传文件的地址 成功 " + result);
                // If the response cannot be parsed, the loading indicator is closed with no
                // message, and this photo's upload stops at step one.
                BeanFileTypeResp beanFileTypeResp = gsonUtil.getJsonObject(result, BeanFileTypeResp.class);
                if (beanFileTypeResp == null) {
                    dismissLoading();
                    return;
                }
                BeanFileTypeResp.DataBean data = beanFileTypeResp.getData();
                uploadFile(data,name,path);
            }

            @Override
            public void onError(String error) {
                Logger.d("封面上传失败 " + error);
                dismissLoading();
                ToastUtil.showToast("获取上传地址失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void uploadFile(BeanFileTypeResp.DataBean data, String name, String path) {
        // Step two sends the local file at path to the signed URL, using the host and content type
        // returned by step one.
        HttpRequestUtil.getInstance().putUploadFile(path, data.getSignedUrl(),
                data.getActualSignedRequestHeaders().getHost(),
                data.getActualSignedRequestHeaders().getContentType(),
                new HttpRequestUtil.XUtils3ProgressCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.d("图片上传 成功 " + result);
                        // URLs are appended in the order the uploads succeed, and the post is sent
                        // once their count equals the number of selected photos.
                        upLoadurls.add(data.getUrl());//图片的远程地址
                        Logger.d("图片上传 成功 " + upLoadurls.toString());
                        if (upLoadurls.size() == selectedPhotos.size()) {
                            //全部上传完成后拼接地址并发布
                            String urlsJoint = "";
                            // Prefixes each URL with "#", then drops the first one. For example,
                            // ["u1","u2"] becomes "#u1#u2" and then "u1#u2".
                            for (int i = 0; i < upLoadurls.size(); i++) {
                                urlsJoint = urlsJoint + "#" + upLoadurls.get(i);
                            }
                            if (urlsJoint.startsWith("#")) {
                                urlsJoint = urlsJoint.substring(1);
                            }
                            Logger.d("图片url 拼接  " + urlsJoint);
                            model.setContent(urlsJoint);//图片集合地址
                            postPartDynamic(toSendDynamic.getUuid() , model);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // After a failure, the count of uploaded URLs can no longer reach the
                        // number of selected photos, so this attempt is never posted.
                        dismissLoading();
                        ToastUtil.showToast("图片上传失败");
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {

                    }
                });
    }
}
