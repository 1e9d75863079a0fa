package cn.elrolor.app;

import static org.junit.Assert.assertArrayEquals;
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
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.CollectionBoxContentFragment;
import cn.elrolor.app.main.collectionbox.CollectionBoxFragment;
import cn.elrolor.app.main.collectionbox.EditetActivity;
import cn.elrolor.app.main.collectionbox.LabelActivity;
import cn.elrolor.app.main.collectionbox.WebActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddBookActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddKnowledgeBottomActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddLinkActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddPostActivity;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToWebActivity;
import cn.elrolor.app.main.collectionbox.detail.BaseDetail;
import cn.elrolor.app.main.collectionbox.detail.FullscreenImageActivity;
import cn.elrolor.app.main.collectionbox.detail.ImageDetailActivity;
import cn.elrolor.app.main.collectionbox.detail.KnowledgeDetailActivity;
import cn.elrolor.app.main.collectionbox.detail.PdfActivity;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.stub.server.KnowledgeData;
import cn.elrolor.stub.server.Model;
import cn.elrolor.stub.server.User;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.nordetro.framework.widgets.dialog.FxDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collection box and adding knowledge (issue 16): each job from tab 1 of the main screen (or the
 * intent the app builds through WmpsJumpUtil), against the backend stand-in.
 */
public class CollectionJobsTest extends AppTestBase {
    private MainActivity main;
    private CollectionBoxContentFragment list;
    private AddKnowledgeBottomActivity bottom;

    // ---------------------------------------------------------------- the list

    @Test
    public void listRefreshesAndLoadsTheNextPage() throws Exception {
        openBox();
        assertEquals(KnowledgeData.PAGE_SIZE, list.getResults().size());
        data().add(demo(), demo().personalSpace, post("刚写的知识"));
        drag(list.refreshLayout, 600);
        idleUntil(() -> titles().indexOf("刚写的知识") == 0);
        int total = data().items(demo().personalSpace).size();
        pullUp();
        idleUntil(() -> list.getResults().size() == total);
    }

    @Test
    public void sidebarFiltersByTypeAndByLabel() throws Exception {
        openBox();
        click(box().getView().findViewById(R.id.category));
        clickSidebar("链接");
        idleUntil(() -> titles().equals(Arrays.asList("Android 开发者指南", "设计原则", "人工智能周报", "时间管理的十个方法")));
        clickSidebar("学习");
        idleUntil(() -> new TreeSet<>(titles()).equals(new TreeSet<>(Arrays.asList("深入理解计算机系统", "读书笔记：如何高效学习"))));
    }

    // ---------------------------------------------------------------- opening

    @Test
    public void openingAnItemShowsItsScreenAndIsRecorded() throws Exception {
        openBox();
        showAll();
        opensAndRecords("周计划", R.id.mRootLayer, KnowledgeDetailActivity.class);
        opensAndRecords("人工智能周报", R.id.mRootLayer, KnowledgeDetailActivity.class);
        opensAndRecords("深入理解计算机系统", R.id.mRootLayer, KnowledgeDetailActivity.class);
        opensAndRecords("会议纪要.txt", R.id.mRootLayer, KnowledgeDetailActivity.class);
        opensAndRecords("产品手册.pdf", R.id.mRootLayer, PdfActivity.class);
        opensAndRecords("白板照片.bmp", R.id.imgContent, ImageDetailActivity.class);
        HierarchyActivity h = open("产品经理入门", R.id.mRootLayer, HierarchyActivity.class);
        assertEquals(item("产品经理入门").refUuid, ((BeToHierarchy) h.getIntent().getSerializableExtra("Hierarchy")).getUuid());
    }

    @Test
    public void imageOpensFullScreen() throws Exception {
        openBox();
        showAll();
        ImageDetailActivity image = open("白板照片.bmp", R.id.imgContent, ImageDetailActivity.class);
        click(image.findViewById(R.id.imgContent));
        FullscreenImageActivity full = follow(image, FullscreenImageActivity.class);
        assertEquals("1/1", ((TextView) full.findViewById(R.id.tvIndicator)).getText().toString());
    }

