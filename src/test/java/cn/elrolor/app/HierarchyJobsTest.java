/*
 * Drives the app's knowledge-hierarchy screens under Robolectric, one test per job, and checks
 * both what the views show and what the shared data objects now hold. Each test picks a hierarchy
 * from hierarchyData() by title and creator, or creates one. It then reaches the screen by taps,
 * links or intents and moves between activities with follow and returnTo. The private helpers at
 * the end open a hierarchy with a BeToHierarchy extra under "Hierarchy", open a section's detail,
 * pick a section in the chooser and read row texts from lists. Expected counts and titles match
 * the data the tests read, such as the three catalogue rows of 产品经理入门, so editing that data
 * changes these asserts.
 */
package cn.elrolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.login.WelcomeActivity;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.EditetActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.HierarchyAddKnowleddgeActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.HierarchyAllContentFragment;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddKnowledgeBottomActivity;
import cn.elrolor.app.main.collectionbox.addknowledge.add.AddPostActivity;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.detail.KnowledgeDetailActivity;
import cn.elrolor.app.main.knowledgehierarchy.AddknowledgehierachyActivity;
import cn.elrolor.app.main.knowledgehierarchy.CreatHierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyCatalogDetailActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.knowledgehierarchy.catalogmanage.CatalogManageActivity;
import cn.elrolor.app.main.knowledgehierarchy.catalogmanage.CreatCalalogActivity;
import cn.elrolor.app.main.lately.Workbench;
import cn.elrolor.stub.server.HierarchyData;
import cn.elrolor.stub.server.KnowledgeData;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge hierarchies: each job from the screen the app reaches it by, against the
 * backend stand-in.
 */
