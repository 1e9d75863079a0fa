/*
 * Shows a list of knowledge items as a RecyclerView. Each row's layout and holder are chosen by
 * the entity type of the item's first entity, and a single placeholder row appears when the list
 * is null or empty. getItemCount and getItemViewType agree on that placeholder, and
 * onBindViewHolder skips it. Clicks on a row open a web-style detail, PDF or image page through
 * showWebView, or open the item's hierarchy. Every launch goes through one shared Bundle, and any
 * exception raised while handling a click is caught and logged.
 */
package cn.elrolor.app.main.adapter.discover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.adapter.discover.essence.EBaseKnowledgeViewHolder;
import cn.elrolor.app.main.adapter.discover.essence.EBookHolder;
import cn.elrolor.app.main.adapter.discover.essence.EEmptyHolder;
import cn.elrolor.app.main.adapter.discover.essence.EFileHolder;
import cn.elrolor.app.main.adapter.discover.essence.EImageHolder;
import cn.elrolor.app.main.adapter.discover.essence.ELinkHolder;
import cn.elrolor.app.main.adapter.discover.essence.EPostHolder;
import cn.elrolor.app.main.adapter.discover.essence.EStockHolder;
import cn.elrolor.app.main.adapter.discover.essence.EWebsiteHolder;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;

import java.util.List;

