/*
 * Shows a user's home page: a collapsing header with profile details and a follow or edit button,
 * above two tabs of content pages. init reads the BeToHomePage extra and must run before the rest,
 * since the tab list, the header mode and the profile request all use it; type 0 is treated as
 * another user's page and any other type as the user's own. The profile request fills
 * beUserDataBean, which the click handlers and follow callbacks read and change. Returning from
 * the edit screen with result 1 reloads the profile and the stored current user, and marks the
 * page as changed for the exit path.
 */
package cn.elrolor.app.main.mine.minehomepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.main.adapter.minehomepage.HomePageFragmentAdapter;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.main.collectionbox.bean.BeToFullscreenimage;
import cn.elrolor.app.main.collectionbox.bean.BeType;
import cn.elrolor.app.main.mine.bean.BeToFollowAc;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.main.mine.bean.BeToHomePageEdit;
import cn.elrolor.app.main.mine.bean.BeUserDataBean;
import cn.elrolor.app.main.mine.bean.BeUserInfo;
import cn.elrolor.app.utils.ShowHeadPortraiUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.app.utils.view.CircleTextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_mine_home_page)
public class MineHomePageActivity extends BaseActivity {


    @ViewInject(R.id.mConstraintTitle)
    RelativeLayout mConstraintTitle;
    @ViewInject(R.id.tvTitle)
    TextView mTvTitle;
    @ViewInject(R.id.appBar)
    AppBarLayout mAblAppBar;
    @ViewInject(R.id.imgUser)
    CircleTextView imgUser;
    @ViewInject(R.id.tvEdit)
    TextView mTvEdit;
    @ViewInject(R.id.tvJob)
    TextView mTvJob;
    @ViewInject(R.id.tvDesc)
    TextView mTvDesc;
    @ViewInject(R.id.tvUserName)
    TextView mTvUserName;
    @ViewInject(R.id.tvFollowCount)
    TextView mTvFollowCount;
    @ViewInject(R.id.tvFollowersCount)
    TextView mTtvFollowersCount;
    @ViewInject(R.id.tvAddress)
    TextView mTvAddress;
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;
    @ViewInject(R.id.followRoot)
    LinearLayout followRoot;

    /**
     * Tab descriptors for HomePageFragmentAdapter, filled once in initData; their tags must match
     * the ones HomePageContentFragment switches on.
     */
    private List dataList = new ArrayList<>();
    private BeToHomePage mToModel;
    /**
     * Status bar color applied in showBg.
     */
    String bgColor = "#FF003DDD";
    /**
     * Null until the profile request succeeds; taps on the avatar and the follow button are
     * ignored until then.
     */
    private BeUserDataBean beUserDataBean;
    /**
     * Set once an edit returns result 1; decides which finish call finishAll makes.
     */
    boolean isChange;


