/*
 * Feeds a RecyclerView with a list of dynamic items, picking one view holder per item from its
 * act_type and, for act_type 4, from the type of the entity it refers to. Binding hands each item
 * to its holder and installs one click listener that routes comment, thumb-up, profile, delete and
 * content taps. Thumb-up, un-thumb-up and delete go through HttpRequestUtil, and their callbacks
 * change the shared list or item and notify the adapter. One Bundle and the two dialogs are built
 * once in the constructor and reused for every row, so each navigation overwrites the Bundle key
 * it writes.
 */
package cn.elrolor.app.main.adapter.part.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.dialog.DynamicCommentDialog;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.mine.bean.BeDynamicItem;
import cn.elrolor.app.main.mine.bean.BeGoods;
import cn.elrolor.app.main.mine.bean.BePartComment;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.widgets.dialog.FxDialog;

import java.util.List;

/**
 * Description: 圈子动态
 */
public class PdynamicAdapter extends RecyclerView.Adapter<PBaseDynamicViewHolder> {
    /**
     * Handed to image holders and to the web and PDF navigation in showWebView.
     */
    BaseFragment mFragment;
    /**
     * View type for the placeholder row shown when the list is null or empty; that row only exists
     * when setShowNull(true) was called.
     */
    private final int EMPTY_VIEW = 0;

    /**
     * Held by reference, so removals and item updates made by the callbacks below also change the
     * list the caller passed in.
     */
    private List<BeDynamicItem> mDatas;
    private Activity context;
    /**
     * Shared by every click that navigates; each navigation puts its object under its own key, and
     * keys from earlier clicks stay in it.
     */
    private final Bundle bundle;
    private final DynamicCommentDialog dynamicCommentDialog;
    private final ShareDialog shareDialog;

    public PdynamicAdapter(Activity context, BaseFragment mFragment, List<BeDynamicItem> mDatas) {
        this.context = context;
        this.mFragment = mFragment;
        this.mDatas = mDatas;
        bundle = new Bundle();
        dynamicCommentDialog = new DynamicCommentDialog(context);
        shareDialog = new ShareDialog(context, R.layout.share_dialog, true);

        // When the comment dialog reports new comments, the item at the position given to
        // commentShow at bind time gets the new list and only that row is redrawn.
        dynamicCommentDialog.setOnPartCommentListner(new DynamicCommentDialog.PartCommentListner() {
            @Override
            public void partComment(int position, List<BePartComment> comments) {
                PdynamicAdapter.this.mDatas.get(position).setComments(comments);
                notifyItemChanged(position);

            }
        });
    }

