/*
 * Tests the app's collection-box jobs end to end under Robolectric, against the in-process server.
 * Most tests call openBox to sign in and show tab 1, then act as a user would with taps, drags and
 * activity results, and idle the main looper until the list or KnowledgeData shows the outcome.
 * The fields main, list and bottom carry state from step to step: openBox sets main and list,
 * addOption sets bottom, and confirm and finishAdding hand each child screen's result back to the
 * screen that started it. Checks cover both what the screen shows (titles, toasts, dialogs) and
 * what the model now holds (items, notes, tags, uploads).
 */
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
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.dialog.ShareDialog;
import cn.elrolor.app.dialog.floatdialog.FloatWindowService;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.CollectionBoxContentFragment;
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
import cn.elrolor.app.utils.ClipBoardUtil;
import cn.elrolor.app.utils.WmpsJumpUtil;
import cn.elrolor.stub.server.KnowledgeData;

import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collection box and adding knowledge: each job from tab 1 of the main screen (or the
 * intent the app builds through WmpsJumpUtil), against the backend stand-in.
 */
public class CollectionJobsTest extends AppTestBase {
    /**
     * The main screen from openBox or openMain. follow() picks up activities started from it, and
     * returnTo hands it results from them.
     */
    private MainActivity main;
    /**
     * The box's content fragment once its first page has come. titles() and item() read its
     * results in row order.
     */
    private CollectionBoxContentFragment list;
    /**
     * The add sheet followed by the latest addOption or upload step. confirm returns option
     * screens' results to it, and finishAdding waits for it to finish.
     */
    private AddKnowledgeBottomActivity bottom;

    // ---------------------------------------------------------------- the list

    @Test
    public void listRefreshesAndLoadsTheNextPage() throws Exception {
        openBox();
        // The first load brings exactly one page, so the demo's box must hold at least PAGE_SIZE
        // entries.
        assertEquals(KnowledgeData.PAGE_SIZE, list.getResults().size());
        // Added straight into the model, so the app sees it only after a refresh.
        knowledgeData().add(demo(), demo().personalSpace, newPost("刚写的知识"));
        // A 600 px drag down is a pull-to-refresh, and the newest entry must then be the first
        // row.
        pull(600);
        idleUntil(() -> titles().indexOf("刚写的知识") == 0);
        // Read after the add, so the total counts the new post too. A single load-more is expected
        // to bring the list up to it.
        int total = knowledgeData().items(demo().personalSpace).size();
        pullUp();
        idleUntil(() -> list.getResults().size() == total);
    }

    // ---------------------------------------------------------------- opening

    @Test
    public void openingAnItemShowsItsScreenAndIsRecorded() throws Exception {
        openBox();
        // Loads every page, so rows past the first page can be found by title.
        showAll();
        // Each opensAndRecords checks that the detail opened for the row's knowledge and that the
        // server recorded the open (lastShow set).
        opensAndRecords("周计划", R.id.mRootLayer, KnowledgeDetailActivity.class);
        opensAndRecords("人工智能周报", R.id.mRootLayer, KnowledgeDetailActivity.class);
        opensAndRecords("深入理解计算机系统", R.id.mRootLayer, KnowledgeDetailActivity.class);
        opensAndRecords("会议纪要.txt", R.id.mRootLayer, KnowledgeDetailActivity.class);
        PdfActivity pdf = opensAndRecords("产品手册.pdf", R.id.mRootLayer, PdfActivity.class);
        // the web view shows no PDF and reports it as a download: a viewer app is asked to show it
        String url = pdf.beToKDActivity.getUrl();
        // The web view's download listener is called directly with the detail's url and type
        // application/pdf, as when the page turns out to be a PDF.
        shadowOf((WebView) pdf.findViewById(R.id.webView)).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 0);
        // Expected to be an ACTION_VIEW carrying that url and type.
        Intent viewer = shadowOf(pdf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals(url, viewer.getDataString());
        assertEquals("application/pdf", viewer.getType());
        // An image row opens from a tap on its picture (imgContent), not on the root layer.
        opensAndRecords("白板照片.bmp", R.id.imgContent, ImageDetailActivity.class);
        // Uses open, not opensAndRecords, whose screens must extend BaseDetail.
        HierarchyActivity h = open("产品经理入门", R.id.mRootLayer, HierarchyActivity.class);
        // The hierarchy screen receives the row's refUuid under the "Hierarchy" extra.
        assertEquals(item("产品经理入门").refUuid, ((BeToHierarchy) h.getIntent().getSerializableExtra("Hierarchy")).getUuid());
    }

