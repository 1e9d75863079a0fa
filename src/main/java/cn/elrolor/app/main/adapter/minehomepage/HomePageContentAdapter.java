/*
 * Feeds one content list into a RecyclerView from a BeHomePageContent model whose getType() picks
 * the source: 1 shows knowledge items from getUseful(), 2 shows hierarchy references from
 * getHierarchy(). getItemCount sizes the list, getItemViewType maps each row to a numeric code,
 * onCreateViewHolder inflates the matching holder and onBindViewHolder fills it. For knowledge
 * items it also wires taps that build a URL and hand it to showWebView, which opens a detail
 * screen chosen by entity type. When the chosen list is empty and isShowNull is set, a single
 * placeholder row of type 0 appears instead.
 */
package cn.elrolor.app.main.adapter.minehomepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.main.adapter.discover.essence.EBaseKnowledgeViewHolder;
import cn.elrolor.app.main.adapter.discover.essence.EBookHolder;
import cn.elrolor.app.main.adapter.discover.essence.EEmptyHolder;
import cn.elrolor.app.main.adapter.discover.essence.EFileHolder;
import cn.elrolor.app.main.adapter.discover.essence.EHierarchyHolder;
import cn.elrolor.app.main.adapter.discover.essence.EImageHolder;
import cn.elrolor.app.main.adapter.discover.essence.ELinkHolder;
import cn.elrolor.app.main.adapter.discover.essence.EPostHolder;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.mine.bean.BeHomePageContent;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;

public class HomePageContentAdapter extends RecyclerView.Adapter<EBaseKnowledgeViewHolder> {
    /**
     * View type code for the placeholder row; the codes 10 to 80 name the content holders and must
     * match between getItemViewType and onCreateViewHolder.
     */
    private final int EMPTY_VIEW = 0;
    private Context context;
    BeHomePageContent model;
    /**
     * When true an empty list still yields one placeholder row; when false it yields none.
     */
    private boolean isShowNull;
    BaseFragment mFragment;
    /**
     * One Bundle reused by every tap; each call to showWebView overwrites the same key before
     * starting a screen.
     */
    private final Bundle bundle;

    public HomePageContentAdapter(Context context,BaseFragment baseFragment,BeHomePageContent model){
        mFragment=baseFragment;
        this.context=context;
        this.model=model;
        bundle=new Bundle();
    }

    /**
     * Swaps in the new model and rebinds every row, since both the row count and the row types may
     * change.
     */
    public void refresh(BeHomePageContent model){
        this.model=model;
        notifyDataSetChanged();
    }

