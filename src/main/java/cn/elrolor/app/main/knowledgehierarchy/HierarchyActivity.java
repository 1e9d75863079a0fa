/*
 * Shows the detail screen of one knowledge hierarchy, whose uuid arrives in the intent extra
 * "Hierarchy". onCreate requests the title record, and refreshTitleUI then fills the header and
 * follow state, requests the catalogue, and branches on is_catalogue. With a catalogue it draws a
 * tree of sections; without one it shows a paged knowledge list driven by pull-to-refresh and
 * load-more. The fields dataTitle, sections, isSubscribe, mCurrent and results are shared across
 * these callbacks. Closing reports result 3 with a CHANGE flag, or result 2 after a delete, and
 * returned child screens trigger reloads.
 */
package cn.elrolor.app.main.knowledgehierarchy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.R;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.AddKnowdgeDialog;
import cn.elrolor.app.dialog.HierarchySettingDialog;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.collectionbox.knowledge.KnowledgeAdaper;
import cn.elrolor.app.main.adapter.hierarchy.SimpleTreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.TreeNodeAdapter1;
import cn.elrolor.app.main.adapter.hierarchy.ViewHolder1;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledge;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyCatalog;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyContentTitle;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeHierarchyItem;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCataLogManege;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchyDetail;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.DigitalConversionUtil;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.ShowTextViewUtil;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nordetro.framework.json.GsonUtil;
import com.nordetro.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 知识体详情数据展示
 * */
@ContentView(R.layout.activity_hierarchy)
public class HierarchyActivity extends BaseActivity {
    @ViewInject(R.id.tvguanzhu)
    TextView tvguanzhu;
    @ViewInject(R.id.tvfollow)
    TextView tvfollow;
    @ViewInject(R.id.jianjie)
    TextView jianjie;
    @ViewInject(R.id.mulu)
    TextView mulu;
    @ViewInject(R.id.setting)
    TextView setting;
    @ViewInject(R.id.tvAuthor)
    TextView tvAuthor;
    @ViewInject(R.id.tvPrive)
    TextView tvPrive;
    @ViewInject(R.id.imgAdd)
    ImageView mImgAdd;
    @ViewInject(R.id.icon)
    CircleTextView mImgIcon;
    @ViewInject(R.id.tvTitle)
    TextView tvTitle;
    @ViewInject(R.id.fengmian)
    ImageView fengmian;
    @ViewInject(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    public RefreshLayout refreshLayout;
    @ViewInject(R.id.bottom)
    LinearLayout bottom;

    /**
     * Created only on the owner branch of refreshTitleUI and shown from the add button.
     */
    private AddKnowdgeDialog addKnowdgeDialog;
    private HierarchySettingDialog settingDialog;
    /**
     * Stays null until the title request succeeds; most click handlers and requests read it.
     */
    private BeHierarchyItem dataTitle;
    private BeToHierarchy toHierarchy;
    /**
     * Current follow state, taken from is_sub for non-owners and flipped locally after each
     * successful subscribe call.
     */
    private boolean isSubscribe;
    private BeKnowledge beKnowledge;
    private List<BeKnowledgeDataBeanResults> results;
    private KnowledgeAdaper viewTypeAdapter;
    //判断页面关注状态是否发生改变
    boolean isChange;

    //分享弹窗
    private ShareDialog shareDialog;

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected void init() {
        // The uuid of this object keys the title, catalogue and delete requests, so it must be set
        // before getHierarchyTitle runs.
        toHierarchy = (BeToHierarchy) getIntent().getSerializableExtra("Hierarchy");
        shareDialog = new ShareDialog(this, R.layout.share_dialog, true);
        settingDialog = new HierarchySettingDialog(this, true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHierarchyTitle();

    }

    /**
     * In catalogue mode the whole tree comes from one request, so both pull gestures are switched
     * off.
     */
    private void closeRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stores the result before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish0();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish0() {
        // Result code 3 with the CHANGE extra tells the caller whether the follow state changed
        // during this visit.
        Intent intent = new Intent();
        intent.putExtra("CHANGE", isChange);
        setResult(3, intent);
        finishActivity();
    }

    @Event(value = {R.id.back, R.id.share, R.id.setting, R.id.tvguanzhu, R.id.mulu, R.id.imgAdd})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish0();
                break;
            case R.id.imgAdd:
                // The dialog targets the first catalogue section, so nothing happens until a
                // catalogue with at least one section has loaded.
                if (sections != null && sections.size() > 0) {
                    addKnowdgeDialog.setUuid(sections.get(0).getUuid());
                    // The owner flag (1 for the owner) is passed as the dialog's source.
                    addKnowdgeDialog.setSource(dataTitle.getIs_owner());
                    addKnowdgeDialog.show();
                }
                break;
            case R.id.mulu:
                Bundle mbundle = new Bundle();
                // The catalogue manager receives the hierarchy uuid and its outline uuid in the
                // same "Hierarchy" key used for this screen.
                BeToCataLogManege beToCataLogManege = new BeToCataLogManege();
                beToCataLogManege.setUuid(dataTitle.getUuid());
                beToCataLogManege.setOutline_uuid(dataTitle.getOutline_uuid());
                mbundle.putSerializable("Hierarchy", beToCataLogManege);
                WmpsJumpUtil.getInstance().startCatalogManageActivity(HierarchyActivity.this, mbundle);
                break;
            case R.id.setting:
                //打开弹窗的时候需要设置一下里面的数据
                if (settingDialog != null && dataTitle != null)
                    settingDialog.showDialog(dataTitle);
                break;
            case R.id.share:
                if (shareDialog != null && dataTitle != null)
                    shareDialog.showShareDialog(dataTitle.getUuid(), "hierarchy", dataTitle.getTitle());
                break;
            case R.id.tvguanzhu:
                // The request runs only when ClickUtils.isFastClick() returns true, and it
                // receives the current state, not the desired one.
                if (ClickUtils.isFastClick())
                    httpSubscribe(isSubscribe);
                break;

        }
    }


