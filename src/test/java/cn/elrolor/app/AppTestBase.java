package cn.elrolor.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.dialog.VerificationCodeDialog;
import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.CollectionBoxContentFragment;
import cn.elrolor.app.main.collectionbox.CollectionBoxFragment;
import cn.elrolor.app.main.mine.MineFragment;
import cn.elrolor.app.utils.ClickUtils;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.app.wxapi.WXEntryActivity;
import cn.elrolor.stub.server.HierarchyData;
import cn.elrolor.stub.server.KnowledgeData;
import cn.elrolor.stub.server.Model;
import cn.elrolor.stub.server.PartyData;
import cn.elrolor.stub.server.StubServer;
import cn.elrolor.stub.server.TeamData;
import cn.elrolor.stub.server.User;

import com.google.android.material.tabs.TabLayout;
import com.nordetro.framework.widgets.dialog.FxDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The jobs' tests: the backend stand-in runs in-process on a free port and the app is pointed at
 * it, as the README's start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The seed's other user (李老师), with public hierarchies and knowledge of his own. */
    protected static final String TEACHER_MOBILE = "13900000001";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // The shared content's seed is made here, on the test's thread, before the app's requests
        // reach the stand-in's threads: each data class makes it on first use, unguarded.
        KnowledgeData.of(model());
        HierarchyData.of(model());
        PartyData.of(model());
        TeamData.of(model());
        System.setProperty(HttpRequestUtil.API_PROPERTY, server.url());
    }

    /** Points the app at the stand-in, or (down) at a closed local port, as with no network. */
    protected void network(boolean up) {
        System.setProperty(HttpRequestUtil.API_PROPERTY, up ? server.url() : "http://localhost:1");
    }

    /** Whether the stand-in holds an upload that matches, read under the model's lock, which the server holds while it answers. */
    protected boolean anyUpload(Predicate<Model.Upload> match) {
        synchronized (model()) {
            return model().uploads.values().stream().anyMatch(match);
        }
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpRequestUtil.API_PROPERTY);
        server.stop();
    }

    protected Model model() {
        return server.model();
    }

    protected KnowledgeData knowledgeData() {
        return KnowledgeData.of(model());
    }

    protected HierarchyData hierarchyData() {
        return HierarchyData.of(model());
    }

    /** The demo user (演示用户), who signs in. */
    protected User demo() {
        return model().userByMobile(Model.DEMO_MOBILE);
    }

    protected User teacher() {
        return model().userByMobile(TEACHER_MOBILE);
    }

    /** A post entity with that title (and it as its text), not yet in any box. */
    protected KnowledgeData.Entity newPost(String title) {
        KnowledgeData.Entity e = knowledgeData().entity("post");
        e.title = title;
        e.content = "<p>" + title + "</p>";
        return e;
    }

    /** Any knowledge with that title. */
    protected KnowledgeData.Knowledge knowledge(String title) {
        for (KnowledgeData.Knowledge k : knowledgeData().knowledge.values()) if (title.equals(k.title())) return k;
        throw new AssertionError("no knowledge " + title);
    }

    /**
     * Signs the demo user in as a finished login leaves the app: the agreement accepted and the
     * session cookie stored.
     */
    protected void signIn() {
        SpUtils.saveData("0", "2");
        SpUtils.saveData(SpUtils.COOKIE, model().login(model().userByMobile(Model.DEMO_MOBILE)));
    }

    /**
     * Runs the main looper (where xutils delivers its replies), letting its clock go on in 10 ms
     * steps as the real one would, until the condition holds, for 10 s at most.
     */
    protected void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs what the main looper holds for that much of its time, its clock moved on by it (no real wait). */
    protected static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * A user's pause of about a second, the main looper running along with real time: replies that
     * come meanwhile are handled. For checks that something does not happen.
     */
    protected static void pauseASecond() throws InterruptedException {
        for (int i = 0; i < 55; i++) {
            idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    /**
     * A user's tap, a moment after the last. xutils drops an @Event click within 300 ms (wall
     * clock) of the one before: the tap waits 350 ms. The app's ClickUtils drops one within a
     * second of the last: its timer is cleared. A view outside lists gets the user's moment on the
     * main looper too (a second of its time, so animations and a list's pause after a load end); a
     * list's row is tapped as found, the looper not run, since a relayout meanwhile could rebind it
     * to another item. Something must take the tap (a listener, or a checkable button's toggle).
     */
    protected static void tap(View view) throws InterruptedException {
        Thread.sleep(350);
        if (!inList(view)) idleFor(Duration.ofSeconds(1));
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        assertTrue("nothing takes a tap on " + view, view.performClick() || view instanceof CompoundButton);
    }

    private static boolean inList(View view) {
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) if (p instanceof RecyclerView) return true;
        return false;
    }

    /**
     * Idles until the refresh layout in or around the view is at rest: after a load it keeps its
     * header (or footer) out a moment and takes no refresh, pull or load on scrolling meanwhile.
     * A refresh just asked for (it is posted) starts first, so this waits for its end.
     */
    protected void idleUntilAtRest(View view) throws InterruptedException {
        SmartRefreshLayout layout = refreshLayoutIn(view);
        for (ViewParent p = view.getParent(); layout == null && p != null; p = p.getParent())
            if (p instanceof SmartRefreshLayout) layout = (SmartRefreshLayout) p;
        assertNotNull("no refresh layout at " + view, layout);
        SmartRefreshLayout found = layout;
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> ReflectionHelpers.getField(found, "mState") == RefreshState.None);
    }

    private static SmartRefreshLayout refreshLayoutIn(View view) {
        if (view instanceof SmartRefreshLayout) return (SmartRefreshLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SmartRefreshLayout inner = refreshLayoutIn(((ViewGroup) view).getChildAt(i));
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** Taps 确定 (the right button) of the FxDialog shown last. */
    protected static void confirmDialog() throws InterruptedException {
        tap(((FxDialog) ShadowDialog.getLatestDialog()).getBtnTwo());
    }

    /** A finger dragged down (dy > 0) or up across the view. */
    protected static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 50 : Math.max(view.getHeight() - 50, -dy + 50);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls the list to its end and pulls up, as a user asks for the next page. */
    protected void loadMore(RecyclerView list) throws InterruptedException {
        idleUntilAtRest(list);
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) list.scrollBy(0, 1000);
        assertFalse(list.canScrollVertically(1));
        drag((View) list.getParent(), -600);
    }

    /**
     * Idles until the app has started an activity of that class, then builds and shows it.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        return started(from, cls).get();
    }

    /** As follow, the screen's controller, to take it on through its lifecycle. */
    protected <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) throws InterruptedException {
        idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && cls.getName().equals(next.getComponent().getClassName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The child screen has finished: its result reaches the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Every shown text in the view tree.
     */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** The first TextView in the tree with exactly that text, or null. */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Measures and lays out the list by itself, 1080 px wide and as tall as its rows (10000 px at most), so it binds them. */
    protected static RecyclerView layoutRows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The list's row at that adapter position, the list laid out and scrolled to it. */
    protected static View row(RecyclerView list, int position) {
        layoutRows(list).scrollToPosition(position);
        return layoutRows(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list's row (item view) that shows the text, after a layout; null if none. */
    protected static View rowWith(RecyclerView list, String text) {
        if (list == null || list.getAdapter() == null) return null;
        layoutRows(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        return null;
    }

    /** Signed in, the main screen as the app starts it. */
    protected MainActivity openMain() {
        signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A tab of the screen's tab_layout picked. */
    protected static void selectTab(Activity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(position).select();
    }

    /** The main screen's collection box (tab 1), null before its pager made it. */
    protected static CollectionBoxFragment collectionBox(MainActivity main) {
        List<?> pages = main.getAdapter().getFrList();
        return pages.size() > 1 ? (CollectionBoxFragment) pages.get(1) : null;
    }

    /** Shows tab 1, the collection box, once its first page came and its list is at rest; its list. */
    protected CollectionBoxContentFragment showBox(MainActivity main) throws InterruptedException {
        selectTab(main, 1);
        idleUntil(() -> collectionBox(main) != null && collectionBox(main).contentFragment != null
                && !collectionBox(main).contentFragment.getResults().isEmpty());
        idleUntilAtRest(collectionBox(main).contentFragment.mRecyclerView);
        return collectionBox(main).contentFragment;
    }

    /** Shows tab 3, mine. */
    protected static MineFragment showMineTab(MainActivity main) {
        selectTab(main, 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return (MineFragment) f;
        throw new AssertionError("no mine tab");
    }

    /** Signed in, the main screen's mine tab, a tap on its row; the screen that opens. */
    protected <T extends Activity> T fromMine(int rowId, Class<T> cls) throws InterruptedException {
        MainActivity main = openMain();
        tap(showMineTab(main).getView().findViewById(rowId));
        return follow(main, cls);
    }

    /**
     * Taps the row of the main screen's sidebar (the drawer's group list) with that name, once the
     * box's list is at rest (the pick reloads it).
     */
    protected void pickInSidebar(MainActivity main, String name) throws InterruptedException {
        idleUntilAtRest(collectionBox(main).contentFragment.mRecyclerView);
        ViewGroup drawer = (ViewGroup) ((DrawerLayout) main.findViewById(R.id.drawerlayout)).getChildAt(1);
        RecyclerView groups = drawer.findViewById(R.id.recycler_view);
        idleUntil(() -> groups.getAdapter().getItemCount() > 0);
        View named = findText(layoutRows(groups), name);
        assertNotNull("no sidebar entry " + name, named);
        while (!named.hasOnClickListeners()) named = (View) named.getParent();
        tap(named);
    }

    /** The picture-code dialog just opened, once its picture has come. */
    protected Dialog pictureCodeDialog() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VerificationCodeDialog && dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.imgVer);
        idleUntil(() -> picture.getDrawable() != null);
        return dialog;
    }

    /** Types the picture code the stand-in issued and sends it; waits for the SMS code. */
    protected String sendPictureCode(Dialog dialog, String phone) throws InterruptedException {
        ((EditText) dialog.findViewById(R.id.editVerCode)).setText(model().lastGraphicCode());
        tap(dialog.findViewById(R.id.dialog_two));
        idleUntil(() -> model().smsCode(phone) != null && !dialog.isShowing());
        return model().smsCode(phone);
    }

    /** The SMS code asked for with the screen's code button, through the picture-code dialog. */
    protected String smsCode(Activity screen, int button, String phone) throws InterruptedException {
        tap(screen.findViewById(button));
        return sendPictureCode(pictureCodeDialog(), phone);
    }

    /**
     * The reply the WeChat SDK hands WXEntryActivity after the user allowed the login: a
     * SendAuth.Resp with the auth code, and the message fields with their checksum.
     */
    protected static void weChatReplies(String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = authCode;
        resp.state = "knowledge";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x28000000);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x28000000, "com.tencent.mm"));
        Intent reply = new Intent(app(), WXEntryActivity.class).putExtras(extras);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, reply).create().get().isFinishing());
    }

    protected static WmpsApp app() {
        return (WmpsApp) RuntimeEnvironment.getApplication();
    }
}