    /**
     * Replaces the list reference and redraws every row; no per-row change is computed.
     */
    public void refresh(List<BeDynamicItem> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public PBaseDynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(WmpsApp.getInstance());
        PBaseDynamicViewHolder holder = null;
        View view;
        // viewType comes from getItemViewType: 0 is the placeholder, 1, 2, 3 and 5 are raw
        // act_type values, and 10 to 90 are the codes given to act_type 4 items by entity type.
        switch (viewType) {
            case EMPTY_VIEW:
                view = inflater.inflate(R.layout.empty_recyclerview_part, parent, false);
                holder = new PEmptyHolder(view);
                break;
            case 1:          //帖子动态
                view = inflater.inflate(R.layout.item_p_post, parent, false);
                holder = new PPostHolder(view);
                break;
            case 2:          //图片（文件动态）
                view = inflater.inflate(R.layout.item_p_image, parent, false);
                holder = new PImageHolder(view);
                ((PImageHolder) holder).setBaseFragment(mFragment);
                break;
            case 3:        //链接动态
                view = inflater.inflate(R.layout.item_p_link, parent, false);
                holder = new PLinkHolder(view);
                break;
            case 5:        //知识层级动态
                view = inflater.inflate(R.layout.item_p_hierarchy, parent, false);
                holder = new PHierarchyHolder(view);
                break;
            case 10:        //知识信息卡（链接）
                view = inflater.inflate(R.layout.item_p_knolewge_link, parent, false);
                holder = new PKLinkHolder(view);
                break;
            case 20:          //知识信息卡（图书）
                view = inflater.inflate(R.layout.item_p_knolewge_book, parent, false);
                holder = new PKBookHolder(view);
                break;
            case 40:          //知识信息卡（帖子）
                view = inflater.inflate(R.layout.item_p_knolewge_post, parent, false);
                holder = new PKPostHolder(view);
                break;
            case 60:         //知识信息卡（文件）
                view = inflater.inflate(R.layout.item_p_knolewge_file, parent, false);
                holder = new PKFileHolder(view);
                break;
            case 70:         //知识信息卡（图片）
                view = inflater.inflate(R.layout.item_p_knolewge_image, parent, false);
                // The image and hierarchy knowledge-card holders receive the activity at
                // construction.
                holder = new PKImageHolder(view,context);
                break;
            case 80:         //知识信息卡（知识层级）
                view = inflater.inflate(R.layout.item_p_knolewge_hierarchy, parent, false);
                holder = new PKHierarchyHolder(view,context);
                break;
            case 90:         //过滤不能解析的消息
                view = inflater.inflate(R.layout.item_p_zanwu, parent, false);
                holder = new PZanwuHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(PBaseDynamicViewHolder holder, final int position) {
        // The placeholder row has no backing item, and with an empty list mDatas.get(position)
        // would throw, so binding stops here.
        if (getItemViewType(position) == EMPTY_VIEW) {
            return;
        }
        final BeDynamicItem model = mDatas.get(position);
        holder.refresh(model, position);
        holder.setActivity(context);
        // A new listener is built on every bind and captures that bind's position and model; it
        // only sees later list changes once the row is rebound, which is why the callbacks notify
        // the adapter.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tvNote:  //动态评论

                        // A join flag of 0 blocks both commenting and thumb-up, showing a toast
                        // instead.
                        if (WmpsApp.getInstance().getIsJoin() == 0) {
                            ToastUtils.showLong("加入派后才能评论");
                        } else {
                            dynamicCommentDialog.commentShow(position, model.getUuid(),model.getCreator());
                        }
                        break;
                    case R.id.tvzan: //点赞 取消点赞
                        if (WmpsApp.getInstance().getIsJoin() == 0) {
                            ToastUtils.showLong("加入派后才能点赞");
                        } else {
                            // The holder's icon and state are changed at once, before the request;
                            // the request callbacks then notify this row so it is rebound from the
                            // model.
                            if (model.getIs_thumbup() == 0) {
                                holder.tvzan.setImageResource(R.mipmap.dianzan_en);
                                holder.setDianzan();
                                postGood(model, position);
                            } else {

                                holder.tvzan.setImageResource(R.mipmap.dianzan);
                                holder.setQuxiaoDianzan();
                                deleteGood(model, position);
                            }
                        }
                        break;
                    case R.id.tvShare:
                        ToastUtil.showToast("分享");
                        break;
                    case R.id.imgIcon://头像
                        BeToHomePage mBeToHomePage = new BeToHomePage();
                        mBeToHomePage.setType(0);
                        mBeToHomePage.setUser_uuid(model.getCreator().getUuid());
                        // The creator's uuid with type 0 goes under the "HOMEPAGE" key of the
                        // shared bundle.
                        bundle.putSerializable("HOMEPAGE", mBeToHomePage);
                        WmpsJumpUtil.getInstance().startMineHomePageActivity(context, null, bundle);
                        break;
                    case R.id.tvDelete:  //删除
                        FxDialog fxDialog = new FxDialog(context) {
                            @Override
                            public void onRightBtn(int id) {
                                // The position is read when the user confirms rather than taken
                                // from the bind, because rows may have moved while the dialog was
                                // open.
                                deleteDynamic(model.getUuid(), holder.getAdapterPosition());
                                dismiss();
                            }

                            @Override
                            public void onLeftBtn(int id) {
                                dismiss();
                            }
                        };
                        fxDialog.setTitle("确定要删除么？");
                        fxDialog.show();
                        break;
                    case R.id.mContentLayer: //动态详情内容
                        // Content taps are handled only when ClickUtils.isFastClick() returns
                        // true.
                        if (ClickUtils.isFastClick()) {
                            switch (mDatas.get(position).getAct_type()) {

                                case 3://链接动态
                                    String url = mDatas.get(position).getRef_content().getUrl();
                                    showWebView(url, mDatas.get(position).getUuid());
                                    break;
                                case 4://知识信息

                                    String entityType = mDatas.get(position).getRef_content().getEntity_type();
                                    // Only book, post, link and file references open a page;
                                    // image, hierarchy and any other entity type do nothing on
                                    // this tap.
                                    if (!entityType.equals("book") && !entityType.equals("post") && !entityType.equals("link") && !entityType.equals("file")) {
                                        break;
                                    }
                                    //传入链接
                                    String entityUrl;
                                    // A post page is built from the entity_uuid, a book page from
                                    // the ref_content uuid plus an app flag, and links and files
                                    // use the ref_content url as it is.
                                    if (entityType.equals("post")) {
                                        entityUrl = "https://app.sample.example/post?uuid=" + mDatas.get(position).getRef_content().getEntity_uuid();
                                    } else if (entityType.equals("book")) {
                                        entityUrl = "https://app.sample.example/h5/book/" + mDatas.get(position).getRef_content().getUuid() + "?isApp=1";
                                    } else {
                                        entityUrl = mDatas.get(position).getRef_content().getUrl();
                                    }

                                    // Passes the ref_content uuid as the knowledge uuid, while
                                    // link dynamics (act_type 3) pass the dynamic's own uuid.
                                    showWebView(entityUrl, mDatas.get(position).getRef_content().getUuid());
                                    break;
                                case 5://知识层级动态
                                    BeToHierarchy mBeToHierarchy = new BeToHierarchy();
                                    mBeToHierarchy.setUuid(mDatas.get(position).getRef_content().getUuid());
                                    // The referenced hierarchy uuid goes under the "Hierarchy" key
                                    // of the shared bundle.
                                    bundle.putSerializable("Hierarchy", mBeToHierarchy);
                                    WmpsJumpUtil.getInstance().startHierarchyActivity(context, null, bundle);
                                    break;
                            }
                        }
                        break;
                }
            }
        });

    }

    /**
     * Packs the url and uuid with source 0 into the shared bundle, then picks the screen by
     * suffix: a url ending in ".pdf" opens the PDF activity, anything else, an uppercase ".PDF"
     * included, opens the knowledge detail activity. context is cast to BaseActivity here, so the
     * adapter must be built with one.
     */
    private void showWebView(String url, String uuid) {
        BeToKDActivity beToKDActivity = new BeToKDActivity();
        beToKDActivity.setSource(0);
        beToKDActivity.setUrl(url);
        beToKDActivity.setKnowledge_uuid(uuid);
        bundle.putSerializable("WEBVIEW ", beToKDActivity);

        if (url.endsWith(".pdf")) {
            WmpsJumpUtil.getInstance().startPdfActivity((BaseActivity) context, mFragment, bundle);
        } else {
            WmpsJumpUtil.getInstance().startKnowledgeDetailActivity((BaseActivity) context, mFragment, bundle);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an act_type 4 item whose ref_content has entity_type "book" gives 20; act_type
        // 4 with a null ref_content or an entity_type of "video" gives 90; an act_type 2 item
        // gives 2.
        if (mDatas != null && mDatas.size() > 0) {
            if (mDatas.get(position).getAct_type() == 4) {
                if (mDatas.get(position).getRef_content() != null) {
                    switch (mDatas.get(position).getRef_content().getEntity_type()) {
                        case "hierarchy":
                            return 80;
                        case "book":
                            return 20;
                        case "link":
                            return 10;
                        case "post":
                            return 40;
                        case "file":
                            return 60;
                        case "image":
                            return 70;
                    }
                }
                return 90;
            } else {
                return mDatas.get(position).getAct_type();
            }
        } else {
            // An empty or null list yields the placeholder type, matching the single row
            // getItemCount reports when isShowNull is set.
            return 0;
        }
    }

    /**
     * False by default, so an empty list shows no rows until setShowNull(true).
     */
    private boolean isShowNull;

    public void setShowNull(boolean showNull) {
        isShowNull = showNull;
    }

    @Override
    public int getItemCount() {
        if (isShowNull) {
            // Example: with showNull set, an empty list gives 1 placeholder row and a list of 3
            // gives 3 rows; without it the empty list gives 0.
            return mDatas == null || mDatas.size() <= 0 ? 1 : mDatas.size();
        } else {
            return mDatas == null || mDatas.size() <= 0 ? 0 : mDatas.size();
        }
    }

    /**
     * 删除
     */
    private void deleteDynamic(final String uuid, final int position) {

        HttpRequestUtil.getInstance().deletePartDynamic(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String string) {
                Log.d("devlog", "删除动态 成功");
                Logger.json(string);

                // The item is removed only after the server reports success. On error the row
                // stays in place. The rows from there on are rebound with their new positions.
                mDatas.remove(position);
                notifyItemRemoved(position);
                // Example: with 5 items, removing position 1 leaves 4, and the range (1, 3) covers
                // the new positions 1 to 3, whose captured positions shifted.
                notifyItemRangeChanged(position, mDatas.size() - position);
            }

            @Override
            public void onError(String string) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 点赞
     */
    private void postGood(final BeDynamicItem mBeDynamicItem, final int position) {
        HttpRequestUtil.getInstance().postGood(mBeDynamicItem.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String string) {
                Log.d("devlog", " 点赞 onSuccess" + string);
                Logger.json(string);
                // Only a parsed response whose status equals HttpSet.STATUS updates the model and
                // redraws the row; any other status leaves the row as the click drew it.
                BeGoods mBeGoods = new GsonUtil().getJsonObject(string, BeGoods.class);
                if (mBeGoods != null && mBeGoods.getStatus() == HttpSet.STATUS) {

                    mBeDynamicItem.setIs_thumbup(1);
                    List<String> thumbups = mBeGoods.getThumbups();
                    // The thumb-up list is replaced with the server's list rather than edited
                    // locally.
                    mBeDynamicItem.setThumbups(thumbups);
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onError(String string) {
                Log.d("devlog", " 点赞 失败" + string);
                // On failure the row is rebound from the model, whose is_thumbup was not changed
                // by this request.
                notifyItemChanged(position);
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 取消点赞
     */
    private void deleteGood(final BeDynamicItem mBeDynamicItem, final int position) {
        // Mirrors postGood, but a successful response sets is_thumbup to 0.
        HttpRequestUtil.getInstance().deleteGood(mBeDynamicItem.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String string) {
                Log.d("devlog", " 点赞 onSuccess" + string);
                Logger.json(string);
                BeGoods mBeGoods = new GsonUtil().getJsonObject(string, BeGoods.class);
                if (mBeGoods != null && mBeGoods.getStatus() == HttpSet.STATUS) {
                    mBeDynamicItem.setIs_thumbup(0);
                    List<String> thumbups = mBeGoods.getThumbups();
                    mBeDynamicItem.setThumbups(thumbups);
                    notifyItemChanged(position);
                }
            }

            @Override
            public void onError(String string) {
                Log.d("devlog", " 取消点赞 失败" + string);
                // As in postGood, failure rebinds the row from the model, which still has
                // is_thumbup set.
                notifyItemChanged(position);
            }

            @Override
            public void onFinished() {

            }
        });

    }

}