public class HierarchyJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- jobs

    @Test
    public void aLinkOpensAHierarchyWithItsCatalogueTree() throws Exception {
        // The hierarchy belongs to demo(), and its uuid goes into the link's query so the welcome
        // screen can route straight to it.
        HierarchyData.Hierarchy a = mine("产品经理入门");
        signIn();
        // The ACTION_VIEW intent is handed to WelcomeActivity, and the test then follows the chain
        // welcome, then MainActivity, then HierarchyActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("learnbase://open?type=hierarchy&uuid=" + a.uuid));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        MainActivity main = follow(welcome, MainActivity.class);
        HierarchyActivity screen = follow(main, HierarchyActivity.class);
        // The tree fills in after setup, so this waits for the subsection row before comparing the
        // whole list.
        idleUntil(() -> shown(screen.mRecyclerView).contains("1.1 用户调研"));
        // Rows come in depth-first order: the first chapter, its subsection, then the second
        // chapter.
        assertEquals(List.of("第一章 需求分析", "1.1 用户调研", "第二章 原型设计"), shown(screen.mRecyclerView));
        assertTrue(texts(screen.getWindow().getDecorView()).containsAll(List.of("产品经理入门", "我创建的")));
        // Opening by link also records a visit, so the hierarchy is now first in demo()'s recent
        // list.
        assertEquals(a, hierarchyData().recentOf(demo()).get(0));
    }

    /**
     * Fills one hierarchy with more knowledge than a page holds, then checks that the list loads
     * one page first and the rest on a load-more.
     */
    @Test
    public void theCollectionBoxOpensAHierarchyWithoutCatalogueAsAPagedList() throws Exception {
        // Every knowledge item created by demo() is attached to b's first section, so the list is
        // longer than one page.
        HierarchyData.Hierarchy b = mine("读书笔记");
        for (KnowledgeData.Knowledge k : knowledgeData().knowledge.values())
            if (k.creatorUuid.equals(demo().uuid)) hierarchyData().addSegment(model(), hierarchyData().firstSection(b), k.uuid, "", demo());
        // total is read after the loop, so it includes the segments just added.
        int total = hierarchyData().segmentsOf(b).size();
        MainActivity main = openBox();
        RecyclerView box = collectionBox(main).contentFragment.mRecyclerView;
        // The row index comes from the content fragment's results, and row(box, row) then takes
        // the view at that same position.
        int row = rowOf(collectionBox(main).contentFragment.getResults(), "读书笔记");
        tap(row(box, row).findViewById(R.id.mRootLayer));
        HierarchyActivity screen = follow(main, HierarchyActivity.class);
        // The first load must show exactly PAGE_SIZE entries, which needs total to exceed
        // PAGE_SIZE.
        idleUntil(() -> adapterCount(screen.mRecyclerView) == KnowledgeData.PAGE_SIZE);
        loadMore(screen.mRecyclerView);
        // There is only one loadMore before this check, so the equality can be met only if total
        // fits in two pages.
        idleUntil(() -> adapterCount(screen.mRecyclerView) == total);
    }

    /**
     * Follows someone else's hierarchy from its page, then unfollows it through the settings
     * dialog.
     */
    @Test
    public void othersFollowAndUnfollowFromTheSettings() throws Exception {
        // The hierarchy's creator is not demo(), so the page shows the tvguanzhu follow control.
        HierarchyData.Hierarchy java = theirs("Java 编程精要");
        HierarchyActivity screen = open(java);
        TextView follow = screen.findViewById(R.id.tvguanzhu);
        idleUntil(() -> "关注".contentEquals(follow.getText()));
        // The settings button is GONE until the user follows.
        assertEquals(View.GONE, screen.findViewById(R.id.setting).getVisibility());
        tap(follow);
        idleUntil(() -> "已关注".contentEquals(follow.getText()));
        // Following creates a subscription and also a repository entry in demo()'s personal space
        // whose refUuid is the hierarchy's uuid.
        assertTrue(hierarchyData().isSub(java, demo()));
        assertTrue(hierarchyData().repository(model(), demo().personalSpace).stream().anyMatch(r -> r.refUuid.equals(java.uuid)));

        tap(screen.findViewById(R.id.setting));
        Dialog settings = ShadowDialog.getLatestDialog();
        // For a follower, the dialog hides editXinxi and shows tvShanchu as the unfollow action,
        // labelled "取消关注".
        assertEquals(View.GONE, settings.findViewById(R.id.editXinxi).getVisibility());
        assertEquals("取消关注", ((TextView) settings.findViewById(R.id.tvShanchu)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvShanchu).getVisibility());
        tap(settings.findViewById(R.id.tvShanchu));
        // The unfollow only takes effect after the confirmation dialog is accepted, which also
        // finishes the screen.
        confirmDialog();
        assertTrue(screen.isFinishing());
        // The result intent carries "CHANGE" set to true.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("CHANGE", false));
        // The subscription may be removed after the screen has finished, so this condition is
        // polled rather than asserted at once.
        idleUntil(() -> !hierarchyData().isSub(java, demo()));
    }

    /**
     * Steps through sections with next and previous, jumps through the catalogue dialog, and opens
     * the section's settings.
     */
    @Test
    public void aSectionsDetailPagesThroughSectionsAndItsCatalogue() throws Exception {
        HierarchyData.Hierarchy a = mine("产品经理入门");
        // Row 0 of the hierarchy's tree is the first chapter.
        HierarchyCatalogDetailActivity detail = openSection(a, 0);
        TextView title = detail.findViewById(R.id.title);
        assertEquals("第一章 需求分析", title.getText().toString());
        // The first chapter's list holds three entries in the data these tests use.
        idleUntil(() -> adapterCount(detail.mRecyclerView) == 3);

        // each section's load ends before the next tap asks for another (none is taken meanwhile)
        idleUntilAtRest(detail.mRecyclerView);
        // The title changes as soon as tvNext is tapped, while the list reloads afterwards; hence
        // the wait for count 1 after the title assert.
        tap(detail.tvNext);
        assertEquals("1.1 用户调研", title.getText().toString());
        idleUntil(() -> adapterCount(detail.mRecyclerView) == 1);
        idleUntilAtRest(detail.mRecyclerView);
        tap(detail.tvNext);
        assertEquals("第二章 原型设计", title.getText().toString());
        // At the last section tvNext becomes INVISIBLE rather than GONE, so it still takes its
        // place in the layout.
        assertEquals(View.INVISIBLE, detail.tvNext.getVisibility());
        idleUntilAtRest(detail.mRecyclerView);
        tap(detail.tvPrevious);
        assertEquals("1.1 用户调研", title.getText().toString());
        idleUntilAtRest(detail.mRecyclerView);

        // imgCatalog opens a dialog holding the same tree as the hierarchy page, and tapping a
        // node there jumps to that section.
        tap(detail.findViewById(R.id.imgCatalog));
        Dialog catalogue = ShadowDialog.getLatestDialog();
        RecyclerView tree = catalogue.findViewById(R.id.recycler_view);
        assertEquals(List.of("第一章 需求分析", "1.1 用户调研", "第二章 原型设计"), shown(tree));
        tap(tree.getChildAt(0));
        assertEquals("第一章 需求分析", title.getText().toString());
        idleUntil(() -> adapterCount(detail.mRecyclerView) == 3);

        // the section's settings act on its hierarchy; delete is left to the hierarchy's page
        tap(detail.findViewById(R.id.setting));
        Dialog settings = ShadowDialog.getLatestDialog();
        // The dialog's title is a.title, the hierarchy's title, not the current section's.
        assertEquals(a.title, ((TextView) settings.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, settings.findViewById(R.id.tvShanchu).getVisibility());
    }

    /**
     * The owner edits the title, catalogue switch and visibility through CreatHierarchyActivity,
     * then checks the stored fields and the reloaded page.
     */
    @Test
    public void theOwnerEditsTheHierarchyFromTheSettings() throws Exception {
        HierarchyData.Hierarchy a = mine("产品经理入门");
        HierarchyActivity screen = open(a);
        tap(screen.findViewById(R.id.setting));
        Dialog settings = ShadowDialog.getLatestDialog();
        // The owner's dialog shows tvGuanli, and editXinxi leads to CreatHierarchyActivity
        // prefilled with the current title.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tvGuanli).getVisibility());
        tap(settings.findViewById(R.id.editXinxi));
        CreatHierarchyActivity edit = follow(screen, CreatHierarchyActivity.class);
        EditText title = edit.findViewById(R.id.edTitle);
        assertEquals("产品经理入门", title.getText().toString());
        title.setText("产品经理进阶");
        ((Switch) edit.findViewById(R.id.sw_catalog)).setChecked(false);
        tap(edit.findViewById(R.id.gongkaixing));
        // In the gongkaixing dialog, tvPrivate sets isPublic to 0, and the switch turned off above
        // sets isCatalogue to 0.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPrivate));
        tap(edit.findViewById(R.id.btn_complete));
        idleUntil(edit::isFinishing);
        // These asserts read fields of a itself, so saving must update the object that
        // hierarchyData() holds, not a copy.
        assertEquals("产品经理进阶", a.title);
        assertEquals(0, a.isCatalogue);
        assertEquals(0, a.isPublic);

        // back on the hierarchy: reloaded, now the list of all its knowledge
        returnTo(screen, edit);
        // With isCatalogue now 0, the page lists all of the hierarchy's knowledge, so its count
        // equals segmentsOf(a).size() instead of the three catalogue rows.
        TextView shownTitle = screen.findViewById(R.id.tvTitle);
        idleUntil(() -> "产品经理进阶".contentEquals(shownTitle.getText())
                && adapterCount(screen.mRecyclerView) == hierarchyData().segmentsOf(a).size());
    }

    /**
     * The owner deletes a hierarchy opened from the workbench feed, and both the feed card and the
     * recent row must disappear.
     */
    @Test
    public void theOwnerDeletesTheHierarchyFromTheSettings() throws Exception {
        HierarchyData.Hierarchy b = mine("读书笔记");
        // opened from its card in the workbench's feed, below 最近 that lists it
        MainActivity main = openMain();
        // Page 0 of main's adapter is the Workbench; its own recycler_view is the recent list, and
        // its first child fragment holds the feed.
        Workbench workbench = (Workbench) main.getAdapter().getFrList().get(0);
        RecyclerView recent = workbench.getView().findViewById(R.id.recycler_view);
        // The feed's view can only be looked up once the child fragment exists, so both conditions
        // are awaited together.
        idleUntil(() -> rowWith(recent, b.title) != null && !workbench.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView feed = workbench.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> rowWith(feed, b.title) != null);
        tap(rowWith(feed, b.title).findViewById(R.id.tvkTitle));
        HierarchyActivity screen = follow(main, HierarchyActivity.class);
        idleUntil(() -> b.title.contentEquals(((TextView) screen.findViewById(R.id.tvTitle)).getText()));
        tap(screen.findViewById(R.id.setting));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvShanchu));
        confirmDialog();
        idleUntil(screen::isFinishing);
        // Deleting finishes with result code 2; after returnTo, main must drop the hierarchy from
        // both lists.
        assertEquals(2, shadowOf(screen).getResultCode());
        returnTo(main, screen);
        idleUntil(() -> rowWith(feed, b.title) == null && rowWith(recent, b.title) == null);
        // The hierarchy is gone from the data, and so is its repository entry in the personal
        // space.
        assertEquals(null, hierarchyData().find(b.uuid));
        assertTrue(hierarchyData().repository(model(), demo().personalSpace).stream().noneMatch(r -> r.refUuid.equals(b.uuid)));
    }

    /**
     * Creates a public hierarchy with an introduction, a category, an uploaded cover and no
     * catalogue, starting from the collection box's add button.
     */
    @Test
    public void aNewHierarchyFromTheCollectionBoxWithCoverCategoryAndNoCatalogue() throws Exception {
        MainActivity main = openBox();
        // The test waits for app().getUser_2() to be set before tapping imgAdd.
        idleUntil(() -> app().getUser_2() != null);
        tap(collectionBox(main).getView().findViewById(R.id.imgAdd));
        Activity add = follow(main, AddKnowledgeBottomActivity.class);
        tap(add.findViewById(R.id.tvHierarchy));
        CreatHierarchyActivity create = follow(add, CreatHierarchyActivity.class);
        ((EditText) create.findViewById(R.id.edTitle)).setText("机器学习");
        ((EditText) create.findViewById(R.id.ediIntroduce)).setText("从线性回归开始");
        ((Switch) create.findViewById(R.id.sw_catalog)).setChecked(false);
        tap(create.findViewById(R.id.gongkaixing));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvPublic));
        tap(create.findViewById(R.id.xuanzefenlei));
        // inDialog returns null until a dialog exists, so the null check comes before reading the
        // title of the category dialog.
        idleUntil(() -> inDialog(R.id.title) != null
                && "选择所属分类".contentEquals(((TextView) inDialog(R.id.title)).getText()));
        RecyclerView terms = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // indexOf on shown(terms) gives a child index only while each term row yields a single
        // text.
        tap(terms.getChildAt(shown(terms).indexOf("技术")).findViewById(R.id.root));
        assertEquals("技术", ((TextView) create.findViewById(R.id.tvChoice)).getText().toString());

        // imgCover starts a picker for a result; the test answers it with a file URI for a temp
        // file whose first bytes are the PNG signature.
        tap(create.findViewById(R.id.imgCover));
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        File cover = File.createTempFile("cover", ".png");
        Files.write(cover.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // Waits until an upload carrying that file's name and bytes has been recorded.
        idleUntil(() -> anyUpload(u -> u.name.equals(cover.getName()) && u.bytes != null));
        // the upload's reply handed the screen the cover's address
        idleUntil(() -> ReflectionHelpers.getField(create, "fengmianUrl") != null);
        tap(create.findViewById(R.id.btn_complete));
        idleUntil(create::isFinishing);

        // The newly created hierarchy is first in demo()'s recent list.
        HierarchyData.Hierarchy h = hierarchyData().recentOf(demo()).get(0);
        assertEquals("机器学习", h.title);
        assertEquals("从线性回归开始", h.description);
        assertEquals(1, h.isPublic);
        assertEquals(0, h.isCatalogue);
        assertEquals("技术", hierarchyData().terms.get(h.termUuids.get(0)).title);
        // The stored image address ends with "/" plus the temp file's name.
        assertTrue(h.image.endsWith("/" + cover.getName()));
        // Even without a catalogue, ordered(h) holds exactly one entry for the new hierarchy.
        assertEquals(1, hierarchyData().ordered(h).size());
        assertTrue(hierarchyData().repository(model(), demo().personalSpace).stream().anyMatch(r -> r.refUuid.equals(h.uuid)));
    }

    /**
     * Writes a new post from a section's add menu and checks that it is stored first in that
     * section and appears in its list.
     */
    @Test
    public void newKnowledgeWrittenForASectionShowsInIt() throws Exception {
        HierarchyData.Hierarchy a = mine("产品经理入门");
        // The section is captured before the add, so its segments can be read afterwards.
        HierarchyData.Section first = hierarchyData().firstSection(a);
        HierarchyCatalogDetailActivity detail = openSection(a, 0);
        idleUntil(() -> adapterCount(detail.mRecyclerView) == 3);
        tap(detail.mImgAdd);
        // tv1 in the add dialog leads to writing new knowledge; tv2, used in the next test, leads
        // to inviting existing knowledge.
        tap(inDialog(R.id.tv1));
        Activity add = follow(detail, AddKnowledgeBottomActivity.class);
        tap(add.findViewById(R.id.tvWrite));
        Activity write = follow(add, AddPostActivity.class);
        ((EditText) write.findViewById(R.id.ediTitle)).setText("竞品分析方法");
        ((EditText) write.findViewById(R.id.ediComment)).setText("先列出对手，再逐项比较");
        tap(((TitleBar) write.findViewById(R.id.mTitleBar)).getRightView());
        // Handing write's result back to add is what lets add finish.
        returnTo(add, write);
        idleUntil(add::isFinishing);
        // New knowledge goes in at index 0 of the section's segments.
        assertEquals("竞品分析方法", knowledgeData().find(hierarchyData().segmentsOf(first).get(0).knowledgeUuid).title());

        returnTo(detail, add);
        // The list grows from three to four entries and includes the new title.
        idleUntil(() -> adapterCount(detail.mRecyclerView) == 4 && shown(detail.mRecyclerView).contains("竞品分析方法"));
    }

    @Test
    public void existingKnowledgeInvitedFromTheTextTabShowsInTheSection() throws Exception {
        HierarchyData.Hierarchy a = mine("产品经理入门");
        HierarchyData.Section first = hierarchyData().firstSection(a);
        HierarchyCatalogDetailActivity detail = openSection(a, 0);
        idleUntil(() -> adapterCount(detail.mRecyclerView) == 3);
        tap(detail.mImgAdd);
        tap(inDialog(R.id.tv2));
        HierarchyAddKnowleddgeActivity invite = follow(detail, HierarchyAddKnowleddgeActivity.class);
        TabLayout tabs = invite.findViewById(R.id.tab_layout);
        // The invite screen has five tabs; tab 3 lists posts, and it is also fragment index 3 in
        // the adapter's fragment manager.
        assertEquals(5, tabs.getTabCount());
        tabs.getTabAt(3).select();
        HierarchyAllContentFragment posts = (HierarchyAllContentFragment) invite.getAdapter().getFm().getFragments().get(3);
        // postCount counts the personal-space items whose entity type is "post"; the tab must list
        // exactly that many.
        long postCount = knowledgeData().items(demo().personalSpace).stream().filter(r -> "post".equals(knowledgeData().entityType(r))).count();
        idleUntil(() -> adapterCount(posts.mRecyclerView) == postCount);

        List<String> texts = shown(posts.mRecyclerView);
        // The last matching child wins; if none matches, row stays null and the tap below throws.
        View row = null;
        for (int i = 0; i < posts.mRecyclerView.getChildCount(); i++)
            if (texts(posts.mRecyclerView.getChildAt(i)).contains("读书笔记：如何高效学习")) row = posts.mRecyclerView.getChildAt(i);
        tap(row.findViewById(R.id.tvAdd));
        idleUntil(() -> ShadowToast.showedToast("添加成功"));
        // The section goes from three to four segments, with the invited item first.
        assertEquals(4, hierarchyData().segmentsOf(first).size());
        assertEquals("读书笔记：如何高效学习", knowledgeData().find(hierarchyData().segmentsOf(first).get(0).knowledgeUuid).title());

        // left from another tab
        tabs.getTabAt(0).select();
        // finish0 leaves the invite screen after switching back to tab 0.
        invite.finish0();
        returnTo(detail, invite);
        // Back on the detail, the list reloads to four entries.
        idleUntil(() -> adapterCount(detail.mRecyclerView) == 4);
    }

    /**
     * A collection box row's add button opens the section chooser, which lists only demo()'s
     * hierarchies.
     */
    @Test
    public void aBoxRowsKnowledgeGoesIntoAChosenSection() throws Exception {
        MainActivity main = openBox();
        RecyclerView box = collectionBox(main).contentFragment.mRecyclerView;
        int row = rowOf(collectionBox(main).contentFragment.getResults(), "人工智能周报");
        // The row's add button opens the chooser directly, without going through the detail
        // screen.
        tap(row(box, row).findViewById(R.id.add));
        AddknowledgehierachyActivity pick = follow(main, AddknowledgehierachyActivity.class);
        RecyclerView mine = pick.findViewById(R.id.recycler_view);
        idleUntil(() -> shown(mine).containsAll(List.of("产品经理入门", "读书笔记")));
        // The chooser leaves out theirs()-style hierarchies such as "Java 编程精要".
        assertFalse(shown(mine).contains("Java 编程精要"));

        intoTheSecondChapter(pick, "人工智能周报");
    }

    /**
     * The same section chooser, reached from a knowledge item's detail screen through
     * tvAddHierarchy.
     */
    @Test
    public void aDetailsKnowledgeGoesIntoAChosenSection() throws Exception {
        MainActivity main = openBox();
        RecyclerView box = collectionBox(main).contentFragment.mRecyclerView;
        tap(row(box, rowOf(collectionBox(main).contentFragment.getResults(), "设计原则")).findViewById(R.id.mRootLayer));
        KnowledgeDetailActivity detail = follow(main, KnowledgeDetailActivity.class);
        tap(detail.findViewById(R.id.tvAddHierarchy));
        intoTheSecondChapter(follow(detail, AddknowledgehierachyActivity.class), "设计原则");
    }

    /**
     * Adds a subsection, renames a chapter and deletes a chapter with everything under it, all
     * from the catalogue manager.
     */
    @Test
    public void theCatalogueIsManagedNodeByNode() throws Exception {
        HierarchyData.Hierarchy a = mine("产品经理入门");
        HierarchyActivity screen = open(a);
        // mulu opens the catalogue manager for this hierarchy.
        tap(screen.findViewById(R.id.mulu));
        CatalogManageActivity manage = follow(screen, CatalogManageActivity.class);
        RecyclerView tree = manage.findViewById(R.id.recycler_view);
        idleUntil(() -> shown(tree).size() == 3);

        // a new section under the first
        tap(tree.getChildAt(0));
        // Tapping a node, then creat, makes a child of that node, and tvParent shows the parent's
        // title.
        tap(inDialog(R.id.creat));
        CreatCalalogActivity create = follow(manage, CreatCalalogActivity.class);
        assertEquals("第一章 需求分析", ((TextView) create.findViewById(R.id.tvParent)).getText().toString());
        ((EditText) create.findViewById(R.id.edTitle)).setText("1.2 用户画像");
        tap(((TitleBar) create.findViewById(R.id.mTitleBar)).getRightView());
        idleUntil(create::isFinishing);
        returnTo(manage, create);
        // The new child is placed after 1.1 and before the next chapter.
        idleUntil(() -> shown(tree).equals(List.of("第一章 需求分析", "1.1 用户调研", "1.2 用户画像", "第二章 原型设计")));

        // rename the last
        tap(tree.getChildAt(3));
        tap(inDialog(R.id.newname));
        ((EditText) inDialog(R.id.EditinPut)).setText("第二章 交互设计");
        // dialog_two confirms the new name typed into EditinPut.
        tap(inDialog(R.id.dialog_two));
        idleUntil(() -> shown(tree).contains("第二章 交互设计"));

        // delete the first with its subsections and their knowledge
        tap(tree.getChildAt(0));
        tap(inDialog(R.id.delete));
        confirmDialog();
        // Deleting the first chapter removes both of its subsections too, leaving one node.
        idleUntil(() -> shown(tree).equals(List.of("第二章 交互设计")));
        // The segment count drops to 0, which shows that all of a's knowledge sat under the first
        // chapter.
        assertEquals(0, hierarchyData().segmentsOf(a).size());
    }

    /**
     * In batch edit, several rows are chosen and added together to one section of another
     * hierarchy.
     */
    @Test
    public void batchEditPutsTheChosenKnowledgeIntoASection() throws Exception {
        HierarchyData.Hierarchy b = mine("读书笔记");
        MainActivity main = openBox();
        tap(collectionBox(main).getView().findViewById(R.id.edit));
        EditetActivity edit = follow(main, EditetActivity.class);
        RecyclerView list = edit.findViewById(R.id.recycler_view);
        List<String> chosen = List.of("设计原则", "项目复盘");
        idleUntil(() -> shown(list).containsAll(chosen));
        // A row is tapped when any of its texts is one of the chosen titles; disjoint returning
        // false means they overlap.
        for (int i = 0; i < list.getChildCount(); i++)
            if (!java.util.Collections.disjoint(texts(list.getChildAt(i)), chosen)) tap(list.getChildAt(i).findViewById(R.id.mRootLayer));
        tap(edit.findViewById(R.id.bottomLabel).findViewById(R.id.add));
        AddknowledgehierachyActivity pick = follow(edit, AddknowledgehierachyActivity.class);
        // Here the hierarchy and its section share the title 读书笔记.
        choose(pick, "读书笔记", "读书笔记");
        idleUntil(pick::isFinishing);
        List<String> titles = new ArrayList<>();
        for (HierarchyData.Segment g : hierarchyData().segmentsOf(hierarchyData().firstSection(b))) titles.add(knowledgeData().find(g.knowledgeUuid).title());
        // containsAll ignores order and any other knowledge already in the section.
        assertTrue(titles.containsAll(chosen));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void someoneElsesPrivateHierarchyStaysClosed() throws Exception {
        HierarchyData.Hierarchy work = theirs("高效职场");
        // isPublic is set directly on the shared object before the screen starts.
        work.isPublic = 0;
        int views = work.viewCount;
        signIn();
        BeToHierarchy to = new BeToHierarchy();
        to.setUuid(work.uuid);
        HierarchyActivity screen = Robolectric.buildActivity(HierarchyActivity.class,
                new Intent(app(), HierarchyActivity.class).putExtra("Hierarchy", to)).setup().get();
        // The expected outcome is that nothing appears, so there is no condition to poll for; a
        // fixed pause gives any load time to land.
        pauseASecond();
        assertFalse(texts(screen.getWindow().getDecorView()).contains("高效职场"));
        // No view is counted, and the hierarchy is not added to demo()'s recent list.
        assertEquals(views, work.viewCount);
        assertTrue(hierarchyData().recentOf(demo()).stream().noneMatch(h -> h == work));
    }

    // ---------------------------------------------------------------- helpers

    /** In the list of the user's hierarchies: opens the hierarchy's catalogue and taps the section. */
    private void choose(AddknowledgehierachyActivity pick, String hierarchy, String section) throws InterruptedException {
        // Tapping a hierarchy's root expands its row to show an inner recycler_view holding that
        // hierarchy's tree.
        RecyclerView mine = pick.findViewById(R.id.recycler_view);
        idleUntil(() -> shown(mine).contains(hierarchy));
        tap(rowWith(mine, hierarchy).findViewById(R.id.root));
        idleUntil(() -> shown(rowWith(mine, hierarchy).findViewById(R.id.recycler_view)).contains(section));
        // rowWith is called again after the wait rather than reusing an earlier view.
        RecyclerView tree = rowWith(mine, hierarchy).findViewById(R.id.recycler_view);
        tap(tree.getChildAt(shown(tree).indexOf(section)));
    }

    /** Chooses 产品经理入门's 第二章 原型设计; the screen closes with the knowledge of that title first in it. */
    private void intoTheSecondChapter(AddknowledgehierachyActivity pick, String title) throws InterruptedException {
        // Index 1 of the top-level children (null parent) is the second chapter; it is read before
        // choose so its segments can be checked afterwards.
        HierarchyData.Section second = hierarchyData().children(mine("产品经理入门").uuid, null).get(1);
        choose(pick, "产品经理入门", "第二章 原型设计");
        idleUntil(pick::isFinishing);
        // The chosen knowledge is inserted at index 0 of the section.
        assertEquals(title, knowledgeData().find(hierarchyData().segmentsOf(second).get(0).knowledgeUuid).title());
    }

    /** A view of the dialog shown last, or null. */
    private static <T extends View> T inDialog(int id) {
        // When no dialog has been shown yet, this returns null, letting idleUntil conditions test
        // for a dialog's appearance.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? null : d.findViewById(id);
    }

    /** The hierarchy's screen, then the detail of the row-th section of its tree, as a tap opens it. */
    private HierarchyCatalogDetailActivity openSection(HierarchyData.Hierarchy h, int row) throws InterruptedException {
        HierarchyActivity screen = open(h);
        // Waits until every entry of ordered(h) has a row, so child index row is the row-th
        // section in tree order.
        idleUntil(() -> shown(screen.mRecyclerView).size() == hierarchyData().ordered(h).size());
        tap(screen.mRecyclerView.getChildAt(row));
        return follow(screen, HierarchyCatalogDetailActivity.class);
    }

    /**
     * Returns the first hierarchy in the map with this title that demo() did not create, or fails
     * with AssertionError.
     */
    private HierarchyData.Hierarchy theirs(String title) {
        for (HierarchyData.Hierarchy h : hierarchyData().hierarchies.values())
            if (h.title.equals(title) && !h.creatorUuid.equals(demo().uuid)) return h;
        throw new AssertionError("no hierarchy " + title);
    }

    /** Signed in, the hierarchy screen as a list row opens it (BeToHierarchy under "Hierarchy"), its title loaded. */
    private HierarchyActivity open(HierarchyData.Hierarchy h) throws InterruptedException {
        // Signs in before building the activity, then waits for the title, so callers get a screen
        // that has already loaded.
        signIn();
        BeToHierarchy to = new BeToHierarchy();
        to.setUuid(h.uuid);
        Intent intent = new Intent(app(), HierarchyActivity.class).putExtra("Hierarchy", to);
        HierarchyActivity screen = Robolectric.buildActivity(HierarchyActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tvTitle);
        idleUntil(() -> h.title.contentEquals(title.getText()));
        return screen;
    }

    private HierarchyData.Hierarchy mine(String title) {
        // Only hierarchies from byCreator for demo() are searched; the first one with this exact
        // title is returned.
        for (HierarchyData.Hierarchy h : hierarchyData().byCreator(demo().uuid)) if (h.title.equals(title)) return h;
        throw new AssertionError("no hierarchy " + title);
    }

    /** Signs in, starts the main screen as the app does and shows the collection box with its first page. */
    private MainActivity openBox() throws InterruptedException {
        // openBox builds on openMain, so each box test starts from a freshly opened main screen.
        MainActivity main = openMain();
        showBox(main);
        return main;
    }

    /**
     * Returns the index of the first result whose knowledge title is an exact match, or fails with
     * AssertionError.
     */
    private static int rowOf(List<BeKnowledgeDataBeanResults> rows, String title) {
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).getKnowledge().getTitle().equals(title)) return i;
        throw new AssertionError("no row " + title);
    }

    /** The texts of a list's rows, laid out tall enough to show them all. */
    private static List<String> shown(RecyclerView list) {
        // layoutRows is called first so that every row has a child view; a row that has several
        // texts adds several entries, so indexes here match child indexes only when each row has
        // one text.
        layoutRows(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.addAll(texts(list.getChildAt(i)));
        return out;
    }

    private static int adapterCount(RecyclerView list) {
        // Returns -1 when no adapter is set, which tells that case apart from an empty adapter's
        // 0, so a wait for count 0 cannot pass before the adapter exists.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