    @Test
    public void imageOpensFullScreen() throws Exception {
        openBox();
        showAll();
        ImageDetailActivity image = open("白板照片.bmp", R.id.imgContent, ImageDetailActivity.class);
        // A tap on the picture in the detail opens the full-screen viewer.
        tap(image.findViewById(R.id.imgContent));
        FullscreenImageActivity full = follow(image, FullscreenImageActivity.class);
        // The indicator reads position over count, so "1/1" means one picture with the first
        // shown.
        assertEquals("1/1", ((TextView) full.findViewById(R.id.tvIndicator)).getText().toString());
    }

    @Test
    public void webPageShowsItsTitleAndAddress() throws Exception {
        // No box is needed here: the jump is made straight from the main screen.
        main = openMain();
        BeToWebActivity web = new BeToWebActivity();
        web.setTitle("用户协议");
        web.setUrl("https://www.example.com/agreement");
        Bundle b = new Bundle();
        b.putSerializable("WEBVIEW ", web);
        // Starts the web screen through the same helper the app uses. follow then finds the
        // started intent by class.
        WmpsJumpUtil.getInstance().startWebActivity(main, b);
        WebActivity page = follow(main, WebActivity.class);
        // The title bar shows the title passed in, and the web view has loaded the url.
        assertEquals("用户协议", ((TitleBar) page.findViewById(R.id.mTitleBar)).getTitleView().getText().toString());
        assertEquals("https://www.example.com/agreement", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- a detail's bars

    @Test
    public void usefulAndSaveOnADetailFromDiscovery() throws Exception {
        main = openMain();
        // Taken from all the seeded knowledge, whoever owns it, not from the demo's box.
        KnowledgeData.Knowledge k = knowledge("算法导论");
        // Opened the way discovery opens it (source 0), not from a box row.
        KnowledgeDetailActivity detail = openFromDiscovery(k);
        // tvlike and tvCollect show counts as text.
        TextView like = detail.findViewById(R.id.tvlike), save = detail.findViewById(R.id.tvCollect);
        tap(like);
        // After one tap the count reads "1" and the server lists the demo user as finding it
        // useful.
        idleUntil(() -> "1".equals(like.getText().toString()));
        assertTrue(k.useful.contains(demo().uuid));
        tap(like);
        // A second tap takes the mark back, and the count text then becomes empty rather than "0".
        idleUntil(() -> like.getText().length() == 0);
        assertFalse(k.useful.contains(demo().uuid));
        tap(save);
        idleUntil(() -> "1".equals(save.getText().toString()));
        // Saving puts the knowledge into the demo's personal space as a box item.
        assertNotNull(knowledgeData().itemFor(demo().personalSpace, k.uuid));
    }

    @Test
    public void notesAreListedCountedWrittenEditedAndDeleted() throws Exception {
        openBox();
        showAll();
        KnowledgeDetailActivity detail = open("读书笔记：如何高效学习", R.id.mRootLayer, KnowledgeDetailActivity.class);
        // The knowledge uuid, used to read the notes from the model.
        String k = detail.beToKDActivity.getKnowledge_uuid();
        TextView count = detail.findViewById(R.id.tvnote);
        // The seed gives the demo two notes on this knowledge, so the detail's note count settles
        // at "2".
        idleUntil(() -> "2".equals(count.getText().toString()));
        // Tapping the count opens the notes dialog, found below as the latest dialog.
        tap(count);
        Dialog notes = ShadowDialog.getLatestDialog();
        TextView title = notes.findViewById(R.id.tvtitle);
        // The dialog's title carries the note count in full-width parentheses and is used to wait
        // for each change.
        idleUntil(() -> "我的笔记（2）".equals(title.getText().toString()));
        // write
        tap(notes.findViewById(R.id.write));
        // The write dialog opened by the write button is now the latest dialog, and submitNote
        // fills it in.
        submitNote("第三条笔记");
        idleUntil(() -> "我的笔记（3）".equals(title.getText().toString()));
        // notesOn is expected to list the newest note first, so the new note is at index 0.
        assertEquals("第三条笔记", knowledgeData().notesOn(k, demo()).get(0).content);
        // edit the newest
        tap(noteRow(notes, 0).findViewById(R.id.imgsetting));
        // The row's settings button opens a small menu dialog, and tv_edit opens the note for
        // editing.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit));
        submitNote("改过的笔记");
        // firstNote returns "" while the list reloads, so this waits for the edited text itself.
        idleUntil(() -> "改过的笔记".equals(firstNote(notes)));
        assertEquals("改过的笔记", knowledgeData().notesOn(k, demo()).get(0).content);
        // delete it
        tap(noteRow(notes, 0).findViewById(R.id.imgsetting));
        // Delete from the same menu, then 确定 on the FxDialog that asks to confirm.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        confirmDialog();
        idleUntil(() -> "我的笔记（2）".equals(title.getText().toString()));
        // The model is back to the two seeded notes.
        assertEquals(2, knowledgeData().notesOn(k, demo()).size());
        // After the tap on the dialog's title, the detail's own count is read again and must
        // settle at "2".
        tap(title);
        idleUntil(() -> "2".equals(count.getText().toString()));
    }

    // ---------------------------------------------------------------- a row's menu

    @Test
    public void commentFromARowIsPublicByDefault() throws Exception {
        openBox();
        // The row's comment button opens the comment dialog.
        tapInRow("设计原则", R.id.comment);
        // Type 0 is expected when the user does not change the comment's type.
        submitsComment(ShadowDialog.getLatestDialog(), "设计原则", "写得清楚", 0);
    }

    @Test
    public void commentMadePrivateInTheFloatingWindow() throws Exception {
        openBox();
        // The overlay permission is granted, so the app may show its floating window.
        ShadowSettings.setCanDrawOverlays(true);
        // The service is built here so the test holds the instance whose window and callback it
        // inspects.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class).create().get();
        // Any bind to FloatWindowService now gets this service's binder, so the app's bind reaches
        // this instance.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), FloatWindowService.class), service.onBind(null));
        tapInRow("设计原则", R.id.comment);
        Dialog comment = ShadowDialog.getLatestDialog();
        TextView type = comment.findViewById(R.id.tvCommentType);
        // Tapping the type label asks the service to show its floating chooser.
        tap(type);
        // the service gets the dialog's start (its window shows) and its binding (the callback)
        for (Intent start; (start = shadowOf(app()).getNextStartedService()) != null; ) service.onStartCommand(start, 0, 1);
        // dataCallback is filled in through the binding, and tvPrivate answers through it.
        idleUntil(() -> ReflectionHelpers.getField(service, "dataCallback") != null);
        tap(floatingWindow(service).findViewById(R.id.tvPrivate));
        // The dialog's type label now reads 私密.
        assertEquals("私密", type.getText().toString());
        // The note is stored with type 1, only the user.
        submitsComment(comment, "设计原则", "只给自己看", 1);
    }

    @Test
    public void labelsForOneItemExistingAndNew() throws Exception {
        openBox();
        // The row's label button starts LabelActivity from the main screen.
        tapInRow("设计原则", R.id.label);
        LabelActivity label = follow(main, LabelActivity.class);
        // 学习 is an existing label, tapped among the bottom ones. 新标签 matches none and is typed as
        // a new label.
        pickLabels(label, "学习", "新标签");
        // Tags are kept per knowledge in the demo's personal space. The TreeSet equals Set.of by
        // content, whatever the order.
        assertEquals(Set.of("学习", "新标签"), tagTitles(item("设计原则").refUuid));
    }

    @Test
    public void labelsForABatchGoToTheKnowledge() throws Exception {
        openBox();
        // Selects both rows on the edit screen.
        EditetActivity edit = editBox("周计划", "英语单词");
        tap(edit.bottomLabel.findViewById(R.id.label));
        LabelActivity label = follow(edit, LabelActivity.class);
        // the first item's labels (工作) come chosen; 学习 is added to them
        pickLabels(label, "学习");
        // Both pieces of knowledge get the same set, the first's label plus the added one.
        assertEquals(Set.of("学习", "工作"), tagTitles(item("周计划").refUuid));
        assertEquals(Set.of("学习", "工作"), tagTitles(item("英语单词").refUuid));
    }

    @Test
    public void shareGetsALinkFromTheServer() throws Exception {
        openBox();
        tapInRow("设计原则", R.id.share);
        // The share dialog appears only after the server has answered with a share.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // Taking the first share assumes the model holds only the one just made.
        KnowledgeData.Share s = knowledgeData().shares.values().iterator().next();
        assertEquals(item("设计原则").refUuid, s.refUuid);
        assertEquals("knowledge", s.refType);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.copyLink));
        assertEquals("已复制链接", ShadowToast.getTextOfLatestToast());
        // The copied text ends with the share path /s/<code> followed by the knowledge's title in
        // the message.
        assertTrue(ClipBoardUtil.paste().endsWith("/s/" + s.code + "《设计原则》这条知识不错！分享给你"));
    }