    private void getHierarchyTitle() {
        // On success the reply is parsed, dataTitle is replaced and the whole header is redrawn;
        // on failure the error is only logged and the screen keeps its previous content.
        HttpRequestUtil.getInstance().getHierarchyTitle(toHierarchy.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("获取知识体系title展示的数据");
                Logger.json(result);
                BeHierarchyContentTitle titlebody = gsonUtil.getJsonObject(result, BeHierarchyContentTitle.class);
                dataTitle = titlebody.getData();
                refreshTitleUI();
            }

            @Override
            public void onError(String error) {
                Logger.d("getHierarchyTitle 失败 " + error);

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /*
     订阅以及取消订阅
     */
    public void httpSubscribe(boolean isSubscribe) {
        // The server reply is not read: any success flips isSubscribe, marks isChange and redraws
        // the button.
        HttpRequestUtil.getInstance().httpHierarchySubscribe(dataTitle.getUuid(), isSubscribe, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("订阅与解除订阅 onSuccess " + result);
                HierarchyActivity.this.isSubscribe = !HierarchyActivity.this.isSubscribe;
                isChange = true;
                refreshSubscribe();
            }

            @Override
            public void onError(String error) {


            }

            @Override
            public void onFinished() {

            }
        });



    }

    private void refreshTitleUI() {
        tvTitle.setText(dataTitle.getTitle());
        // Empty description or image strings leave the layout's default text and cover in place.
        if (!dataTitle.getDescription().equals("")) {
            jianjie.setText(dataTitle.getDescription());

        }
        if (!dataTitle.getImage().equals("")) {
            GlideUtil.showImageFile(HierarchyActivity.this, dataTitle.getImage(), fengmian, R.mipmap.ic_launcher);
        }
        ShowHeadPortraiUtil.Instance().showHeader(mImgIcon, dataTitle.getCreator().getName(), dataTitle.getCreator().getAvatar()
                , dataTitle.getCreator().getBg_color(), 12);
        // The span starts at 0 and covers exactly the formatted number; for a formatted count of
        // "12" it covers the first two characters of "12人已关注".
        tvfollow.setText(DigitalConversionUtil.Instance().formatBigNum(dataTitle.getView_count() + "") + "人已关注");
        ShowTextViewUtil.Instance().setSpan(tvfollow, 0, DigitalConversionUtil.Instance().formatBigNum(dataTitle.getView_count() + "").length());
        // Non-owners get INVISIBLE for the private mark, which keeps its space, but GONE for the
        // catalogue button.
        tvPrive.setVisibility((dataTitle.getIs_owner() == 1 ? View.VISIBLE : View.INVISIBLE));
        mulu.setVisibility((dataTitle.getIs_owner() == 1 ? View.VISIBLE : View.GONE));
        // The catalogue is requested in both modes, because the add button in list mode also reads
        // sections.
        getHierarchyCatalog(toHierarchy.getUuid());

        // is_catalogue 1 selects tree mode; any other value builds the list adapter, attaches the
        // pull listeners and loads page mCurrent.
        if (dataTitle.getIs_catalogue() == 1) {
            bottom.setBackgroundColor(getColor(R.color.white));

            closeRefresh();
        } else {
            showContent();
            setListener();
            getCurrentHierarchyAllKnolewge();
        }

        Logger.d("dataTitle.getIs_owner() " + dataTitle.getIs_owner());
        // For owners this overrides the earlier mulu visibility: the catalogue button shows only
        // with a catalogue, and the add button only without one.
        if (dataTitle.getIs_owner() == 1) {
            mulu.setVisibility((dataTitle.getIs_catalogue() == 1 ? View.VISIBLE : View.GONE));
            mImgAdd.setVisibility((dataTitle.getIs_catalogue() == 1 ? View.GONE : View.VISIBLE));
            addKnowdgeDialog = new AddKnowdgeDialog(this, true);
            tvAuthor.setText("我创建的");
        } else {
            tvAuthor.setText(dataTitle.getCreator().getName());
            // A non-owner who already follows sees no follow button, though isSubscribe is still
            // set so the settings button appears.
            tvguanzhu.setVisibility((dataTitle.getIs_sub() == 1 ? View.GONE : View.VISIBLE));
            if (dataTitle.getIs_sub() == 1) {
                isSubscribe = true;
            } else {
                isSubscribe = false;
            }
            refreshSubscribe();
        }


    }

