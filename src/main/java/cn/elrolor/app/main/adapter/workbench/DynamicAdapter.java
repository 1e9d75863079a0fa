/*
 * Displays a feed of BeDynamicResults. Each item gets a layout and holder from its type, and for
 * types 1 and 3 also from the entity type of its knowledge item; every holder shares
 * DBaseKnowledgeViewHolder's refresh and setListener. Each bind installs a click listener that
 * routes by the tapped view's id to one of three navigation helpers: a user home page, a hierarchy
 * screen, or a detail, pdf, image or video screen. The helpers all write into one shared Bundle
 * and hand it to WmpsJumpUtil along with the context cast to an Activity and the optional
 * fragment. An empty or null list shows either nothing or a single empty-state row, depending on
 * setShowNull.
 */
package cn.elrolor.app.main.adapter.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DBaseKnowledgeViewHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DBookHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DEmptyHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DFileHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DHierarchyHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DImageHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DLinkHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DPostHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DStockHolder;
import cn.elrolor.app.main.adapter.workbench.hieraychy.DWebsiteHolder;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.lately.bean.BeDynamicResults;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DBaseKnowledgeViewHolder> {

    private Context context;
    private List<BeDynamicResults> mDatas;
    /**
     * One Bundle is reused for every click and never cleared, so keys written by earlier clicks
     * through other helpers stay in it alongside the current one.
     */
    private final Bundle bundle;
    /**
     * Null when the second constructor is used; it is passed to WmpsJumpUtil as is.
     */
    BaseFragment mFragment;
    /**
     * View type of the empty-state row. It is negative so it cannot collide with the item codes 10
     * through 80.
     */
    private final int EMPTY_VIEW = -1;

    public DynamicAdapter(Context context, BaseFragment mFragment, List<BeDynamicResults> datas) {
        this.mFragment = mFragment;
        this.context = context;
        this.mDatas = datas;
        bundle = new Bundle();
    }

    /**
     * Leaves mFragment null, so every later jump passes a null fragment.
     */
    public DynamicAdapter(Context context, List<BeDynamicResults> datas) {
        this.context = context;
        this.mDatas = datas;
        bundle = new Bundle();
    }

    public void refresh(List<BeDynamicResults> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public DBaseKnowledgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        View view;
        DBaseKnowledgeViewHolder holder = null;
        // Every code that getItemViewType returns has a case here, each inflating its own layout
        // and holder.
        switch (viewType) {
            case EMPTY_VIEW:
                view = inflater.inflate(R.layout.empty_recyclerview, parent, false);
                holder = new DEmptyHolder(view);
                break;
            case 10:
                view = inflater.inflate(R.layout.item_dlink, parent, false);
                holder = new DLinkHolder(view);
                break;
            case 20:
                view = inflater.inflate(R.layout.item_dbook, parent, false);
                holder = new DBookHolder(view);
                break;
            case 30:
                view = inflater.inflate(R.layout.item_dstock, parent, false);
                holder = new DStockHolder(view);
                break;
            case 40:
                view = inflater.inflate(R.layout.item_dpost, parent, false);
                holder = new DPostHolder(view);
                break;
            case 50:
                view = inflater.inflate(R.layout.item_dwebsite, parent, false);
                holder = new DWebsiteHolder(view);
                break;
            case 60:
                view = inflater.inflate(R.layout.item_dfile, parent, false);
                holder = new DFileHolder(view);
                break;
            case 70:
                view = inflater.inflate(R.layout.item_dimage, parent, false);
                holder = new DImageHolder(view);
                break;
            case 80:
                view = inflater.inflate(R.layout.item_dhierarchy, parent, false);
                holder = new DHierarchyHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DBaseKnowledgeViewHolder holder, int position) {
        // An empty-state row has no model, so binding stops before mDatas.get. Besides the
        // empty-list case, this also happens for a type 1 or 3 item whose knowledge is null or
        // whose entity type is not listed; that row shows the empty layout and has no click
        // listener.
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        BeDynamicResults model = mDatas.get(position);
        holder.refresh(model, position);
        // The listener is replaced on every bind and captures this bind's model, so a recycled
        // holder acts on the item it now shows.
        holder.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception raised while handling a click is caught and logged, so the tap
                // does nothing.
                try {
                    // Each branch acts only when ClickUtils.isFastClick returns true, except
                    // imgContent, which opens the web view without that check.
                    switch (v.getId()) {
                        case R.id.icon:
                            // 跳转到用户主页.知识库
                            if (ClickUtils.isFastClick()) showHomePage(model);
                            break;
                        case R.id.tvkTitle:
                            // 跳转到知识库
                            if (ClickUtils.isFastClick()) showHierarchy(model);
                            break;
                        case R.id.iconHierarchy:
                            if (ClickUtils.isFastClick()) {
                                // On the hierarchy icon, type 3 items open the creator's home page
                                // and all other types open the hierarchy.
                                if (model.getType() == 3) {
                                    showHomePage(model);
                                }else {
                                    showHierarchy(model);
                                }
                            }
                            break;
                        case R.id.mContentLayer:
                            // 跳转到动态详情(H5)

                            if (ClickUtils.isFastClick()) {
                                String url;
                                // Only book, post, link, website and file open a page here; stock
                                // and image do nothing on this tap. Post and book URLs are built
                                // from the first entity's uuid, with book adding "?isApp=1". The
                                // other types use the first entity's url. An empty entity list
                                // throws, and the catch below logs it.
                                if (model.getType() == 1 || model.getType() == 3) {
                                    String entityType = model.getBeKnowledge().getEntity_type();
                                    if (entityType.equals("book") || entityType.equals("post")
                                            || entityType.equals("link") || entityType.equals("website")
                                            || entityType.equals("file")) {
                                        url = entityType.equals("post") ? "https://app.kbase.example/post?uuid=" + model.getBeKnowledge().getEntities().get(0).getUuid() :
                                                entityType.equals("book") ? "https://app.kbase.example/h5/book/" + model.getBeKnowledge().getEntities().get(0).getUuid() + "?isApp=1" :
                                                        model.getBeKnowledge().getEntities().get(0).getUrl();
                                        showWebView(url, model.getBeKnowledge());
                                    }
                                } else {
                                    // Items of any type other than 1 or 3 open their hierarchy
                                    // instead of a detail page.
                                    showHierarchy(model);
                                }
                            }
                            break;

                        case R.id.imgContent:
                            // 跳转到动态详情(H5)
                                showWebView(model.getBeKnowledge().getUrl(), model.getBeKnowledge());
                            break;
                    }
                } catch (Exception e) {
                    Log.e("DynamicAdapter", "click handling failed", e);
                }
            }
        });
    }
    /**
     * Stores a BeToHomePage of type 0 with the creator's uuid under "HOMEPAGE". The context must
     * be an Activity; otherwise the cast throws, and the click handler's catch logs it.
     */
    private void showHomePage(BeDynamicResults model) {
        // 跳转到用户主页.知识库
        BeToHomePage sidebarBean = new BeToHomePage();
        sidebarBean.setType(0);
        sidebarBean.setUser_uuid(model.getCreator().getUuid());
        bundle.putSerializable("HOMEPAGE", sidebarBean);
        WmpsJumpUtil.getInstance().startMineHomePageActivity((Activity) context, mFragment, bundle);
    }
    /**
     * If the item has no hierarchy, nothing is stored and no screen opens.
     */
    private void showHierarchy(BeDynamicResults model) {
        BeToHierarchy beToHierarchy = new BeToHierarchy();
        if (model.getHierarchy()  != null) {
            beToHierarchy.setUuid(model.getHierarchy().getUuid());
            bundle.putSerializable("Hierarchy", beToHierarchy);
            WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, mFragment, bundle);
        }
    }
    /**
     * Stores the target under the key "WEBVIEW " (with a trailing space), then picks the screen by
     * entity type. Book, post, stock, website and link open the knowledge detail screen, a file is
     * sorted by its URL suffix, and image opens the image detail screen. Any other type opens
     * nothing. The context must be a BaseActivity.
     */
    private void showWebView(String url, BeKnowledgeItem beKnowledgeItem) {
        BeToKDActivity beToKDActivity = new BeToKDActivity();
        beToKDActivity.setSource(0);// 入口置0
        beToKDActivity.setUrl(url);
        beToKDActivity.setKnowledge_uuid(beKnowledgeItem.getUuid());
        bundle.putSerializable("WEBVIEW ", beToKDActivity);
        switch (beKnowledgeItem.getEntity_type()) {
            case "book":
            case "post":
            case "stock":
            case "website":
            case "link":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity((BaseActivity) context, mFragment, bundle);
                break;
            case "file":
                // 判断文件，pdf原生
                if (url.endsWith(".pdf")) {
                    WmpsJumpUtil.getInstance().startPdfActivity(
                            (BaseActivity) context, mFragment, bundle);
                } else if (url.endsWith(".mov") || url.endsWith(".AVI") || url.endsWith(".avi")
                        || url.endsWith(".rm") || url.endsWith(".rmvb")
                        || url.endsWith(".FLV") || url.endsWith(".flv") || url.endsWith(".mp4")
                        || url.endsWith(".3GP") || url.endsWith(".3gp")) {
                    // For the listed video suffixes, the MIME type is looked up from the URL's
                    // extension and the system is asked to view the URL with ACTION_VIEW. A suffix
                    // such as ".MP4" is not listed and falls to the detail screen. If no app
                    // handles the intent, startActivity throws, and the click handler's catch logs
                    // it.
                    String extension = MimeTypeMap
                            .getFileExtensionFromUrl(url);
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(extension);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), mimeType);
                    context.startActivity(intent);
                } else {
                    WmpsJumpUtil.getInstance().startKnowledgeDetailActivity((BaseActivity) context, mFragment, bundle);
                }
                break;
            case "image":
                WmpsJumpUtil.getInstance().startImageDetailActivity(
                        (BaseActivity) context, mFragment, bundle);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list always yields EMPTY_VIEW, which is how the single row from
        // getItemCount gets the empty layout.
        if (mDatas != null && mDatas.size() > 0) {
            // Types 1 and 3 pick a layout by entity type, for example "post" gives 40. A null
            // knowledge item or an unlisted entity type falls through to EMPTY_VIEW, and a null
            // entity type throws. Every other type uses the hierarchy layout, 80.
            if (mDatas.get(position).getType() == 1 || mDatas.get(position).getType() == 3) {
                if (mDatas.get(position).getBeKnowledge() != null) {
                    switch (mDatas.get(position).getBeKnowledge().getEntity_type()) {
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
                    }
                }
            } else {
                return 80;
            }

        }
        return EMPTY_VIEW;
    }

    /**
     * Defaults to false, so an empty feed shows no rows until setShowNull(true) is called.
     */
    private boolean isShowNull;

    public void setShowNull(boolean isShowNull) {
        this.isShowNull = isShowNull;
    }

    @Override
    public int getItemCount() {
        // With isShowNull set and an empty or null list, one row is reported; position 0 then maps
        // to EMPTY_VIEW, and binding returns early.
        if (isShowNull) {
            return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 1;
        } else {
            return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 0;
        }
    }
}
