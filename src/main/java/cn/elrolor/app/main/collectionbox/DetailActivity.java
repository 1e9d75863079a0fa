/*
 * Shows one saved knowledge item plus its list of notes. The item arrives as a BeToDetail under
 * "DETAIL_BEAN"; its entity_type picks a child layout that switchAllViews inflates into itemRoot
 * and showAllViews fills from the entity fields. Notes live in results, which is shared with
 * NoteAdapter, and are reloaded through httpData on pull-to-refresh or after a note is posted. A
 * delete goes from the adapter's click, through the confirmation dialog, to deleteComment. Tapping
 * the item opens a web page for link, post, file and website types.
 */
package cn.elrolor.app.main.collectionbox;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.CommentDialog;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.adapter.collectionbox.NoteAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeNote;
import cn.elrolor.app.main.collectionbox.bean.BeToDetail;
import cn.elrolor.app.main.collectionbox.bean.BeToWebActivity;
import cn.elrolor.app.main.collectionbox.bean.KnowledgeEntities;
import cn.elrolor.app.utils.FileUtils;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.hjq.bar.TitleBar;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nordetro.framework.text.StringUtil;
import com.nordetro.framework.time.TimeUtil;
import com.nordetro.framework.util.GlideUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 知识详情
 * 根据传过来的类型，动态添加相对应的view
 */
