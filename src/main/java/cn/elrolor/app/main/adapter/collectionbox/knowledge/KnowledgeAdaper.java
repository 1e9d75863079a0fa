/*
 * Drives the collection-box knowledge list in a RecyclerView. getItemViewType maps each row's
 * entity type to a view type, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * fills that holder and installs one click listener that dispatches on the tapped view id. Outside
 * edit mode, taps open a detail, hierarchy, PDF or external video screen, or start the
 * add-to-hierarchy, comment, share, delete, label and add-knowledge actions; in edit mode they
 * toggle selection instead, as a single choice when isPart is set. The tapped row is stored
 * through setModel before any action runs, and the delete dialog and the recent-reading request
 * read it back through getModel, so both act on the last tapped row. Results leave through the
 * delete, comment and data-change listeners that the owner registers; the adapter itself never
 * removes a row.
 */
package cn.elrolor.app.main.adapter.collectionbox.knowledge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.dialog.CommentDialog;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.collectionbox.addknowledge.HttpPostKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeDeleteKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BePostKnowledgeHierarchy;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToLabelActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToknowledgeHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 收藏夹
 */
public class KnowledgeAdaper extends RecyclerView.Adapter<BaseKnowledgeViewHolder> {
    /**
     * View type returned for an empty list, for a row whose knowledge is null, and for an entity
     * type not in the table; its holder is never bound with data.
     */
    private final int EMPTY_VIEW = 0;
    /**
     * Index of the one selected row in partial-selection mode, or -1 when no row is selected.
     */
    int mPosition = -1;
    /**
     * 是否编辑
     **/
    boolean isEditet;
    /**
     * 是否部分选择
     **/
    private boolean isPart;
    /**
     * 源tab
     **/
    private int source;
    /**
     * Uuids of rows added to a hierarchy while this adapter lives. The list is kept across
     * refresh, so rebinding in hierarchy-share mode marks the new models as added again.
     */
    List<String> listUuid = new ArrayList<>();
    /**
     * A value of 1 makes showWebView pass source 0 to the detail screen, and any other value
     * passes 1. Together with source == 1, it turns on the hierarchy-share mode in
     * onBindViewHolder.
     */
    private int type;
    BaseActivity context;
    List<BeKnowledgeDataBeanResults> mDatas;
    BaseFragment mFragment;
    private String catalogUuid;

    /**
     * Only this constructor sets mFragment. The other constructor leaves it null, and that null is
     * passed to every WmpsJumpUtil start call. Both constructors build the dialogs right away, so
     * the context must be usable at construction.
     */
    public KnowledgeAdaper(BaseActivity context, BaseFragment fragment, List<BeKnowledgeDataBeanResults> mDatas, int type) {
        this.context = context;
        this.mFragment = fragment;
        this.mDatas = mDatas;
        this.type = type;
        initDialog();
    }

    public KnowledgeAdaper(BaseActivity context, List<BeKnowledgeDataBeanResults> mDatas, int type) {
        this.context = context;
        this.mDatas = mDatas;
        this.type = type;
        initDialog();
    }

    public boolean isEditet() {
        return isEditet;
    }

    public void setEditet(boolean editet) {
        isEditet = editet;
    }

    private boolean isMine;

    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public boolean isPart() {
        return isPart;
    }

    public void setPart(boolean part) {
        isPart = part;
    }

    //移除数据listener
    DeleteKnowledgeInterface deletelistner;

    /**
     * 删除listener公开方法
     *
     * @param deletelistner
     */
    public void setDeleteClickListener(DeleteKnowledgeInterface deletelistner) {
        this.deletelistner = deletelistner;
    }


    //评论Listener
    TypeAdapterCommentInterface mListener;

    public void setOnCommentClickListener(TypeAdapterCommentInterface listener) {
        this.mListener = listener;
    }

    //本地数据刷新
    KnowledgeAdaperDataChangeInterface knowledgeAdaperInterfacelistener;

    public void setDataChangeListener(KnowledgeAdaperDataChangeInterface knowledgeAdaperInterfacelistener) {
        this.knowledgeAdaperInterfacelistener = knowledgeAdaperInterfacelistener;
    }