    /**
     * Sections from the last successful catalogue reply; null until one arrives.
     */
    private List<BeHierarchyCatalog.DataBean.SectionsBean> sections;

    private void getHierarchyCatalog(String uuid) {
        HttpRequestUtil.getInstance().getHierarchyCatalog(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "获取知识体系目录 成功 ");

                Logger.json(result);
                GsonUtil gsonUtil = new GsonUtil();
                BeHierarchyCatalog catalog = gsonUtil.getJsonObject(result, BeHierarchyCatalog.class);
                // A reply that does not parse or is not status 200 changes nothing.
                if (catalog == null || catalog.getStatus() != HttpSet.STATUS) {
                    return;
                }
                // sections is replaced in both modes, but the tree is drawn only in catalogue
                // mode.
                sections = catalog.getData().getSections();
                // The tree is drawn only for a hierarchy with a catalogue.
                if (dataTitle.getIs_catalogue() == 1) {
                    refreshCatalogUI(sections);
                }
            }

            @Override
            public void onError(String error) {
                Log.d("devtag", "获取目录 失败 " + error);

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /*无目录时的知识列表*/


    public void showContent() {
        // The adapter is built on this same list object, so later clear and addAll calls on
        // results are what it displays.
        results = new ArrayList<>();
        viewTypeAdapter = new KnowledgeAdaper(this, (ArrayList<BeKnowledgeDataBeanResults>) results, 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(viewTypeAdapter);

    }

    private void setListener() {
        onRefresh();
        LoadMore();
    }

    /**
     * 刷新数据
     */
    private void refreshUI() {
        // autoRefresh fires the listener set in onRefresh, which restarts paging at page 1.
        refreshLayout.autoRefresh();
    }

    public void onRefresh() {

        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // The list is emptied and the empty view hidden before page 1 is fetched, because a
            // successful fetch appends to results.
            results.clear();
            viewTypeAdapter.setShowNull(false);
            viewTypeAdapter.refresh(results);
            mCurrent = 1;
            getCurrentHierarchyAllKnolewge();

        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // The load-more indicator is closed at once; if no page has loaded yet the gesture
            // does nothing.
            refreshLayout.finishLoadMore(true);
            if (beKnowledge == null || beKnowledge.getData() == null) {
                return;
            }
            // hasNext comes from the pagination of the last successful reply stored in
            // beKnowledge.
            if (beKnowledge.getData().getPagination().isHasNext()) {
                mCurrent++;
                refreshLayout.setNoMoreData(false);
                getCurrentHierarchyAllKnolewge();
            } else {
                refreshLayout.setNoMoreData(true);
            }

        });
    }

    private void getCurrentHierarchyAllKnolewge() {
        HttpRequestUtil.getInstance().getCurrentHierarchyAllKnolewge(dataTitle.getOutline_uuid(), mCurrent, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "无目录获取知识成功");
                Logger.json(result);
                // The parsed reply is kept for LoadMore, and the server's current page overwrites
                // mCurrent so the next load-more continues from it.
                beKnowledge = gsonUtil.getJsonObject(result, BeKnowledge.class);
                if (beKnowledge != null && beKnowledge.getStatus() == HttpSet.STATUS) {
                    mCurrent = beKnowledge.getData().getPagination().getCurrent();
                    results.addAll(beKnowledge.getData().getResults());
                    // The empty view is allowed only after a successful reply, so an empty list is
                    // not shown as empty while loading.
                    viewTypeAdapter.setShowNull(true);
                    viewTypeAdapter.refresh(results);
                }
            }