    @Test
    public void deleteOneLeavesTheBox() throws Exception {
        openBox();
        // Read before the delete, since item() looks the title up in the list, which then loses
        // it.
        KnowledgeData.RepoItem it = item("英语单词");
        tapInRow("英语单词", R.id.delete);
        // 确定 on the confirmation FxDialog.
        confirmDialog();
        // The server has dropped the item, and the list has reloaded a full first page without it.
        idleUntil(() -> knowledgeData().item(it.uuid) == null && list.getResults().size() == KnowledgeData.PAGE_SIZE && !titles().contains("英语单词"));
    }

    @Test
    public void batchDeleteLeavesTheBox() throws Exception {
        openBox();
        // Loads every page so both titles have rows in the list.
        showAll();
        KnowledgeData.RepoItem a = item("周计划"), b = item("设计原则");
        EditetActivity edit = editBox("周计划", "设计原则");
        tap(edit.bottomLabel.findViewById(R.id.delete));
        // A delete with a selection finishes the edit screen once the server has answered.
        idleUntil(edit::isFinishing);
        assertNull(knowledgeData().item(a.uuid));
        assertNull(knowledgeData().item(b.uuid));
        // back in the box, the list reloads from its first page
        returnTo(main, edit);
        // A full first page without 周计划 shows the box reloaded after the delete.
        idleUntil(() -> list.getResults().size() == KnowledgeData.PAGE_SIZE && !titles().contains("周计划"));
    }