    /**
     * 评论弹框
     */
    CommentDialog commentDialog;

    /**
     * share弹框
     */
    ShareDialog shareDialog;
    /**
     * 删除知识弹框
     */
    private FxDialog deleteKmowdegeDialog;

    public CommentDialog getCommentDialog() {
        return commentDialog;
    }

    /**
     * Never returns null. A null catalog uuid is replaced by the empty string and stored, so the
     * tvAdd post sends "" until setCatalogUuid is called.
     */
    public String getCatalogUuid() {
        String res = "";
        if (catalogUuid == null) {
            catalogUuid = res;
        }
        return catalogUuid;
    }

    public void setCatalogUuid(String catalogUuid) {
        this.catalogUuid = catalogUuid;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Passed unchanged to HttpPostKnowledge when a knowledge item is added from a hierarchy.
     */
    private int laiyuan;

    public void setLaiyuan(int laiyuan) {
        this.laiyuan = laiyuan;
    }

    /**
     * init dialog 备注 ：dialog
     */
    public void initDialog() {
        commentDialog = new CommentDialog(context);
        shareDialog = new ShareDialog(context, R.layout.share_dialog, true);

        // Confirmation dialog for deletion. Its right button sends the delete request; its left
        // button runs no code here.
        deleteKmowdegeDialog = new FxDialog(context) {
            @Override
            public void onRightBtn(int id) {
                deleteKnowledge();
            }

            @Override
            public void onLeftBtn(int id) {

            }
        };
    }

    /**
     * 删除知识
     */
    private void deleteKnowledge() {
        // Targets the row stored by setModel in the click handler, which always runs before the
        // dialog is shown. The owner's delete listener is called only when the response parses and
        // its status equals HttpSet.STATUS. A parse failure or a request error is only logged, and
        // the list is left unchanged.
        HttpRequestUtil.getInstance().deleteKnowledge(getModel().getUuid(), new HttpRequestUtil.XUtils3Callback() {

            @Override
            public void onSuccess(String result) {
                Logger.d("删除知识 成功 " + result);
                BeDeleteKnowledge jsonObject = new GsonUtil().getJsonObject(result, BeDeleteKnowledge.class);
                if (jsonObject != null) {
                    if (jsonObject.getStatus() == HttpSet.STATUS) {
                        deletelistner.delete();
                    }
                }
            }

            @Override
            public void onError(String error) {
                Logger.d("删除知识 失败 " + error);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 增加到最近阅读
     */
    private void latelyOpenKnowledge() {
        // Records the row stored by setModel as recently read. The result is only logged, and
        // navigation does not wait for it.
        HttpRequestUtil.getInstance().postHistory(getModel().getUuid(), new HttpRequestUtil.XUtils3Callback() {

            @Override
            public void onSuccess(String result) {
                Logger.d("添加到最近阅读成功" + result);
            }

            @Override
            public void onError(String error) {
                Logger.d("添加到最近阅读失败" + error);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    public void refresh(List<BeKnowledgeDataBeanResults> datas) {
        // Keeps the caller's list object itself, not a copy, and redraws every row.
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseKnowledgeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the application instance rather than the activity passed to the
        // constructor.
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        BaseKnowledgeViewHolder holder = null;
        View view;
        // getItemViewType returns only 0 or a multiple of ten from 10 to 80, and each of these has
        // a case here, so holder is never returned null.
        switch (viewType) {
            case EMPTY_VIEW:
                view = inflater.inflate(R.layout.empty_recyclerview, viewGroup, false);
                holder = new EmptyHolder(view, type);
                break;
            case 10:
                view = inflater.inflate(R.layout.item_link, viewGroup, false);
                holder = new LinkHolder(view, type);
                break;
            case 20:
                view = inflater.inflate(R.layout.item_book, viewGroup, false);
                holder = new BookHolder(view, type);
                break;
            case 30:
                view = inflater.inflate(R.layout.item_stock, viewGroup, false);
                holder = new StockHolder(view, type);
                break;
            case 40:
                view = inflater.inflate(R.layout.item_post, viewGroup, false);
                holder = new PostHolder(view, type);
                break;
            case 50:
                view = inflater.inflate(R.layout.item_website, viewGroup, false);
                holder = new WebsiteHolder(view, type);
                break;
            case 60:
                view = inflater.inflate(R.layout.item_file, viewGroup, false);
                holder = new FileHolder(view, type);
                break;
            case 70:
                view = inflater.inflate(R.layout.item_image, viewGroup, false);
                holder = new ImageHolder(view, type);
                break;
            case 80:
                view = inflater.inflate(R.layout.item_hieraychy, viewGroup, false);
                holder = new HiererchyHolder(view, type);
                break;

        }

        return holder;
    }

    /**
     * 跳界面 -----webview 显示
     *
     * @param url
     * @param itemsBean
     */
    private void showWebView(String url, BeKnowledgeItem itemsBean) {
        //增加到最近阅读
        latelyOpenKnowledge();
        Bundle bundle = new Bundle();
        BeToKDActivity bean = new BeToKDActivity();
        // Detail screens receive source 0 when type is 1, and 1 for any other type.
        if (type == 1) {
            bean.setSource(0);
        } else {
            bean.setSource(1);
        }
        bean.setUrl(url);
        bean.setKnowledge_uuid(itemsBean.getUuid());
        // The key includes a trailing space, so the receiving screen must read exactly the same
        // string.
        bundle.putSerializable("WEBVIEW ", bean);
        // The recent-reading request was already sent above, so stock and website items are
        // recorded as read even though nothing opens for them.
        switch (itemsBean.getEntity_type()) {
            /**
             * 图书
             */
            case "book":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(context, mFragment, bundle);

                break;
            /**
             * 帖子
             */
            case "post":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(context, mFragment, bundle);
                break;
            /**
             * 股票
             */
            case "stock":
                break;
            /**
             * 网站
             */
            case "website":
                break;
            /**
             * 文件
             */
            case "file":
                // Extension matching is case-sensitive. ".avi", ".flv" and ".3gp" match in upper
                // or lower case. Matched videos are handed to an
                // external app through ACTION_VIEW.
                if (url.endsWith(".pdf")) {
                    WmpsJumpUtil.getInstance().startPdfActivity(context, mFragment, bundle);
                } else if (url.endsWith(".mov") || url.endsWith(".AVI") || url.endsWith(".avi") || url.endsWith(".rm") || url.endsWith(".rmvb") ||
                        url.endsWith(".FLV") || url.endsWith(".flv") || url.endsWith(".mp4") || url.endsWith(".3GP") || url.endsWith(".3gp")) {
                    // For a url ending in "clip.mp4", the extension is "mp4" and the MIME type is
                    // looked up from it before the url is handed out.
                    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mimeType);
                    context.startActivity(intent);
                } else {
                    WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(context, mFragment, bundle);
                }
                break;
            /**
             * 图片
             */
            case "image":
                WmpsJumpUtil.getInstance().startImageDetailActivity(context, mFragment, bundle);
                break;
            /**
             * 链接
             */
            case "link":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(context, mFragment, bundle);
                break;

        }

    }

    /**
     * 跳层级 界面
     *
     * @param itemsBean
     */
    private void showHierarchy(BeKnowledgeItem itemsBean) {
        // Only the knowledge uuid is passed to the hierarchy screen, under the key "Hierarchy".
        Bundle bundle = new Bundle();
        BeToHierarchy bean = new BeToHierarchy();
        bean.setUuid(itemsBean.getUuid());
        bundle.putSerializable("Hierarchy", bean);
        WmpsJumpUtil.getInstance().startHierarchyActivity(context, mFragment, bundle);
    }

    /**
     * Row most recently tapped outside edit mode. deleteKnowledge and latelyOpenKnowledge read it.
     */
    BeKnowledgeDataBeanResults model;

    public BeKnowledgeDataBeanResults getModel() {
        return model;
    }

    public void setModel(BeKnowledgeDataBeanResults model) {
        this.model = model;

    }

    @Override
    public void onBindViewHolder(final BaseKnowledgeViewHolder holder, int position) {
        // Placeholder rows get no data and no click listener.
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        holder.setPart(isPart());
        holder.setKnowledgeAdaper(this);
        //层级 分享
        if (type == 1 && source == 1) {

            for (BeKnowledgeDataBeanResults model : mDatas) {
                for (String item : listUuid) {
                    if (model.getUuid().equals(item)) {
                        model.setAddHierarchy(true);
                    }
                }
            }

        }
        // This local shadows the field of the same name, and it is the row the click listener
        // captures.
        final BeKnowledgeDataBeanResults model = mDatas.get(position);
        holder.setEditet(isEditet());
        holder.setSource(source);
        holder.refresh(model, position);
        //创建动作类
        holder.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while handling the tap is logged and shown to the user as a
                // generic failure toast instead of propagating.
                try {
                    if (!isEditet()) {
                        // Must run before the switch, because the delete dialog and the
                        // recent-reading request read this row through getModel.
                        setModel(model);
                        switch (v.getId()) {
                            //跳界面 -----webview 显示
                            case R.id.mRootLayer:
                                // Continues only when ClickUtils.isFastClick() returns true. In
                                // hierarchy-share mode a tap on the row body does nothing, and
                                // adding goes through tvAdd instead.
                                if (ClickUtils.isFastClick()) {
                                    if (type == 1 && source == 1) {
                                        return;
                                    }
                                    String stTemp = "";
                                    // Example: a post whose first entity has uuid u opens the post
                                    // page for u. A book opens its h5 page with isApp=1, and a
                                    // link or file uses its first entity's own url. A hierarchy
                                    // row opens the hierarchy screen, and any other type is
                                    // ignored.
                                    if (model.getKnowledge().getEntity_type().equals("book") ||
                                            model.getKnowledge().getEntity_type().equals("post") ||
                                            model.getKnowledge().getEntity_type().equals("link") ||
                                            model.getKnowledge().getEntity_type().equals("file")) {
                                        if (model.getKnowledge().getEntity_type().equals("post")) {
                                            stTemp = "https://www.elrolor.example/post?uuid=" + model.getKnowledge().getEntities().get(0).getUuid();
                                        } else if (model.getKnowledge().getEntity_type().equals("book")) {
                                            stTemp = "https://www.elrolor.example/h5/book/" + model.getKnowledge().getEntities().get(0).getUuid() + "?isApp=1";
                                        } else {
                                            stTemp = model.getKnowledge().getEntities().get(0).getUrl();
                                        }

                                        showWebView(stTemp, model.getKnowledge());
                                    } else if (model.getKnowledge().getEntity_type().equals("hierarchy")) {
                                        showHierarchy(model.getKnowledge());
                                    }
                                }
                                break;
                            //添加到层级
                            case R.id.add: {
                                // The swipe menu is closed before leaving the list, so the row
                                // does not stay open on return.
                                holder.getSwipeMenuLayout().quickClose();
                                Bundle hierarchyBundle = new Bundle();
                                BeToknowledgeHierarchy hierarchyBean = new BeToknowledgeHierarchy();
                                List<String> list = new ArrayList<>();
                                // The add-to-hierarchy screen takes a list; here it holds just
                                // this knowledge uuid, together with the isMine flag.
                                list.add(model.getKnowledge().getUuid());
                                hierarchyBean.setMine(isMine());
                                hierarchyBean.setUuidList(list);
                                hierarchyBundle.putSerializable("KNOWLEDGEHIERARCHHY", hierarchyBean);
                                WmpsJumpUtil.getInstance().startAddknowledgehierachyActivity(context, mFragment, hierarchyBundle);
                                break;
                            }
                            //评论
                            case R.id.comment:
                                holder.getSwipeMenuLayout().quickClose();
                                // Captured on each tap. The dialog's listener is replaced every
                                // time, so a submit reports the row that opened the dialog last.
                                // The comment leaves only through mListener; without a listener,
                                // the dialog just closes.
                                String ref_uuid = model.getRef_uuid();
                                commentDialog.setOnCommentClickListener(new CommentDialog.CommentInterface() {
                                    @Override
                                    public void submit(int socre, String content) {
                                        if (mListener != null) {
                                            mListener.submit(ref_uuid, socre, content);
                                        }
                                        commentDialog.disCommentDialog();
                                    }
                                });
                                commentDialog.showCommentDialog();
                                break;

                            //分享
                            case R.id.share:
                                // Shares by ref_uuid with the kind "knowledge" and the knowledge
                                // title.
                                if (model != null && shareDialog != null) {
                                    shareDialog.showShareDialog(model.getRef_uuid(),
                                            "knowledge", model.getKnowledge().getTitle());
                                }
                                break;
                            //删除
                            case R.id.delete:
                                // Only shows the confirmation here; the request runs from the
                                // dialog's right button set up in initDialog.
                                holder.getSwipeMenuLayout().quickClose();
                                deleteKmowdegeDialog.setTitle("确定删除这条知识么？");
                                deleteKmowdegeDialog.getBtnOne().setTextColor(context.getResources().getColor(R.color.all_item_link));
                                deleteKmowdegeDialog.getBtnTwo().setTextColor(context.getResources().getColor(R.color.all_item_link));
                                deleteKmowdegeDialog.show();

                                break;
                            //标签
                            case R.id.label:
                                holder.getSwipeMenuLayout().quickClose();
                                Bundle bundle = new Bundle();

                                List<String> uuidList = new ArrayList<>();
                                // The label screen also receives a one-element uuid list for this
                                // knowledge, plus the isMine flag.
                                uuidList.add(model.getKnowledge().getUuid());
                                BeToLabelActivity bean = new BeToLabelActivity(uuidList, true);
                                bean.setMine(isMine());
                                bundle.putSerializable("LABEL", bean);
                                WmpsJumpUtil.getInstance().startLabelActivity(context, mFragment, bundle);
                                break;
                            //层级中直接跳转知识
                            case R.id.imgContent:
                                // Opens the knowledge's own url, unlike the row tap, which uses
                                // the first entity's url or a built page url.
                                showWebView(model.getKnowledge().getUrl(), model.getKnowledge());
                                break;
                            //层级 添加知识
                            case R.id.tvAdd:
                                if (ClickUtils.isFastClick()) {
                                    // A row already marked as added is skipped, so repeated taps
                                    // do not post it again.
                                    if (model.isAddHierarchy()) {
                                        return;
                                    }
                                    HttpPostKnowledge httpPostKnowledge = new HttpPostKnowledge(context);
                                    //从层级中添加知识
                                    httpPostKnowledge.setType(1);
                                    //laiyuan
                                    httpPostKnowledge.setLaiyuan(laiyuan);
                                    // Must run before getPostJson below, because it stores the
                                    // request body, which holds only the knowledge uuid, in
                                    // postJson.
                                    analysisJson(model);
                                    //设置层级的uuid
                                    httpPostKnowledge.setUuid(getCatalogUuid());
                                    httpPostKnowledge.postKnowledge(getPostJson(), isMine());
                                    httpPostKnowledge.setOnItemListner(new HttpPostKnowledge.AddKnowledgeListner() {
                                        @Override
                                        public void add() {
                                            // On success, the row is marked and its uuid is
                                            // recorded in listUuid so later binds keep the mark.
                                            // The holder's add button is redrawn and the owner is
                                            // notified; the data-change listener must be
                                            // registered before this point.
                                            model.setAddHierarchy(true);
                                            listUuid.add(model.getUuid());
                                            holder.refreshHierarchyAddKnowledge(model, holder.tvAdd, position);
                                            knowledgeAdaperInterfacelistener.dataChange();
                                            ToastUtil.showToast("添加成功");
                                        }
                                    });
                                }
                                break;
                            //查看帖子
                            case R.id.tvLook:
                                // Always builds the post page url from the first entity's uuid,
                                // whatever the entity type is.
                                String stTemp = "https://www.elrolor.example/post?uuid=" + model.getKnowledge().getEntities().get(0).getUuid();
                                showWebView(stTemp, model.getKnowledge());
                                break;
                        }
                    } else {
                        if (isPart()) {
                            // Example: tapping row 2 with nothing selected selects it and sets
                            // mPosition to 2. Tapping row 2 again clears it and resets mPosition
                            // to -1. Tapping row 5 while 2 is selected clears 2, selects 5 and
                            // redraws both rows.
                            if (mPosition == -1) {
                                model.getKnowledge().setSelect(true);
                                mPosition = position;
                                notifyItemChanged(position);
                            } else if (mPosition == position) {
                                model.getKnowledge().setSelect(false);
                                notifyItemChanged(position);
                                mPosition = -1;
                            } else if (mPosition != position && mPosition != -1) {
                                mDatas.get(mPosition).getKnowledge().setSelect(false);
                                notifyItemChanged(mPosition);
                                model.getKnowledge().setSelect(true);
                                mPosition = position;
                                notifyItemChanged(position);
                            }
                        } else {
                            // Without partial mode, each tap flips only the tapped row, so any
                            // number of rows can be selected.
                            model.getKnowledge().setSelect(!model.getKnowledge().isSelect());
                            notifyItemChanged(position);
                        }

                    }
                } catch (Exception e) {
                    Logger.e(e, "知识操作失败");
                    ToastUtil.showToast("操作失败");
                }
            }
        });
    }

    /**
     * 添加知识
     *
     * @param itemsBean
     */
    private void analysisJson(BeKnowledgeDataBeanResults itemsBean) {

        // Only the knowledge uuid goes into the body; the log line adds the entity type for
        // tracing.
        BePostKnowledgeHierarchy bean = new BePostKnowledgeHierarchy();
        bean.setKnowledge_uuid(itemsBean.getKnowledge().getUuid());
        Gson gson = new Gson();
        String jsonStr = gson.toJson(bean);
        Logger.d("itemsBean.getType()  " + itemsBean.getKnowledge().getEntity_type() + "  jsonStr-----------" + jsonStr);
        setPostJson(jsonStr);
    }

    private String postJson;

    public String getPostJson() {
        // Never returns null; a null body becomes "" and is stored.
        if (postJson == null) {
            postJson = "";
        }
        return postJson;
    }

    public void setPostJson(String postJson) {
        this.postJson = postJson;
    }

    /**
     * 根据知识类型 返回 id
     * 1. link               10
     * 2. book               20
     * 3. stock              30
     * 4. post               40
     * 5. website            50
     * 6. file               60
     * 7. image              70
     * 8. hierarchy          80
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // An empty list gives EMPTY_VIEW before any row is read. A row with null knowledge or an
        // unlisted type falls through to EMPTY_VIEW too.
        if (mDatas.size() > 0) {
            if (mDatas.get(position).getKnowledge() != null) {
                BeKnowledgeItem knowledge = mDatas.get(position).getKnowledge();
                switch (knowledge.getEntity_type()) {
                    case "link":
                        return 10;
                    case "book":
                        return 20;
                    case "stock":
                        return 30;
                    case "post":
                        return 40;
                    case "website":
                        return 50;
                    case "file":
                        return 60;
                    case "image":
                        return 70;
                    case "hierarchy":
                        return 80;
                }
            }
        }
        return EMPTY_VIEW;
    }

    public void setShowNull(boolean mShowNull) {
        isShowNull = mShowNull;
    }

    private boolean isShowNull = false;

    @Override
    public int getItemCount() {
        // With isShowNull set, an empty list still reports one row, and getItemViewType maps it to
        // the EMPTY_VIEW placeholder. Otherwise, an empty list shows nothing.
        if (isShowNull) {
            return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 1;
        } else {
            return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
        }
    }

    //评论接口
    public interface TypeAdapterCommentInterface {
        /**
         * Receives the tapped row's ref_uuid together with the score and text entered in the
         * comment dialog.
         */
        public void submit(String uuId, int progress, String comment);
    }

    /**
     * delete
     */
    public interface DeleteKnowledgeInterface {

        /**
         * Called only after the server confirms a deletion; removing the row from the list is the
         * owner's job.
         */
        public void delete();
    }

    /**
     * 本地数据刷新
     */
    public interface KnowledgeAdaperDataChangeInterface {

        /**
         * Called after a knowledge item is added to the hierarchy through tvAdd.
         */
        public void dataChange();
    }
}