            @Override
            public void onError(String error) {
                Logger.d("无目录获取知识 失败" + error);
                // A failed load-more undoes the page increment so the next attempt asks for the
                // same page; page 1 is never decremented.
                if (mCurrent > 1) {
                    mCurrent--;
                }

            }

            @Override
            public void onFinished() {
                // onFinished runs after success and after error, so both indicators always stop.
                dismissLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * 刷新关注状况
     */
    private void refreshSubscribe() {
        // The settings button is visible only while the hierarchy is followed.
        if (isSubscribe) {
            tvguanzhu.setText("已关注");
            tvguanzhu.setBackgroundResource(R.drawable.subscribe_bg);
            setting.setVisibility(View.VISIBLE);
        } else {
            tvguanzhu.setText("关注");
            tvguanzhu.setBackgroundResource(R.drawable.no_subscribe_bg);
            setting.setVisibility(View.GONE);
        }

    }


    /*删除知识体系*/

    public void httpdeleteHierercchy() {
        // Deletion uses the uuid passed in the intent; success returns result code 2 and closes
        // the screen, and failure is only logged.
        HttpRequestUtil.getInstance().httpDeleteHierarchy(toHierarchy.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                ToastUtil.showToast("已删除");
                Logger.d("删除知识体系成功");
                setResult(2);
                finishActivity();
            }

            @Override
            public void onError(String error) {
                Logger.d("删除知识体系失败" + error);

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 知识体系数内容数据展示
     */
    public void refreshCatalogUI(List<BeHierarchyCatalog.DataBean.SectionsBean> mdatas) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> adapter = new SimpleTreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean>
                (this, R.layout.item_hierarchy_catalog1, mdatas) {
            @Override
            public void convert(TreeNodeAdapter1<BeHierarchyCatalog.DataBean.SectionsBean> nodeAdapter, ViewHolder1 viewHolder, BeHierarchyCatalog.DataBean.SectionsBean beHierarchyCatalog) {
                // Each catalogue level adds 30 px of left padding; a level 2 section starts 60 px
                // in.
                viewHolder.getView(R.id.root).setPadding(beHierarchyCatalog.getLevel() * 30, 0, 0, 0);
                TextView tvTitle = (TextView) viewHolder.getView(R.id.tvTitle);
                tvTitle.setText(beHierarchyCatalog.getTitle());
                // A click builds the detail request from the section's uuid and outline uuid, the
                // hierarchy uuid as ref_uuid, both titles, the full section list and the owner
                // flag.
                viewHolder.getConvertView().setOnClickListener(view -> {
                    if (ClickUtils.isFastClick()) {
                        Bundle bundle = new Bundle();
                        BeToHierarchyDetail beToHierarchyDetail = new BeToHierarchyDetail();
                        beToHierarchyDetail.setUuid(beHierarchyCatalog.getUuid());
                        beToHierarchyDetail.setRef_uuid(toHierarchy.getUuid());
                        beToHierarchyDetail.setOutline_uuid(beHierarchyCatalog.getOutline_uuid());
                        beToHierarchyDetail.setTitle(beHierarchyCatalog.getTitle());
                        if(dataTitle!=null) {
                            beToHierarchyDetail.setlTitle(dataTitle.getTitle());
                        }
                        // The clicked section carries setColor true only while the bundle is built
                        // and the detail screen is started, then it is reset.
                        beHierarchyCatalog.setSetColor(true);
                        beToHierarchyDetail.setSections(mdatas);
                        beToHierarchyDetail.setSource(dataTitle.getIs_owner());
                        bundle.putSerializable("HIERARCHY_DETAIL", beToHierarchyDetail);
                      WmpsJumpUtil.getInstance().startHierarchyCatalogDetailActivity(HierarchyActivity.this, bundle);
                        beHierarchyCatalog.setSetColor(false);
                    }
                });
            }


        };

        mRecyclerView.setAdapter(adapter);
        // Every tree level is expanded at once, so the whole catalogue is visible without taps.
        adapter.expandAllTreeNode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7000 reloads only the catalogue, and it is checked separately from the chain below.
        if (requestCode == 7000) {
            getHierarchyCatalog(toHierarchy.getUuid());

        }
        // Code 1900 reloads the title, which reruns refreshTitleUI, including a new catalogue
        // request and, in list mode, a new adapter and page load.
        if (requestCode == 1900) {
            getHierarchyTitle();

        } else if ((requestCode == 9009) || (requestCode == 9001)) {
            // Codes 9009 and 9001 reload the list from page 1 only when the returning screen sent
            // data.
            if (data != null) {
                mCurrent = 1;
                refreshUI();
            }
        }
    }

}
