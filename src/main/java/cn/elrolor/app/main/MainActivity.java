/*
 * Hosts the main screen: a four-tab pager with a title bar, a left sidebar of knowledge
 * categories, and a space-switch dialog that changes which sidebar and collection content are
 * shown. init builds the pager and tabs, then requests the user profile and the sidebar data. The
 * shared flag isMine, together with parentPos and childPos, records the current space and the
 * selected sidebar item. isMine is passed to the sidebar request, the fragment refresh and the
 * create screen. onCreate can open a knowledge item or a hierarchy straight away from a BeToMain
 * extra. A local broadcast receiver is registered in onCreate and removed in onDestroy.
 */
package cn.elrolor.app.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;
import cn.elrolor.app.R;
import cn.elrolor.app.WmpsApp;
import cn.elrolor.app.base.BaseActivity;
import cn.elrolor.app.dialog.SwitchRepository;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.http.HttpSet;
import cn.elrolor.app.jpush.BeCurrentKnowledge;
import cn.elrolor.app.jpush.ExampleUtil;
import cn.elrolor.app.login.bean.BeToMain;
import cn.elrolor.app.main.adapter.MainFragmentAdapter;
import cn.elrolor.app.main.adapter.sidebar.SidebarTitleAdapter;
import cn.elrolor.app.main.bean.BeSidebar;
import cn.elrolor.app.main.bean.BeSidebarBean;
import cn.elrolor.app.main.bean.BeUser;
import cn.elrolor.app.main.bean.Member;
import cn.elrolor.app.main.collectionbox.CollectionBoxFragment;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeItem;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.collectionbox.bean.TeamData;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToCreatHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.search.bean.BeToSearch;
import cn.elrolor.app.utils.WmpsJumpUtil;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.nordetro.framework.json.GsonUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    public static final String MESSAGE_RECEIVED_ACTION = "cn.elrolor.app.main.MainActivity";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    private static final String TAG = "MainActivity";
    /**
     * Static flag set true in onResume and false in onPause, so any code can check whether this
     * screen is in front.
     */
    public static boolean isForeground = false;
    @ViewInject(R.id.titleRoot)
    AutoRelativeLayout titleRoot;
    @ViewInject(R.id.tvTitie)
    TextView mTvTitle;
    @ViewInject(R.id.leftTitle)
    TextView mLeftTitle;
    @ViewInject(R.id.add)
    ImageView mImgAdd;
    @ViewInject(R.id.recycler_view)
    RecyclerView recycler_view;
    @ViewInject(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @ViewInject(R.id.tab_layout)
    TabLayout tabLayout;
    @ViewInject(R.id.view_pager)
    ViewPager viewPager;

    private CollectionBoxFragment collectionBoxFragment;

    /**
     * Title text shown in both the centre title and the left title.
     */
    private String mCurrentTitle;
    private SwitchRepository switchRepository;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long exitTime;

    //当前页
    private int mCurrentPosition;
    MyDrawerListener drawerableLinstner;
    /**
     * Opens the sidebar from code. Its lock mode is LOCKED_CLOSED, so a swipe cannot open it. It
     * needs intLeftMenu to have run first, because it uses sidebarAdapter.
     */
    public void openLeft() {
        initDrawLayout();
        drawerlayout.setScrimColor(Color.TRANSPARENT);
        drawerlayout.openDrawer(Gravity.LEFT);
        // The adapter is refreshed with the stored positions, so the highlighted item matches the
        // last click or the reset made after a sidebar reload.
        sidebarAdapter.refresh(sidebarBeanList,parentPos,childPos,isMine);
    }
     private SidebarTitleAdapter sidebarAdapter;
    /**
     * Group index and child index of the selected sidebar item. They are set by sidebar clicks and
     * reset to 0 whenever new sidebar data arrives.
     */
    int  parentPos =0;
    int childPos=0;
    /**
     * True when the current space is the user's own. It starts true and is changed only by the
     * space-switch dialog.
     */
    private boolean isMine =true;

    /**
     * TAB_TITLES and TAB_IMGS are matched by index. The length of TAB_TITLES also sets the page
     * count and the offscreen page limit.
     */
    private final int[] TAB_TITLES = new int[]{R.string.menu_lately, R.string.menu_knowledge, R.string.menu_knowledge_find, R.string.menu_knowledge_mine};
    private final int[] TAB_IMGS = new int[]{R.drawable.tab_workbench_selector, R.drawable.tab_collectionbox_selector, R.drawable.tab_find_selector, R.drawable.tab_mine_selector};
    private MainFragmentAdapter adapter;
    public MainFragmentAdapter getAdapter() {
        return adapter;
    }
    @Override
    protected void init() {
        // The pager and the tab-selected listener are set up before setTabs adds any tab, so the
        // first tab selection already goes through that listener.
        initPager();
        setTabs(tabLayout, getLayoutInflater(), TAB_TITLES, TAB_IMGS);
        getJSON();
        switchRepository = new SwitchRepository(this);
        // intLeftMenu must come before httpSidebar, because the sidebar callback calls
        // sidebarAdapter.refresh.
        intLeftMenu();
        httpSidebar();
        switchRepository.setOnChangeSpaceListner(new SwitchRepository.OnChangeSpaceListner() {
            @Override
            public void setOnItemClick(TeamData data) {
                WmpsApp.getInstance().setBeTeam(data);
                isMine = data.isMine();
                Member member = new Member();
                member.setName(getString(R.string.all_knowledge));
                collectionBoxFragment.refreshType(isMine,member);
                mCurrentTitle = data.getTitle();
                setTitle();
                httpSidebar();
            }
        });

    }

    private void setTitle() {
        mTvTitle.setText(mCurrentTitle);
        mLeftTitle.setText(mCurrentTitle);
    }

    List<BeSidebarBean>  sidebarBeanList = new ArrayList<>();

    /**
     * Loads the sidebar for the current space. Only a parsed reply whose status equals
     * HttpSet.STATUS changes anything. An error or any other status leaves the old list and
     * selection as they were.
     */
    private void httpSidebar() {
        HttpRequestUtil.getInstance().getSidebar(isMine, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devlog","获取侧边栏数据 成功 "+result);
                    BeSidebar beSidebar = gsonUtil.getJsonObject(result,BeSidebar.class);
                    if(beSidebar != null && beSidebar.getStatus()==HttpSet.STATUS){
                        // The list is cleared and refilled in place rather than replaced, because
                        // the adapter was built around this same list instance.
                        sidebarBeanList.clear();
                        sidebarBeanList.addAll(beSidebar.getData());
                        // New data resets the selection to the first child of the first group.
                        childPos=0;
                        parentPos = 0;
                        sidebarAdapter.refresh(sidebarBeanList,parentPos,childPos,isMine);
                    }


            }

            @Override
            public void onError(String ex) {
                Log.d("devlog","获取侧边栏数据 error ");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void intLeftMenu() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
         sidebarAdapter = new SidebarTitleAdapter(this, sidebarBeanList);
        recycler_view.setAdapter(sidebarAdapter);
        sidebarAdapter.setOnClickListner(new SidebarTitleAdapter.onClickListner() {
            @Override
            public void onItemClickListner(Member member,int parentPos, int childPos) {
                MainActivity.this.parentPos = parentPos;
                MainActivity.this.childPos = childPos;
                drawerlayout.closeDrawers();
                collectionBoxFragment.refreshType(isMine,member);

            }
        });
    }

    @Override
    public void onLeftClick(View view) {

    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    private void initDrawLayout() {
        drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The old listener is removed before a new one is added, so calling openLeft many times
        // does not leave several slide listeners attached.
        if (drawerableLinstner != null) {
            drawerlayout.removeDrawerListener(drawerableLinstner);
        }
        drawerableLinstner = new MyDrawerListener();
        // The toggle is created only to call syncState. It is neither kept nor added as a
        // listener.
        new ActionBarDrawerToggle(this, drawerlayout,
                R.string.drawer_open, R.string.drawer_close).syncState();
        //给drawerlayout添加一个当状态改变时的监听器
        drawerlayout.addDrawerListener(drawerableLinstner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerMessageReceiver();
        mContext = this;
        // A BeToMain extra picks a start-up jump. "knowledge" fetches and opens that item, and
        // "hierarchy" opens HierarchyActivity for the uuid. Any other type does nothing.
        BeToMain beToMain = (BeToMain) getIntent().getSerializableExtra("MAIN");
        if (beToMain != null) {
            Log.d("devlog", "type " + beToMain.getType() + "  uuid " + beToMain.getUuid());
            switch (beToMain.getType()) {
                case "knowledge":
                    getKnoewledge(beToMain.getUuid());
                    break;
                case "hierarchy":
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(MainActivity.this, HierarchyActivity.class);
                    BeToHierarchy beToHierarchy = new BeToHierarchy();
                    beToHierarchy.setUuid(beToMain.getUuid());
                    bundle.putSerializable("Hierarchy", beToHierarchy);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    }

    public void getKnoewledge(String uuid) {
        // Fetches one knowledge item and opens it. The viewer is chosen from the final URL: one
        // ending in ".pdf" opens the PDF screen, and anything else opens the knowledge detail
        // screen.
        HttpRequestUtil.getInstance().getCurrentKnowledge(uuid, new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devlog", "单个获取知识3");
                Logger.json(result);
                GsonUtil gsonUtil = new GsonUtil();
                BeCurrentKnowledge beCurrentKnowledge = gsonUtil.getJsonObject(result, BeCurrentKnowledge.class);
                if (beCurrentKnowledge != null && beCurrentKnowledge.getStatus() == HttpSet.STATUS) {
                    BeKnowledgeItem beKnowledgeItem = beCurrentKnowledge.getData();
                    Bundle bundle = new Bundle();
                    BeToKDActivity beToKnowledgeDetail = new BeToKDActivity();
                    beToKnowledgeDetail.setSource(0);
                    // For "post" and "book" items the URL is rebuilt from the uuid of the first
                    // entity. The book form adds an isApp query. Other types keep the URL sent by
                    // the server, and that URL is what the ".pdf" check tests.
                    if (beKnowledgeItem.getEntity_type().equals("post")) {
                        beKnowledgeItem.setUrl("https://app.kbase.example/post?uuid=" + beKnowledgeItem.getEntities().get(0).getUuid());
                    } else if (beKnowledgeItem.getEntity_type().equals("book")) {
                        beKnowledgeItem.setUrl("https://app.kbase.example/h5/book/" + beKnowledgeItem.getEntities().get(0).getUuid() + "?isApp=1");
                    }
                    beToKnowledgeDetail.setUrl(beKnowledgeItem.getUrl());
                    beToKnowledgeDetail.setKnowledge_uuid(beKnowledgeItem.getUuid());
                    bundle.putSerializable("WEBVIEW ", beToKnowledgeDetail);
                    if (beKnowledgeItem.getUrl().endsWith(".pdf")) {
                        WmpsJumpUtil.getInstance().startPdfActivity(MainActivity.this, null, bundle);
                    } else {
                        WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(MainActivity.this, null, bundle);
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

    private MessageReceiver mMessageReceiver;
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this process
        // with MESSAGE_RECEIVED_ACTION arrive here.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }


    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Builds a text with a message line, plus an extras line only when extras is not
                // empty. Any exception thrown while reading the intent is caught and ignored.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String title = intent.getStringExtra(KEY_TITLE);
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    //init views and events of tabs
    @SuppressLint("InflateParams")
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, int[] titles, int[] imgs) {
        // Adds one tab per image, so titles must have at least as many entries as imgs.
        for (int i = 0; i < imgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.item_main_menu, null);
            tab.setCustomView(view);
            ((TextView) view.findViewById(R.id.txt_tab)).setText(titles[i]);
            // The tab's own text is set as well as the custom view, because onTabSelected reads
            // tab.getText() for the title of tabs other than 1.
            tab.setText(titles[i]);
            ((ImageView) view.findViewById(R.id.img_tab)).setImageResource(imgs[i]);
            tabLayout.addTab(tab);
        }
    }

    //init view pager
    private void initPager() {
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), TAB_TITLES.length);
        viewPager.setAdapter(adapter);
        // With four titles the limit is 3, so every page fragment stays alive when its tab is not
        // shown.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        // Keeps the tab bar in step when the user swipes pages. Tab clicks move the pager in
        // onTabSelected, without animation.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Saved so the search screen knows which tab it was opened from.
                mCurrentPosition = tab.getPosition();
                viewPager.setCurrentItem(tab.getPosition(), false);
                if (tab.getPosition() == 1) {
                    mCurrentTitle = getString(R.string.mine_knowledge);
                    setTitle();
                } else {
                    mTvTitle.setText(tab.getText());
                }
                if (tab.getPosition() == 1) {
                    // The collection fragment is taken from the adapter's list at index 1 only
                    // when that list has more than one entry. The space-switch and sidebar
                    // callbacks depend on this field.
                    if (getAdapter().getFrList().size() > 1) {
                        collectionBoxFragment = (CollectionBoxFragment) getAdapter().getFrList().get(1);
                    }
                }
                // Tab 0 hides the title bar, and tabs 1 to 3 show it. The add button is shown only
                // on tab 2.
                if (tab.getPosition() != 1 && tab.getPosition() != 2 && tab.getPosition() != 3) {
                    titleRoot.setVisibility(View.GONE);
                } else {

                    titleRoot.setVisibility(View.VISIBLE);
                    if (tab.getPosition() == 2) {
                        mImgAdd.setImageResource(R.mipmap.add);
                        mImgAdd.setVisibility(View.VISIBLE);
                    } else {
                        mImgAdd.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected collection tab opens the space-switch dialog.
                if (tab.getPosition() == 1) {

                    switchRepository.showDialog();
                }
            }
        });
    }

    public void getJSON() {
        HttpRequestUtil.getInstance().getUserInfo(new HttpRequestUtil.XUtils3Callback() {
            @Override
            public void onSuccess(String result) {
                Log.d("devlog", "获取用户信息");
                Logger.json(result);
                GsonUtil gsonUtil = new GsonUtil();
                BeUser beUser = gsonUtil.getJsonObject(result, BeUser.class);
                // On a good reply the user is stored app-wide and the JPush alias is set to the
                // user's uuid, with sequence 1.
                if (beUser != null && beUser.getStatus() == HttpSet.STATUS) {
                    BeUser.BeUserItem data = beUser.getData();
                    WmpsApp.getInstance().setUser(data);
                    JPushInterface.setAlias(getApplicationContext(), 1, data.getUser_uuid());
                }
            }

            @Override
            public void onError(String ex) {
                Logger.d("### onError " + ex);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Event({R.id.add, R.id.search})
    private void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Search gets the current tab position. Add opens the create-hierarchy screen with
            // type 0 for the current space.
            case R.id.search:
                BeToSearch beToSearch = new BeToSearch();
                Log.d("devlog", "mCurrentPosition " + mCurrentPosition);
                beToSearch.setPosition(mCurrentPosition);
                bundle.putSerializable("SEACHER", beToSearch);
                WmpsJumpUtil.getInstance().startSearchActivity(this, null, bundle);
                break;
            case R.id.add:
                BeToCreatHierarchy beToCltKd = new BeToCreatHierarchy();
                beToCltKd.setType(0);
                beToCltKd.setMine(isMine);
                bundle.putSerializable("CREAT_HIERARCHY", beToCltKd);
                WmpsJumpUtil.getInstance().startCreatHierarchyActivity(this, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a back press counts, so holding the key does not trigger
        // an exit. Example: a press at t shows the hint, and a second press at t+1500 ms exits
        // because 1500 is not more than 2000. A second press at t+2500 ms shows the hint again and
        // restarts the timer.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Snackbar snackbar = Snackbar.make(viewPager, "再按一次退出程序", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundResource(R.color.gray);
                snackbar.show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered here, pairing the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        if (drawerableLinstner != null) {
            drawerlayout.removeDrawerListener(drawerableLinstner);
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        // Once removed here, the slide listener is added again only when openLeft runs.
        if (drawerableLinstner != null) {
            drawerlayout.removeDrawerListener(drawerableLinstner);
        }
        super.onPause();

    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    //内部类
    class MyDrawerListener implements DrawerLayout.DrawerListener {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            //获取contentView
            drawerlayout.findViewById(R.id.neirou).setTranslationX(drawerView.getMeasuredWidth() * slideOffset);
        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    }

}
