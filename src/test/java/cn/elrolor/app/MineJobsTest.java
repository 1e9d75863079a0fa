/*
 * Covers the mine tab and the screens it leads to under Robolectric, checking the model's users,
 * follows, uploads and sessions afterwards: home pages, follow lists, profile editing, about,
 * notes and account management. Most tests start from mineTab(), which opens the main screen, can
 * drop the user it fetched, and shows tab 3. The main field it sets is the origin for follow() and
 * is what myHomePage and homePageOf build on. Home pages are reached from the header's tvHomepage,
 * or by handing a BeToHomePage bundle to WmpsJumpUtil. Rows are awaited by their text through
 * rowWith rather than by position.
 */
package cn.elrolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.login.LoginActivity;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToWebActivity;
import cn.elrolor.app.main.mine.AccountManageActivity;
import cn.elrolor.app.main.mine.BindPhoneActivity;
import cn.elrolor.app.main.mine.CheckPhoneActivity;
import cn.elrolor.app.main.mine.FixPassActivity;
import cn.elrolor.app.main.mine.MineAboutActivity;
import cn.elrolor.app.main.mine.MineFragment;
import cn.elrolor.app.main.mine.MineNoteActivity;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.main.mine.minehomepage.EdiitHomePageActivity;
import cn.elrolor.app.main.mine.minehomepage.FollowersActivity;
import cn.elrolor.app.main.mine.minehomepage.HomePageContentFragment;
import cn.elrolor.app.main.mine.minehomepage.MineHomePageActivity;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.stub.server.KnowledgeData;
import cn.elrolor.stub.server.Model;
import cn.elrolor.stub.server.PartyData;
import cn.elrolor.stub.server.User;

import com.nordetro.framework.text.StringUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Mine, home pages and account: each job from the mine tab of the main screen (or the
 * intent the app builds with WmpsJumpUtil), against the backend stand-in's seed: the demo user
 * (演示用户) and 李老师, who has two public hierarchies.
 */
public class MineJobsTest extends AppTestBase {
    /**
     * Set by mineTab; homePageOf calls mineTab only while it is still null.
     */
    private MainActivity main;

    // ---------------------------------------------------------------- jobs

    @Test
    public void myPageShowsTheHeaderAndMyParties() throws Exception {
        // the tab fetches the user itself when the app holds none (the main screen's fetch failed)
        MineFragment mine = mineTab(true);
        // 主页 before the user has come opens nothing
        mine.getView().findViewById(R.id.tvHomepage).performClick();
        // The tap before the user arrives starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        TextView name = mine.getView().findViewById(R.id.tvName);
        // The header name is the user name, a newline, then the masked phone
        // StringUtil.showEncryptionPhone produces.
        idleUntil(() -> name.getText().toString().equals("演示用户\n" + StringUtil.showEncryptionPhone(Model.DEMO_MOBILE)));
        RecyclerView parties = mine.getView().findViewById(R.id.recycler_view);
        int joined = 0;
        // Each party the demo user belongs to must appear as a row; the label then reads the count
        // followed by 人个已加入.
        for (PartyData.Party p : PartyData.of(model()).parties.values()) {
            if (!PartyData.of(model()).isMember(p, demo())) continue;
            joined++;
            String partyName = p.name;
            idleUntil(() -> rowWith(parties, partyName) != null);
        }
        assertTrue(joined > 0);
        assertEquals(joined + "人个已加入", ((TextView) mine.getView().findViewById(R.id.mine_part_add)).getText().toString());
    }

