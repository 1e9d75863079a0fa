/*
 * Drives the app's party screens under Robolectric, starting each journey where a user would (the
 * mine tab, the public list, the share dialog) and checking both what the views show and what
 * PartyData.of(model()) records. The helpers chain together: screens are opened and followed
 * through their started intents, rowOf finds the adapter row holding a text (searching nested
 * lists too), and tap and idleUntil act and then wait for the result. writer and publish share the
 * sendRequest field, so writer must run before publish to let the send screen's result go back to
 * the party page under the intent that opened it. Some tests add parties, memberships or dynamics
 * to the data before opening the screens they check.
 */
package cn.elrolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.elrolor.app.customview.WmpsFooterView;
import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.mine.bean.BeToPart;
import cn.elrolor.app.main.mine.party.MyJoinActivity;
import cn.elrolor.app.main.mine.party.PartActivity;
import cn.elrolor.app.main.mine.party.PartIntroduceActivity;
import cn.elrolor.app.main.mine.party.PulicPartActivity;
import cn.elrolor.app.main.mine.party.SendDynamicActivity;
import cn.elrolor.app.main.mine.party.type.PdynamicFragment;
import cn.elrolor.app.main.partyshare.SharePartActivity;
import cn.elrolor.stub.server.HierarchyData;
import cn.elrolor.stub.server.KnowledgeData;
import cn.elrolor.stub.server.Model;
import cn.elrolor.stub.server.PartyData;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

/**
 * Parties: the public list, my parties, a party's page, its dynamics, sending one,
 * sharing to parties, the intro. Each starts where the app does (the mine tab's party rows, the
 * share sheet) against the backend stand-in's seed: 设计思维派 (public, selected, not joined) and
 * 产品经理成长派 (joined).
 */
public class PartyJobsTest extends AppTestBase {
    /**
     * The seeded party the demo user already belongs to; publish looks dynamics up in this party
     * only, so every send test opens it.
     */
    private static final String JOINED = "产品经理成长派";
    /**
     * The seeded party the demo user has not joined, used for the not-joined rules and for joining
     * and quitting.
     */
    private static final String OTHER = "设计思维派";

    // ---------------------------------------------------------------- jobs

    @Test
    public void publicPartiesListSelectedAndAllAndOpenOne() throws Exception {
        // The imgAdd button on the mine tab leads to the public party list.
        PulicPartActivity pub = fromMine(R.id.imgAdd, PulicPartActivity.class);
        // Waiting for the joined party's row shows the list has loaded before its texts are read.
        idleUntil(() -> rowOf(pub.mRecyclerView, JOINED) != null);
        // texts gathers the text of every laid-out row, so the section headers and a dynamic's
        // preview line are found in the same list.
        List<String> shown = texts(pub.mRecyclerView);
        assertTrue(shown.contains("精选派对"));
        assertTrue(shown.contains("全部派对"));
        assertTrue(shown.contains("[链接]这篇讲双钻模型的文章不错"));
        tapRow(pub.mRecyclerView, JOINED);
        // follow turns the intent the public list started into the live party page.
        PartActivity part = follow(pub, PartActivity.class);
        idleUntil(() -> JOINED.equals(text(part, R.id.partName)));
    }

    @Test
    public void myPartiesAndQuittingOne() throws Exception {
        // Joining OTHER and a newly added party, together with the seeded JOINED, gives the demo
        // user three parties.
        data().join(party(OTHER), demo());
        data().join(data().add(model(), "读书派", "", "#3FBF7F", teacher()), demo());
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = showMineTab(main.get()).getView();
        idleUntil(() -> rowOf(tab.findViewById(R.id.recycler_view), OTHER) != null);
        tap(tab.findViewById(R.id.mine_part_add));
        MyJoinActivity mine = follow(main.get(), MyJoinActivity.class);
        idleUntil(() -> rowOf(mine.mRecyclerView, "读书派") != null);
        // Three rows, one per joined party; this adapter adds no header rows.
        assertEquals(3, mine.mRecyclerView.getAdapter().getItemCount());
        // quitting the first row: the rows below move up and each opens its own party
        tap(rowOf(mine.mRecyclerView, OTHER).findViewById(R.id.tvpartSetting));
        // The settings dialog's delete button asks again before quitting, and confirmDialog
        // accepts that second dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        confirmDialog();
        idleUntil(() -> rowOf(mine.mRecyclerView, OTHER) == null);
        // The model, not just the list, must drop the membership.
        assertFalse(data().isMember(party(OTHER), demo()));
        tap(rowOf(mine.mRecyclerView, "读书派").findViewById(R.id.partRoot));
        // The started intent carries a serializable BeToPart under "PART"; its uuid matching 读书派
        // shows the tapped row still maps to the right adapter position after the removal.
        assertEquals(party("读书派").uuid, ((BeToPart) shadowOf(mine).getNextStartedActivity().getSerializableExtra("PART")).getUuid());
        // back on the mine tab, the quitted party is gone from its row of parties
        main.pause().resume();
        idleUntil(() -> rowOf(tab.findViewById(R.id.recycler_view), OTHER) == null);
    }