    @Test
    public void webPageShowsItsTitleAndAddress() throws Exception {
        openMain();
        BeToWebActivity web = new BeToWebActivity();
        web.setTitle("用户协议");
        web.setUrl("https://www.example.com/agreement");
        Bundle b = new Bundle();
        b.putSerializable("WEBVIEW ", web);
        WmpsJumpUtil.getInstance().startWebActivity(main, b);
        WebActivity page = follow(main, WebActivity.class);
        assertEquals("用户协议", ((TitleBar) page.findViewById(R.id.mTitleBar)).getTitleView().getText().toString());
        assertEquals("https://www.example.com/agreement", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- a detail's bars

    @Test
    public void usefulAndSaveOnADetailFromDiscovery() throws Exception {
        openMain();
        KnowledgeData.Knowledge k = knowledge("算法导论");
        KnowledgeDetailActivity detail = openFromDiscovery(k);
        TextView like = detail.findViewById(R.id.tvlike), save = detail.findViewById(R.id.tvCollect);
        click(like);
        idleUntil(() -> "1".equals(like.getText().toString()));
        assertTrue(k.useful.contains(demo().uuid));
        click(like);
        idleUntil(() -> like.getText().length() == 0);
        assertFalse(k.useful.contains(demo().uuid));
        click(save);
        idleUntil(() -> "1".equals(save.getText().toString()));
        assertNotNull(data().itemFor(demo().personalSpace, k.uuid));
    }

    @Test
    public void notesAreListedCountedWrittenEditedAndDeleted() throws Exception {
        openBox();
        showAll();
        KnowledgeDetailActivity detail = open("读书笔记：如何高效学习", R.id.mRootLayer, KnowledgeDetailActivity.class);
        String k = detail.beToKDActivity.getKnowledge_uuid();
        TextView count = detail.findViewById(R.id.tvnote);
        idleUntil(() -> "2".equals(count.getText().toString()));
        click(count);
        Dialog notes = ShadowDialog.getLatestDialog();
        TextView title = notes.findViewById(R.id.tvtitle);
        idleUntil(() -> "我的笔记（2）".equals(title.getText().toString()));
        // write
        click(notes.findViewById(R.id.write));
        submitNote("第三条笔记");
        idleUntil(() -> "我的笔记（3）".equals(title.getText().toString()));
        assertEquals("第三条笔记", data().notesOn(k, demo()).get(0).content);
        // edit the newest
        click(noteRow(notes, 0).findViewById(R.id.imgsetting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit));
        submitNote("改过的笔记");
        idleUntil(() -> "改过的笔记".equals(firstNote(notes)));
        assertEquals("改过的笔记", data().notesOn(k, demo()).get(0).content);
        // delete it
        click(noteRow(notes, 0).findViewById(R.id.imgsetting));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        click(((FxDialog) ShadowDialog.getLatestDialog()).getBtnTwo());
        idleUntil(() -> "我的笔记（2）".equals(title.getText().toString()));
        assertEquals(2, data().notesOn(k, demo()).size());
        click(title);
        idleUntil(() -> "2".equals(count.getText().toString()));
    }

    // ---------------------------------------------------------------- a row's menu

    @Test
    public void commentFromARowIsPublicByDefault() throws Exception {
        openBox();
        tap("设计原则", R.id.comment);
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment)).setText("写得清楚");
        click(comment.findViewById(R.id.tvSubmit));
        String k = item("设计原则").refUuid;
        idleUntil(() -> !data().notesOn(k, demo()).isEmpty());
        KnowledgeData.Note n = data().notesOn(k, demo()).get(0);
        assertEquals("写得清楚", n.content);
        assertEquals(0, n.noteType);
    }

    @Test
    public void labelsForOneItemExistingAndNew() throws Exception {
        openBox();
        tap("设计原则", R.id.label);
        LabelActivity label = follow(main, LabelActivity.class);
        pickLabels(label, "学习", "新标签");
        assertEquals(Set.of("学习", "新标签"), tagTitles(item("设计原则").refUuid));
    }

    @Test
    public void labelsForABatchGoToTheKnowledge() throws Exception {
        openBox();
        EditetActivity edit = editBox("周计划", "英语单词");
        click(edit.bottomLabel.findViewById(R.id.label));
        LabelActivity label = follow(edit, LabelActivity.class);
        // the first item's labels (工作) come chosen; 学习 is added to them
        pickLabels(label, "学习");
        assertEquals(Set.of("学习", "工作"), tagTitles(item("周计划").refUuid));
        assertEquals(Set.of("学习", "工作"), tagTitles(item("英语单词").refUuid));
    }

