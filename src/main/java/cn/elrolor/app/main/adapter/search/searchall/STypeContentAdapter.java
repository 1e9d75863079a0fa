/*
 * Drives a RecyclerView of search results for one category of a BeAllSearch. model.getType() picks
 * the knowledge (1), hierarchy (2), pi (3) or user (4) list, and each row gets a holder chosen by
 * that list and, for knowledge, by entity type. getItemCount, getItemViewType and onBindViewHolder
 * all read the same model, so refresh() swaps the model and search text and rebinds everything.
 * Clicks on knowledge, hierarchy and pi rows open detail screens through WmpsJumpUtil, using one
 * Bundle field shared by all clicks; user rows handle their own clicks in SUserHolder. An empty
 * list gives either no rows or one empty row, depending on setShowNull.
 */
package cn.elrolor.app.main.adapter.search.searchall;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.mine.bean.BeAllPartDataBean;
import cn.elrolor.app.main.mine.bean.BeToPart;
import cn.elrolor.app.main.search.bean.BeAllSearch;
import cn.elrolor.app.main.search.bean.BeUser;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;

public class STypeContentAdapter extends RecyclerView.Adapter<SBaseDynamicViewHolder> {
    /**
     * View type 0 is the empty row. The other view types are the numbers 10 to 100 that
     * getItemViewType returns and onCreateViewHolder matches.
     */
    private final int EMPTY_VIEW = 0;
    private Context context;
    private BeAllSearch model;
    /**
     * Passed as source into every BeToKDActivity built for a knowledge click. It stays 0 until
     * setIs_user is called.
     */
    private int is_user = 0;
    String searchContent;
    boolean isHightShow;
    /**
     * When true, an empty category list yields one empty row instead of none; see getItemCount.
     */
    private boolean isShowNull;
    /**
     * One Bundle serves every click, so each put replaces only its own key. Keys put by earlier
     * clicks stay in it when it is handed to the next screen.
     */
    private final Bundle bundle;

    public STypeContentAdapter(Context context, BeAllSearch model, String searchContent, boolean isHightShow) {
        this.context = context;
        this.model = model;
        this.isHightShow = isHightShow;
        this.searchContent = searchContent;
        bundle = new Bundle();
    }

    public void setIs_user(int source) {
        is_user = source;
    }

