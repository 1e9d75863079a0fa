/*
 * Robolectric tests that drive the main screen's discovery tab and the search screens reached from
 * it. Each test first seeds data through hierarchyData(), knowledgeData(), PartyData and model(),
 * then opens the screens, so the first load already sees that data. Checks read adapter counts,
 * row texts and the extras of started activities. openDiscovery fills the shared main and page
 * fields, and openSearch reuses main once it is set. The search helpers chain openSearch,
 * searchOneLevel and searchContent, each one following the activity the previous step started.
 */
package cn.elrolor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.bean.BeToKDActivity;
import cn.elrolor.app.main.collectionbox.detail.KnowledgeDetailActivity;
import cn.elrolor.app.main.collectionbox.detail.PdfActivity;
import cn.elrolor.app.main.discovery.DiscoveryDetailActivity;
import cn.elrolor.app.main.discovery.DiscoveryFragment;
import cn.elrolor.app.main.discovery.EssenceActivity;
import cn.elrolor.app.main.discovery.bean.BeAllDiscover;
import cn.elrolor.app.main.discovery.bean.BeDiscovery;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.mine.bean.BeToHomePage;
import cn.elrolor.app.main.mine.bean.BeToPart;
import cn.elrolor.app.main.mine.minehomepage.MineHomePageActivity;
import cn.elrolor.app.main.mine.party.PartActivity;
import cn.elrolor.app.main.search.SearchActivity;
import cn.elrolor.app.main.search.SearchContentActivity;
import cn.elrolor.app.main.search.SearchOneLevelActivity;
import cn.elrolor.app.main.search.SearchTwoLevelActivity;
import cn.elrolor.app.main.search.bean.BeHistory;
import cn.elrolor.stub.server.HierarchyData;
import cn.elrolor.stub.server.KnowledgeData;
import cn.elrolor.stub.server.PartyData;
import cn.elrolor.stub.server.User;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Discovery and search: each job from the main screen's discovery tab, or the search
 * screens it opens, against the backend stand-in.
 */
public class DiscoveryJobsTest extends AppTestBase {
    /**
     * Set by openDiscovery. JUnit makes a new instance for each test method, so this is null at
     * the start of every test, and openSearch opens discovery only in that case.
     */
    private MainActivity main;
    /**
     * alList holds five fixed sections at indexes 0 to 4, followed by one entry for each hot term
     * loaded so far.
     */
    private DiscoveryFragment page;

    // ---------------------------------------------------------------- discovery

    @Test
    public void discoveryPageShowsItsSectionsAndHotTerms() throws Exception {
        // The new term gets one public hierarchy below, so it counts as a hot term in
        // hotTermCount.
        HierarchyData.Term t = hierarchyData().addTerm(model(), "摄影", null);
        hierarchy(teacher(), "风光摄影入门", 1, t);
        // Adds PAGE_SIZE more hot terms so there are more than fit in one page, which the
        // assertion in loadAllHotTerms requires.
        addHotTerms();
        openDiscovery();
        loadAllHotTerms();
        List<String> names = new ArrayList<>();
        for (BeAllDiscover d : page.alList) names.add(d.getName());
        // The section names come in this fixed order; hot-term entries start at index 5.
        assertEquals(List.of("推荐", "知识派对", "感兴趣的", "精华知识", "热门分类"), names.subList(0, 5));
        assertTrue(names.subList(5, names.size()).contains("摄影"));
        // Section 0's hot list must include the public hierarchy seeded above.
        assertTrue(titles(page.alList.get(0).getHot()).contains("风光摄影入门"));
        assertEquals("设计思维派", page.alList.get(1).getSelected_pis().get(0).getName());
        assertEquals(knowledgeData().essence().size(), page.alList.get(3).getEssence().size());
        // Row 4 of the page holds the hot-term tags, so the seeded term's text appears there.
        assertTrue(texts(row(page.mRecyclerView, 4)).contains("摄影"));
    }