    @Test
    public void partyPageTabsOpenOnceJoined() throws Exception {
        PartActivity part = openParty(OTHER);
        ViewPager pager = part.findViewById(R.id.view_pager);
        // tapTab sends real touch events, so the tab strip's own handling decides whether the
        // pager moves; before joining it stays on page 0.
        tapTab(part, 1);
        assertEquals("tabs stay shut before joining", 0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, part.findViewById(R.id.bottom_root).getVisibility());
        // tvAdd joins the party; the bottom_root join bar then goes GONE.
        tap(part.findViewById(R.id.tvAdd));
        idleUntil(() -> part.findViewById(R.id.bottom_root).getVisibility() == View.GONE);
        assertTrue(data().isMember(party(OTHER), demo()));
        // pile_layout holds at most three avatars: with five members the count is 3, with two it
        // is 2, so a refresh that adds them again would fail this.
        assertEquals("avatars drawn once", Math.min(3, party(OTHER).members.size()),
                ((ViewGroup) part.findViewById(R.id.pile_layout)).getChildCount());
        tapTab(part, 1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void likeCommentAndDeleteTheComment() throws Exception {
        PartActivity part = openParty(JOINED);
        // Looked up by exact text in the joined party; an AssertionError names the text if it is
        // missing.
        PartyData.Activity act = activity(JOINED, "本周话题：如何写好需求文档");
        RecyclerView list = dynamics(part);
        idleUntil(() -> rowOf(list, act.text) != null);

        tap(rowOf(list, act.text).findViewById(R.id.tvzan));
        // A like adds the user's uuid to goods, and the row then shows the liker's name.
        idleUntil(() -> act.goods.contains(demo().uuid));
        idleUntil(() -> texts(rowOf(list, act.text)).contains(demo().name));

        tap(rowOf(list, act.text).findViewById(R.id.tvNote));
        // tvNote opens the comment dialog, which becomes the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_note)).setText("写得很清楚");
        tap(dialog.findViewById(R.id.tvSubmit));
        idleUntil(() -> texts(rowOf(list, act.text)).contains("写得很清楚"));
        // The model stores the comment's content exactly as typed.
        assertEquals("写得很清楚", act.comments.get(0).content);

        // The comment list sits inside the dynamic's row, so its rows are searched directly.
        RecyclerView comments = rowOf(list, act.text).findViewById(R.id.recycler_viewcomment);
        // A long click on commentRoot asks to delete the comment, and confirmDialog accepts.
        rowOf(comments, "写得很清楚").findViewById(R.id.commentRoot).performLongClick();
        confirmDialog();
        // The method reference is checked again on each idle until the model's comment list is
        // empty.
        idleUntil(act.comments::isEmpty);
        idleUntil(() -> !texts(rowOf(list, act.text)).contains("写得很清楚"));
    }

    @Test
    public void deleteMyDynamic() throws Exception {
        // Adds a text dynamic (actType 1) by the demo user to the joined party before the page
        // opens, so it is in the first load.
        PartyData.Activity mine = data().addActivity(model(), party(JOINED), demo(), 1, "补充：验收标准要写清", "", "", null);
        PartActivity part = openParty(JOINED);
        PartyData.Activity last = activity(JOINED, "本周话题：如何写好需求文档");
        RecyclerView list = dynamics(part);
        idleUntil(() -> rowOf(list, last.text) != null);
        // Delete is offered only on the user's own dynamics; on the seeded topic it is INVISIBLE.
        assertEquals("只能删自己的", View.INVISIBLE, rowOf(list, last.text).findViewById(R.id.tvDelete).getVisibility());
        tap(rowOf(list, mine.text).findViewById(R.id.tvDelete));
        confirmDialog();
        idleUntil(() -> rowOf(list, mine.text) == null);
        // findActivity returns null once the model has removed the dynamic.
        assertNull(data().findActivity(mine.uuid));
        // the rows below moved up: a like on the last one shows on its own row
        tap(rowOf(list, last.text).findViewById(R.id.tvzan));
        idleUntil(() -> last.goods.contains(demo().uuid) && texts(rowOf(list, last.text)).contains(demo().name));
    }

    @Test
    public void sendTextDynamic() throws Exception {
        PartActivity part = openParty(JOINED);
        SendDynamicActivity send = writer(part);
        PartyData.Activity a = publish(part, send, "大家好，我是新人");
        // actType 1 marks a plain text dynamic.
        assertEquals(1, a.actType);
        // a picker (link, photos, box item, hierarchy) left without a choice keeps it a text dynamic
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Each entry is the button sequence that opens one picker: link dialog, photo picker, the
        // box-item dialog behind tianja_btn, and the hierarchy dialog behind it.
        int[][] pickers = {{R.id.lianjie_btn}, {R.id.pic_btn}, {R.id.tianja_btn, R.id.fromCollecttion}, {R.id.tianja_btn, R.id.fromKnowledgeHierarchy}};
        for (int i = 0; i < pickers.length; i++) {
            // A fresh send screen each round, since publish closes the last one; writer also
            // replaces sendRequest.
            SendDynamicActivity again = writer(part);
            for (int button : pickers[i]) tap(again.findViewById(button));
            // The photo picker is an activity, so it is cancelled with RESULT_CANCELED and no
            // data; the other three are dialogs closed through their delete button.
            if (pickers[i][0] == R.id.pic_btn) {
                shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            } else {
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
            }
            // The index keeps each round's text distinct, since activity returns the first dynamic
            // whose text matches exactly.
            assertEquals(1, publish(part, again, "只有文字" + i).actType);
        }
    }

    @Test
    public void sendPhotosDynamicUploadsThem() throws Exception {
        PartActivity part = openParty(JOINED);
        SendDynamicActivity send = writer(part);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(send.findViewById(R.id.pic_btn));
        // The picker's intent is kept so receiveResult answers that exact request.
        Intent picker = shadowOf(send).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        // photo writes 100 and 200 zero bytes, so the two uploads differ in size.
        photos.add(photo("a.png", 1));
        photos.add(photo("b.png", 2));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", photos));
        PartyData.Activity a = publish(part, send, "白板照片两张");
        // actType 2 marks a photo dynamic; its content joins the uploaded URLs with '#', so two
        // photos split into two pieces.
        assertEquals(2, a.actType);
        String[] urls = a.content.split("#");
        assertEquals(2, urls.length);
        List<Integer> sizes = new ArrayList<>();
        // An upload counts only if it has bytes and its uuid appears in the content, showing both
        // files were uploaded rather than only referenced.
        for (Model.Upload up : model().uploads.values()) if (up.bytes != null && a.content.contains(up.uuid)) sizes.add(up.bytes.length);
        assertEquals(2, sizes.size());
    }

    @Test
    public void sendLinkDynamic() throws Exception {
        PartActivity part = openParty(JOINED);
        SendDynamicActivity send = writer(part);
        tap(send.findViewById(R.id.lianjie_btn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edLink)).setText("https://www.example.com/articles/time");
        tap(dialog.findViewById(R.id.add));
        // The link preview is added to ItemRoot once the dialog accepts the link; publishing
        // before that would still send text only.
        idleUntil(() -> send.ItemRoot.getChildCount() > 0);
        PartyData.Activity a = publish(part, send, "推荐一篇");
        // actType 3 marks a link; the content is the URL exactly as entered.
        assertEquals(3, a.actType);
        assertEquals("https://www.example.com/articles/time", a.content);
    }

    @Test
    public void sendItemFromCollectionBox() throws Exception {
        PartActivity part = openParty(JOINED);
        SendDynamicActivity send = writer(part);
        KnowledgeData.Knowledge k = knowledge("周计划");
        tap(send.findViewById(R.id.tianja_btn));
        tap(send.findViewById(R.id.fromCollecttion));
        // In the collection dialog a row is picked through its mRootLayer view.
        pick(k.title(), R.id.mRootLayer);
        PartyData.Activity a = publish(part, send, "我的周计划");
        // actType 4 marks a box item, with refUuid pointing at the knowledge item.
        assertEquals(4, a.actType);
        assertEquals(k.uuid, a.refUuid);
    }

    @Test
    public void sendHierarchy() throws Exception {
        PartActivity part = openParty(JOINED);
        SendDynamicActivity send = writer(part);
        // Takes the first hierarchy the demo user created; get(0) throws if the data has none.
        HierarchyData.Hierarchy h = HierarchyData.of(model()).byCreator(demo().uuid).get(0);
        tap(send.findViewById(R.id.tianja_btn));
        tap(send.findViewById(R.id.fromKnowledgeHierarchy));
        // In the hierarchy dialog a row is picked through its root view.
        pick(h.title, R.id.root);
        PartyData.Activity a = publish(part, send, "我整理的体系");
        // actType 5 marks a hierarchy, with refUuid pointing at it.
        assertEquals(5, a.actType);
        assertEquals(h.uuid, a.refUuid);
    }

    @Test
    public void shareItemToOneParty() throws Exception {
        KnowledgeData.Knowledge k = knowledge("周计划");
        SharePartActivity share = shareSheet(k.uuid, "knowledge");
        idleUntil(() -> rowOf(share.mRecyclerView, JOINED) != null);
        // Tapping a single party row picks that party alone and brings up the comment dialog.
        tap(rowOf(share.mRecyclerView, JOINED).findViewById(R.id.partRoot));
        sendShare("值得一看");
        // Index 0 is expected to hold the shared dynamic, with the comment kept as its text.
        PartyData.Activity a = party(JOINED).activities.get(0);
        assertEquals(4, a.actType);
        assertEquals(k.uuid, a.refUuid);
        assertEquals("值得一看", a.text);
    }

    @Test
    public void shareHierarchyToSeveralParties() throws Exception {
        // Joining OTHER gives the share list two parties to tick.
        data().join(party(OTHER), demo());
        // more parties than a screen holds, so the ticked rows scroll out and their holders come back
        for (int i = 0; i < 20; i++) data().add(model(), "派" + i, "", "#3FBF7F", demo());
        HierarchyData.Hierarchy h = HierarchyData.of(model()).byCreator(demo().uuid).get(0);
        SharePartActivity share = shareSheet(h.uuid, "hierarchy");
        idleUntil(() -> rowOf(share.mRecyclerView, OTHER) != null);
        // The title bar's right view switches the list into multi-select with checkboxes; tapping
        // it again at the end sends to the ticked parties.
        tap(share.mTitleBar.getRightView());
        for (String name : new String[]{JOINED, OTHER}) {
            View row = rowOf(share.mRecyclerView, name);
            ((CheckBox) row.findViewById(R.id.selete)).setChecked(true);
        }
        RecyclerView list = share.mRecyclerView;
        // A 1080 by 600 layout binds only a few rows, so scrolling recycles the ticked holders at
        // the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // At most 100 steps of 100 px, stopping once the list cannot scroll further down.
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) list.scrollBy(0, 100);
        // The rows shown at the bottom belong to other parties, so none may show a tick carried
        // over by a recycled holder.
        for (int i = 0; i < list.getChildCount(); i++)
            assertFalse(((CheckBox) list.getChildAt(i).findViewById(R.id.selete)).isChecked());
        tap(share.mTitleBar.getRightView());
        // An empty comment is accepted when sharing.
        sendShare("");
        for (String name : new String[]{JOINED, OTHER}) {
            PartyData.Activity a = party(name).activities.get(0);
            // Both ticked parties get a hierarchy dynamic referencing the shared item.
            assertEquals(5, a.actType);
            assertEquals(h.uuid, a.refUuid);
        }
    }

    @Test
    public void partyIntro() throws Exception {
        PartActivity part = openParty(OTHER);
        tap(part.findViewById(R.id.partIntroduce));
        PartIntroduceActivity intro = follow(part, PartIntroduceActivity.class);
        // Texts are gathered from the whole window, covering the name, the owner line and the
        // description.
        List<String> shown = texts(intro.getWindow().getDecorView());
        assertTrue(shown.contains(OTHER));
        assertTrue(shown.contains("派主：林派主"));
        assertTrue(shown.contains("一起聊聊设计思维与用户研究"));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void notJoinedCanNeitherLikeNorSeeEveryDynamic() throws Exception {
        PartyData.Party other = party(OTHER);
        // Five text dynamics posted by the party's owner, more than the not-joined preview shows.
        for (int i = 0; i < 5; i++) data().addActivity(model(), other, model().user(other.ownerUuid), 1, "第" + i + "条", "", "", null);
        ActivityController<PartActivity> page = partyPage(OTHER);
        PartActivity part = page.get();
        RecyclerView list = dynamics(part);
        idleUntil(() -> rowOf(list, "第4条") != null);
        // A non-member sees only a preview of three items, although the party holds at least five.
        assertEquals("only a preview", 3, list.getAdapter().getItemCount());
        // REFRESH_FOOTER_NOTHING is a static shared by every list, and while this page is shown it
        // holds the join prompt.
        assertEquals("加入派后才能查看更多...", WmpsFooterView.REFRESH_FOOTER_NOTHING);
        tap(rowOf(list, "第4条").findViewById(R.id.tvzan));
        // toast collects the text whether the toast uses a plain message or a custom view.
        idleUntil(() -> toast().contains("加入派后才能点赞"));
        // The like is refused, so the model records nothing.
        assertTrue(other.activities.get(0).goods.isEmpty());
        // once the page goes, the app's lists end with the usual text again
        page.pause().stop().destroy();
        // Destroying the page must set the shared footer text back.
        assertEquals("没有更多数据了", WmpsFooterView.REFRESH_FOOTER_NOTHING);
    }

    @Test
    public void sendingNeedsText() throws Exception {
        PartActivity part = openParty(JOINED);
        SendDynamicActivity send = writer(part);
        int before = party(JOINED).activities.size();
        // Tapping publish with no text typed.
        tap(send.mTitleBar.getRightView());
        // Exactly one toast text, asking for content.
        assertEquals(java.util.Collections.singletonList("请输入内容"), toast());
        assertFalse(send.isFinishing());
        // No dynamic is added to the model.
        assertEquals(before, party(JOINED).activities.size());
    }

    // ---------------------------------------------------------------- helpers

    private PartyData data() {
        return PartyData.of(model());
    }

    private PartyData.Party party(String name) {
        // First party with that exact name; the AssertionError names it so a missing party fails
        // clearly.
        for (PartyData.Party p : data().parties.values()) if (p.name.equals(name)) return p;
        throw new AssertionError("no party " + name);
    }

    private PartyData.Activity activity(String party, String text) {
        // First dynamic in that party whose text matches exactly.
        for (PartyData.Activity a : party(party).activities) if (a.text.equals(text)) return a;
        throw new AssertionError("no dynamic " + text);
    }

    /** The party's page, opened from the public list as a user would. */
    private PartActivity openParty(String name) throws InterruptedException {
        return partyPage(name).get();
    }

    /** As openParty, the page's controller. */
    private ActivityController<PartActivity> partyPage(String name) throws InterruptedException {
        // Goes through the public list each time, so the party must be listed there.
        PulicPartActivity pub = fromMine(R.id.imgAdd, PulicPartActivity.class);
        idleUntil(() -> rowOf(pub.mRecyclerView, name) != null);
        tapRow(pub.mRecyclerView, name);
        // The controller is returned so a test can drive the page's lifecycle, as the not-joined
        // test does when it destroys it.
        ActivityController<PartActivity> part = started(pub, PartActivity.class);
        idleUntil(() -> name.equals(text(part.get(), R.id.partName)));
        return part;
    }

    /** The list of the party page's tab shown now. */
    private static RecyclerView dynamics(PartActivity part) {
        ViewPager pager = part.findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so the
        // current item picks the fragment of the tab shown now.
        Fragment f = part.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return ((PdynamicFragment) f).mRecyclerView;
    }

    /** A finger's tap on the tab (touch down and up), as the tab strip gets it. */
    private static void tapTab(PartActivity part, int i) {
        // TabLayout's first child is the strip that holds one view per tab.
        View tab = ((ViewGroup) ((TabLayout) part.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(i);
        long t = SystemClock.uptimeMillis();
        // Down and then up 50 ms later at (1,1) inside the tab, dispatched to the view so its own
        // click and touch handling run as for a finger.
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // The idle lets the pager's page change settle.
        idleFor(Duration.ofMillis(300));
    }

    /** The intent that opened the send screen (its result goes back under it). */
    private Intent sendRequest;

    private SendDynamicActivity writer(PartActivity part) throws InterruptedException {
        tap(part.findViewById(R.id.imgWriteD));
        // peek rather than get leaves the intent for follow to consume, while the same intent is
        // kept for receiveResult.
        idleUntil(() -> shadowOf(part).peekNextStartedActivity() != null);
        sendRequest = shadowOf(part).peekNextStartedActivity();
        return follow(part, SendDynamicActivity.class);
    }

    /**
     * Types the text and taps 发布; once the screen closes its result goes back to the party page,
     * which then shows the dynamic. The dynamic the stand-in holds.
     */
    private PartyData.Activity publish(PartActivity part, SendDynamicActivity send, String text) throws InterruptedException {
        send.input_dynamic.setText(text);
        tap(send.mTitleBar.getRightView());
        // The send screen finishes only after it accepts the dynamic.
        idleUntil(send::isFinishing);
        // Robolectric does not hand a finished screen's result back by itself, so its code and
        // intent are forwarded to the party page under the original request.
        shadowOf(part).receiveResult(sendRequest, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        // The page's current tab list must show the new dynamic before the model's copy is
        // returned.
        idleUntil(() -> rowOf(dynamics(part), text) != null);
        // Always looked up in the joined party, whatever page was passed.
        return activity(JOINED, text);
    }

    /** In the picker dialog shown now: waits for the row, taps its tapView and 添加. */
    private void pick(String title, int tapView) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        idleUntil(() -> rowOf(list, title) != null);
        tap(rowOf(list, title).findViewById(tapView));
        tap(dialog.findViewById(R.id.add));
        // A successful pick closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The share sheet the detail screens show, its 派对 button, and the screen that opens. */
    private SharePartActivity shareSheet(String uuid, String type) throws InterruptedException {
        MyJoinActivity host = fromMine(R.id.mine_part_add, MyJoinActivity.class);
        // The dialog is built directly on MyJoinActivity as its host and shown for the given item,
        // standing in for a detail screen's share sheet.
        ShareDialog sheet = new ShareDialog(host, R.layout.share_dialog, true);
        sheet.showShareDialog(uuid, type, "");
        // The part button opens the party share screen.
        tap(sheet.findViewById(R.id.part));
        return follow(host, SharePartActivity.class);
    }

    /** In the share dialog: types the comment and taps 确定; waits for 分享成功. */
    private void sendShare(String comment) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ediComment)).setText(comment);
        tap(dialog.findViewById(R.id.btnSure));
        // The share is done once the success toast appears.
        idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the toast shown last (utilcode's toasts carry their text in a view). */
    private static List<String> toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // No toast yet gives an empty list, so callers can poll without a null check.
        if (t == null) return new ArrayList<>();
        // A toast without a custom view carries its text as the plain message.
        if (t.getView() == null) return java.util.Collections.singletonList(ShadowToast.getTextOfLatestToast());
        return texts(t.getView());
    }

    /** A small PNG-named file of its own bytes. */
    private static String photo(String name, int n) throws Exception {
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // n scales the file: n = 2 writes 200 zero bytes.
            out.write(new byte[100 * n]);
        }
        return f.getAbsolutePath();
    }

    /** The list's row (item view) that shows the text, nested lists included, after a layout. */
    private static View rowOf(RecyclerView list, String text) {
        // Layout first so holders exist; positions without a bound holder, such as rows scrolled
        // off screen, are skipped.
        layoutRows(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h == null) continue;
            for (View v : allViews(h.itemView)) {
                // Nested lists are searched before the row itself, so a match inside returns the
                // inner row rather than the outer; the identity check keeps a row that is itself a
                // list from recursing into itself.
                if (v instanceof RecyclerView && v != h.itemView && ((RecyclerView) v).getAdapter() != null) {
                    View inner = rowOf((RecyclerView) v, text);
                    if (inner != null) return inner;
                }
            }
            // Otherwise the whole row counts when any of its texts matches.
            if (texts(h.itemView).contains(text)) return h.itemView;
        }
        return null;
    }

    /** Taps the row's partRoot (the party rows' tap target). */
    private static void tapRow(RecyclerView list, String text) throws InterruptedException {
        View row = rowOf(list, text);
        // Party rows are tapped on partRoot; rows without one are tapped as a whole.
        View target = row.findViewById(R.id.partRoot);
        tap(target != null ? target : row);
    }

    private static List<View> allViews(View v) {
        // Depth-first, each view before its children, the root itself included.
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(allViews(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