    @Override
    public EBaseKnowledgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        EBaseKnowledgeViewHolder ebaseViewHolder = null;
        switch (viewType) {
            case 0: // empty
                View empty = inflater.inflate(R.layout.empty_recyclerview_homepage, parent, false);
                ebaseViewHolder = new EEmptyHolder(empty);
                break;
            case 70: // image
                View eimage = inflater.inflate(R.layout.item_eimage, parent, false);
                ebaseViewHolder = new EImageHolder(eimage);

                break;
            case 40: // post
                View epost = inflater.inflate(R.layout.item_epost, parent, false);
                ebaseViewHolder = new EPostHolder(epost);
                break;
            case 20: // book
                View ebook = inflater.inflate(R.layout.item_ebook, parent, false);
                ebaseViewHolder = new EBookHolder(ebook);
                break;
            case 60: // file
                View efile = inflater.inflate(R.layout.item_efile, parent, false);
                ebaseViewHolder = new EFileHolder(efile);
                break;
            case 10: // link
                View elink = inflater.inflate(R.layout.item_elink, parent, false);
                ebaseViewHolder = new ELinkHolder(elink);
                break;
            case 80: // hierarchy
                View hierarchy = inflater.inflate(R.layout.item_s_hierarchy, parent, false);
                ebaseViewHolder = new EHierarchyHolder(hierarchy,context);
                break;
            default:
                break;
        }
        return ebaseViewHolder;
    }

    @Override
    public void onBindViewHolder(EBaseKnowledgeViewHolder holder, int position) {
        // Placeholder rows carry no data, and returning here keeps an empty list from being
        // indexed.
        if(getItemViewType(position)==EMPTY_VIEW){
            return;
        }else if(model.getType()==1){
            if(model.getUseful().size()>0){
                BeKnowledgeItem item=model.getUseful().get(position);
                holder.refresh(item,position);
                holder.setListener(v->{
                    int id=v.getId();
                    switch (id){
                        // Root-layer taps go on only when ClickUtils.isFastClick() returns true;
                        // on false the break stops them, on true they fall through into the
                        // content case.
                        case R.id.mRootLayer:
                            if(!ClickUtils.isFastClick()){
                                break;
                            }
                        case R.id.mContentLayer:
                            // A root tap that got here has already passed isFastClick, so the id
                            // test skips a second call; a content tap is checked once here.
                            if(id==R.id.mRootLayer||ClickUtils.isFastClick()){
                                String type=item.getEntity_type();
                                //post link website file book
                                if(type.equals("post")||type.equals("link")||type.equals("website")||type.equals("file")||type.equals("book")){
                                    String url;
                                    // Post and book URLs are built from the first entity's uuid,
                                    // the rest use the first entity's own URL, so getEntities()
                                    // must not be empty.
                                    if(type.equals("post")){
                                        url="https://app.kbase.example/post?uuid="+item.getEntities().get(0).getUuid();
                                    }else if(type.equals("book")){
                                        url="https://app.kbase.example/h5/book/"+item.getEntities().get(0).getUuid()+"?isApp=1";
                                    }else{
                                        url=item.getEntities().get(0).getUrl();
                                    }
                                    showWebView(url,item);
                                }
                            }
                            break;
                        // Image taps use the item's own URL instead of an entity's.
                        case R.id.imgContent:
                            showWebView(item.getUrl(),item);
                            break;
                        default:
                            break;
                    }

                });
            }
        }else if(model.getType()==2){
            // Each hierarchy row is bound as EHierarchyHolder; the cast holds because
            // getItemViewType returns 80 for every row while this list is non-empty.
            if(model.getHierarchy().size()>0){
                BeHierarchyItem hierarchyDataBeanResult=model.getHierarchy().get(position).getRef();
                ((EHierarchyHolder)holder).refresh(hierarchyDataBeanResult);
            }
        }
    }
    /**
     * Wraps the URL and the item's uuid, with source 0, into a BeToKDActivity and starts the
     * screen matching the entity type; context must be a BaseActivity for the casts below.
     */
    private void showWebView(String url, BeKnowledgeItem beKnowledgeItem) {
        BeToKDActivity beToKDActivity = new BeToKDActivity();
        beToKDActivity.setSource(0);
        beToKDActivity.setUrl(url);
        beToKDActivity.setKnowledge_uuid(beKnowledgeItem.getUuid());

        // The key includes a trailing space, so any lookup must use the identical string.
        bundle.putSerializable("WEBVIEW ", beToKDActivity);
        String type=beKnowledgeItem.getEntity_type();
        switch (type) {
            case "post":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(((BaseActivity)context),mFragment,bundle);
                break;
            case "file":
                // File items whose URL ends in .pdf open the PDF screen, others the general detail
                // screen.
                if (url.endsWith(".pdf"))
                    WmpsJumpUtil.getInstance().startPdfActivity(((BaseActivity)context),mFragment, bundle);
                else
                    WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(((BaseActivity)context),mFragment, bundle);
                break;
            case "link":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(((BaseActivity)context),mFragment, bundle);
                break;
            case "image":
                WmpsJumpUtil.getInstance().startImageDetailActivity(((BaseActivity)context),mFragment, bundle);
                break;
            case "book":
                WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(((BaseActivity)context),mFragment, bundle);
                break;
            // Any other entity type starts no screen.
            default:
                break;
        }

    }
    /**
     * Only stored; the row count changes after the next refresh or notify call.
     */
    public void setShowNull(boolean isShowNull) {
        this.isShowNull = isShowNull;
    }
    @Override
    public int getItemViewType(int position) {
        // 0 stays the result for the placeholder and for any case not matched below.
        int itemType = 0;
        switch (model.getType()){
            case 1:
                if(model.getUseful().size()>0){
                    // Example: an item of type book gives 20 and breaks out, image gives 70.
                    String type = model.getUseful().get(position).getEntity_type();
                    switch (type) {
                        case "book":
                            itemType = 20;
                            break;
                        case "file":
                            itemType = 60;
                            break;
                        case "link":
                            itemType = 10;
                            break;
                        case "post":
                            itemType = 40;
                            break;
                        case "image":
                            itemType = 70;
                            break;
                        default:
                            itemType = 0;
                            break;
                        }
                    // unknown entity types fall back to the hierarchy check below
                    if(itemType!=0)
                        break;
                }else{
                    // An empty knowledge list leaves 0, the placeholder code.
                    break;
                }
            // Reached directly for model type 2 or by fall-through from type 1 with an unknown
            // entity type; either way a non-empty hierarchy list makes the row 80, otherwise it
            // stays 0.
            case 2:
                if(model.getHierarchy().size()>0)
                    itemType= 80;
                break;
            default:
                itemType= 0;
                break;
        }
        return itemType;
    }
    @Override
    public int getItemCount() {
        // For type 1 or 2 the size of the chosen list wins when non-empty; for example an empty
        // hierarchy list gives 1 with isShowNull set and 0 without.
        if(model!=null){
            switch (model.getType()){
                case 1:
                    if(isShowNull){
                        if(model.getUseful().size()>0)
                            return model.getUseful().size();
                        return 1;
                    }else{
                        if(model.getUseful().size()>0)
                            return model.getUseful().size();
                        return 0;
                    }
                case 2:
                    if(isShowNull){
                        if(model.getHierarchy().size()>0)
                            return model.getHierarchy().size();
                        return 1;
                    }else{
                        if(model.getHierarchy().size()>0)
                            return model.getHierarchy().size();
                        return 0;
                    }
            }
        }
        // A null model or a type other than 1 and 2 ends here, giving only the optional
        // placeholder.
        if(isShowNull)
            return 1;
        else
            return 0;
    }
}