@ContentView(R.layout.activity_detail)
    public class DetailActivity extends BaseActivity {
    @ViewInject(R.id.mTitleBar)
    TitleBar mTitleBar;
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @ViewInject(R.id.itemRoot)
    public LinearLayout itemRoot;//动态添加布局
    @ViewInject(R.id.tvNoteCount)
    public TextView mTvNoteCount;

    /**
     * Only the views inside the layout inflated for the current entity_type get assigned; the
     * others stay null, so each is touched only under the same type case that looked it up.
     */
    private ImageView imgContent, mImgBook, mImgWebsite, mImgFile;
    private TextView mTvTime, mTvTitle, mTvContent, mTvLook, mTvLink, mTvPrice, mTvIncrease, mTvAuthor;

    /**
     * The same list instance is handed to NoteAdapter in showContent, so it is cleared and edited
     * in place rather than replaced.
     */
    private List<BeNote.DataBean> results = new ArrayList<>();
    /**
     * One Bundle is reused for every web jump; each click overwrites the same key before starting
     * the activity.
     */
    private Bundle bundle = new Bundle();
    private NoteAdapter noteAdapter;
    private BeNote beNote;

    private int mCommentCount;//笔记评论总数
    private String entity_type;//knowledge里的类型，文件，网站，书等
    private String knowledge_uuid;//知识uuid
    private BeToDetail mToModel;//传递过来的整个model
    private CommentDialog commentDialog;//评论dialog
    private ShareDialog shareDialog;//分享dialog
    private FxDialog fxDialog;//删除笔记弹框

    /**
     * Set together by the adapter's delete click and read when the dialog's right button confirms,
     * so they describe the last row the user asked to delete.
     */
    private String deleteItemUuid;
    private int deletePosition;//需要删除的位置

    public CommentDialog getCommentDialog() {
        return commentDialog;
    }

    @Override
    protected void init() {
        mTitleBar.setOnTitleBarListener(this);
        mTitleBar.setTitle(R.string.title_info_details);
        mTitleBar.setRightIcon(R.mipmap.fenxiang);
        refreshLayout.setEnableLoadMore(false);

        commentDialog = new CommentDialog(this);
        shareDialog = new ShareDialog(this, R.layout.share_dialog, true);

        // The intent must carry a BeToDetail under this key with non-null entities; entity_type is
        // read once here and drives every later switch.
        mToModel = (BeToDetail) getIntent().getSerializableExtra("DETAIL_BEAN");
        knowledge_uuid = mToModel.getKnowledge_uuid();
        entity_type = mToModel.getEntities().getEntity_type();

        // switchAllViews must run before showAllViews, which writes into the views it looks up;
        // showContent creates noteAdapter, which onCreate uses.
        httpData();
        refreshLayout.autoRefresh();
        onRefresh();
        showContent();
        switchAllViews();
        showAllViews();
        if (fxDialog == null) {
            fxDialog = new FxDialog(this) {
                @Override
                public void onRightBtn(int which) {
                    deleteComment(deleteItemUuid);//删除点击时给的，uuid
                }

                @Override
                public void onLeftBtn(int which) {
                }
            };
            fxDialog.setTitle("提示");
            fxDialog.setMessage("您确定要删除么？");
        }
    }

    // 删除评论
    private void deleteComment(String uuid) {

        HttpRequestUtil.getInstance().deleteComment(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("删除评论 onSuccess" + result);
                // deletePosition is the adapter position captured when the delete was requested
                // and must still index results when the reply arrives. For example, with 5 notes
                // and deletePosition 2, the third note is removed, the label shows mCommentCount
                // minus one, and the adapter redraws from the same list.
                results.remove(deletePosition);
                mCommentCount--;
                mTvNoteCount.setText(String.format(getResources().getString(R.string.note_count), mCommentCount));
                noteAdapter.refresh(results);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast("删除失败...");
                Logger.d("删除评论 onError " + error);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commentDialog and noteAdapter are only created in init, so both must exist once
        // super.onCreate has returned or these calls throw NullPointerException.
        commentDialog.setOnCommentClickListener(new CommentDialog.CommentInterface() {
            @Override
            public void submit(int rate, String content) {
                //发布评论
                HttpRequestUtil.getInstance().postComment(0, knowledge_uuid, 0, content, new HttpRequestUtil.XUtils3Callback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.d("发布成功 " + result);
                        httpData();
                    }

                    @Override
                    public void onError(String error) {
                        Logger.d("评论发布失败" + error);
                    }

                    @Override
                    public void onFinished() {
                        commentDialog.disCommentDialog();
                    }
                });
            }
        });
        noteAdapter.setDeleteCommentClick(new NoteAdapter.DeleteCommentClick() {
            @Override
            public void deleteComment(int position, String uuid) {
                // Only remembers the target and opens the confirmation; the request itself is sent
                // from fxDialog's right button.
                deleteItemUuid = uuid;
                deletePosition = position;
                fxDialog.show();
            }
        });
    }

    @Event(value = {R.id.itemRoot, R.id.tvNoteWrite})
    private void onClick1(View view) {
        BeToWebActivity activity = new BeToWebActivity();
        switch (view.getId()) {
            case R.id.itemRoot:
                // Book, image and stock items have no page to open, so the click does nothing.
                // Link, file and website open the entity's url, and post builds a page address
                // from the entity uuid. A null entity_type would throw in this switch.
                switch (entity_type) {
                    case "book"://类型：书,这里点击，没有地址，所以不跳到web
                        return;
                    case "image"://类型：图片,这里点击，没有地址，所以不跳到web
                        return;
                    case "link"://类型：链接
                        activity.setUrl(mToModel.getEntities().getUrl());//跳转web
                        bundle.putSerializable("WEBVIEW ", activity);
                        WmpsJumpUtil.getInstance().startWebActivity(DetailActivity.this, bundle);
                        return;
                    case "post"://帖子
                        activity.setUrl("https://app.elrolor.example/post?uuid=" + mToModel.getEntities().getUuid());//发帖
                        bundle.putSerializable("WEBVIEW ", activity);
                        WmpsJumpUtil.getInstance().startWebActivity(DetailActivity.this, bundle);
                        return;
                    case "stock"://股票
                        return;
                    case "file"://类型：文件
                        activity.setUrl(mToModel.getEntities().getUrl());//跳转web
                        bundle.putSerializable("WEBVIEW ", activity);
                        WmpsJumpUtil.getInstance().startWebActivity(DetailActivity.this, bundle);
                        return;
                    case "website"://类型：网站
                        activity.setUrl(mToModel.getEntities().getUrl());//跳转web
                        bundle.putSerializable("WEBVIEW ", activity);
                        WmpsJumpUtil.getInstance().startWebActivity(DetailActivity.this, bundle);
                        return;
                }
                break;
            case R.id.tvNoteWrite://写笔记
                commentDialog.showCommentDialog();
                break;
        }
    }

    @Override
    public void httpData() {
        super.httpData();
        // mCurrent comes from BaseActivity; for any page other than the first, the notes already
        // in results are kept.
        if (mCurrent == 1) results.clear();
    }

    /**
     * 下拉刷新评论数据
     */
    public void onRefresh() {
        // A pull resets paging to the first page and zeroes mCommentCount before reloading; the
        // refresh indicator is closed right after httpData is called, without waiting for a reply.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            results.clear();
            mCurrent = 1;
            mCommentCount = 0;
            httpData();
            refreshlayout.finishRefresh(true);
        });
    }

    public void showContent() {
        noteAdapter = new NoteAdapter(mContext, this, results);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(noteAdapter);
    }

    private void switchAllViews() {
        View layout = null;
        // Cleared first so that repeated calls leave only one child layout in itemRoot.
        itemRoot.removeAllViews();
        // entity_type must match one of these seven cases; otherwise layout stays null and the
        // lookups below throw NullPointerException.
        switch (entity_type) {
            case "book"://类型：书
                layout = getLayout(R.layout.item_book_child);
                mImgBook = layout.findViewById(R.id.imgBook);
                mTvAuthor = layout.findViewById(R.id.tvAuthor);
                break;
            case "image"://类型：图片
                layout = getLayout(R.layout.item_image_child);
                imgContent = layout.findViewById(R.id.imgContent);
                break;
            case "link"://类型：链接
                layout = getLayout(R.layout.item_link_child);
                mTvLink = layout.findViewById(R.id.tvLink);
                break;
            case "post"://帖子
                layout = getLayout(R.layout.item_post_child);
                mTvLook = layout.findViewById(R.id.tvLook);
                break;
            case "stock"://股票
                layout = getLayout(R.layout.item_stock_child);
                mTvPrice = layout.findViewById(R.id.tvPrice);
                mTvIncrease = layout.findViewById(R.id.tvIncrease);
                break;
            case "file"://类型：文件
                layout = getLayout(R.layout.item_file_child);
                mImgFile = layout.findViewById(R.id.imgFile);
                break;
            case "website"://类型：网站
                layout = getLayout(R.layout.item_website_child);
                mImgWebsite = layout.findViewById(R.id.imgWebsite);
                break;
        }

        // Every child layout is expected to hold tvTime, tvTitle and tvContent, since these are
        // looked up whatever the type.
        mTvTime=layout.findViewById(R.id.tvTime);
        mTvTitle=layout.findViewById(R.id.tvTitle);
        mTvContent=layout.findViewById(R.id.tvContent);
    }

    private View getLayout(int layout) {
        // Inflated with no parent and then added to itemRoot, so the new view gets itemRoot's
        // default layout params.
        View view = LayoutInflater.from(this).inflate(layout, null);
        itemRoot.addView(view);
        return view;
    }

    /**
     * 需要设置的 Views
     * mTvTime  datetime
     * mTvTitle title
     * mTvContent:  book 的content，显示 desc
     */
    private void showAllViews() {
        KnowledgeEntities entities = mToModel.getEntities();
        // Time and title are the shared views; each case then fills only the views that
        // switchAllViews found for that type.
        mTvTime.setText(TimeUtil.T_MMDDHHSS(entities.getEntity_created()));
        mTvTitle.setText(entities.getTitle());
        switch (entity_type) {
            case "book"://类型：书
                mTvAuthor.setText("" + entities.getAuthor());
                mTvContent.setText(entities.getDescription());
                showImage(entities.getImage(), mImgBook);

                break;
            case "file"://类型：文件
                mTvContent.setText("文件大小:  " + FileUtils.GetLength(entities.getFile_size()));
                showImageFile(entities.getImage(), mImgFile);
                break;
            case "image"://类型：图片
                // Shows a fixed remote image, with the launcher icon as placeholder, instead of an
                // address taken from the entity.
                GlideUtil.showImage(imgContent.getContext(), "https://upload-images.jianshu.io/upload_images/15555141-f22ac0c3d180d4fb.png?imageMogr2/auto-orient/strip|imageView2/2/w/200", imgContent, R.mipmap.ic_launcher);
                break;
            case "link"://类型：链接
                mTvLink.setText(StringUtil.getStr15("//", entities.getUrl()));
                mTvContent.setText(entities.getDescription());
                break;
            case "post"://帖子
                // An empty title is replaced by a placeholder, and the content is rendered as
                // HTML. With post_type 1 the title and view counter are hidden; otherwise only the
                // counter is made visible.
                if (entities.getTitle().equals("")) mTvTitle.setText("无标题");
                mTvContent.setText(Html.fromHtml(entities.getContent()));
                if (entities.getPost_type() == 1) {//post_type为1时隐藏标题和小眼睛
                    mTvTitle.setVisibility(View.GONE);
                    mTvLook.setVisibility(View.GONE);
                } else {
                    mTvLook.setVisibility(View.VISIBLE);
                }
                break;
            case "stock"://股票
                mTvTitle.setText(entities.getTitle() + "  " + entities.getStock_code());
                // Price and change are fixed text here and are not read from the entity.
                mTvPrice.setText("现价: ￥0");
                mTvIncrease.setText("涨幅: 0%");
                break;
            case "website"://类型：网站
                mTvContent.setText(entities.getDescription());
                showImage(entities.getImage(), mImgWebsite);
                break;
        }

    }

    private void showImageFile(String url, ImageView imageView) {
        // File entries get their icon through SpUtils.getFileImage, while book and website images
        // go through Glide in showImage.
        SpUtils.getFileImage(this, url, imageView);
    }

    private void showImage(String url, ImageView imageView) {
        GlideUtil.showNoneImage(this, url, imageView, R.mipmap.ic_launcher);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        showShareDialog();
    }

    private void showShareDialog() {
        // Shares this knowledge by its uuid, with the type string "knowledge" and the entity
        // title.
        shareDialog.showShareDialog(knowledge_uuid, "knowledge", mToModel.getEntities().getTitle());
    }

    @Override
    public void onTitleClick(View v) {

    }
}