    @Test
    public void myHomePageShowsMeMyHierarchiesAndWhatIFoundUseful() throws Exception {
        // a page more of each before the seed's: the lists come whole (their requests carry no page)
        for (int i = 0; i < KnowledgeData.PAGE_SIZE; i++) {
            // Each round adds a hierarchy to the personal space and a post marked useful, so both
            // lists grow by PAGE_SIZE past the seed.
            hierarchyData().add(model(), demo(), demo().personalSpace, "体系" + i, "", null, 1, 0, null);
            knowledgeData().setUseful(demo(), knowledgeData().add(demo(), demo().personalSpace, newPost("知识" + i)), true);
        }
        MineHomePageActivity home = myHomePage();
        assertEquals("产品经理", text(home, R.id.tvJob));
        assertEquals("这是演示账号", text(home, R.id.tvDesc));
        assertEquals("编辑资料", text(home, R.id.tvEdit));
        // tab() returns null until the pager makes the fragment, and the rows come asynchronously,
        // so both are awaited.
        idleUntil(() -> rowWith(tab(home, "Hierarchy"), "读书笔记") != null);
        assertNotNull(rowWith(tab(home, "Hierarchy"), "产品经理入门"));
        // Tab 1 holds the USEFUL list, which is made only once selected.
        selectTab(home, 1);
        idleUntil(() -> tab(home, "USEFUL") != null && rowWith(tab(home, "USEFUL"), "学习方法：费曼技巧") != null);
    }

    @Test
    public void anotherUsersHomePageAndFollowingThem() throws Exception {
        User teacher = teacher();
        MineHomePageActivity home = homePageOf(teacher);
        idleUntil(() -> rowWith(tab(home, "Hierarchy"), "Java 编程精要") != null);
        assertEquals("关注", text(home, R.id.tvEdit));
        // On another user's page tvEdit follows: the label flips to 已关注 at once, before the model
        // records it, and a second tap unfollows.
        tap(home.findViewById(R.id.tvEdit));
        assertEquals("已关注", text(home, R.id.tvEdit));
        idleUntil(() -> model().following(demo()).contains(teacher.uuid));
        tap(home.findViewById(R.id.tvEdit));
        idleUntil(() -> !model().following(demo()).contains(teacher.uuid));
        assertEquals("关注", text(home, R.id.tvEdit));
        // my own page opened as someone's (an avatar in a party): the server refuses, the button goes back
        MineHomePageActivity own = homePageOf(demo());
        // The label flips straight away, then goes back to 关注 when the server refuses to let users
        // follow themselves.
        tap(own.findViewById(R.id.tvEdit));
        assertEquals("已关注", text(own, R.id.tvEdit));
        idleUntil(() -> text(own, R.id.tvEdit).equals("关注"));
    }

    @Test
    public void followsAndFans() throws Exception {
        User teacher = teacher();
        // a page of others each way before the teacher: each list pages, the next page on pulling up
        for (int i = 0; i < KnowledgeData.PAGE_SIZE; i++) {
            // The number is the prefix plus the loop index, 13700000003 for i = 3; each new user
            // follows the demo user and is followed back.
            User other = model().addUser("1370000000" + i, null);
            model().following(demo()).add(other.uuid);
            model().following(other).add(demo().uuid);
        }
        model().following(demo()).add(teacher.uuid);
        model().following(teacher).add(demo().uuid);
        // The teacher comes last, so each list holds one page plus one: with a PAGE_SIZE of 10
        // that is 11, which takes a second page.
        int all = KnowledgeData.PAGE_SIZE + 1;
        MineHomePageActivity home = myHomePage();
        assertEquals(String.valueOf(all), text(home, R.id.tvFollowCount));
        tap(home.findViewById(R.id.tvFollowCount));
        FollowersActivity follows = follow(home, FollowersActivity.class);
        assertEquals("关注的人", follows.mTitleBar.getTitleView().getText().toString());
        idleUntil(() -> follows.mRecyclerView.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE);
        // the next page failing first (no network) is asked for again on the next pull
        network(false);
        loadMore(follows.mRecyclerView);
        // The failed load settles before the network comes back.
        idleUntilAtRest(follows.mRecyclerView);
        network(true);
        loadMore(follows.mRecyclerView);
        idleUntil(() -> follows.mRecyclerView.getAdapter().getItemCount() >= all);
        assertEquals(all, follows.mRecyclerView.getAdapter().getItemCount());
        // 李老师 and the demo user follow each other, so the row reads 互相关注; tapping it unfollows in
        // the model.
        TextView button = rowWith(follows.mRecyclerView, "李老师").findViewById(R.id.tvUserFollow);
        assertEquals("互相关注", button.getText().toString());
        tap(button);
        idleUntil(() -> !model().following(demo()).contains(teacher.uuid));

        tap(home.findViewById(R.id.tvFollowersCount));
        FollowersActivity fans = follow(home, FollowersActivity.class);
        assertEquals("粉丝", fans.mTitleBar.getTitleView().getText().toString());
        idleUntil(() -> fans.mRecyclerView.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE);
        loadMore(fans.mRecyclerView);
        idleUntil(() -> fans.mRecyclerView.getAdapter().getItemCount() >= all);
        assertEquals(all, fans.mRecyclerView.getAdapter().getItemCount());
        // After the unfollow 李老师 still follows the demo user, so the fans list offers +关注.
        assertEquals("+关注", ((TextView) rowWith(fans.mRecyclerView, "李老师").findViewById(R.id.tvUserFollow)).getText().toString());
    }

