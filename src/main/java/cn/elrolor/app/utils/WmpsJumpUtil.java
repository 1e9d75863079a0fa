/*
 * Launches the app's screens for a result: each start method pairs one activity class with one
 * fixed request code field and passes both, with the caller's Bundle, to a helper inherited from
 * JumpUtil. A single instance, created lazily by getInstance, holds all the request codes as final
 * fields, so callers both read codes and start screens through that same object. Where a method
 * checks its BaseFragment parameter, a non-null fragment goes to
 * fragmentStartBaseActivityForResult and null falls back to startBaseActivityForResult on the
 * activity. Some fragment overloads pass the fragment on without that check, and several screens
 * also have an activity-only overload that reuses the same request code.
 */
package cn.elrolor.app.utils;

import android.app.Activity;
import android.os.Bundle;

import cn.elrolor.app.base.BaseFragment;
import cn.elrolor.app.login.BindPhonectivity;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.DetailActivity;
import cn.elrolor.app.main.collectionbox.EditetActivity;
import cn.elrolor.app.main.collectionbox.LabelActivity;
import cn.elrolor.app.main.collectionbox.WebActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.HierarchyAddKnowleddgeActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddBookActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddKnowledgeBottomActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddLinkActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddPostActivity;
import cn.elrolor.app.main.collectionbox.detail.FullscreenImageActivity;
import cn.elrolor.app.main.collectionbox.detail.ImageDetailActivity;
import cn.elrolor.app.main.collectionbox.detail.KnowledgeDetailActivity;
import cn.elrolor.app.main.collectionbox.detail.PdfActivity;
import cn.elrolor.app.main.discovery.DiscoveryDetailActivity;
import cn.elrolor.app.main.discovery.EssenceActivity;
import cn.elrolor.app.main.knowledgehierarchy.AddknowledgehierachyActivity;
import cn.elrolor.app.main.knowledgehierarchy.CreatHierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyCatalogDetailActivity;
import cn.elrolor.app.main.knowledgehierarchy.catalogmanage.CatalogManageActivity;
import cn.elrolor.app.main.knowledgehierarchy.catalogmanage.CreatCalalogActivity;
import cn.elrolor.app.main.mine.AccountManageActivity;
import cn.elrolor.app.main.mine.BindPhoneActivity;
import cn.elrolor.app.main.mine.CheckPhoneActivity;
import cn.elrolor.app.main.mine.FixPassActivity;
import cn.elrolor.app.main.mine.MineAboutActivity;
import cn.elrolor.app.main.mine.MineActivity;
import cn.elrolor.app.main.mine.MineNoteActivity;
import cn.elrolor.app.main.mine.minehomepage.EdiitHomePageActivity;
import cn.elrolor.app.main.mine.minehomepage.FollowersActivity;
import cn.elrolor.app.main.mine.minehomepage.MineHomePageActivity;
import cn.elrolor.app.main.mine.party.MyJoinActivity;
import cn.elrolor.app.main.mine.party.PartActivity;
import cn.elrolor.app.main.mine.party.PartIntroduceActivity;
import cn.elrolor.app.main.mine.party.PulicPartActivity;
import cn.elrolor.app.main.mine.party.SendDynamicActivity;
import cn.elrolor.app.main.partyshare.SharePartActivity;
import cn.elrolor.app.main.search.SearchActivity;
import cn.elrolor.app.main.search.SearchContentActivity;
import cn.elrolor.app.main.search.SearchOneLevelActivity;
import cn.elrolor.app.main.search.SearchTwoLevelActivity;

import com.nordetro.framework.util.JumpUtil;

/**
 * <p>描述：页面跳转工具类</p>
 */
public class WmpsJumpUtil extends JumpUtil {
	
	/**
	 * The one shared instance; it stays null until the first getInstance call and is then returned
	 * by every later call.
	 */
	private static WmpsJumpUtil nUtil;
	
	/**
	 * Private so that code outside the class can obtain the object only through getInstance.
	 */
	private WmpsJumpUtil() {}
	