public class DiscoveryEssenceAdapter extends RecyclerView.Adapter<EBaseKnowledgeViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to differ from each other and from EMPTY_VIEW (0).
     */
    private static final int LINK = 10;
    private static final int BOOK = 20;
    private static final int STOCK = 30;
    private static final int POST = 40;
    private static final int WEBSITE = 50;
    private static final int FILE = 60;
    private static final int IMAGE = 70;

    private Context context;
    private List<BeKnowledgeItem> mDatas;
    /**
     * One Bundle is reused for every launch from this adapter, so entries written by earlier
     * clicks ("Hierarchy" and "WEBVIEW ") stay in it and go along with later launches.
     */
    private final Bundle bundle;
    /**
     * This stays null when the two-argument constructor is used, and showWebView then passes null
     * to the launch helpers.
     */
    BaseFragment mFragment;
    /**
     * Used for the placeholder row and for any item whose first entity is missing or has an
     * unrecognised type.
     */
    private final int EMPTY_VIEW = 0;

    public DiscoveryEssenceAdapter(Context context, BaseFragment baseFragment, List<BeKnowledgeItem> data) {
        this.mFragment = baseFragment;
        this.context = context;
        this.mDatas = data;
        bundle = new Bundle();
    }


    public DiscoveryEssenceAdapter(Context context, List<BeKnowledgeItem> data) {
        this.context = context;
        this.mDatas = data;
        bundle = new Bundle();
    }


    /**
     * Swaps in the new list reference and redraws every row; a null or empty list leaves one
     * placeholder row.
     */
    public void refresh(List<BeKnowledgeItem> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public EBaseKnowledgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        EBaseKnowledgeViewHolder holder = null;
        // Layouts are inflated from the application instance rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        switch (viewType) {
            case LINK:
                view = inflater.inflate(R.layout.item_elink, parent, false);
                holder = new ELinkHolder(view);
                break;
            case BOOK:
                view = inflater.inflate(R.layout.item_ebook, parent, false);
                holder = new EBookHolder(view);
                break;
            case STOCK:
                view = inflater.inflate(R.layout.item_estock, parent, false);
                holder = new EStockHolder(view);
                break;
            case POST:
                view = inflater.inflate(R.layout.item_epost, parent, false);
                holder = new EPostHolder(view);
                break;
            case WEBSITE:
                view = inflater.inflate(R.layout.item_ewebsite, parent, false);
                holder = new EWebsiteHolder(view);
                break;
            case FILE:
                view = inflater.inflate(R.layout.item_efile, parent, false);
                holder = new EFileHolder(view);
                break;
            case IMAGE:
                view = inflater.inflate(R.layout.item_eimage, parent, false);
                holder = new EImageHolder(view);
                break;
            // Covers the placeholder row as well as items that getItemViewType could not classify.
            case EMPTY_VIEW:
                view = inflater.inflate(R.layout.empty_recyclerview, parent, false);
                holder = new EEmptyHolder(view);
                break;
        }
        // getItemViewType returns only the eight codes handled above, so every type this adapter
        // produces gets a holder.
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EBaseKnowledgeViewHolder holder, int position) {
        // A placeholder at position 0 with an empty list must not reach mDatas.get. Real items
        // that fell back to EMPTY_VIEW are also left unbound and get no click listener.
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        // item and position are captured from this bind and used later by the click lambda.
        final BeKnowledgeItem item = mDatas.get(position);
        holder.refresh(item, position);
        holder.setListener((View v) -> {
            try {

                switch (v.getId()) {

                    // A root click goes on only when isFastClick returns true; it then falls
                    // through into the content-layer case.
                    case R.id.mRootLayer:
                        if (!ClickUtils.isFastClick()) {
                            break;
                        }
                        // otherwise handled like the content layer
                    case R.id.mContentLayer:
                        // For a root click the first test short-circuits, so isFastClick is not
                        // asked a second time. A content-layer click asks it here, once.
                        if (v.getId() == R.id.mRootLayer || ClickUtils.isFastClick()) {

                            // The type here is read from the item itself, while getItemViewType
                            // reads it from the first entity, so the click behaviour and the
                            // layout come from separate fields.
                            String entity_type = item.getEntity_type();
                            // Only post, link, website, file and book open a page from here, and
                            // other types ignore the click. Posts and books get a URL built from
                            // the first entity's uuid, while the rest use the first entity's own URL.
                            if (entity_type.equals("post") || entity_type.equals("link") || entity_type.equals("website") || entity_type.equals("file") || entity_type.equals("book")) {
                                // get(0) needs at least one entity; with an empty list the
                                // exception is caught below and the click does nothing.
                                String url;
                                if (entity_type.equals("post")) {
                                    url = "https://app.notes.example/post?uuid=" + item.getEntities().get(0).getUuid();
                                } else if (entity_type.equals("book")) {
                                    url = "https://app.notes.example/h5/book/" + item.getEntities().get(0).getUuid() + "?isApp=1";
                                } else {
                                    url = item.getEntities().get(0).getUrl();
                                }
                                showWebView(url, item);
                            }

                        }
                        break;
                    // Opens the hierarchy of the item's hier object. No fragment is passed, and
                    // the context must be an Activity, otherwise the cast fails and the failure is
                    // logged below.
                    case R.id.bottomRoot:
                        if (ClickUtils.isFastClick()) {
                            BeToHierarchy hierarchy = new BeToHierarchy();
                            hierarchy.setUuid(mDatas.get(position).getHier().getUuid());
                            bundle.putSerializable("Hierarchy", hierarchy);
                            WmpsJumpUtil.getInstance().startHierarchyActivity((Activity) context, null, bundle);
                        }
                        break;

                }
            } catch (Exception e) {
                // Any failure during the click, such as a null type, a missing entity or a failed
                // cast, is logged here and not rethrown, so the click has no effect.
                Log.e("DiscoveryEssenceAdapter", "click handling failed", e);
            }
        });

    }


    /**
     * Wraps the URL and the item's uuid, with source 0, into a BeToKDActivity. It stores that
     * under "WEBVIEW " in the shared bundle and picks the destination from the item's type. The
     * key includes a trailing space, so the reading side must use exactly the same string. context
     * is cast to BaseActivity for every launch.
     */
    private void showWebView(String url, BeKnowledgeItem item) {
        BeToKDActivity kd = new BeToKDActivity();
        kd.setSource(0);
        kd.setUrl(url);
        kd.setKnowledge_uuid(item.getUuid());
        bundle.putSerializable("WEBVIEW ", kd);
        switch (item.getEntity_type()) {
            case "link":
            case "website":
            // From this class, only post, link, website, file and book reach showWebView, so the
            // stock and image cases are never taken by the shown caller.
            case "stock":
            case "post":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity((BaseActivity) context, mFragment, bundle);
                break;
            case "book":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity((BaseActivity) context, mFragment, bundle);
                break;
            // The test is case-sensitive: a URL ending ".pdf" opens the PDF viewer, while one
            // ending ".PDF" opens the knowledge detail page.
            case "file":
                // pdf files get their own viewer
                if (url.endsWith(".pdf")) {
                    WmpsJumpUtil.getInstance().startPdfActivity((BaseActivity) context, mFragment, bundle);
                } else {
                    WmpsJumpUtil.getInstance().startKnowledgeDetailActivity((BaseActivity) context, mFragment, bundle);
                }
                break;
            case "image":
                WmpsJumpUtil.getInstance().startImageDetailActivity((BaseActivity) context, mFragment, bundle);
                break;

        }

    }

    /**
     * Classifies by the first entity's type. For example, an item whose first entity is "book"
     * returns 20 (BOOK), while one with no entities, or a first entity of type "video", returns 0
     * and is shown as the placeholder.
     */
    @Override
    public int getItemViewType(int position) {

        // When the list is null or empty, getItemCount reports a single row, and this returns
        // EMPTY_VIEW for it.
        if (mDatas != null && mDatas.size() > 0) {
            if (mDatas.get(position).getEntities() != null && !mDatas.get(position).getEntities().isEmpty()) {

                switch (mDatas.get(position).getEntities().get(0).getEntity_type()) {

                    case "link":
                        return LINK;

                    case "book":
                        return BOOK;
                    case "post":
                        return POST;
                    case "website":
                        return WEBSITE;
                    case "stock":
                        return STOCK;
                    case "file":
                        return FILE;
                    case "image":
                        return IMAGE;
                    default:
                        break;

                }


            }
        }
        return EMPTY_VIEW;

    }

    @Override
    public int getItemCount() {
        // A list of 3 items gives 3 rows, and a null or empty list gives 1 so that the placeholder
        // row can be shown.
        return mDatas != null && mDatas.size() > 0 ? mDatas.size() : 1;
    }

}
