/*
 * Party detail screen. init reads the BeToPart passed under "PART", builds four tab entries that
 * all carry the party uuid, binds them to the ViewPager, and requests the party's details. When
 * those arrive, getPart fills the header, the join bar, the member avatars and the tab lock, and
 * pushes the is_join flag into PartDynamicViewModel and WmpsApp. Joining calls putJoinPart and
 * then getPart again, so the same path redraws the screen in the joined state. WmpsApp's change
 * flag is cleared on open and set after a join.
 */
package cn.elrolor.app.main.mine.party;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.PartySettingDialog;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.part.PartFragmentAdapter;
import cn.elrolor.app.main.collectionbox.bean.BeType;
import cn.elrolor.app.main.mine.bean.BeBasePart;
import cn.elrolor.app.main.mine.bean.BeMembersBean;
import cn.elrolor.app.main.mine.bean.BePartDataBean;
import cn.elrolor.app.main.mine.bean.BeToPart;
import cn.elrolor.app.main.mine.bean.BeToPartIntro;
import cn.elrolor.app.main.mine.bean.BeToSendDynamic;
import cn.elrolor.app.main.mine.party.model.PartDynamicViewModel;
import cn.elrolor.app.utils.PartDynamicViewModelFactory;
import cn.elrolor.app.utils.ToastUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.PileLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @ClassName: PartActivity
 *  派 详情界面
 */