	public static WmpsJumpUtil getInstance() {
		// Fast path: once the instance exists, callers return it without taking the lock.
		if (nUtil == null) {
			// Locking on the class object serialises the first creation across threads.
			synchronized (WmpsJumpUtil.class) {
				// Checked again inside the lock because another thread may have built the instance
				// between the outer check and acquiring the lock; without this second check a
				// second instance could be created.
				if (nUtil == null) {
					nUtil = new WmpsJumpUtil();
				}
			}
		}
		return nUtil;
	}
	
	
	//跳转requestCode
	public final int rqc_activtiy_main = 900;
	/**
	 * Request codes are instance fields, so a caller handling onActivityResult compares against
	 * getInstance().rqc_ values; every code in this class is distinct, which lets a result be
	 * traced back to the screen that was started.
	 */
	public final int rqc_activtiy_web = 1000;
	public final int rqc_activtiy_detail = 1100;
	public final int rqc_activtiy_knowledge_hierarchy =1300;
	public final int rqc_activtiy_knowledge_hierarchy_Catalog_etail=1400;
	public final int rqc_activtiy_discovery_detail = 1500;
	public final int rqc_activtiy_mine = 1600;
	public final int rqc_activtiy_mine_note = 1700;
	/**
	 * Used for the login-time BindPhonectivity screen; the other phone-binding screen,
	 * BindPhoneActivity, has its own code 9004, so results from the two screens can be told apart.
	 */
	public final int rqc_activtiy_bind_phone = 1800;
	/**
	 * Used by startCreatHierarchyActivity; it is a different field from rqc_activtiy_addhierarchy
	 * (6000), which belongs to AddknowledgehierachyActivity.
	 */
	public final int rqc_activtiy_add_hierarchy = 1900;
	public final int rqc_activtiy_lable=2000;
	public final int rqc_activtiy_about=3000;
	public final int rqc_activtiy_editet=4000;//收藏夹归档
	public final int rqc_activtiy_editetone=5000;//收藏详情归档
	/**
	 * Started by startAddknowledgehierachyActivity; rqc_activtiy_hierarchyaddknowleddge (9001)
	 * carries the same description but belongs to HierarchyAddKnowleddgeActivity.
	 */
	public final int rqc_activtiy_addhierarchy=6000;//添加知识到层级目录
	public final int rqc_activtiy_catalog_manage=7000;//目录管理
	public final int rqc_activtiy_creat_catalog=8000;//创建目录
	public final int rqc_activtiy_essence=9000;//精华收藏
	/**
	 * From 9000 on, codes step by one up to 9026 at rqc_mine_followers, so any new code has to
	 * avoid every value already listed here to keep results distinguishable.
	 */
	public final int rqc_activtiy_hierarchyaddknowleddge=9001;//添加知识到层级目录

	public final int rqc_activtiy_accountmanege=9002;//账户管理
	public final int rqc_activtiy_checkphone=9003;//验证是否绑定手机

	public final int rqc_activtiy_bindphone=9004;//绑定手机
	public final int rqc_activtiy_fixpass=9005;//修改密码


	/**
	 * Shared by both branches of startKnowledgeDetailActivity, so the result carries 9006 whether
	 * a fragment or the activity started the screen.
	 */
	public final int rqc_KnowledgeDetailActivity =9006;//知识详情
	public final int rqc_ImageDetailActivity =9007;//图片详情

	public final int rqc_FullscreenImageActivity =9008;//全屏图片

	public final int rqc_addNkowledge =9009;//添加知识点


	public final int rqc_addBook =9010;//添加书籍/文章

	public final int rqc_addLink =9011;//添加链接

	public final int rqc_addpost =9012;//岗位

	/**
	 * Used by startPdfActivity for both the fragment and the activity launch.
	 */
	public final int rqc_pdf =9013;

	public final int rqc_part =9014;//学习小组

	public final int rqc_pubpart =9015;//发布学习小组

	public final int rqc_joinpart =9016;//我参与的学习小组

	public final int rqc_joinpart_introduce =9017;//详细介绍

	public final int rqc_send_dynamic =9018;//发布动态


	public final int rqc_sharepart =9019;//小组章


	/**
	 * The four search codes map one to one onto the search screens: rqc_search for SearchActivity,
	 * rqc_search1 for SearchOneLevelActivity, rqc_search2 for SearchTwoLevelActivity and
	 * rqc_search3 for SearchContentActivity.
	 */
	public final int rqc_search =9020;//搜索


	public final int rqc_search1 =9021;//搜索


	public final int rqc_search2 =9022;//搜索


	public final int rqc_search3 =9023;//搜索