    @Test
    public void editMyHomePage() throws Exception {
        MineHomePageActivity home = myHomePage();
        tap(home.findViewById(R.id.tvEdit));
        EdiitHomePageActivity edit = follow(home, EdiitHomePageActivity.class);
        idleUntil(() -> edit.nickName.getText().toString().equals("演示用户"));
        // no address yet: its placeholder is a hint, not the label's text
        assertEquals("", edit.address.getText().toString());
        assertEquals("填写地址", edit.address.getHint().toString());

        File photo = new File(app().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The PNG signature bytes and three more, seven in all; the upload must carry every
            // one.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        tap(edit.imgUser);
        // Tapping the avatar starts an ACTION_PICK for a result, which the test answers with
        // RESULT_OK and the file's Uri.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Taken as the picked image being in place: imgUser's text empties.
        idleUntil(() -> edit.imgUser.getText().length() == 0);

        rename(edit.nickName, "新名字");
        rename(edit.jobName, "架构师");
        tap(edit.address);
        // The positive button accepts the address dialog's default choice; idling the main looper
        // lets that choice reach the label.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市-北京市-海淀区", edit.address.getText().toString());
        edit.editIntro.setText("新的简介");
        // The title bar's right view saves; the screen finishes, and with result code 1, once the
        // new fields reach the model.
        tap(edit.mTitleBar.getRightView());
        idleUntil(edit::isFinishing);

        User me = demo();
        assertEquals("新名字", me.name);
        assertEquals("架构师", me.job);
        assertEquals("北京市-北京市-海淀区", me.address);
        assertEquals("新的简介", me.desc);
        // The avatar is uploaded under its file name; the user's avatar URL ends in /files/<upload
        // uuid>/avatar.png, and the stored bytes match the file's length.
        Model.Upload up = model().uploads.values().stream().filter(u -> u.name.equals("avatar.png")).findFirst().get();
        assertTrue(me.avatar.endsWith("/files/" + up.uuid + "/avatar.png"));
        assertEquals(Files.readAllBytes(photo.toPath()).length, up.bytes.length);
        assertEquals(1, shadowOf(edit).getResultCode());
    }

    @Test
    public void aboutShowsTheVersionAndOpensBothLinks() throws Exception {
        MineAboutActivity about = fromMine(R.id.mine_about, MineAboutActivity.class);
        // The installed versionName; the about screen must show it with a leading v.
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertFalse(version.isEmpty());
        assertEquals("v" + version, text(about, R.id.tvVersion));
        assertEquals(about.getString(R.string.ZHENGCE), webUrl(about, R.id.tv_zc));
        assertEquals(about.getString(R.string.TIAOKUAN), webUrl(about, R.id.tv_tk));
    }

    @Test
    public void myNotesListAndTheSpinnerStops() throws Exception {
        MineNoteActivity notes = fromMine(R.id.mine_note, MineNoteActivity.class);
        RecyclerView list = notes.findViewById(R.id.recycler_view);
        idleUntil(() -> rowWith(list, "推荐给同事") != null);
        assertNotNull(rowWith(list, "这个方法很实用"));
        // translationY back at 0 is taken as the refresh spinner having closed.
        idleUntil(() -> list.getTranslationY() == 0);
    }

    @Test
    public void logOut() throws Exception {
        AccountManageActivity account = account();
        // Stripping the session= prefix gives the model's session key.
        String session = ((String) SpUtils.getData(SpUtils.COOKIE, "")).substring("session=".length());
        assertTrue(model().sessions.containsKey(session));
        tap(account.findViewById(R.id.btn_loginout));
        // After the confirm dialog the app goes to LoginActivity, the cookie is emptied (the ?
        // default differs from it), and the server drops the session.
        confirmDialog();
        follow(account, LoginActivity.class);
        assertEquals("", SpUtils.getData(SpUtils.COOKIE, "?"));
        assertFalse(model().sessions.containsKey(session));
    }

    @Test
    public void checkTheCurrentPhoneThenBindANewOne() throws Exception {
        User me = demo();
        AccountManageActivity account = account();
        tap(account.findViewById(R.id.phoneRoot));
        CheckPhoneActivity check = follow(account, CheckPhoneActivity.class);
        // Checking the current phone by SMS code leads on to BindPhoneActivity.
        String code = smsCode(check, R.id.tvCode, Model.DEMO_MOBILE);
        ((EditText) check.findViewById(R.id.edCode)).setText(code);
        tap(check.findViewById(R.id.btn_next));
        BindPhoneActivity bind = follow(check, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.edPhone)).setText("13700000007");
        ((EditText) bind.findViewById(R.id.edCode)).setText(smsCode(bind, R.id.tvCode, "13700000007"));
        tap(bind.findViewById(R.id.btn_sure));
        // The new number replaces the user's mobile, and the bind screen finishes with result code
        // 1.
        idleUntil(bind::isFinishing);
        assertEquals("13700000007", me.mobile);
        assertEquals(1, shadowOf(bind).getResultCode());
    }