    @Test
    public void shareGetsALinkFromTheServer() throws Exception {
        openBox();
        tap("设计原则", R.id.share);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        KnowledgeData.Share s = data().shares.values().iterator().next();
        assertEquals(item("设计原则").refUuid, s.refUuid);
        assertEquals("knowledge", s.refType);
    }

    @Test
    public void deleteOneLeavesTheBox() throws Exception {
        openBox();
        KnowledgeData.RepoItem it = item("英语单词");
        tap("英语单词", R.id.delete);
        click(((FxDialog) ShadowDialog.getLatestDialog()).getBtnTwo());
        idleUntil(() -> data().item(it.uuid) == null && list.getResults().size() == KnowledgeData.PAGE_SIZE && !titles().contains("英语单词"));
    }

    @Test
    public void batchDeleteLeavesTheBox() throws Exception {
        openBox();
        KnowledgeData.RepoItem a = item("周计划"), b = item("设计原则");
        EditetActivity edit = editBox("周计划", "设计原则");
        click(edit.bottomLabel.findViewById(R.id.delete));
        idleUntil(edit::isFinishing);
        assertNull(data().item(a.uuid));
        assertNull(data().item(b.uuid));
    }

    @Test
    public void batchDeleteWithoutASelectionKeepsEverything() throws Exception {
        openBox();
        int before = data().items(demo().personalSpace).size();
        EditetActivity edit = editBox();
        click(edit.bottomLabel.findViewById(R.id.delete));
        assertEquals("请选择要删除的知识", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(before, data().items(demo().personalSpace).size());
    }

    // ---------------------------------------------------------------- adding

    @Test
    public void addAPost() throws Exception {
        openBox();
        AddPostActivity post = addOption(R.id.tvWrite, AddPostActivity.class);
        ((EditText) post.findViewById(R.id.ediTitle)).setText("新文章");
        ((EditText) post.findViewById(R.id.ediComment)).setText("正文内容");
        confirm(post);
        idleUntil(() -> titles().indexOf("新文章") == 0);
        KnowledgeData.Knowledge k = data().find(item("新文章").refUuid);
        assertEquals("post", k.entityType);
        assertEquals("正文内容", k.entity().content);
    }

    @Test
    public void addALinkRecognisedFromItsUrl() throws Exception {
        openBox();
        AddLinkActivity link = addOption(R.id.tvLink, AddLinkActivity.class);
        ((EditText) link.findViewById(R.id.ediComment)).setText("https://www.example.com/notes/reading-list");
        idleUntil(() -> !link.getPostJson().isEmpty());
        confirm(link);
        idleUntil(() -> titles().indexOf("reading-list - www.example.com") == 0);
        assertEquals("https://www.example.com/notes/reading-list", data().find(item("reading-list - www.example.com").refUuid).entity().url);
    }

    @Test
    public void addABookFoundByName() throws Exception {
        openBox();
        AddBookActivity book = addOption(R.id.tvBook, AddBookActivity.class);
        ((EditText) book.findViewById(R.id.ediComment)).setText("算法");
        RecyclerView found = book.findViewById(R.id.recycler_view);
        idleUntil(() -> found.getAdapter().getItemCount() > 0);
        click(row(found, 0).findViewById(R.id.mContentLayer));
        confirm(book);
        idleUntil(() -> titles().indexOf("算法导论") == 0);
        assertEquals(knowledge("算法导论").entity(), data().find(item("算法导论").refUuid).entity());
    }

    @Test
    public void addABookByTitleOnlyWhenNoneMatches() throws Exception {
        openBox();
        AddBookActivity book = addOption(R.id.tvBook, AddBookActivity.class);
        ((EditText) book.findViewById(R.id.ediComment)).setText("没有这本书");
        idleUntil(() -> !book.getPostJson().isEmpty());
        confirm(book);
        idleUntil(() -> titles().indexOf("没有这本书") == 0);
        KnowledgeData.Entity e = data().find(item("没有这本书").refUuid).entity();
        assertEquals("book", e.entityType);
        assertNull(e.author);
    }

    @Test
    public void addAnImageAndAFileUploadedFirst() throws Exception {
        openBox();
        for (String[] c : new String[][]{{"照片.png", R.id.tvImage + "", "image"}, {"报告.docx", R.id.tvFile + "", "file"}}) {
            byte[] bytes = ("内容 " + c[0]).getBytes("UTF-8");
            File f = new File(Files.createTempDirectory("pick").toFile(), c[0]);
            Files.write(f.toPath(), bytes);
            click(box().imgAdd);
            bottom = follow(main, AddKnowledgeBottomActivity.class);
            click(bottom.findViewById(Integer.parseInt(c[1])));
            Intent pick = shadowOf(bottom).getNextStartedActivity();
            shadowOf(bottom).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            finishAdding();
            idleUntil(() -> titles().indexOf(c[0]) == 0);
            KnowledgeData.Entity e = data().find(item(c[0]).refUuid).entity();
            assertEquals(c[2], e.entityType);
            String upload = e.url.split("/files/")[1].split("/")[0];
            assertArrayEquals(bytes, model().uploads.get(upload).bytes);
        }
    }

    // ---------------------------------------------------------------- helpers

    private KnowledgeData data() {
        return KnowledgeData.of(model());
    }

    private User demo() {
        return model().userByMobile(Model.DEMO_MOBILE);
    }

    private KnowledgeData.Entity post(String title) {
        KnowledgeData.Entity e = data().entity("post");
        e.title = title;
        e.content = "<p>" + title + "</p>";
        return e;
    }

    /** Any knowledge with that title. */
    private KnowledgeData.Knowledge knowledge(String title) {
        for (KnowledgeData.Knowledge k : data().knowledge.values()) if (k.title().equals(title)) return k;
        throw new AssertionError("no knowledge " + title);
    }

    /** The demo's box entry whose row shows that title. */
    private KnowledgeData.RepoItem item(String title) {
        int i = titles().indexOf(title);
        if (i >= 0) return data().item(list.getResults().get(i).getUuid());
        for (KnowledgeData.RepoItem it : data().items(demo().personalSpace))
            if (data().find(it.refUuid) != null && data().find(it.refUuid).title().equals(title)) return it;
        throw new AssertionError("no entry " + title);
    }

    private Set<String> tagTitles(String knowledgeUuid) {
        Set<String> out = new TreeSet<>();
        for (KnowledgeData.Tag t : data().tagsOf(demo().personalSpace, knowledgeUuid)) out.add(t.title);
        return out;
    }

    private void openMain() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Signs in, starts the main screen and shows tab 1 with its first page. */
    private void openBox() throws InterruptedException {
        openMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idleUntil(() -> box() != null && box().contentFragment != null && !box().contentFragment.getResults().isEmpty());
        list = box().contentFragment;
    }

    private CollectionBoxFragment box() {
        List<?> pages = main.getAdapter().getFrList();
        return pages.size() > 1 ? (CollectionBoxFragment) pages.get(1) : null;
    }

    /** Pulls up until every entry of the box is in the list. */
    private void showAll() throws InterruptedException {
        int total = data().items(demo().personalSpace).size();
        while (list.getResults().size() < total) {
            int before = list.getResults().size();
            pullUp();
            idleUntil(() -> list.getResults().size() > before);
        }
    }

    /** Scrolls to the list's end and pulls up there. */
    private void pullUp() {
        RecyclerView rv = list.mRecyclerView;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list.refreshLayout, -600);
    }

