/*
 * Drives the app's start-up and sign-in flows end to end under Robolectric, acting on the screens
 * as a user would. Each test starts WelcomeActivity through launch() with a launcher or view
 * intent, lets its one-second splash pass, and follows the screens it starts. It then checks both
 * the views and the model's state: sessions, users, and SMS and picture codes. Most tests first
 * reach the login screen through toLogin() or agreedLogin(), because the terms dialog sits over it
 * until agreed. Once agreed, later launches in the same test no longer show it. Sign-in is read
 * back from the session cookie SpUtils holds, matched against model().sessions by
 * assertSignedInAs.
 */
package cn.elrolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elrolor.app.login.BindPhonectivity;
import cn.elrolor.app.login.ForgetPassActivity;
import cn.elrolor.app.login.LoginActivity;
import cn.elrolor.app.login.SettingPassActivity;
import cn.elrolor.app.login.WelcomeActivity;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.detail.KnowledgeDetailActivity;
import cn.elrolor.app.main.collectionbox.WebActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToWebActivity;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.stub.server.HierarchyData;
import cn.elrolor.stub.server.KnowledgeData;
import cn.elrolor.stub.server.Model;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Start-up and login: each job from the
 * launcher (or the intent the system or WeChat delivers) against the backend stand-in, acting on
 * the screens as a user would.
 */
public class LoginJobsTest extends AppTestBase {
    /**
     * A mobile number the tests use where a phone with no account is needed: a code login with it
     * leads to SettingPassActivity, or with weixinLogin to BindPhonectivity, instead of straight
     * to the main screen.
     */
    private static final String NEW_PHONE = "13912345678";

    // ---------------------------------------------------------------- jobs

    @Test
    public void startChecksTheVersionThenOpensLogin() throws Exception {
        // With no session stored, the launch ends on LoginActivity, which stays open and shows the
        // code-request button text.
        LoginActivity login = toLogin();
        assertFalse(login.isFinishing());
        assertTrue(texts(login.getWindow().getDecorView()).contains("获取验证码"));
    }

    @Test
    public void aStoredSessionSkipsTheLoginScreen() throws Exception {
        // signIn() before the launch leaves a session, so LoginActivity forwards to MainActivity
        // and finishes itself.
        signIn();
        LoginActivity login = toLogin();
        follow(login, MainActivity.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreementShowsOnceAgreedAndFinishesWhenDeclined() throws Exception {
        LoginActivity login = toLogin();
        // btnOne on the agreement dialog declines, and declining finishes the login screen.
        tap(agreement().findViewById(R.id.btnOne));  // 暂无使用
        assertTrue(login.isFinishing());

        // A fresh launch shows the dialog again because the terms were declined, not agreed.
        login = toLogin();
        Dialog dialog = agreement();
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.btnTwo)).getText().toString());
        // btnTwo agrees; the login screen then stays open.
        tap(dialog.findViewById(R.id.btnTwo));
        assertFalse(login.isFinishing());