    @Test
    public void changePassword() throws Exception {
        AccountManageActivity account = account();
        assertEquals("修改密码", text(account, R.id.tvPass));
        tap(account.findViewById(R.id.passRoot));
        FixPassActivity fix = follow(account, FixPassActivity.class);
        ((EditText) fix.findViewById(R.id.edPass)).setText("n3wPass");
        tap(fix.findViewById(R.id.btn_sure));
        idleUntil(fix::isFinishing);
        // The new password is stored on the demo user in the model.
        assertEquals("n3wPass", demo().password);
    }

    @Test
    public void bindAndUnbindWeChat() throws Exception {
        AccountManageActivity account = account();
        assertEquals("未绑定", text(account, R.id.tvWx));
        // Without the client the tap toasts that it isn't installed, yet the auth reply
        // weChatReplies plays still binds the openid Model.wxOpenid derives.
        tap(account.findViewById(R.id.wxRoot));
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        weChatReplies("auth-code-1");
        idleUntil(() -> "已绑定".equals(text(account, R.id.tvWx)));
        assertEquals(Model.wxOpenid("auth-code-1"), demo().wxOpenid);

        // A second tap while bound unbinds and clears wxOpenid.
        tap(account.findViewById(R.id.wxRoot));
        idleUntil(() -> "未绑定".equals(text(account, R.id.tvWx)));
        assertNull(demo().wxOpenid);
    }

    // ---------------------------------------------------------------- rules

    /** A wrong SMS code goes no further than the check; a phone another account holds isn't bound. */
    @Test
    public void wrongCodeAndTakenPhoneBindNothing() throws Exception {
        AccountManageActivity account = account();
        tap(account.findViewById(R.id.phoneRoot));
        CheckPhoneActivity check = follow(account, CheckPhoneActivity.class);
        String code = smsCode(check, R.id.tvCode, Model.DEMO_MOBILE);
        ((EditText) check.findViewById(R.id.edCode)).setText(code.equals("000000") ? "111111" : "000000");
        tap(check.findViewById(R.id.btn_next));
        idleUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());