    /** The titles of the rows the list holds, in order. */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (BeKnowledgeDataBeanResults r : list.getResults()) out.add(r.getKnowledge().getTitle());
        return out;
    }

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A user's tap: xutils drops an @Event click within 300 ms of the last one, as the app drops a
     * row's open within a second of the last (ClickUtils).
     */
    private static void click(View v) throws InterruptedException {
        Thread.sleep(350);
        settle();
        v.performClick();
    }

    /** Lets the screen's running animations end (a list takes no pull while it closes its header). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps a view of the row with that title. */
    private void tap(String title, int id) throws InterruptedException {
        if (id == R.id.mRootLayer) Thread.sleep(1001);
        click(row(list.mRecyclerView, titles().indexOf(title)).findViewById(id));
    }

    private <T extends Activity> T open(String title, int id, Class<T> screen) throws InterruptedException {
        tap(title, id);
        return follow(main, screen);
    }

    /** Tapping the row's view opens that detail for the row's knowledge, and the open is recorded. */
    private void opensAndRecords(String title, int id, Class<? extends BaseDetail> screen) throws InterruptedException {
        KnowledgeData.RepoItem it = item(title);
        assertEquals(it.refUuid, open(title, id, screen).beToKDActivity.getKnowledge_uuid());
        idleUntil(() -> it.lastShow != null);
    }

    /** The detail as discovery's essence list opens it (source 0). */
    private KnowledgeDetailActivity openFromDiscovery(KnowledgeData.Knowledge k) throws InterruptedException {
        BeToKDActivity kd = new BeToKDActivity();
        kd.setSource(0);
        kd.setUrl("https://www.elrolor.example/h5/book/" + k.entity().uuid + "?isApp=1");
        kd.setKnowledge_uuid(k.uuid);
        Bundle b = new Bundle();
        b.putSerializable("WEBVIEW ", kd);
        WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(main, null, b);
        return follow(main, KnowledgeDetailActivity.class);
    }

    private void clickSidebar(String name) throws InterruptedException {
        ViewGroup drawer = (ViewGroup) ((DrawerLayout) main.findViewById(R.id.drawerlayout)).getChildAt(1);
        RecyclerView groups = drawer.findViewById(R.id.recycler_view);
        idleUntil(() -> groups.getAdapter().getItemCount() > 0);
        groups.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        groups.layout(0, 0, 600, groups.getMeasuredHeight());
        View named = find(groups, name);
        assertNotNull("no sidebar entry " + name, named);
        while (!named.hasOnClickListeners()) named = (View) named.getParent();
        click(named);
    }

    /** The first shown TextView in the tree with exactly that text. */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The box's edit screen with the rows of those titles selected. */
    private EditetActivity editBox(String... titles) throws InterruptedException {
        click(box().getView().findViewById(R.id.edit));
        EditetActivity edit = follow(main, EditetActivity.class);
        RecyclerView rv = edit.findViewById(R.id.recycler_view);
        for (String t : titles) click(row(rv, titles().indexOf(t)).findViewById(R.id.mRootLayer));
        return edit;
    }

    /** Picks existing labels by name (from the bottom) or types a new one, then 完成. */
    private void pickLabels(LabelActivity label, String... names) throws InterruptedException {
        View all = label.findViewById(R.id.fl_keyword_bottom);
        ViewGroup chosen = label.findViewById(R.id.fl_keyword);
        idleUntil(() -> find(all, "学习") != null && editor(chosen) != null);
        for (String n : names) {
            TextView existing = find(all, n);
            if (existing != null) click(existing);
            else editor(chosen).setText(n);
        }
        click(((TitleBar) label.findViewById(R.id.mTitleBar)).getRightView());
        idleUntil(label::isFinishing);
    }

    private static EditText editor(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof EditText) return (EditText) g.getChildAt(i);
        return null;
    }

    /** The text of the note dialog's first row, "" while the list reloads. */
    private static String firstNote(Dialog notes) {
        RecyclerView rv = notes.findViewById(R.id.recycler_view);
        if (rv.getAdapter().getItemCount() == 0) return "";
        TextView t = noteRow(notes, 0).findViewById(R.id.tvContent);
        return t == null ? "" : t.getText().toString();
    }

    private static View noteRow(Dialog notes, int position) {
        return row(notes.findViewById(R.id.recycler_view), position);
    }

    private static void submitNote(String text) throws InterruptedException {
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.input_note)).setText(text);
        click(write.findViewById(R.id.tvSubmit));
    }

    /** The add sheet from the box's "+" and the option's screen. */
    private <T extends Activity> T addOption(int option, Class<T> screen) throws InterruptedException {
        click(box().imgAdd);
        bottom = follow(main, AddKnowledgeBottomActivity.class);
        click(bottom.findViewById(option));
        return follow(bottom, screen);
    }

    /** 确定 on the option's screen; its result goes back to the sheet, which posts the knowledge. */
    private void confirm(Activity screen) throws InterruptedException {
        click(((TitleBar) screen.findViewById(R.id.mTitleBar)).getRightView());
        assertTrue(screen.isFinishing());
        shadowOf(bottom).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        finishAdding();
    }

    /** The sheet closes once the knowledge is posted; its result reloads the box. */
    private void finishAdding() throws InterruptedException {
        idleUntil(bottom::isFinishing);
        shadowOf(main).receiveResult(bottom.getIntent(), shadowOf(bottom).getResultCode(), shadowOf(bottom).getResultIntent());
    }

    /** A finger dragged down (dy > 0) or up across the view. */
    private static void drag(Object target, int dy) {
        settle();
        View v = (View) target;
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy > 0 ? 50 : Math.max(v.getHeight() - 50, -dy + 50);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