    /**
     * 一上来顶部栏的显示
     */
    private void initTitle() {
        // Own page: the button becomes an edit action in the unfollowed style, while another
        // user's page keeps the layout text until showTitle applies the follow state.
        if (mToModel.getType() != 0) {
            mTvEdit.setText("编辑资料");
            mTvEdit.setBackgroundResource(R.drawable.follow_no_bg);
            mTvEdit.setTextColor(getResources().getColor(R.color.no_subsrcibe));
        }
        //顶部 ToolBar  滑动的渐进渐出效果
        mAblAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The title fades in as the bar collapses: with a scroll range of 300 and an
                // offset of -150 the alpha is 0.5, reaching 1 when fully collapsed.
                mTvTitle.setAlpha(Float.valueOf(Math.abs(i)) / Float.valueOf(appBarLayout.getTotalScrollRange()));
                // The follow counts are hidden only when the bar is fully collapsed, the point
                // where the title is fully opaque.
                if (appBarLayout.getTotalScrollRange() - Math.abs(i) == 0) {
                    //隐藏
                    followRoot.setVisibility(View.INVISIBLE);
                } else {
                    followRoot.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void init() {
        // Order matters: mToModel must be set before initData, initTitle and the request read it,
        // and the tab list must be filled before showContentUI builds the adapter.
        mToModel = (BeToHomePage) getIntent().getSerializableExtra("HOMEPAGE");
        initData();
        initTitle();
        httpGetUserInfo();
        showContentUI();
    }

    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar styling is applied after super.onCreate has set up the activity.
        showBg();
    }


    /**
     * 重绘头部
     */
    private void showTitle(BeUserDataBean beUserDataBean) {
        ShowHeadPortraiUtil.Instance().showHeader(imgUser, beUserDataBean.getName(),
                beUserDataBean.getAvatar(), beUserDataBean.getBg_color(), 25);
        mTvTitle.setText(beUserDataBean.getName());
        mTvUserName.setText(beUserDataBean.getName());
        mTvJob.setText(beUserDataBean.getJob());
        // Address and description are compared with equals, so both must be non-null; an empty
        // address shows a placeholder.
        if (beUserDataBean.getAddress().equals("")) {
            mTvAddress.setText("/未填写地址");
        } else {
            mTvAddress.setText("/" + beUserDataBean.getAddress());
        }
        // The description line is removed from the layout when empty and shown again when a later
        // reload brings text.
        if (beUserDataBean.getDesc().equals("")) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
        }
        mTvDesc.setText(beUserDataBean.getDesc());
        mTvFollowCount.setText(beUserDataBean.getFollow_nums() + "");
        mTtvFollowersCount.setText(beUserDataBean.getFan_nums() + "");
        // Only on another user's page: the button shows the follow state and is resized to 100dp
        // wide, pinned to the parent's right edge.
        if (mToModel.getType() == 0) {
            refreshFollow(beUserDataBean.getFollow_status());
            RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(100),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mTvEdit.setLayoutParams(relativeLayout);
        }
    }