        // The bind screen opens straight through WmpsJumpUtil, past the failed check, so binding
        // is tested alone.
        WmpsJumpUtil.getInstance().startMineBindPhoneActivity(check, new Bundle());
        BindPhoneActivity bind = follow(check, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.edPhone)).setText(TEACHER_MOBILE);
        ((EditText) bind.findViewById(R.id.edCode)).setText(smsCode(bind, R.id.tvCode, teacher().mobile));
        tap(bind.findViewById(R.id.btn_sure));
        idleUntil(() -> "绑定失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals(Model.DEMO_MOBILE, demo().mobile);
    }

    // ---------------------------------------------------------------- helpers

    private MineFragment mineTab() throws InterruptedException {
        return mineTab(false);
    }

    /**
     * Signs in, starts the main screen as the app does and shows tab 3 (mine); withoutUser: the
     * user the main screen fetched is dropped first.
     */
    private MineFragment mineTab(boolean withoutUser) throws InterruptedException {
        // When the user is dropped, it is dropped only after the main screen fetched it, so the
        // tab's own fetch fills the header.
        main = openMain();
        if (withoutUser) {
            idleUntil(() -> app().getUser_2() != null);
            app().setUser(null);
        }
        return showMineTab(main);
    }

    /** My home page from the header's 主页 once the header shows me. */
    private MineHomePageActivity myHomePage() throws InterruptedException {
        MineFragment mine = mineTab();
        // The header must show a name before 主页 leads anywhere.
        idleUntil(() -> ((TextView) mine.getView().findViewById(R.id.tvName)).getText().length() > 0);
        tap(mine.getView().findViewById(R.id.tvHomepage));
        MineHomePageActivity home = follow(main, MineHomePageActivity.class);
        idleUntil(() -> text(home, R.id.tvUserName).equals(demo().name));
        return home;
    }

    /** Someone's home page as a party dynamic's or a search result's avatar opens it (type 0). */
    private MineHomePageActivity homePageOf(User u) throws InterruptedException {
        if (main == null) mineTab();
        // Type 0 with the user's uuid opens that user's page, as an avatar elsewhere does.
        BeToHomePage to = new BeToHomePage();
        to.setType(0);
        to.setUser_uuid(u.uuid);
        Bundle bundle = new Bundle();
        bundle.putSerializable("HOMEPAGE", to);
        WmpsJumpUtil.getInstance().startMineHomePageActivity(main, null, bundle);
        MineHomePageActivity home = follow(main, MineHomePageActivity.class);
        // The page is ready once it shows that user's name.
        idleUntil(() -> text(home, R.id.tvUserName).equals(u.name));
        return home;
    }

    /** The list of the home page's tab with that tag (null before the pager made it). */
    private static RecyclerView tab(MineHomePageActivity home, String tag) {
        // Scans the activity's fragments for a HomePageContentFragment with a view whose
        // HOMEPAGEEDITFR argument carries the tag.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageContentFragment && f.getView() != null
                    && tag.equals(((cn.elrolor.app.main.mine.bean.BeToHomePageFr) f.getArguments().get("HOMEPAGEEDITFR")).getTag()))
                return ((HomePageContentFragment) f).mRecyclerView;
        }
        return null;
    }

    private AccountManageActivity account() throws InterruptedException {
        AccountManageActivity account = fromMine(R.id.mine_manage, AccountManageActivity.class);
        // The account screen is ready once it shows the demo user's masked phone.
        idleUntil(() -> text(account, R.id.tvPhone).equals(StringUtil.showEncryptionPhone(demo().mobile)));
        return account;
    }

    /** FixNameDialog: types the text and taps 确定. */
    private void rename(TextView label, String to) throws InterruptedException {
        // The dialog's EditinPut takes the text and dialog_two confirms; the label shows it at
        // once, before anything is saved.
        tap(label);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.EditinPut)).setText(to);
        tap(d.findViewById(R.id.dialog_two));
        assertEquals(to, label.getText().toString());
    }

    /** Taps the link and returns the address the web screen is opened with. */
    private String webUrl(Activity about, int viewId) throws InterruptedException {
        tap(about.findViewById(viewId));
        // Reads the URL from the BeToWebActivity extra under "WEBVIEW " in the next activity the
        // screen started.
        Intent web = shadowOf(about).getNextStartedActivity();
        return ((BeToWebActivity) web.getSerializableExtra("WEBVIEW ")).getUrl();
    }
}