	/**
	 * Codes 9024 to 9026 go to MineHomePageActivity, EdiitHomePageActivity and FollowersActivity
	 * in that order.
	 */
	public final int rqc_mine_homepage =9024;//个人主页
	public final int rqc_mine_homepage_edit =9025;//编辑个人主页
	public final int rqc_mine_followers =9026;//关注
	/**
	 * 启动主页
	 * @param activity
	 * @param bundle
	 */
	public void startMainActivity(Activity activity,Bundle bundle) {
		// The main screen is also started for a result, with code 900, and has no fragment
		// variant.
		startBaseActivityForResult(activity, MainActivity.class, bundle, rqc_activtiy_main);
	}

	/**
	 * 关注
	 * @param activity
	 * @param bundle
	 */
	public void startFollowersActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// A non-null fragment routes through the fragment helper with the same code; with null the
		// activity starts the screen directly, so a caller outside a fragment may pass null here.
		if(fragment!=null){
					fragmentStartBaseActivityForResult(activity, FollowersActivity.class,fragment, bundle, rqc_mine_followers);
		}else{
			startBaseActivityForResult(activity, FollowersActivity.class, bundle, rqc_mine_followers);
		}
	}

	/**
	 * 编辑个人主页
	 * @param activity
	 * @param bundle
	 */
	public void startEdiitHomePageActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// Same null check as startFollowersActivity, with code 9025 in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, EdiitHomePageActivity.class,fragment, bundle, rqc_mine_homepage_edit);
		}else{
			startBaseActivityForResult(activity, EdiitHomePageActivity.class, bundle, rqc_mine_homepage_edit);
		}
	}

	/**
	 * 主页面
	 * @param activity
	 * @param bundle
	 */
	public void startMineHomePageActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, MineHomePageActivity.class,fragment, bundle, rqc_mine_homepage);
		}else{
			startBaseActivityForResult(activity, MineHomePageActivity.class, bundle, rqc_mine_homepage);
		}
	}

	/**
	 * 搜索内容页面
	 * @param activity
	 * @param bundle
	 */
	public void startSearchContentActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// Search content uses rqc_search3 (9023) in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, SearchContentActivity.class,fragment, bundle, rqc_search3);
		}else{
		startBaseActivityForResult(activity, SearchContentActivity.class, bundle, rqc_search3);
		}
	}

	/**
	 * 搜索二级页面
	 * @param activity
	 * @param bundle
	 */
	public void startSearchTwoLevelActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, SearchTwoLevelActivity.class,fragment, bundle, rqc_search2);
		}else{
			startBaseActivityForResult(activity, SearchTwoLevelActivity.class, bundle, rqc_search2);
		}
	}

	/**
	 * 搜索一级页面
	 * @param activity
	 * @param bundle
	 */
	public void startSearchOneLevelActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, SearchOneLevelActivity.class,fragment, bundle, rqc_search1);
		}else{
		startBaseActivityForResult(activity, SearchOneLevelActivity.class, bundle, rqc_search1);
		}
	}

	/**
	 * 启动首页搜索
	 * @param activity
	 * @param bundle
	 */
	public void startSearchActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, SearchActivity.class,fragment, bundle, rqc_search);
		}else{
		startBaseActivityForResult(activity, SearchActivity.class, bundle, rqc_search);
		}
	}

	/**
	 * 全屏
	 * @param activity
	 */
	public void startFullscreenImageActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		// Full-screen images use 9008 whether or not a fragment is given.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, FullscreenImageActivity.class,fragment, bundle, rqc_FullscreenImageActivity);
		}else{
			startBaseActivityForResult(activity, FullscreenImageActivity.class, bundle, rqc_FullscreenImageActivity);
		}
	}


	/**
	 * 章
	 * @param activity
	 */
	public void startSharePartActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		// Uses rqc_sharepart (9019) for both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, SharePartActivity.class,fragment, bundle, rqc_sharepart);
		}else{
		startBaseActivityForResult(activity, SharePartActivity.class, bundle, rqc_sharepart);
		}
	}

	/**
	 * PDF
	 * @param activity
	 */
	public void startPdfActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, PdfActivity.class,fragment, bundle, rqc_pdf);
		}else{
		startBaseActivityForResult(activity, PdfActivity.class, bundle, rqc_pdf);
		}
	}

	/**
	 * 图片详情
	 * @param activity
	 */
	public void startImageDetailActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, ImageDetailActivity.class,fragment, bundle, rqc_ImageDetailActivity);
		}else{
		startBaseActivityForResult(activity, ImageDetailActivity.class, bundle, rqc_ImageDetailActivity);
		}
	}

	/**
	 * 知识详情
	 * @param activity
	 */
	public void startKnowledgeDetailActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		// Same null-check pattern; a null fragment makes the activity start the knowledge detail
		// screen itself.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, KnowledgeDetailActivity.class,fragment, bundle, rqc_KnowledgeDetailActivity);
		}else{
			startBaseActivityForResult(activity, KnowledgeDetailActivity.class, bundle, rqc_KnowledgeDetailActivity);
		}
	}

	/**
	 * 启动web
	 * @param activity
	 * @param bundle
	 */
	public void startWebActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// No null check here: the fragment is handed to the fragment helper as given, so callers
		// without a fragment use the two-argument overload below instead.
		fragmentStartBaseActivityForResult(activity, WebActivity.class,fragment, bundle, rqc_activtiy_web);
	}

	/**
	 * Activity-only variant; it shares code 1000 with the fragment overload, so the request code
	 * alone does not show which overload opened the web screen.
	 */
	public void startWebActivity(Activity activity,Bundle bundle) {
		startBaseActivityForResult(activity, WebActivity.class, bundle,rqc_activtiy_web);
	}
	/**
	 * 启动detail
	 * @param activity
	 * @param bundle
	 */
	public void startDetailActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// As with the web launcher, the fragment is passed on unchecked; the overload without a
		// fragment serves callers that have none, with the same code 1100.
		fragmentStartBaseActivityForResult(activity, DetailActivity.class,fragment, bundle,rqc_activtiy_detail);
	}

	public void startDetailActivity(Activity activity,Bundle bundle) {
		startBaseActivityForResult(activity, DetailActivity.class, bundle,rqc_activtiy_detail);
	}

	/**
	 * 添加知识
	 * @param activity
	 */
	public void startAddKnowledgeActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		// Adding a knowledge item opens AddKnowledgeBottomActivity under rqc_addNkowledge (9009).
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, AddKnowledgeBottomActivity.class,fragment, bundle, rqc_addNkowledge);
		}else{
			startBaseActivityForResult(activity, AddKnowledgeBottomActivity.class, bundle, rqc_addNkowledge);
		}
	}

	/**
	 * 添加岗位
	 * @param activity
	 */
	public void startAddPostActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		// Uses rqc_addpost (9012) in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, AddPostActivity.class,fragment, bundle, rqc_addpost);
		}else{
		startBaseActivityForResult(activity, AddPostActivity.class, bundle, rqc_addpost);
		}
	}

	/**
	 * 添加链接
	 * @param activity
	 */
	public void startAddLinkActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		// Uses rqc_addLink (9011) in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, AddLinkActivity.class,fragment, bundle, rqc_addLink);
		}else{
		startBaseActivityForResult(activity, AddLinkActivity.class, bundle, rqc_addLink);
		}
	}

	/**
	 * 添加书籍/文章
	 * @param activity
	 */
	public void startAddBookActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		// Uses rqc_addBook (9010) in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, AddBookActivity.class,fragment, bundle, rqc_addBook);
		}else{
			startBaseActivityForResult(activity, AddBookActivity.class, bundle, rqc_addBook);
		}
	}

	/**
	 * 启动知识层级
	 * @param activity
	 * @param bundle
	 */
	public void startHierarchyActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// Hierarchy launches share code 1300 across both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, HierarchyActivity.class,fragment, bundle,rqc_activtiy_knowledge_hierarchy);
		}else{
		startBaseActivityForResult(activity, HierarchyActivity.class, bundle,rqc_activtiy_knowledge_hierarchy);
		}
	}

	/**
	 * 启动知识层级目录具体
	 * @param activity
	 * @param bundle
	 */
	public void startHierarchyCatalogDetailActivity(Activity activity,Bundle bundle) {
		// Activity-only: this screen has no fragment variant and is always started from the
		// activity under code 1400.
		startBaseActivityForResult(activity, HierarchyCatalogDetailActivity.class, bundle,rqc_activtiy_knowledge_hierarchy_Catalog_etail);
	}

	/**
	 * 发现详情
	 * @param activity
	 * @param bundle
	 */
	public void startDiscoveryDetailActivity(Activity activity,Bundle bundle) {
		// Activity overload of the discovery detail launcher, code 1500.
		startBaseActivityForResult(activity, DiscoveryDetailActivity.class, bundle,rqc_activtiy_discovery_detail);
	}

	public void startDiscoveryDetailActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// Like the web and detail launchers, this overload does not check the fragment for null;
		// both discovery overloads use 1500.
		fragmentStartBaseActivityForResult(activity, DiscoveryDetailActivity.class,fragment, bundle,rqc_activtiy_discovery_detail);
	}


	/**
	 * 启动我的
	 * @param activity
	 * @param bundle
	 */
	public void startMineActivity(Activity activity,Bundle bundle) {
		// The mine, notes and both phone-binding launchers below start only from an activity.
		startBaseActivityForResult(activity, MineActivity.class, bundle,rqc_activtiy_mine);
	}
	/**
	 * 启动笔记
	 * @param activity
	 * @param bundle
	 */
	public void startMineNoteActivity(Activity activity,Bundle bundle) {
		startBaseActivityForResult(activity, MineNoteActivity.class, bundle,rqc_activtiy_mine_note);
	}
	/**
	 * 登录绑定手机
	 * @param activity
	 * @param bundle
	 */
	public void startMineBindPhonectivity(Activity activity,Bundle bundle) {
		// Login-side phone binding, started with 1800.
		startBaseActivityForResult(activity, BindPhonectivity.class, bundle,rqc_activtiy_bind_phone);
	}

	/**
	 * 绑定手机
	 * @param activity
	 * @param bundle
	 */
	public void startMineBindPhoneActivity(Activity activity,Bundle bundle) {
		// Account-side phone binding, started with 9004 rather than the 1800 used by the login
		// screen above.
		startBaseActivityForResult(activity, BindPhoneActivity.class, bundle,rqc_activtiy_bindphone);
	}

	/**
	 * 修改密码
	 * @param activity
	 * @param bundle
	 */
	public void startMineFixPassActivity(Activity activity,Bundle bundle) {
		// Password change uses 9005.
		startBaseActivityForResult(activity, FixPassActivity.class, bundle,rqc_activtiy_fixpass);
	}


	/**
	 * 创建层级
	 * @param activity
	 * @param bundle
	 */
	public void startCreatHierarchyActivity(Activity activity,Bundle bundle) {
		// Builds a hierarchy under rqc_activtiy_add_hierarchy (1900), a different code from the
		// 6000 used for adding knowledge to a hierarchy.
		startBaseActivityForResult(activity, CreatHierarchyActivity.class, bundle,rqc_activtiy_add_hierarchy);
	}


	/**
	 * 标签
	 * @param activity
	 * @param bundle
	 */
	public void startLabelActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// Labels use 2000 in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, LabelActivity.class,fragment, bundle,rqc_activtiy_lable);
		}else{
			startBaseActivityForResult(activity, LabelActivity.class, bundle,rqc_activtiy_lable);
		}
	}


	/**
	 * 发布学习小组
	 * @param activity
	 * @param bundle
	 */
	public void startPulicPartActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// Publishing a study group uses 9015 in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, PulicPartActivity.class,fragment, bundle,rqc_pubpart);
		}else{
			startBaseActivityForResult(activity, PulicPartActivity.class, bundle,rqc_pubpart);
		}
	}


	/**
	 * 发布动态
	 * @param activity
	 * @param bundle
	 */
	public void startSendDynamicActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// Posting an update uses 9018 in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, SendDynamicActivity.class,fragment, bundle,rqc_send_dynamic);
		}else{
			startBaseActivityForResult(activity, SendDynamicActivity.class, bundle,rqc_send_dynamic);
		}
	}


	/**
	 * 启我参与的学习小组
	 * @param activity
	 * @param bundle
	 */
	public void startMyJoinActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		// The groups the user joined open with 9016, the same in both branches.
		if(fragment!=null){
			fragmentStartBaseActivityForResult(activity, MyJoinActivity.class,fragment, bundle,rqc_joinpart);
		}else{
			startBaseActivityForResult(activity, MyJoinActivity.class, bundle,rqc_joinpart);
		}
	}

	/**
	 * 启详细介绍
	 * @param activity
	 * @param bundle
	 */
	public void startPartIntroduceActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		if(fragment!=null){
			// The detailed introduction uses 9017 in both branches.
			fragmentStartBaseActivityForResult(activity, PartIntroduceActivity.class,fragment, bundle,rqc_joinpart_introduce);
		}else{
			startBaseActivityForResult(activity, PartIntroduceActivity.class, bundle,rqc_joinpart_introduce);
		}
	}

	/**
	 * 学习小组详情
	 * @param activity
	 * @param bundle
	 */
	public void startPartActivity(Activity activity,BaseFragment fragment,Bundle bundle) {
		if(fragment!=null){
			// Group detail uses rqc_part (9014) in both branches.
			fragmentStartBaseActivityForResult(activity, PartActivity.class,fragment, bundle,rqc_part);
		}else{
			startBaseActivityForResult(activity, PartActivity.class, bundle,rqc_part);
		}

	}

	/**
	 * 关于
	 * @param activity
	 * @param bundle
	 */
	public void startMineAboutActivity(Activity activity,Bundle bundle){
		// About screen, activity only, code 3000.
		startBaseActivityForResult(activity, MineAboutActivity.class, bundle,rqc_activtiy_about);
	}

	/**
	 * 账户管理
	 * @param activity
	 * @param bundle
	 */
	public void startAccountManageActivity(Activity activity,BaseFragment fragment, Bundle bundle) {
		// Only a fragment overload exists for account management, and the fragment is passed on
		// without a null check.
		fragmentStartBaseActivityForResult(activity, AccountManageActivity.class,fragment, bundle,rqc_activtiy_accountmanege);
	}

	/**
	 * 验证手机
	 * @param activity
	 * @param bundle
	 */
	public void startCheckPhoneActivity(Activity activity,Bundle bundle){
		// Phone verification, activity only, code 9003.
		startBaseActivityForResult(activity, CheckPhoneActivity.class, bundle,rqc_activtiy_checkphone);
	}

	/**
	 * 收藏夹归档
	 * @param activity
	 * @param bundle
	 */
	public void startEditetActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		if(fragment!=null){
			// Archiving from the collection box uses 4000 in both branches.
			fragmentStartBaseActivityForResult(activity, EditetActivity.class,fragment, bundle,rqc_activtiy_editet);
		}else{
		startBaseActivityForResult(activity, EditetActivity.class, bundle,rqc_activtiy_editet);
		}
	}


	/**
	 * 添加知识目录添加知识
	 * @param activity
	 * @param bundle
	 */
	public void startAddknowledgehierachyActivity(Activity activity,BaseFragment fragment,Bundle bundle){
		if(fragment!=null){
			// Uses 6000 in both branches, distinct from the 9001 of
			// startHierarchyAddKnowleddgeActivity.
			fragmentStartBaseActivityForResult(activity, AddknowledgehierachyActivity.class,fragment, bundle,rqc_activtiy_addhierarchy);
		}else{
		startBaseActivityForResult(activity, AddknowledgehierachyActivity.class, bundle,rqc_activtiy_addhierarchy);
		}
	}


	/**
	 * 目录管理
	 * @param activity
	 * @param bundle
	 */
	public void startCatalogManageActivity(Activity activity,BaseFragment fragment, Bundle bundle) {
		// Fragment overload, passed on unchecked; the overload below starts the same screen from
		// the activity with the same code 7000.
		fragmentStartBaseActivityForResult(activity, CatalogManageActivity.class,fragment, bundle, rqc_activtiy_catalog_manage);
	}

	public void startCatalogManageActivity(Activity activity, Bundle bundle) {
		// Activity-only catalog management, sharing 7000 with the fragment overload above.
		startBaseActivityForResult(activity, CatalogManageActivity.class, bundle, rqc_activtiy_catalog_manage);
	}


	/**
	 * 创建目录
	 * @param activity
	 * @param bundle
	 */
	public void startCreatCalalogActivity(Activity activity, Bundle bundle) {
		// Creating a catalog uses 8000 and has no fragment variant.
		startBaseActivityForResult(activity, CreatCalalogActivity.class, bundle, rqc_activtiy_creat_catalog);
	}


	/**
	 * 精华收藏
	 * @param activity
	 * @param bundle
	 */
	public void startEssenceActivity(Activity activity,BaseFragment fragment, Bundle bundle) {
		// The essence collection has only this fragment overload; the fragment reaches the helper
		// without a null check.
		fragmentStartBaseActivityForResult(activity, EssenceActivity.class,fragment, bundle,rqc_activtiy_essence);
	}

	/**
	 * 添加知识到层级目录
	 * @param activity
	 * @param bundle
	 */
	public void startHierarchyAddKnowleddgeActivity(Activity activity,Bundle bundle) {
		// Uses 9001, not the 6000 of startAddknowledgehierachyActivity, so the two
		// add-to-hierarchy screens report results under different codes.
		startBaseActivityForResult(activity, HierarchyAddKnowleddgeActivity.class, bundle,rqc_activtiy_hierarchyaddknowleddge);
	}

}