    private void refreshFollow(int is_awarded) {
        // Only 0 counts as not followed; any other status shows the followed style.
        if (is_awarded == 0) {
            mTvEdit.setText("关注");
            mTvEdit.setBackgroundResource(R.drawable.follow_no_bg);
            mTvEdit.setTextColor(getResources().getColor(R.color.no_subsrcibe));
        } else {
            mTvEdit.setText("已关注");
            mTvEdit.setBackgroundResource(R.drawable.follow_bg);
            mTvEdit.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * 获取基本信息的接口
     */
    private void httpGetUserInfo() {
        // Called at start and again after an edit; a response without data leaves the header and
        // beUserDataBean as they were.
        HttpRequestUtil.getInstance().getUserInfo(mToModel.getUser_uuid(), new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                BeUserInfo beUserInfo = gsonUtil.getJsonObject(result, BeUserInfo.class);
                if (beUserInfo != null && beUserInfo.getData() != null) {
                    Log.d("majin", "获取基本信息 " + "成功");
                    Logger.json(result);
                    beUserDataBean = beUserInfo.getData();
                    //头部重绘
                    showTitle(beUserDataBean);
                }
            }

            @Override
            public void onError(String result) {
                Log.d("majin", "获取基本信息 " + "失败");

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initData() {
        //知识体系
        dataList.add(new BeType("知识体系", "Hierarchy", mToModel.getUser_uuid()));
        dataList.add(new BeType("有用", "USEFUL", mToModel.getUser_uuid()));
    }


    private void showContentUI() {
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter must be set
        // first.
        HomePageFragmentAdapter homePageFragmentAdapter = new HomePageFragmentAdapter(getSupportFragmentManager(), dataList);
        viewPager.setAdapter(homePageFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same exit as the back icon, then still passes the event on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishAll() {
        // finish1 after a saved edit, finish0 otherwise; both come from the base activity.
        if (isChange) {
            finish1();
        } else {
            finish0();
        }
    }


    @Event({R.id.ivBack, R.id.tvEdit, R.id.tvFollow, R.id.tvFollowCount, R.id.tvFollowers, R.id.tvFollowersCount, R.id.imgUser})
    private void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imgUser:
                // Ignored until the profile has loaded; the viewer gets a one-item list holding
                // the avatar URL.
                if (beUserDataBean == null) {
                    break;
                }
                BeToFullscreenimage imgs = new BeToFullscreenimage();
                List<String> urls = new ArrayList<>();
                urls.add(beUserDataBean.getAvatar());
                imgs.setUrls(urls);
                bundle.putSerializable("FULLIMAGE ", imgs);
                WmpsJumpUtil.getInstance().startFullscreenImageActivity(this, null, bundle);
                break;
            case R.id.ivBack:
                finishAll();
                break;
            case R.id.tvEdit:
                //不是自己
                if (mToModel.getType() == 0) {
                    // The button and the local status flip at once, without waiting for the
                    // request. onError in follow and unFollow sets them back.
                    if (beUserDataBean == null) {
                        break;
                    }
                    // The toggle reads the local status, not the button text, and the request uses
                    // the uuid from the loaded profile rather than from the intent.
                    if (beUserDataBean.getFollow_status() == 0) {
                        refreshFollow(1);
                        beUserDataBean.setFollow_status(1);
                        follow(beUserDataBean.getUser_uuid());
                    } else {
                        refreshFollow(0);
                        beUserDataBean.setFollow_status(0);
                        unFollow(beUserDataBean.getUser_uuid());
                    }
                    //是自己
                } else {
                    // Own page: opens the profile editor for this user's uuid.
                    BeToHomePageEdit beToHomePageEdit = new BeToHomePageEdit();
                    beToHomePageEdit.setUser_uuid(mToModel.getUser_uuid());
                    bundle.putSerializable("HOMEPAGEEDIT", beToHomePageEdit);
                    WmpsJumpUtil.getInstance().startEdiitHomePageActivity(this, null, bundle);
                }
                break;
            case R.id.tvFollow:
            case R.id.tvFollowCount:
                // The label and the count both open the follow list screen; type 0 is sent here
                // and type 1 for the followers label and count below.
                BeToFollowAc beToFollowAc = new BeToFollowAc();
                beToFollowAc.setType(0);
                beToFollowAc.setUser_uuid(mToModel.getUser_uuid());
                bundle.putSerializable("FOLLOWS", beToFollowAc);
                WmpsJumpUtil.getInstance().startFollowersActivity(this, null, bundle);
                break;
            case R.id.tvFollowers:
            case R.id.tvFollowersCount:
                BeToFollowAc beToFollowAc2 = new BeToFollowAc();
                beToFollowAc2.setType(1);
                beToFollowAc2.setUser_uuid(mToModel.getUser_uuid());
                bundle.putSerializable("FOLLOWS", beToFollowAc2);
                WmpsJumpUtil.getInstance().startFollowersActivity(this, null, bundle);
                break;
        }
    }


    private void showBg() {
        //状态栏颜色和图片适配
        setStatusBar(Color.parseColor(bgColor));
        // Keeps the content layout stable as the system bars show or hide.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //完成编辑
        if (resultCode == 1) {
            // Result code 1 marks a finished edit: this page's profile and the app-wide current
            // user are both reloaded, and the change is remembered for finishAll.
            isChange = true;
            httpGetUserInfo();
            getJSON();
        }
    }

    public void getJSON() {
        // Fetches the signed-in user's own info, with no uuid, and stores it in WmpsApp only when
        // the status equals HttpSet.STATUS.
        HttpRequestUtil.getInstance().getUserInfo(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "获取用户信息");
                Logger.json(result);
                // Uses a fresh GsonUtil instead of the inherited gsonUtil field.
                GsonUtil jsonUtil = new GsonUtil();
                BeUser beUser = jsonUtil.getJsonObject(result, BeUser.class);
                if (beUser != null) {
                    if (beUser.getStatus() == HttpSet.STATUS) {
                        // 将用户信息保存
                        WmpsApp.getInstance().setUser(beUser.getData());
                    }
                }
            }

            @Override
            public void onError(String result) {
                Logger.d("### onError " + result);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 关注用户
     */
    public void follow(String uuid) {
        HttpRequestUtil.getInstance().postUserFollow(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "关注用户 " + "成功" + result);
            }

            @Override
            public void onError(String result) {
                Log.d("majin", "关注用户 " + "onError");
                // Back to not followed in both the button and the local status; onClick reaches
                // follow only after its null check, so beUserDataBean is set.
                refreshFollow(0);
                beUserDataBean.setFollow_status(0);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 取消关注
     */
    public void unFollow(String uuid) {
        HttpRequestUtil.getInstance().deleteUserFollow(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("majin", "取消关注" + " 成功");

            }

            @Override
            public void onError(String result) {
                Log.d("majin", "取消关注" + " onError");
                // Restores the followed state that onClick switched off before the request.
                refreshFollow(1);
                beUserDataBean.setFollow_status(1);

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