        // On the third launch the latest dialog is not showing, so the agreement given earlier
        // outlives the activity that asked for it.
        toLogin();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementLinksOpenTheTermsAndThePrivacyPages() throws Exception {
        LoginActivity login = toLogin();
        TextView message = agreement().findViewById(R.id.tvMessage);
        // The test expects exactly two ClickableSpans, with index 0 opening the TIAOKUAN string
        // and index 1 the ZHENGCE string.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] expected = {login.getString(R.string.TIAOKUAN), login.getString(R.string.ZHENGCE)};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(message);
            WebActivity web = follow(login, WebActivity.class);
            // The URL travels in a BeToWebActivity extra under the key "WEBVIEW " with a trailing
            // space, and the WebView must then have loaded that same URL.
            assertEquals(expected[i], ((BeToWebActivity) web.getIntent().getSerializableExtra("WEBVIEW ")).getUrl());
            assertEquals(expected[i], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void aWrongPictureCodeGetsANewPictureThenTheSmsCodeStartsTheCountdown() throws Exception {
        LoginActivity login = agreedLogin();
        type(login, R.id.edPhone, Model.DEMO_MOBILE);
        tap(login.findViewById(R.id.tvCode));
        Dialog dialog = pictureCodeDialog();
        // The picture code the model issued last; typing 1111 when it is 0000, and 0000 otherwise,
        // guarantees a mismatch.
        String first = model().lastGraphicCode();
        ImageView picture = dialog.findViewById(R.id.imgVer);
        Drawable firstPicture = picture.getDrawable();
        type(dialog, R.id.editVerCode, first.equals("0000") ? "1111" : "0000");
        tap(dialog.findViewById(R.id.dialog_two));
        // A wrong code must toast, and a new picture must come: the drawable is compared by
        // identity with the first, so any newly loaded Drawable passes.
        idleUntil(() -> ShadowToast.showedToast("图形验证码错误") && picture.getDrawable() != null && picture.getDrawable() != firstPicture);
        assertNotNull(model().lastGraphicCode());
        assertEquals("", ((EditText) dialog.findViewById(R.id.editVerCode)).getText().toString());
        // While the picture code was wrong, no SMS code was issued for the phone.
        assertNull(model().smsCode(Model.DEMO_MOBILE));

        // With the right picture code sent, the button disables and counts down from 60s, one
        // second a tick: after 10 s it reads 50s, and after 60 s in all it reads 重新获取 and is
        // enabled again.
        sendPictureCode(dialog, Model.DEMO_MOBILE);
        TextView button = login.findViewById(R.id.tvCode);
        idleUntil(() -> !button.isEnabled());
        assertEquals("60s", button.getText().toString());
        idleFor(Duration.ofSeconds(10));
        assertEquals("50s", button.getText().toString());
        idleFor(Duration.ofSeconds(50));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void loginByCodeOpensTheMainScreenWithTheUsersData() throws Exception {
        LoginActivity login = agreedLogin();
        type(login, R.id.edPhone, Model.DEMO_MOBILE);
        // The code that smsCode obtains through tvCode for the phone is typed into edCode before
        // the login tap.
        type(login, R.id.edCode, smsCode(login, R.id.tvCode, Model.DEMO_MOBILE));
        tap(login.findViewById(R.id.btn_login));
        MainActivity main = follow(login, MainActivity.class);
        // The user record arrives asynchronously after the four-tab main screen opens, so the test
        // waits for getUser_2 before comparing uuid and name with the demo user.
        assertEquals(4, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
        idleUntil(() -> app().getUser_2() != null);
        assertEquals(demo().uuid, app().getUser_2().getUser_uuid());
        assertEquals("演示用户", app().getUser_2().getName());
        assertSignedInAs(Model.DEMO_MOBILE);
    }

    @Test
    public void loginByPasswordOpensTheMainScreen() throws Exception {
        LoginActivity login = passwordLogin(Model.DEMO_MOBILE, Model.DEMO_PASSWORD);
        follow(login, MainActivity.class);
        assertSignedInAs(Model.DEMO_MOBILE);
    }

    @Test
    public void forgotPasswordThenSetAPassword() throws Exception {
        LoginActivity login = agreedLogin();
        // tvChoice switches the login screen to password mode, where forgetPass is offered.
        tap(login.findViewById(R.id.tvChoice));
        tap(login.findViewById(R.id.forgetPass));
        ForgetPassActivity forget = follow(login, ForgetPassActivity.class);
        type(forget, R.id.edPhone, Model.DEMO_MOBILE);
        type(forget, R.id.edCode, smsCode(forget, R.id.tvCode, Model.DEMO_MOBILE));
        tap(forget.findViewById(R.id.btn_next));
        SettingPassActivity setting = follow(forget, SettingPassActivity.class);
        type(setting, R.id.edPass, "654321");
        tap(setting.findViewById(R.id.btn_sure));
        follow(setting, MainActivity.class);
        // Setting the new password stores it on the model's user and also ends on the main screen.
        assertEquals("654321", model().userByMobile(Model.DEMO_MOBILE).password);
    }

    @Test
    public void aNewPhoneByCodeMaySkipSettingAPassword() throws Exception {
        LoginActivity login = agreedLogin();
        type(login, R.id.edPhone, NEW_PHONE);
        type(login, R.id.edCode, smsCode(login, R.id.tvCode, NEW_PHONE));
        tap(login.findViewById(R.id.btn_login));
        SettingPassActivity setting = follow(login, SettingPassActivity.class);
        // tvSetting skips the password; the user exists afterwards with a null password and is
        // still signed in.
        tap(setting.findViewById(R.id.tvSetting));
        follow(setting, MainActivity.class);
        assertNull(model().userByMobile(NEW_PHONE).password);
        assertSignedInAs(NEW_PHONE);
    }

    @Test
    public void weChatLoginBindsAPhoneThenLogsInByItself() throws Exception {
        LoginActivity login = agreedLogin();
        // Hidden here, where the WeChat app is absent; the tap hands WeChatManager the login's
        // callback as on a phone that has it, and the test plays the app's reply.
        tap(login.findViewById(R.id.weixinLogin));
        // weChatReplies plays the auth reply; its openid (Model.wxOpenid) has no user yet, so the
        // flow moves on to binding a phone.
        weChatReplies("wx-auth-1");
        BindPhonectivity bind = follow(login, BindPhonectivity.class);
        type(bind, R.id.edPhone, NEW_PHONE);
        type(bind, R.id.edCode, smsCode(bind, R.id.tvCode, NEW_PHONE));
        tap(bind.findViewById(R.id.btn_next));
        follow(bind, MainActivity.class);
        // Binding stores that openid on the new phone's user.
        assertEquals(Model.wxOpenid("wx-auth-1"), model().userByMobile(NEW_PHONE).wxOpenid);
        assertSignedInAs(NEW_PHONE);

        // With the cookie cleared, the same auth code finds the bound user, so the second login
        // goes straight to MainActivity with no bind step.
        SpUtils.cleanCookie();
        login = toLogin();
        tap(login.findViewById(R.id.weixinLogin));
        weChatReplies("wx-auth-1");
        follow(login, MainActivity.class);
        assertSignedInAs(NEW_PHONE);
    }

    @Test
    public void anOptionalUpdatePutOffIsNotOfferedAgainThatDay() throws Exception {
        // The update offer is set on the model before the launch, so the welcome screen's version
        // check shows it with a 以后再说 button.
        model().offerUpdate(1, "发现新版本", "修复了一些问题", server.url() + "/files/none/app.apk");
        WelcomeActivity welcome = launch(launcher());
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("发现新版本"));
        assertEquals("以后再说", ((TextView) offer.findViewById(R.id.btnOne)).getText().toString());
        // Putting the update off goes on to the login screen, where the terms still have to be
        // agreed.
        tap(offer.findViewById(R.id.btnOne));
        follow(welcome, LoginActivity.class);
        tap(agreement().findViewById(R.id.btnTwo));

        // A second launch shows no update offer: the latest dialog, not showing, is the one
        // already dealt with.
        follow(launch(launcher()), LoginActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLaunchLinkOpensTheHierarchyOrTheKnowledgeItNames() throws Exception {
        signIn();
        // Any hierarchy will do: the first one the model's map yields.
        HierarchyData.Hierarchy h = HierarchyData.of(model()).hierarchies.values().iterator().next();
        MainActivity main = follow(launch(link("hierarchy", h.uuid)), MainActivity.class);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HierarchyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(h.uuid, ((BeToHierarchy) opened.getSerializableExtra("Hierarchy")).getUuid());

        // The knowledge must be one the demo user created; .get() throws if there is none.
        KnowledgeData.Knowledge k = KnowledgeData.of(model()).knowledge.values().stream()
                .filter(x -> x.creatorUuid.equals(demo().uuid)).findFirst().get();
        main = follow(launch(link("knowledge", k.uuid)), MainActivity.class);
        // For knowledge the main screen opens KnowledgeDetailActivity, carrying the uuid in a
        // BeToKDActivity extra under the same "WEBVIEW " key the web screen uses.
        KnowledgeDetailActivity detail = follow(main, KnowledgeDetailActivity.class);
        assertEquals(k.uuid, ((BeToKDActivity) detail.getIntent().getSerializableExtra("WEBVIEW ")).getKnowledge_uuid());
    }

    @Test
    public void anExpiredSessionIsClearedAndTheScreensClose() throws Exception {
        signIn();
        // Dropping all server sessions makes the stored cookie stale; the main screen still opens
        // from it, then clears the cookie, toasts 账号过期 and finishes.
        model().sessions.clear();
        MainActivity main = follow(toLogin(), MainActivity.class);
        idleUntil(main::isFinishing);
        // The default "x" differs from the expected value, so only a stored empty string passes.
        assertEquals("", SpUtils.getData(SpUtils.COOKIE, "x"));
        assertTrue(ShadowToast.showedToast("账号过期"));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void aWrongPasswordLeavesTheUserOnTheLoginScreen() throws Exception {
        LoginActivity login = passwordLogin(Model.DEMO_MOBILE, "wrong");
        idleUntil(() -> ShadowToast.showedToast("登录失败"));
        // No cookie is stored after the refused login, and no screen is started.
        assertEquals("", SpUtils.getData(SpUtils.COOKIE, ""));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aPhoneNumberIsCheckedBeforeLoginAndBeforeACode() throws Exception {
        LoginActivity login = agreedLogin();
        // A ten-digit number fails the phone check, so neither the login tap nor the code tap
        // reaches the server.
        type(login, R.id.edPhone, "1380000000");
        type(login, R.id.edCode, "123456");
        tap(login.findViewById(R.id.btn_login));
        assertTrue(ShadowToast.showedToast(login.getString(R.string.input_phone_number)));
        tap(login.findViewById(R.id.tvCode));
        // The picture-code dialog must not open for an invalid number.
        assertFalse(ShadowDialog.getLatestDialog() instanceof cn.elrolor.app.dialog.VerificationCodeDialog);
        // A second of idle gives any stray request time to land; the model still holds no session.
        idleFor(Duration.ofSeconds(1));
        assertTrue(model().sessions.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static Intent link(String type, String uuid) {
        // type and uuid are concatenated unencoded, so they must hold no characters that are
        // reserved in a URL query.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("learnbase://open?type=" + type + "&uuid=" + uuid));
    }

    /** WelcomeActivity started with the intent, its 1 s splash passed (the version check then runs). */
    private WelcomeActivity launch(Intent intent) throws Exception {
        // setClass pins WelcomeActivity as the component whatever the action; setup() takes the
        // activity through create, start and resume to visible.
        intent.setClass(app(), WelcomeActivity.class);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // One second of looper time passes the splash, so the version check has started.
        idleFor(Duration.ofSeconds(1));
        return welcome;
    }

    /** From the launcher to the login screen. */
    private LoginActivity toLogin() throws Exception {
        return follow(launch(launcher()), LoginActivity.class);
    }

    /** The login screen with the terms agreed to. */
    private LoginActivity agreedLogin() throws Exception {
        LoginActivity login = toLogin();
        tap(agreement().findViewById(R.id.btnTwo));
        return login;
    }

    /**
     * The phone is typed before tvChoice switches to password mode, then the password; the caller
     * follows whatever screen the login tap starts.
     */
    private LoginActivity passwordLogin(String phone, String password) throws Exception {
        LoginActivity login = agreedLogin();
        type(login, R.id.edPhone, phone);
        tap(login.findViewById(R.id.tvChoice));
        type(login, R.id.edPass, password);
        tap(login.findViewById(R.id.btn_login));
        return login;
    }

    private static Dialog agreement() {
        // Fails unless the latest dialog is showing and holds the agreement title text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("服务条款和隐私政策提示"));
        return dialog;
    }

    private void assertSignedInAs(String phone) {
        // The cookie is stored as session=<id>, and stripping the prefix gives the key into
        // model().sessions; the cookie is the assertion message, so a failure shows what was
        // stored.
        String cookie = (String) SpUtils.getData(SpUtils.COOKIE, "");
        Model.Session s = model().sessions.get(cookie.replace("session=", ""));
        assertNotNull(cookie, s);
        assertEquals(phone, s.user.mobile);
    }

    /**
     * Sets the text straight on the EditText by id; a view of another type throws
     * ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }
}