@ContentView(R.layout.activity_part)
public class PartActivity extends BaseActivity {
    @ViewInject(R.id.iv_head)
    ImageView iv_head;
    @ViewInject(R.id.partName)
    TextView partName;
    @ViewInject(R.id.partAuthorName)
    TextView partAuthorName;
    @ViewInject(R.id.partAdd)
    TextView partAdd;
    @ViewInject(R.id.partContent)
    TextView partContent;
    @ViewInject(R.id.setting)
    TextView mTvSetting;
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    @ViewInject(R.id.appBar)
    AppBarLayout appBar;
    @ViewInject(R.id.constraintTitle)
    RelativeLayout constraintTitle;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.bottom_root)
    RelativeLayout bottom_root;
    @ViewInject(R.id.pile_layout)
    PileLayout pile_layout;
    @ViewInject(R.id.imgWriteDRoot)
    RelativeLayout imgWriteDRoot;
    @ViewInject(R.id.imgWriteD)
    ImageView imgWriteD;
    /**
     * Raw list of BeType tab descriptors whose order is the tab order. initData clears it before
     * refilling, so rebuilding never duplicates tabs.
     */
    private List dataList = new ArrayList();
    private PartFragmentAdapter adapter;
    private BeToPart beToPart;
    /**
     * Last parsed getPart response. It stays null until the first success, and the click handlers
     * read its data.
     */
    private BeBasePart beBasePart;
    private ShareDialog shareDialog;
    private PartySettingDialog partySettingDialog;

    @Override
    protected void init() {
        // getPart and initData both read the uuid from this object, so it must be set first.
        // showBg, called from onCreate, also reads its bg_color.
        beToPart = (BeToPart) getIntent().getSerializableExtra("PART");
        getPart();
        initData();
        showContentUI();
        // Reset on every open. joinPart sets it back to true, so it ends up true only if a join
        // succeeded on this screen.
        WmpsApp.getInstance().setChange(false);
        shareDialog = new ShareDialog(this, R.layout.share_dialog, true);
        partySettingDialog = new PartySettingDialog(PartActivity.this);
    }

    private void initData() {
        String uuid = beToPart.getUuid();
        dataList.clear();
        // Each BeType pairs a tab title with a type key (all, hierarchy, knowledge, owner) and the
        // party uuid, so adding a tab means adding one entry here.
        dataList.add(new BeType("动态", "all", uuid));
        dataList.add(new BeType("知识体系", "hierarchy", uuid));
        dataList.add(new BeType("精华知识", "knowledge", uuid));
        dataList.add(new BeType("只看派主", "owner", uuid));
    }

    private void getPart() {
        HttpRequestUtil.getInstance().getPart(beToPart.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "获取派的基本信息");
                Logger.json(result);
                beBasePart = gsonUtil.getJsonObject(result, BeBasePart.class);
                if (null != beBasePart) {
                    // Only a status equal to HttpSet.STATUS redraws the screen. A parse failure,
                    // another status, or onError leaves the views as the layout sets them.
                    if (beBasePart.getStatus() == HttpSet.STATUS) {
                        BePartDataBean dataBean = beBasePart.getData();
                        showTitle(dataBean);//填充数据
                        showBottom(dataBean);
                        setOnListner(dataBean);
                        initPraises();
                        PartDynamicViewModelFactory factory = new PartDynamicViewModelFactory();
                        // The activity is the ViewModel owner, so anything that asks this
                        // activity's ViewModelProvider for PartDynamicViewModel receives this same
                        // instance and its join flag.
                        PartDynamicViewModel viewModel = new ViewModelProvider(PartActivity.this, factory).get(PartDynamicViewModel.class);
                        viewModel.setContentData(dataBean.getIs_join());
                        WmpsApp.getInstance().setIsJoin(dataBean.getIs_join());
                    }
                }
            }

            @Override
            public void onError(String ex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void initPraises() {
        if (null != beBasePart) {
            if (null != beBasePart.getData()) {
                List<BeMembersBean> beAllPartAuthorBeanList = beBasePart.getData().getMembers();

                // At most three avatars are shown. With five members the list is cut to the first
                // three; with two, both are shown. subList keeps the first entries in order.
                if (beAllPartAuthorBeanList.size() > 3) {
                    beAllPartAuthorBeanList = beAllPartAuthorBeanList.subList(0, 3);
                }
                LayoutInflater inflater = LayoutInflater.from(this);
                // Clearing first matters because getPart runs again after joining. Without it, a
                // second success would stack another set of avatars.
                pile_layout.removeAllViews();
                for (int i = 0; i < beAllPartAuthorBeanList.size(); i++) {
                    ImageView imageView = (ImageView) inflater.inflate(R.layout.item_praise, pile_layout, false);
                    GlideUtil.showRoundImage(this, beAllPartAuthorBeanList.get(i).getAvatar(), imageView, R.mipmap.ic_launcher);
                    pile_layout.addView(imageView);
                }
            }
        }
    }

    //加入派 http
    private void joinPart() {
        // The join response body is only logged and its status is not checked. The screen is
        // updated by re-fetching the party rather than by editing beBasePart.
        HttpRequestUtil.getInstance().putJoinPart(beToPart.getUuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devtag", "加入part");
                Logger.json(result);
                getPart();
                WmpsApp.getInstance().setChange(true);
            }

            @Override
            public void onError(String ex) {
                Log.d("devtag", "加入part onError message" + ex);

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event(value = {R.id.back, R.id.partIntroduce, R.id.tvAdd, R.id.setting, R.id.imgWriteD, R.id.share}, type = View.OnClickListener.class)
    private void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back:
                finish1();
                break;
            case R.id.partIntroduce:
                // The introduction screen opens only once a successful getPart result exists;
                // before that the tap does nothing.
                if (null == beBasePart || beBasePart.getStatus() != HttpSet.STATUS) {
                    break;
                }
                bundle = new Bundle();
                // The full BePartDataBean is wrapped into BeToPartIntro and passed under
                // "PARTINTRO", which PartIntroduceActivity reads back in its init.
                bundle.putSerializable("PARTINTRO", new BeToPartIntro(beBasePart.getData()));
                WmpsJumpUtil.getInstance().startPartIntroduceActivity(this, null, bundle);
                break;
            case R.id.tvAdd:
                joinPart();
                break;
            case R.id.setting:
                // The setting button is visible only after showTitle sees is_join == 1, which
                // happens inside a successful getPart.
                partySettingDialog.showDialog(beBasePart.getData());
                break;
            case R.id.imgWriteD:
                bundle = new Bundle();
                BeToSendDynamic dynamic = new BeToSendDynamic();
                // Only the party uuid is passed to the send screen, under "PARTSENDDYNAMIC".
                dynamic.setUuid(beBasePart.getData().getUuid());
                bundle.putSerializable("PARTSENDDYNAMIC", dynamic);
                WmpsJumpUtil.getInstance().startSendDynamicActivity(this, null, bundle);
                break;
            case R.id.share:
                ToastUtil.showToast("分享");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBg();
    }

    private void setOnListner(BePartDataBean dataBean) {
        // Child 0 of a TabLayout is its internal strip holding one view per tab, so this walks the
        // tab views that setupWithViewPager created.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            if (tabView != null) {
                // When is_join is 0, consuming every touch (returning true) stops the tab from
                // being selected and shows a toast instead. Any other value, or a null bean,
                // removes the listener so tabs switch normally.
                if (dataBean != null && dataBean.getIs_join() == 0) {
                    tabView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            ToastUtils.showLong("加入派对后才可查看");
                            ToastUtils.getDefaultMaker().setGravity(0, 0, 0);
                            return true;
                        }
                    });
                } else {
                    tabView.setOnTouchListener(null);
                    tabView.setClickable(true);
                }
            }
        }
    }

    private void showBg() {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for text it cannot parse, so bg_color must use one of these
        // forms. The same colour tints the status bar, the title bar and the app bar.
        setStatusBar(Color.parseColor(beToPart.getBg_color()));
        constraintTitle.setBackgroundColor(Color.parseColor(beToPart.getBg_color()));
        appBar.setBackgroundColor(Color.parseColor(beToPart.getBg_color()));
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    //是否展示参加派按钮
    private void showBottom(BePartDataBean dataBean) {
        // is_join == 1 hides the join bar and shows the write button, and any other value does the
        // reverse, so exactly one of the two is visible.
        bottom_root.setVisibility(dataBean.getIs_join() == 1 ? View.GONE : View.VISIBLE);
        imgWriteDRoot.setVisibility(dataBean.getIs_join() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTitleClick(View v) {

    }

    //填充数据
    private void showTitle(BePartDataBean dataBean) {
        GlideUtil.showNoneImage(iv_head.getContext(), dataBean.getHead_img(), iv_head, R.mipmap.ic_launcher);
        partName.setText(dataBean.getName());
        title.setText(dataBean.getName());
        partAuthorName.setText("派主：" + dataBean.getCreator().getName());
        // The count is shown as received; for example, 12 becomes "12人已加入".
        partAdd.setText(dataBean.getMember_count() + "人已加入");
        partContent.setText(dataBean.getDesc());
        mTvSetting.setVisibility(dataBean.getIs_join() == 1 ? View.VISIBLE : View.GONE);
    }

    //展示UI
    private void showContentUI() {
        // A new adapter is created on each call, so calling this again after initData replaces
        // every tab page rather than updating them.
        adapter = new PartFragmentAdapter(getSupportFragmentManager(), dataList);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with a non-zero request code and a data intent rebuilds the tabs from
        // scratch. Results without data leave the current pages alone.
        if (requestCode != 0 && null != data) {
            initData();
            showContentUI();
        }
    }
}