    /**
     * Replaces the data and search text and rebinds all rows, which also renews the positions
     * captured by the click listeners.
     */
    public void refresh(BeAllSearch model, String searchContent) {
        this.model = model;
        this.searchContent = searchContent;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SBaseDynamicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SBaseDynamicViewHolder mHolder = null;
        View itemView;
        LayoutInflater inflater = LayoutInflater.from( WmpsApp.getInstance() );
        // Each view type that getItemViewType can return has a case here. For example, a type 1
        // model with knowledge [post, image] gives 40 and 70, so an SPostHolder and an
        // SImageHolder.
        switch (viewType) {
            case EMPTY_VIEW:
                itemView = inflater.inflate( R.layout.empty_recyclerview_search, parent, false );
                mHolder = new SEmptyHolder( itemView );
                break;
            case 10:
                itemView = inflater.inflate( R.layout.item_s_link, parent, false );
                mHolder = new SLinkHolder( itemView );
                break;
            case 20:
                itemView = inflater.inflate( R.layout.item_s_book, parent, false );
                mHolder = new SBookHolder( itemView );
                break;
            case 40:
                itemView = inflater.inflate( R.layout.item_s_post, parent, false );
                mHolder = new SPostHolder( itemView );
                break;
            case 60:
                itemView = inflater.inflate( R.layout.item_s_file, parent, false );
                mHolder = new SFileHolder( itemView );
                break;
            case 70:
                itemView = inflater.inflate( R.layout.item_s_image, parent, false );
                mHolder = new SImageHolder( itemView );
                break;
            case 80:
                itemView = inflater.inflate( R.layout.item_s_hierarchy, parent, false );
                mHolder = new SHierarchyHolder( itemView );
                break;
            case 90:
                itemView = inflater.inflate( R.layout.item_s_pi, parent, false );
                mHolder = new SPiHolder( itemView );
                break;
            case 100:
                itemView = inflater.inflate( R.layout.item_s_user, parent, false );
                // Only the user holder gets the adapter's context, which it needs in order to open
                // a home page.
                mHolder = new SUserHolder( itemView, this.context );
                break;
        }
        return mHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final SBaseDynamicViewHolder holder, final int position) {
        // The empty row is filled from the whole model and the search text, and it gets no click
        // listener.
        if (getItemViewType( position ) == EMPTY_VIEW) {
            ((SEmptyHolder) holder).refreshEmpty( model, searchContent );
            return;
        }
        // The listener keeps the position of this bind and reads the model only when clicked. It
        // stays correct only as long as rows are rebound after the data changes.
        holder.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when ClickUtils.isFastClick() returns true; otherwise
                // the click does nothing.
                if (ClickUtils.isFastClick()) {
                    // Type 4 has no case here because user rows handle their own clicks.
                    switch (model.getType()) {
                        case 1:
                            if (model.getKnowledge().size() > 0) {
                                BeKnowledgeItem item = model.getKnowledge().get( position );
                                // Link, book, post and file open through showWebView, and image
                                // opens through showImage; any other entity type does nothing.
                                switch (item.getEntity_type()) {
                                    case "link":
                                    case "book":
                                    case "post":
                                    case "file":
                                        showWebView( item );
                                        break;
                                    case "image":
                                        showImage( item );
                                        break;
                                }
                            }
                            break;
                        case 2:
                            if (model.getHierarchy().size() > 0) {
                                BeHierarchyItem item = model.getHierarchy().get( position );
                                BeToHierarchy beToHierarchy = new BeToHierarchy();
                                beToHierarchy.setUuid( item.getUuid() );
                                bundle.putSerializable( "Hierarchy", beToHierarchy );
                                // context is cast to Activity, so the adapter must be built with
                                // an Activity context or this click throws ClassCastException.
                                WmpsJumpUtil.getInstance()
                                        .startHierarchyActivity( (Activity) context, null, bundle );
                            }
                            break;
                        case 3:
                            if (model.getPi().size() > 0) {
                                BeAllPartDataBean item = model.getPi().get( position );
                                BeToPart beToPart = new BeToPart();
                                beToPart.setUuid( item.getUuid() );
                                beToPart.setBg_color( item.getBg_color() );
                                bundle.putSerializable( "PART", beToPart );
                                WmpsJumpUtil.getInstance()
                                        .startPartActivity( (Activity) context, null, bundle );
                            }
                            break;
                    }
                }
            }
        } );
        // The base holder's refreshPublic gets the search text and isHightShow before the
        // type-specific refresh runs.
        holder.refreshPublic( searchContent, isHightShow );
        switch (model.getType()) {
            case 1:
                if (model.getKnowledge().size() > 0) {
                    BeKnowledgeItem item = model.getKnowledge().get( position );
                    // Each cast matches the holder that onCreateViewHolder made, since both follow
                    // getItemViewType for this position.
                    switch (model.getKnowledge().get( position ).getEntity_type()) {
                        case "link":
                            ((SLinkHolder)holder).refresh(item);
                            break;
                        case "book":
                            ((SBookHolder)holder).refresh(item);
                            break;
                        case "post":
                            ((SPostHolder)holder).refresh(item);
                            break;
                        case "file":
                            ((SFileHolder)holder).refresh(item);
                            break;
                        case "image":
                            ((SImageHolder)holder).refresh(item);
                            break;
                    }
                }
                break;
            case 2:
                if (model.getHierarchy().size() > 0) {
                    BeHierarchyItem item = model.getHierarchy().get( position );
                    ((SHierarchyHolder)holder).refresh(item);
                }
                break;
            case 3:
                if (model.getPi().size() > 0) {
                    BeAllPartDataBean item = model.getPi().get( position );
                    ((SPiHolder)holder).refresh(item);
                }
                break;
            case 4:
                if (model.getUser().size() > 0) {
                    BeUser item = model.getUser().get( position );
                    ((SUserHolder)holder).refresh(this,item,position);
                }
                break;
        }
    }

    /**
     * Opens the image detail screen with the item's own url and uuid. context must be a
     * BaseActivity.
     */
    private void showImage(BeKnowledgeItem item) {
        BeToKDActivity beToKD = new BeToKDActivity();
        beToKD.setSource( is_user );
        beToKD.setUrl( item.getUrl() );
        beToKD.setKnowledge_uuid( item.getUuid() );
        // The key, trailing space included, is the same one that showWebView uses.
        bundle.putSerializable( "WEBVIEW ", beToKD );
        WmpsJumpUtil.getInstance().startImageDetailActivity( (BaseActivity) context, null, bundle );
    }

    @Override
    public int getItemViewType(int position) {
        switch (model.getType()) {
            case 1:
                // With isShowNull true, an empty list still gives one row, and that row lands here
                // as the empty row.
                if (model.getKnowledge().size() <= 0) return EMPTY_VIEW;
                switch (model.getKnowledge().get( position ).getEntity_type()) {
                    case "link":
                        return 10;
                    case "book":
                        return 20;
                    case "post":
                        return 40;
                    case "file":
                        return 60;
                    case "image":
                        return 70;
                }
                // an unknown entity type gives EMPTY_VIEW
                return EMPTY_VIEW;
            case 2:
                // Hierarchy, pi and user lists each have a single holder type, so only emptiness
                // is checked. An empty list or an unknown model type falls through to EMPTY_VIEW.
                if (model.getHierarchy().size() > 0) return 80;
                break;
            case 3:
                if (model.getPi().size() > 0) return 90;
                break;
            case 4:
                if (model.getUser().size() > 0) return 100;
                break;
        }
        return EMPTY_VIEW;
    }

    public void setShowNull(boolean isShowNull) {
        this.isShowNull = isShowNull;
    }

    @Override
    public int getItemCount() {
        // A null model, or a type outside 1 to 4, gives no rows.
        if (model != null) {
            switch (model.getType()) {
                case 1:
                    // For example, a type 1 model with 0 knowledge items gives 1 row when
                    // isShowNull is true and 0 rows when it is false. With 3 items it gives 3 rows
                    // either way.
                    if (isShowNull) {
                        return model.getKnowledge().size() > 0 ? model.getKnowledge().size() : 1;
                    } else {
                        return model.getKnowledge().size() > 0 ? model.getKnowledge().size() : 0;
                    }
                case 2:
                    if (isShowNull) {
                        return model.getHierarchy().size() > 0 ? model.getHierarchy().size() : 1;
                    } else {
                        return model.getHierarchy().size() > 0 ? model.getHierarchy().size() : 0;
                    }
                case 3:
                    if (isShowNull) {
                        return model.getPi().size() > 0 ? model.getPi().size() : 1;
                    } else {
                        return model.getPi().size() > 0 ? model.getPi().size() : 0;
                    }
                case 4:
                    if (isShowNull) {
                        return model.getUser().size() > 0 ? model.getUser().size() : 1;
                    } else {
                        return model.getUser().size() > 0 ? model.getUser().size() : 0;
                    }
            }
        }
        return 0;
    }

    /**
     * 显示 webView
     *
     * @param item
     */
    private void showWebView(BeKnowledgeItem item) {
        // Post and book URLs are built from the first entity's uuid on the app's site, with
        // isApp=1 added for books. Link and file use the first entity's own url, so the item needs
        // at least one entity.
        String entityType = item.getEntity_type();

        if (entityType.equals( "book" ) || entityType.equals( "post" ) || entityType
                .equals( "link" ) || entityType.equals( "file" )) {  //是书籍，文章，链接，文件，才能跳转
            String sendUrl;
            if (entityType.equals( "post" )) {
                sendUrl = "https://app.sample-site.example/post?uuid=" + item.getEntities().get( 0 ).getUuid();
            } else if (entityType.equals( "book" )) {
                sendUrl = "https://app.sample-site.example/h5/book/" + item.getEntities().get( 0 ).getUuid() + "?isApp=1";
            } else {
                sendUrl = item.getEntities().get( 0 ).getUrl();
            }
            BeToKDActivity beToKD = new BeToKDActivity();
            // source carries is_user, the value set by setIs_user.
            beToKD.setSource( is_user );
            beToKD.setUrl( sendUrl );
            beToKD.setKnowledge_uuid( item.getUuid() );
            bundle.putSerializable( "WEBVIEW ", beToKD );
            // A URL ending in .pdf opens the PDF screen; for example, a file entity whose url ends
            // in report.pdf goes to startPdfActivity. Any other URL goes to the knowledge detail
            // screen. The check is case-sensitive.
            if (sendUrl.endsWith( ".pdf" )) {
                WmpsJumpUtil.getInstance().startPdfActivity( (BaseActivity) context, null, bundle );
            } else {
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity( (BaseActivity) context, null, bundle );
            }
        }
    }

}