    @Test
    public void batchDeleteWithoutASelectionKeepsEverything() throws Exception {
        openBox();
        int before = knowledgeData().items(demo().personalSpace).size();
        // No rows selected.
        EditetActivity edit = editBox();
        tap(edit.bottomLabel.findViewById(R.id.delete));
        // The app only warns, stays on the screen and sends no delete, so the count is unchanged.
        assertEquals("请选择要删除的知识", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(before, knowledgeData().items(demo().personalSpace).size());
    }

    // ---------------------------------------------------------------- adding

    @Test
    public void addAPost() throws Exception {
        openBox();
        showAll();
        // The write option of the add sheet opens AddPostActivity.
        AddPostActivity post = addOption(R.id.tvWrite, AddPostActivity.class);
        ((EditText) post.findViewById(R.id.ediTitle)).setText("新文章");
        ((EditText) post.findViewById(R.id.ediComment)).setText("正文内容");
        // Confirming passes the post back to the sheet, which sends it.
        confirm(post);
        // the box reloads from its first page, the new post on top
        idleUntil(() -> titles().indexOf("新文章") == 0 && list.getResults().size() == KnowledgeData.PAGE_SIZE);
        // Found through the new row's refUuid.
        KnowledgeData.Knowledge k = knowledgeData().find(item("新文章").refUuid);
        // Stored as a post whose content is exactly the typed text.
        assertEquals("post", k.entityType);
        assertEquals("正文内容", k.entity().content);
    }

    @Test
    public void addALinkRecognisedFromItsUrl() throws Exception {
        openBox();
        AddLinkActivity link = addOption(R.id.tvLink, AddLinkActivity.class);
        ((EditText) link.findViewById(R.id.ediComment)).setText("https://www.example.com/notes/reading-list");
        // getPostJson stays empty until the app has recognised the typed url, so confirming waits
        // for it.
        idleUntil(() -> !link.getPostJson().isEmpty());
        confirm(link);
        // The new entry's title is the url's last path segment, then " - " and the host.
        idleUntil(() -> titles().indexOf("reading-list - www.example.com") == 0);
        assertEquals("https://www.example.com/notes/reading-list", knowledgeData().find(item("reading-list - www.example.com").refUuid).entity().url);
    }

    @Test
    public void addABookFoundByName() throws Exception {
        openBox();
        AddBookActivity book = addOption(R.id.tvBook, AddBookActivity.class);
        ((EditText) book.findViewById(R.id.ediComment)).setText("算法");
        RecyclerView found = book.findViewById(R.id.recycler_view);
        idleUntil(() -> found.getAdapter().getItemCount() > 0);
        // Tapping the first result's content layer picks that book.
        tap(row(found, 0).findViewById(R.id.mContentLayer));
        confirm(book);
        idleUntil(() -> titles().indexOf("算法导论") == 0);
        // The new knowledge points to the seeded book's own entity; it is not a copy.
        assertEquals(knowledge("算法导论").entity(), knowledgeData().find(item("算法导论").refUuid).entity());
    }

    @Test
    public void addABookByTitleOnlyWhenNoneMatches() throws Exception {
        openBox();
        showAll();
        layoutRows(list.mRecyclerView); // every row bound, a book's with a description among them
        AddBookActivity book = addOption(R.id.tvBook, AddBookActivity.class);
        ((EditText) book.findViewById(R.id.ediComment)).setText("没有这本书");
        // Even with no match, the post JSON is built from the typed title alone.
        idleUntil(() -> !book.getPostJson().isEmpty());
        confirm(book);
        idleUntil(() -> titles().indexOf("没有这本书") == 0);
        KnowledgeData.Entity e = knowledgeData().find(item("没有这本书").refUuid).entity();
        // A book entity with only a title and no author.
        assertEquals("book", e.entityType);
        assertNull(e.author);
        // its row, a book row rebound, shows no other book's author or description
        View row = row(list.mRecyclerView, 0);
        // A row for a book with no author shows "作者：暂无", and its description is empty.
        assertEquals("作者：暂无", ((TextView) row.findViewById(R.id.tvAuthor)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void addAnImageAndAFileUploadedFirst() throws Exception {
        openBox();
        // Each case is a file name, the option's view id as text (parsed back before the tap) and
        // the expected entity type.
        for (String[] c : new String[][]{{"照片.png", R.id.tvImage + "", "image"}, {"报告.docx", R.id.tvFile + "", "file"}}) {
            // Different bytes per file, so each upload can be matched to its own content.
            byte[] bytes = ("内容 " + c[0]).getBytes("UTF-8");
            // A fresh directory keeps the file's name exactly c[0], which becomes the entry's
            // title.
            File f = new File(Files.createTempDirectory("pick").toFile(), c[0]);
            Files.write(f.toPath(), bytes);
            tap(collectionBox(main).imgAdd);
            bottom = follow(main, AddKnowledgeBottomActivity.class);
            tap(bottom.findViewById(Integer.parseInt(c[1])));
            // The picker intent the sheet started, answered with the file's Uri as if the user
            // picked it.
            Intent pick = shadowOf(bottom).getNextStartedActivity();
            shadowOf(bottom).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            finishAdding();
            // The new entry is titled with the file name and comes first.
            idleUntil(() -> titles().indexOf(c[0]) == 0);
            KnowledgeData.Entity e = knowledgeData().find(item(c[0]).refUuid).entity();
            assertEquals(c[2], e.entityType);
            // The upload's id is the url's path segment after "/files/": ".../files/abc/照片.png"
            // gives "abc".
            String upload = e.url.split("/files/")[1].split("/")[0];
            // The server holds exactly the bytes that were picked.
            assertArrayEquals(bytes, model().uploads.get(upload).bytes);
        }

        // the network gone when the sheet asks for the upload address, then when it sends the
        // file: each says so and takes its 请稍后 away
        File f = new File(Files.createTempDirectory("pick").toFile(), "断网.docx");
        // A single byte is enough, since only the failures are checked here.
        Files.write(f.toPath(), new byte[]{1});
        tap(collectionBox(main).imgAdd);
        bottom = follow(main, AddKnowledgeBottomActivity.class);
        // First pass: the network is down before the pick is answered, so asking for the upload
        // address fails. Second pass: it is up until the server has made the address, then goes
        // down before the file is sent.
        for (String failure : new String[]{"网络错误", "文件上传失败"}) {
            tap(bottom.findViewById(R.id.tvFile));
            Intent pick = shadowOf(bottom).getNextStartedActivity();
            // Up only on the second pass.
            network(failure.equals("文件上传失败"));
            shadowOf(bottom).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            // The 请稍后 loading dialog the sheet shows as it handles the picked file.
            Dialog loading = ShadowDialog.getLatestDialog();
            // the second time, once the server has made the address
            while (failure.equals("文件上传失败") && !anyUpload(u -> u.name.equals(f.getName()))) Thread.sleep(10);
            // Down for the first pass's request, or for the second pass's send.
            network(false);
            // Each failure shows its own toast.
            idleUntil(() -> failure.equals(ShadowToast.getTextOfLatestToast()));
            // The loading dialog is gone after each failure.
            assertFalse(loading.isShowing());
            // Restored for the next pass and for stopServer.
            network(true);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The demo's box entry whose row shows that title. */
    private KnowledgeData.RepoItem item(String title) {
        // Prefers the loaded rows, taking the row's uuid to the model's repo item.
        int i = titles().indexOf(title);
        if (i >= 0) return knowledgeData().item(list.getResults().get(i).getUuid());
        // Otherwise searches every item in the demo's box by its knowledge's title, including
        // entries the list no longer holds. Items whose knowledge is missing are skipped.
        for (KnowledgeData.RepoItem it : knowledgeData().items(demo().personalSpace))
            if (knowledgeData().find(it.refUuid) != null && knowledgeData().find(it.refUuid).title().equals(title)) return it;
        throw new AssertionError("no entry " + title);
    }

    /**
     * A sorted set of the label titles on that knowledge in the demo's personal space, so order
     * does not matter.
     */
    private Set<String> tagTitles(String knowledgeUuid) {
        Set<String> out = new TreeSet<>();
        for (KnowledgeData.Tag t : knowledgeData().tagsOf(demo().personalSpace, knowledgeUuid)) out.add(t.title);
        return out;
    }

    /** Signs in, starts the main screen and shows tab 1 with its first page. */
    private void openBox() throws InterruptedException {
        main = openMain();
        // Waits until the first page has come and the list is at rest.
        list = showBox(main);
    }

    /** Pulls up until every entry of the box is in the list. */
    private void showAll() throws InterruptedException {
        int total = knowledgeData().items(demo().personalSpace).size();
        // Pulls up once per page. If a pull brings nothing new, idleUntil times out and fails the
        // test.
        while (list.getResults().size() < total) {
            int before = list.getResults().size();
            pullUp();
            idleUntil(() -> list.getResults().size() > before);
        }
    }

    /** Scrolls to the list's end and pulls up there. */
    private void pullUp() throws InterruptedException {
        RecyclerView rv = list.mRecyclerView;
        // Scrolls to the last row and runs the looper so the scroll is done before the drag.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A 600 px drag up at the end asks for the next page.
        pull(-600);
    }

    /** A finger dragged down (dy > 0) or up across the list, once it is at rest (it takes no pull before). */
    private void pull(int dy) throws InterruptedException {
        // The layout ignores a pull while it shows its header or footer after a load.
        idleUntilAtRest((View) list.refreshLayout);
        drag((View) list.refreshLayout, dy);
    }

    /** The titles of the rows the list holds, in order. */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Read from the fragment's results, not from the views, so rows not laid out count too.
        for (BeKnowledgeDataBeanResults r : list.getResults()) out.add(r.getKnowledge().getTitle());
        return out;
    }

    /** Taps a view of the row with that title. */
    private void tapInRow(String title, int id) throws InterruptedException {
        // The title must be among the loaded results, or indexOf gives -1 and no row is found.
        tap(row(list.mRecyclerView, titles().indexOf(title)).findViewById(id));
    }

    private <T extends Activity> T open(String title, int id, Class<T> screen) throws InterruptedException {
        tapInRow(title, id);
        // The screen is followed from main, which started it.
        return follow(main, screen);
    }

    /** Tapping the row's view opens that detail for the row's knowledge, and the open is recorded. */
    private <T extends BaseDetail> T opensAndRecords(String title, int id, Class<T> screen) throws InterruptedException {
        // Looked up before the open, while the row is still found by title.
        KnowledgeData.RepoItem it = item(title);
        T opened = open(title, id, screen);
        // The detail is for the row's knowledge, not the box item.
        assertEquals(it.refUuid, opened.beToKDActivity.getKnowledge_uuid());
        // lastShow is set by the server once the app has recorded the open.
        idleUntil(() -> it.lastShow != null);
        return opened;
    }

    /** The detail as discovery's essence list opens it (source 0). */
    private KnowledgeDetailActivity openFromDiscovery(KnowledgeData.Knowledge k) throws InterruptedException {
        BeToKDActivity kd = new BeToKDActivity();
        kd.setSource(0);
        // The page url is built from the knowledge's entity uuid, with isApp=1.
        kd.setUrl("https://www.elrolor.example/h5/book/" + k.entity().uuid + "?isApp=1");
        kd.setKnowledge_uuid(k.uuid);
        Bundle b = new Bundle();
        b.putSerializable("WEBVIEW ", kd);
        // Started through the app's jump helper with a null second argument.
        WmpsJumpUtil.getInstance().startKnowledgeDetailActivity(main, null, b);
        return follow(main, KnowledgeDetailActivity.class);
    }

    /** The view the service shows in its floating window (the one holding the choices). */
    private static View floatingWindow(FloatWindowService service) {
        // The window manager's shadow lists every view added to it, the floating window among
        // them.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        for (View v : windows.getViews()) if (v.findViewById(R.id.tvPrivate) != null) return v;
        throw new AssertionError("no floating window");
    }

    /** The box's edit screen with the rows of those titles selected. */
    private EditetActivity editBox(String... titles) throws InterruptedException {
        // The box's edit button opens EditetActivity.
        tap(collectionBox(main).getView().findViewById(R.id.edit));
        EditetActivity edit = follow(main, EditetActivity.class);
        RecyclerView rv = edit.findViewById(R.id.recycler_view);
        // Rows are picked by their position in the box list, so the edit list must hold the same
        // rows in the same order.
        for (String t : titles) tap(row(rv, titles().indexOf(t)).findViewById(R.id.mRootLayer));
        return edit;
    }

    /** Picks existing labels by name (from the bottom) or types a new one, then 完成. */
    private void pickLabels(LabelActivity label, String... names) throws InterruptedException {
        // The bottom area lists the existing labels. The top one holds the chosen labels and an
        // EditText for a new one.
        View all = label.findViewById(R.id.fl_keyword_bottom);
        ViewGroup chosen = label.findViewById(R.id.fl_keyword);
        // Waits until the labels have loaded (学习 among them) and the editor is there.
        idleUntil(() -> findText(all, "学习") != null && editor(chosen) != null);
        for (String n : names) {
            TextView existing = findText(all, n);
            // An existing label is tapped. Any other name is typed into the editor.
            if (existing != null) tap(existing);
            else editor(chosen).setText(n);
        }
        // The title bar's right view is 完成, and the screen finishes once the labels are saved.
        tap(((TitleBar) label.findViewById(R.id.mTitleBar)).getRightView());
        idleUntil(label::isFinishing);
    }

    /**
     * The first EditText among the group's direct children, or null when there is none.
     */
    private static EditText editor(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) if (g.getChildAt(i) instanceof EditText) return (EditText) g.getChildAt(i);
        return null;
    }

    /** Submits the comment dialog with that text; the titled knowledge then holds it as a note of that type (1 only me). */
    private void submitsComment(Dialog comment, String title, String text, int noteType) throws InterruptedException {
        ((EditText) comment.findViewById(R.id.comment)).setText(text);
        tap(comment.findViewById(R.id.tvSubmit));
        String k = item(title).refUuid;
        // Waits until the server holds a note, then reads the newest, at index 0.
        idleUntil(() -> !knowledgeData().notesOn(k, demo()).isEmpty());
        KnowledgeData.Note n = knowledgeData().notesOn(k, demo()).get(0);
        assertEquals(text, n.content);
        assertEquals(noteType, n.noteType);
    }

    /** The text of the note dialog's first row, "" while the list reloads. */
    private static String firstNote(Dialog notes) {
        RecyclerView rv = notes.findViewById(R.id.recycler_view);
        // "" when the list is empty, as it is during a reload.
        if (rv.getAdapter().getItemCount() == 0) return "";
        // null while the row holds no tvContent, also read as "".
        TextView t = noteRow(notes, 0).findViewById(R.id.tvContent);
        return t == null ? "" : t.getText().toString();
    }

    private static View noteRow(Dialog notes, int position) {
        // Laid out and scrolled to, so that position is bound.
        return row(notes.findViewById(R.id.recycler_view), position);
    }

    private static void submitNote(String text) throws InterruptedException {
        // The latest dialog is the note input just opened.
        Dialog write = ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.input_note)).setText(text);
        tap(write.findViewById(R.id.tvSubmit));
    }

    /** The add sheet from the box's "+" and the option's screen. */
    private <T extends Activity> T addOption(int option, Class<T> screen) throws InterruptedException {
        // The box's "+" opens the add sheet, and the option tapped there starts its own screen
        // from the sheet.
        tap(collectionBox(main).imgAdd);
        bottom = follow(main, AddKnowledgeBottomActivity.class);
        tap(bottom.findViewById(option));
        return follow(bottom, screen);
    }

    /** 确定 on the option's screen; its result goes back to the sheet, which posts the knowledge. */
    private void confirm(Activity screen) throws InterruptedException {
        tap(((TitleBar) screen.findViewById(R.id.mTitleBar)).getRightView());
        // The option's screen finishes as soon as 确定 is tapped, before any reply.
        assertTrue(screen.isFinishing());
        // Its result goes to the sheet, which then posts the knowledge.
        returnTo(bottom, screen);
        finishAdding();
    }

    /** The sheet closes once the knowledge is posted; its result reloads the box. */
    private void finishAdding() throws InterruptedException {
        // The sheet finishes only after its post is answered.
        idleUntil(bottom::isFinishing);
        // The sheet's result reaches the main screen and the box reloads.
        returnTo(main, bottom);
    }
}