    @Test
    public void subscribeAndUnsubscribeFromAHotCard() throws Exception {
        openDiscovery();
        // The hierarchy is looked up in the data so its subscription can be checked on the data
        // side as well as in the label.
        HierarchyData.Hierarchy first = hierarchyData().find(page.alList.get(0).getHot().get(0).getUuid());
        TextView button = row(inner(0), 0).findViewById(R.id.tvSubscribe);
        tap(button);
        // Data and label are waited on together, so the step passes only once the model and the
        // shown row agree.
        idleUntil(() -> hierarchyData().isSub(first, demo()) && "已订阅".equals(text(inner(0), 0, R.id.tvSubscribe)));
        // Row 0 is looked up again rather than reusing button, so the tap lands on whatever view
        // row 0 holds after the update.
        tap(row(inner(0), 0).findViewById(R.id.tvSubscribe));
        idleUntil(() -> !hierarchyData().isSub(first, demo()) && "订阅".equals(text(inner(0), 0, R.id.tvSubscribe)));
    }

    @Test
    public void aHotCardOpensItsHierarchy() throws Exception {
        addHotTerms();
        openDiscovery();
        loadAllHotTerms();
        String uuid = page.alList.get(0).getHot().get(0).getUuid();
        // Recorded after every hot term is loaded, to compare with the entry at index 5 after the
        // reload.
        String firstTerm = page.alList.get(5).getName();
        tap(row(inner(0), 0).findViewById(R.id.root));
        HierarchyActivity screen = follow(main, HierarchyActivity.class);
        assertEquals(uuid, ((BeToHierarchy) screen.getIntent().getSerializableExtra("Hierarchy")).getUuid());
        // following it there reloads the page whole, from the first page of hot terms
        tap(screen.findViewById(R.id.tvguanzhu));
        idleUntil(() -> hierarchyData().isSub(hierarchyData().find(uuid), demo()));
        tap(screen.findViewById(R.id.back));
        returnTo(main, screen);
        // After a full reload only the first page of hot terms is back. There are more than
        // PAGE_SIZE hot terms, so a size of exactly 5 + PAGE_SIZE shows the list was rebuilt
        // rather than appended to.
        idleUntil(() -> page.alList.size() == 5 + KnowledgeData.PAGE_SIZE);
        assertEquals(firstTerm, page.alList.get(5).getName());
    }

    @Test
    public void changeBatchShowsTheNextRecommendations() throws Exception {
        // Two more public hierarchies with no term, so the recommend section holds 4 items while
        // its card shows only 3.
        hierarchy(teacher(), "推荐甲", 1, null);
        hierarchy(teacher(), "推荐乙", 1, null);
        openDiscovery();
        List<String> all = new ArrayList<>();
        for (BeDiscovery.DataBean.RecommendBean r : page.alList.get(2).getRecommend()) all.add(r.getTitle());
        assertEquals(4, all.size());
        List<String> before = cardTitles(inner(2));
        assertEquals(3, before.size());
        // tvShow on row 2 asks for the next batch.
        tap(row(page.mRecyclerView, 2).findViewById(R.id.tvShow));
        List<String> after = cardTitles(inner(2));
        List<String> unseen = new ArrayList<>(all);
        // unseen is what the card did not show. For example, with A, B, C, D and A, B, C shown,
        // unseen is D, which must appear after the tap.
        unseen.removeAll(before);
        assertTrue(after.containsAll(unseen));
        assertFalse(after.equals(before));
    }

    @Test
    public void essencePagesAndOpensDetailOrPdf() throws Exception {
        // Marks every knowledge-type item in the demo user's space as essence. That makes the
        // essence list long enough for the PAGE_SIZE wait and then the total wait to cover a
        // second page.
        for (KnowledgeData.RepoItem it : knowledgeData().items(demo().personalSpace))
            if ("knowledge".equals(it.refType)) knowledgeData().find(it.refUuid).essence = true;
        // Read after the marking above, so total matches what the screen will list.
        int total = knowledgeData().essence().size();
        openDiscovery();
        tap(row(page.mRecyclerView, 3).findViewById(R.id.tvShow));
        EssenceActivity essence = follow(main, EssenceActivity.class);
        RecyclerView list = essence.mRecyclerView;
        // The first load shows exactly one page.
        idleUntil(() -> list.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE);
        // Reaching the end of the list loads the next page.
        scrollToTheEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == total);
        // newest first: the demo's PDF, then a plain text file, then a link ...
        int pdf = position(knowledgeData().essence(), "产品手册.pdf");
        int post = position(knowledgeData().essence(), "周计划");
        // Scrolls first so the row at that position is laid out before it is read.
        list.scrollToPosition(pdf);
        tap(row(list, pdf).findViewById(R.id.mContentLayer));
        // extra checks the class of the started screen. The key is used exactly as written,
        // trailing space included.
        assertTrue(((BeToKDActivity) extra(essence, PdfActivity.class, "WEBVIEW ")).getUrl().endsWith(".pdf"));
        list.scrollToPosition(post);
        // the card, then the row around it
        for (int layer : new int[] {R.id.mContentLayer, R.id.mRootLayer}) {
            // Each tap consumes one started activity, so both layers of the same row are checked
            // one after the other.
            tap(row(list, post).findViewById(layer));
            assertEquals(knowledgeData().essence().get(post).uuid,
                    ((BeToKDActivity) extra(essence, KnowledgeDetailActivity.class, "WEBVIEW ")).getKnowledge_uuid());
        }
        int book = position(knowledgeData().essence(), "算法导论");
        list.scrollToPosition(book);
        tap(row(list, book).findViewById(R.id.mContentLayer));
        // For this entry the detail screen is opened by a URL that carries the entity's uuid,
        // rather than by knowledge uuid alone.
        assertTrue(((BeToKDActivity) extra(essence, KnowledgeDetailActivity.class, "WEBVIEW ")).getUrl()
                .contains(knowledgeData().essence().get(book).entity().uuid));
    }

    @Test
    public void termBrowserSwitchesTermsAndPages() throws Exception {
        // term throws AssertionError if no term has this title, so the test needs a seeded term
        // with this name.
        HierarchyData.Term work = term("职场");
        // PAGE_SIZE + 1 hierarchies make the term need two pages; total also counts any
        // hierarchies the term already had.
        for (int i = 0; i < KnowledgeData.PAGE_SIZE + 1; i++) hierarchy(teacher(), "职场第" + i + "课", 1, work);
        int total = hierarchyData().byTerm(work.uuid).size();
        openDiscovery();
        tap(row(page.mRecyclerView, 4).findViewById(R.id.tvShow));
        DiscoveryDetailActivity detail = follow(main, DiscoveryDetailActivity.class);
        RecyclerView left = detail.findViewById(R.id.recyclerLeft);
        RecyclerView right = detail.findViewById(R.id.recycler_view);
        // first is the size of the first term in the terms map's iteration order; the left list is
        // taken to show terms in that same order.
        int first = hierarchyData().byTerm(hierarchyData().terms.values().iterator().next().uuid).size();
        idleUntil(() -> left.getAdapter().getItemCount() == hierarchyData().terms.size()
                && right.getAdapter().getItemCount() == first && right.getAdapter().getItemViewType(0) != 0);
        // The term's position in the left list, taken from the map's order.
        int index = new ArrayList<>(hierarchyData().terms.values()).indexOf(work);
        tap(row(left, index).findViewById(R.id.tvName));
        idleUntil(() -> right.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE);
        scrollToTheEnd(right);
        idleUntil(() -> right.getAdapter().getItemCount() == total);
        // A second scroll at the end, with nothing left to load, settles the list's footer before
        // the term is switched.
        scrollToTheEnd(right);
        idleUntilAtRest(right);
        // another term starts at its first page, and back on this one the footer loads again
        tap(row(left, 0).findViewById(R.id.tvName));
        idleUntil(() -> right.getAdapter().getItemCount() == first && right.getAdapter().getItemViewType(0) != 0);
        // Back on the paged term, paging starts over and reaches total again, so the end state
        // from before does not carry over.
        tap(row(left, index).findViewById(R.id.tvName));
        idleUntil(() -> right.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE);
        scrollToTheEnd(right);
        idleUntil(() -> right.getAdapter().getItemCount() == total);
    }

    @Test
    public void aSingleTermShowsItsHierarchies() throws Exception {
        // Not seeded here: the test depends on an existing term with this title being among the
        // hot tags, or labelled throws.
        HierarchyData.Term tech = term("技术");
        openDiscovery();
        View tag = labelled(row(page.mRecyclerView, 4).findViewById(R.id.FlowLayout), "技术");
        tap(tag);
        DiscoveryDetailActivity detail = follow(main, DiscoveryDetailActivity.class);
        RecyclerView right = detail.findViewById(R.id.recycler_view);
        List<String> expected = new ArrayList<>();
        for (HierarchyData.Hierarchy h : hierarchyData().byTerm(tech.uuid)) expected.add(h.title);
        idleUntil(() -> right.getAdapter().getItemCount() == expected.size());
        // Opened from a single tag, the term list on the left is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.recyclerLeft).getVisibility());
        assertEquals(expected.get(0), text(right, 0, R.id.tvTitle));
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchHistoryKeepsFiveNewestFirstAndDeletes() throws Exception {
        // Clears stored history so the counts below start from nothing.
        app().getDb().delete(BeHistory.class);
        SearchActivity search = openSearch();
        // Six searches, so the oldest one falls outside the five shown.
        for (String s : List.of("一", "二", "三", "四", "五", "六")) search(search, s);
        // Reopened so the list is read fresh from stored history.
        search = openSearch();
        RecyclerView list = search.mRecyclerView;
        assertEquals(List.of("六", "五", "四", "三", "二"), historyShown(list));
        // Deletes the second row. Six were searched and 4 remain after one delete, so only five
        // were ever kept in the database.
        tap(row(list, 1).findViewById(R.id.imgDelete));
        assertEquals(List.of("六", "四", "三", "二"), historyShown(list));
        assertEquals(4, app().getDb().findAll(BeHistory.class).size());
    }

    @Test
    public void oneLevelResultsShowAtMostThreeRowsAndMore() throws Exception {
        // Four matching posts, one more than the three rows a section shows, so the more link
        // appears.
        for (int i = 0; i < 4; i++) post("星辰笔记" + i);
        hierarchy(demo(), "星辰体系", 0, null);
        SearchOneLevelActivity one = searchOneLevel("星辰");
        // Two sections: hierarchies and knowledge.
        idleUntil(() -> one.mRecyclerView.getAdapter().getItemCount() == 2);
        // opened from the discovery tab: hierarchies first
        View knowledge = row(one.mRecyclerView, 1);
        assertEquals("我的知识库", ((TextView) knowledge.findViewById(R.id.tvTitle)).getText().toString());
        // Three rows out of four matches.
        assertEquals(3, ((RecyclerView) knowledge.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, knowledge.findViewById(R.id.tvMore).getVisibility());
        View hierarchies = row(one.mRecyclerView, 0);
        assertEquals("我的知识体系", ((TextView) hierarchies.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(1, ((RecyclerView) hierarchies.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // With a single hierarchy there is no more link.
        assertEquals(View.GONE, hierarchies.findViewById(R.id.tvMore).getVisibility());

        // a word with hierarchies and parties but no knowledge keeps its hierarchies first
        hierarchy(demo(), "月光体系", 0, null);
        // A party owned by the demo user that matches the new word.
        PartyData.of(model()).add(model(), "月光派", "", "#336699", demo());
        search(one, "月光");
        idleUntil(() -> cardTitles(one.mRecyclerView).contains("我的派对"));
        // No knowledge matches, so the sections are hierarchies and then parties, with no
        // knowledge section between them.
        assertEquals(List.of("我的知识体系", "我的派对"), cardTitles(one.mRecyclerView));
    }

    @Test
    public void resultsByTypeArePaged() throws Exception {
        // PAGE_SIZE + 2 posts: the two-level list shows PAGE_SIZE, then 2 more after scrolling.
        for (int i = 0; i < KnowledgeData.PAGE_SIZE + 2; i++) post("星辰笔记" + i);
        SearchOneLevelActivity one = searchOneLevel("星辰");
        idleUntil(() -> one.mRecyclerView.getAdapter().getItemCount() == 1);
        tap(row(one.mRecyclerView, 0).findViewById(R.id.tvMore));
        SearchTwoLevelActivity two = follow(one, SearchTwoLevelActivity.class);
        RecyclerView list = two.mRecyclerView;
        idleUntil(() -> list.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE);
        scrollToTheEnd(list);
        idleUntil(() -> list.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE + 2);
    }

    @Test
    public void contentTabsShowTheirCounts() throws Exception {
        post("星辰笔记");
        // One public and one private hierarchy by the teacher. The expected count of 1 shows the
        // private one is not counted.
        hierarchy(teacher(), "星辰体系", 1, null);
        hierarchy(teacher(), "星辰私藏", 0, null);
        SearchContentActivity tabs = searchContent("星辰");
        TabLayout strip = tabs.findViewById(R.id.tab_layout);
        idleUntil(() -> strip.getTabCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) titles.add(strip.getTabAt(i).getText().toString());
        // Tab titles carry their counts in brackets, including zero for parties and users.
        assertEquals(List.of("知识(1)", "知识体系(1)", "派对(0)", "用户(0)"), titles);
        // findViewById on the pager returns the first list found in its views, which the test
        // takes to be the knowledge tab's.
        RecyclerView first = tabs.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        idleUntil(() -> "星辰笔记".equals(text(first, 0, R.id.tvTitle)));

        // a new word searched on the knowledge tab reaches it, the party tab two away, opened
        // before the new counts come, and the hierarchy tab made but not yet shown
        post("月光笔记");
        hierarchy(teacher(), "月光体系", 1, null);
        PartyData.of(model()).add(model(), "月光派", "", "#336699", teacher());
        // The search is followed at once by a switch to tab 2, before the new counts arrive. The
        // wait needs both the party tab and the knowledge tab to show results for the new word.
        search(tabs, "月光");
        selectTab(tabs, 2);
        idleUntil(() -> rowWith(tabList(tabs, 2), "月光派") != null && "月光笔记".equals(text(first, 0, R.id.tvTitle)));
        // Tab 1 already exists beside the others but was never shown; once selected it must show
        // the new hierarchy.
        selectTab(tabs, 1);
        idleUntil(() -> rowWith(tabList(tabs, 1), "月光体系") != null);
    }

    @Test
    public void resultsOpenKnowledgeHierarchyPartyAndUser() throws Exception {
        KnowledgeData.Knowledge k = post("星辰笔记");
        HierarchyData.Hierarchy h = hierarchy(demo(), "星辰体系", 1, null);
        PartyData.Party p = PartyData.of(model()).add(model(), "星辰派", "", "#336699", demo());
        // A user whose name contains the search word, so the users section appears.
        User star = model().addUser("13700000001", "星辰老师");
        SearchOneLevelActivity one = searchOneLevel("星辰");
        // Four sections. The taps below treat section 0 as hierarchies, 1 as knowledge, 2 as
        // parties and 3 as users.
        idleUntil(() -> one.mRecyclerView.getAdapter().getItemCount() == 4);
        tap(result(one, 1).findViewById(R.id.mContentLayer));
        assertEquals(k.uuid, ((BeToKDActivity) extra(one, KnowledgeDetailActivity.class, "WEBVIEW ")).getKnowledge_uuid());
        tap(result(one, 0).findViewById(R.id.mContentLayer));
        assertEquals(h.uuid, ((BeToHierarchy) extra(one, HierarchyActivity.class, "Hierarchy")).getUuid());
        tap(result(one, 2).findViewById(R.id.mContentLayer));
        BeToPart part = (BeToPart) extra(one, PartActivity.class, "PART");
        assertEquals(p.uuid, part.getUuid());
        assertEquals("#336699", part.getBg_color());
        // The user section opens the home page from imgUser rather than from the content layer.
        tap(result(one, 3).findViewById(R.id.imgUser));
        assertEquals(star.uuid, ((BeToHomePage) extra(one, MineHomePageActivity.class, "HOMEPAGE")).getUser_uuid());
    }

    @Test
    public void followAndUnfollowAUserFromTheResults() throws Exception {
        User star = model().addUser("13700000001", "星辰老师");
        SearchOneLevelActivity one = searchOneLevel("星辰");
        idleUntil(() -> one.mRecyclerView.getAdapter().getItemCount() == 1);
        tap(result(one, 0).findViewById(R.id.tvUserFollow));
        // Follow state in the data and the button label are waited on together.
        idleUntil(() -> model().following(demo()).contains(star.uuid) && "取消关注".equals(followLabel(one)));
        tap(result(one, 0).findViewById(R.id.tvUserFollow));
        idleUntil(() -> !model().following(demo()).contains(star.uuid) && "+关注".equals(followLabel(one)));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void aTermWithoutHierarchiesShowsTheEmptyRow() throws Exception {
        // the term is hot when the page loads, and its only hierarchy is gone when it is opened
        HierarchyData.Term empty = hierarchyData().addTerm(model(), "空分类", null);
        // Public, so the term is hot when the page loads.
        hierarchy(teacher(), "只为上热门", 1, empty);
        openDiscovery();
        // Removed after the page has loaded, so the tag is still shown while the term now has no
        // hierarchy.
        hierarchyData().remove(model(), hierarchyData().byTerm(empty.uuid).get(0));
        tap(labelled(row(page.mRecyclerView, 4).findViewById(R.id.FlowLayout), "空分类"));
        DiscoveryDetailActivity detail = follow(main, DiscoveryDetailActivity.class);
        RecyclerView right = detail.findViewById(R.id.recycler_view);
        // A single item of view type 0 is the empty row.
        idleUntil(() -> right.getAdapter().getItemCount() == 1 && right.getAdapter().getItemViewType(0) == 0);
    }

    @Test
    public void aSearchFindingNothingShowsZeroCountsAndAnEmptyTab() throws Exception {
        SearchContentActivity tabs = searchContent("没有这样的内容");
        TabLayout strip = tabs.findViewById(R.id.tab_layout);
        idleUntil(() -> strip.getTabCount() == 4);
        assertEquals("知识(0)", strip.getTabAt(0).getText().toString());
        RecyclerView first = tabs.findViewById(R.id.view_pager).findViewById(R.id.recycler_view);
        // A search with no matches gets the empty row (view type 0) rather than no rows at all.
        idleUntil(() -> first.getAdapter().getItemCount() == 1 && first.getAdapter().getItemViewType(0) == 0);
    }

    @Test
    public void anEmptyQueryIsIgnoredAndARepeatedOneMovesToTheTop() throws Exception {
        app().getDb().delete(BeHistory.class);
        SearchActivity search = openSearch();
        // An empty query starts no screen.
        search(search, "");
        assertNull(shadowOf(search).getNextStartedActivity());
        // The repeated word moves to the top without adding a duplicate, so three searches leave
        // two entries.
        for (String s : List.of("甲", "乙", "甲")) search(search, s);
        assertEquals(List.of("甲", "乙"), historyShown(openSearch().mRecyclerView));
    }

    // ---------------------------------------------------------------- helpers

    private HierarchyData.Term term(String title) {
        // Returns the first term with an equal title.
        for (HierarchyData.Term t : hierarchyData().terms.values()) if (t.title.equals(title)) return t;
        throw new AssertionError(title);
    }

    /**
     * Puts the hierarchy in the owner's personal space. The tests pass 1 for public and 0 for
     * private, and a null term gives an empty term list.
     */
    private HierarchyData.Hierarchy hierarchy(User owner, String title, int isPublic, HierarchyData.Term t) {
        return hierarchyData().add(model(), owner, owner.personalSpace, title, "", null, isPublic, 0,
                t == null ? List.of() : List.of(t.uuid));
    }

    /** A post in the demo user's box. */
    private KnowledgeData.Knowledge post(String title) {
        // newPost builds the post from the title.
        return knowledgeData().add(demo(), demo().personalSpace, newPost(title));
    }

    /** A page more of hot terms: top terms, each with one public hierarchy. */
    private void addHotTerms() {
        // Each new term gets one public hierarchy by the teacher, so it counts in hotTermCount.
        for (int i = 0; i < KnowledgeData.PAGE_SIZE; i++)
            hierarchy(teacher(), "话题课" + i, 1, hierarchyData().addTerm(model(), "话题" + i, null));
    }

    /** How many hot terms the page lists: the top terms with public hierarchies. */
    private int hotTermCount() {
        int n = 0;
        // Counts only top terms whose byTerm list is not empty.
        for (HierarchyData.Term x : hierarchyData().topTerms()) if (!hierarchyData().byTerm(x.uuid).isEmpty()) n++;
        return n;
    }

    /** Scrolls the discovery page to its end until every hot term has its row. */
    private void loadAllHotTerms() throws InterruptedException {
        // Five fixed sections plus one entry per hot term.
        int all = 5 + hotTermCount();
        // Fails unless some hot terms are still unloaded, so the scroll below really loads more.
        assertTrue(page.alList.size() < all);
        scrollToTheEnd(page.mRecyclerView);
        idleUntil(() -> page.alList.size() == all);
    }

    /** Signs in, starts the main screen and shows the discovery tab with its sections and hot terms. */
    private void openDiscovery() throws Exception {
        main = openMain();
        selectTab(main, 2);
        // Searches the fragments again on every check until the discovery fragment is found.
        idleUntil(() -> {
            for (Object f : main.getAdapter().getFrList()) if (f instanceof DiscoveryFragment) page = (DiscoveryFragment) f;
            // More than five entries means at least one hot term has loaded.
            return page != null && page.alList.size() > 5;
        });
    }

    /** The search screen as the discovery tab's search button opens it. */
    private SearchActivity openSearch() throws Exception {
        // Reuses the current main screen if discovery is already open.
        if (main == null) openDiscovery();
        tap(main.findViewById(R.id.search));
        return follow(main, SearchActivity.class);
    }

    private SearchOneLevelActivity searchOneLevel(String text) throws Exception {
        SearchActivity search = openSearch();
        search(search, text);
        return follow(search, SearchOneLevelActivity.class);
    }

    /** The four tabs, as the one-level results' "search everything" row opens them. */
    private SearchContentActivity searchContent(String text) throws Exception {
        SearchOneLevelActivity one = searchOneLevel(text);
        // llSearchMore opens the four result tabs.
        tap(one.findViewById(R.id.llSearchMore));
        return follow(one, SearchContentActivity.class);
    }

    /** The list of the results tab at that position, once its page is made. */
    private static RecyclerView tabList(SearchContentActivity tabs, int position) {
        View pager = tabs.findViewById(R.id.view_pager);
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>. If
        // that page has not been made yet the lookup gives null and this throws
        // NullPointerException.
        return tabs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position)
                .getView().findViewById(R.id.recycler_view);
    }

    /** Scrolls the list to its end once it is at rest (it loads no next page before). */
    private void scrollToTheEnd(RecyclerView list) throws InterruptedException {
        // Waits first because the list loads no next page until it is at rest.
        idleUntilAtRest(list);
        // 100000 pixels reaches the end of every list in these tests.
        list.scrollBy(0, 100000);
    }

    /** Types the text and presses the keyboard's search key. */
    private static void search(Activity screen, String text) {
        EditText box = screen.findViewById(R.id.ediSearch);
        box.setText(text);
        // Fires the editor action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The only row of one-level section i. */
    private View result(SearchOneLevelActivity one, int section) {
        // Row 0 of the list nested in that section.
        return row(row(one.mRecyclerView, section).findViewById(R.id.recycler_view), 0);
    }

    private String followLabel(SearchOneLevelActivity one) {
        return ((TextView) result(one, 0).findViewById(R.id.tvUserFollow)).getText().toString();
    }

    /** The nested list of discovery section i. */
    private RecyclerView inner(int section) {
        // rview is the list nested in a discovery section's row.
        return row(page.mRecyclerView, section).findViewById(R.id.rview);
    }

    private static String text(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    private static List<String> cardTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads tvTitle at every adapter position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(list, i, R.id.tvTitle));
        return out;
    }

    private static List<String> historyShown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads tvName at every adapter position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(list, i, R.id.tvName));
        return out;
    }

    private static List<String> titles(List<BeDiscovery.DataBean.HotBean> hot) {
        List<String> out = new ArrayList<>();
        for (BeDiscovery.DataBean.HotBean h : hot) out.add(h.getTitle());
        return out;
    }

    private static int position(List<KnowledgeData.Knowledge> list, String title) {
        // Throws AssertionError if no entry has that title.
        for (int i = 0; i < list.size(); i++) if (list.get(i).title().equals(title)) return i;
        throw new AssertionError(title);
    }

    /** The label of a tag row with that text. */
    private static View labelled(View tags, String label) {
        // Only direct children are searched; the first child whose texts contain the label is
        // returned.
        android.view.ViewGroup g = (android.view.ViewGroup) tags;
        for (int i = 0; i < g.getChildCount(); i++)
            if (texts(g.getChildAt(i)).contains(label)) return g.getChildAt(i);
        throw new AssertionError(label);
    }

    /** The extra of the screen the app started from `from`, checking its class. */
    private static Serializable extra(Activity from, Class<?> screen, String key) {
        // Consumes the next started activity. If none was started, next is null and this throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getSerializableExtra(key);
    }
}
