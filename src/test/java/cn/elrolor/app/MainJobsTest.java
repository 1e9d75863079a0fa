/*
 * Exercises the main screen, its four tab fragments and push-notification taps under Robolectric,
 * against the model's seed data. Tests reach MainActivity through startMain(), which signs in,
 * lets LoginActivity forward, and keeps the activity in main for the helpers. Other tests fire a
 * notification-opened broadcast at PushMessageReceiver through tapPush and check the next activity
 * the application starts. RecyclerViews bind rows only after a layout pass, so layout() measures
 * the whole window at a fixed 1080 by 4000 before rows are read. bound() binds a row directly when
 * it lies outside that area.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrolor.app.jpush.PushMessageReceiver;
import cn.elrolor.app.login.LoginActivity;
import cn.elrolor.app.main.MainActivity;
import cn.elrolor.app.main.collectionbox.DetailActivity;
import cn.elrolor.app.main.collectionbox.bean.BeKnowledgeDataBeanResults;
import cn.elrolor.app.main.collectionbox.bean.BeToDetail;
import cn.elrolor.app.main.knowledgehierarchy.HierarchyActivity;
import cn.elrolor.app.main.knowledgehierarchy.bean.BeToHierarchy;
import cn.elrolor.app.main.lately.DynamicFragment;
import cn.elrolor.app.main.lately.Workbench;
import cn.elrolor.stub.server.HierarchyData;
import cn.elrolor.stub.server.KnowledgeData;
import cn.elrolor.stub.server.TeamData;
import cn.elrolor.stub.server.User;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main screen, workbench and push: each job from the main screen as a signed-in start
 * reaches it (LoginActivity forwards), or from the push the system delivers, against the backend
 * stand-in.
 */
public class MainJobsTest extends AppTestBase {
    /**
     * Set by startMain; title(), category(), shown() and feed() read it and need startMain to have
     * run first.
     */
    private MainActivity main;

    // ---------------------------------------------------------------- jobs

    @Test
    public void pushTapOpensTheHierarchyTheKnowledgeOrTheIndex() throws Exception {
        signIn();
        // The first hierarchy the demo user created.
        HierarchyData.Hierarchy h = hierarchyData().byCreator(demo().uuid).get(0);
        // A hierarchy push starts HierarchyActivity from the application with the uuid in a
        // BeToHierarchy extra.
        tapPush("hierarchy", h.uuid);
        Intent opened = nextStarted(HierarchyActivity.class);
        assertEquals(h.uuid, ((BeToHierarchy) opened.getSerializableExtra("Hierarchy")).getUuid());

        KnowledgeData.Knowledge k = knowledgeData().knowledge.values().iterator().next();
        tapPush("knowledge", k.uuid);
        // A knowledge push starts DetailActivity with a BeToDetail under DETAIL_BEAN and passes
        // the notification title on as an extra.
        opened = nextStarted(DetailActivity.class);
        assertEquals(k.uuid, ((BeToDetail) opened.getSerializableExtra("DETAIL_BEAN")).getKnowledge_uuid());
        assertEquals("推送标题", opened.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));

        // Type index with an empty value opens the main screen.
        tapPush("index", "");
        nextStarted(MainActivity.class);
    }

    @Test
    public void theFourTabsShowTheUsersData() throws Exception {
        startMain();
        // Fragment 0 of the adapter's list is the Workbench; its recent list must come to show a
        // seeded hierarchy title.
        Workbench workbench = (Workbench) main.getAdapter().getFrList().get(0);
        RecyclerView recent = workbench.getView().findViewById(R.id.recycler_view);
        idleUntil(() -> texts(recent).contains("产品经理入门"));

        selectTab(main, 1);
        // The box's contentFragment exists only once tab 1 is selected, hence the null check. Its
        // first page holds at most PAGE_SIZE items: if PAGE_SIZE were 20, a box of 30 shows 20 and
        // a box of 5 shows 5.
        idleUntil(() -> collectionBox(main).contentFragment != null && !collectionBox(main).contentFragment.getResults().isEmpty());
        assertEquals(Math.min(KnowledgeData.PAGE_SIZE, knowledgeData().items(demo().personalSpace).size()),
                collectionBox(main).contentFragment.getResults().size());
        assertEquals("我的知识库", title());

        selectTab(main, 2);
        View discovery = main.getAdapter().getFrList().get(2).getView();
        idleUntil(() -> texts(layout(discovery)).contains("Java 编程精要"));
        assertEquals("发现", title());

        selectTab(main, 3);
        View mine = main.getAdapter().getFrList().get(3).getView();
        // The mine tab shows the name, a newline and more text in one TextView, so only the prefix
        // is matched.
        idleUntil(() -> texts(layout(mine)).stream().anyMatch(t -> t.startsWith(demo().name + "\n")));
    }

    @Test
    public void sidebarFiltersTheBoxByTypeAndByTag() throws Exception {
        startMain();
        showBox(main);
        tap(main.findViewById(R.id.category));
        // The sidebar root is taken as the parent of leftTitle, and its rows are counted from
        // there.
        View sidebar = (View) main.findViewById(R.id.leftTitle).getParent();
        // (the drawer slides in only as frames are drawn: its rows are read as laid out)
        idleUntil(() -> findText(layout(sidebar), "标签") != null);

        // Picking 链接 filters to entity type link only; the count beside the row must equal both
        // the rows listed and what the personal space holds.
        pickInSidebar(main, "链接");
        idleUntil(() -> "链接".equals(category()) && shown().equals(Set.of("link")));
        assertEquals(countIn(sidebar, "链接"), collectionBox(main).contentFragment.getResults().size());
        assertEquals(held("link"), countIn(sidebar, "链接"));

        tap(main.findViewById(R.id.category));
        pickInSidebar(main, "学习");
        KnowledgeData.Tag study = knowledgeData().tag(demo().personalSpace, "学习", demo());
        // A tag filter must list exactly the tag's knowledge: equal size plus each listed uuid
        // belonging to the tag rules out both extras and gaps.
        idleUntil(() -> "学习".equals(category()) && collectionBox(main).contentFragment.getResults().size() == study.knowledge.size());
        for (BeKnowledgeDataBeanResults r : collectionBox(main).contentFragment.getResults())
            assertTrue(study.knowledge.contains(r.getKnowledge().getUuid()));
        assertEquals(study.knowledge.size(), countIn(sidebar, "学习"));
    }

    @Test
    public void switchingSpaceListsPersonalFirstAndLaterCallsActOnTheTeam() throws Exception {
        // The demo user's first team gets one post in its space before the start, so switching to
        // it must show exactly one item.
        TeamData.Team team = TeamData.of(model()).teamsOf(demo()).get(0);
        knowledgeData().add(demo(), team.spaceUuid, newPost("团队周报"));
        startMain();
        showBox(main);
        RecyclerView teams = openSpaces();
        // The sheet lists the personal space first, then the team.
        assertEquals(List.of("我的知识库", team.title), rowTitles(teams));

        // Choosing the team's row changes the title, reloads the box and moves the demo user's
        // currentSpace on the server; getBeTeam then reports a team not the user's own.
        tap(row(teams, 1));
        idleUntil(() -> team.title.equals(title()) && collectionBox(main).contentFragment.getResults().size() == 1);
        assertEquals(team.spaceUuid, demo().currentSpace);
        assertEquals("团队周报", collectionBox(main).contentFragment.getResults().get(0).getKnowledge().getTitle());
        assertFalse(app().getBeTeam().isMine());
    }

    @Test
    public void backTwiceExits() throws Exception {
        startMain();
        // The first back press only shows the exit hint; a second dispatched straight after
        // finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleUntil(() -> texts(main.getWindow().getDecorView()).contains("再按一次退出程序"));
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void workbenchListsRecentHierarchiesAndOpensOne() throws Exception {
        HierarchyData.Hierarchy other = hierarchyData().byCreator(teacher().uuid).get(0);
        // touch records the demo user opening the teacher's hierarchy, so it heads the recent list
        // as 我 打开过, while the second row, as recentOf orders it, shows 我 编辑过.
        hierarchyData().touch(demo(), other, 1);
        startMain();
        RecyclerView recent = ((Workbench) main.getAdapter().getFrList().get(0)).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> texts(layout(recent)).contains(other.title));
        List<String> first = texts(row(recent, 0));
        assertTrue(first.contains(other.title) && first.contains("我 打开过"));
        List<String> second = texts(row(recent, 1));
        assertTrue(second.contains(hierarchyData().recentOf(demo()).get(1).title) && second.contains("我 编辑过"));

        // Tapping the first row opens that hierarchy in HierarchyActivity.
        tap(row(recent, 0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(HierarchyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other.uuid, ((BeToHierarchy) opened.getSerializableExtra("Hierarchy")).getUuid());
    }

    @Test
    public void feedShowsTheFourCardKindsAndPages() throws Exception {
        // The demo user follows the teacher, who found an item useful and followed a hierarchy.
        User teacher = teacher();
        model().following(demo()).add(teacher.uuid);
        knowledgeData().setUseful(teacher, knowledgeData().find(firstKnowledgeOf(demo())), true);
        hierarchyData().subscribe(model(), teacher, hierarchyData().byCreator(demo().uuid).get(0));
        startMain();
        DynamicFragment feed = feed();
        RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
        // The first page fills to exactly PAGE_SIZE cards.
        idleUntil(() -> list.getAdapter().getItemCount() == KnowledgeData.PAGE_SIZE);

        // The drag starts from rest; pulling up by 600 pixels asks for the next page, after which
        // the count passes one page.
        idleUntilAtRest(list);
        drag(layout(feed.getView()), -600);
        idleUntil(() -> list.getAdapter().getItemCount() > KnowledgeData.PAGE_SIZE);
        Set<String> lines = new HashSet<>();
        // Each position is bound through bound(), since rows off the laid-out area aren't bound;
        // the four card kinds and the teacher's name must all occur across both pages.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) lines.addAll(texts(bound(list, i)));
        assertTrue(lines.containsAll(List.of("新增了一条知识", "发布了知识体系", "觉得这条知识有用", "关注了知识体系")));
        assertTrue(lines.contains(teacher.name));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void pushForKnowledgeTheServerLacksOpensNothing() throws Exception {
        signIn();
        // For a knowledge uuid the server lacks, after a second no activity has been started from
        // the application.
        tapPush("knowledge", "no-such-knowledge");
        pauseASecond();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void switchingToATeamLeftMeanwhileKeepsTheSpace() throws Exception {
        TeamData.Team team = TeamData.of(model()).teamsOf(demo()).get(0);
        startMain();
        showBox(main);
        RecyclerView teams = openSpaces();
        // The demo user leaves the team after the sheet listed it but before the tap, so the
        // switch fails on the server and space, title and team stay as they were.
        team.members.remove(demo().uuid);
        tap(row(teams, 1));
        pauseASecond();
        assertEquals(demo().personalSpace, demo().currentSpace);
        assertEquals("我的知识库", title());
        assertTrue(app().getBeTeam() == null || app().getBeTeam().isMine());
    }

    // ---------------------------------------------------------------- helpers

    private String firstKnowledgeOf(User u) {
        // Linear scan of the model's knowledge; returns null if the user created none.
        for (KnowledgeData.Knowledge k : knowledgeData().knowledge.values()) if (k.creatorUuid.equals(u.uuid)) return k.uuid;
        return null;
    }

    /** Signed in, the login screen forwards to the main screen, as at a start with a session. */
    private void startMain() throws InterruptedException {
        signIn();
        // Built with no intent, the login screen forwards at once because signIn stored a session.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        main = follow(login, MainActivity.class);
        // Waits for the user fetch so the tabs that read getUser_2 find it.
        idleUntil(() -> app().getUser_2() != null);
    }

    /** A tap on a notification: the intent the push client delivers to the app's receiver. */
    private void tapPush(String itemType, String value) {
        // The broadcast is explicit to PushMessageReceiver; the JSON in EXTRA_EXTRA is built by
        // concatenation, so neither argument may hold a quote or a backslash.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setClass(app(), PushMessageReceiver.class)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "推送标题")
                .putExtra(JPushInterface.EXTRA_ALERT, "推送内容")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"item_type\":\"" + itemType + "\",\"value\":\"" + value + "\"}"));
    }

    private Intent nextStarted(Class<? extends Activity> cls) throws InterruptedException {
        // Only the head of the started-activity queue is peeked; once it is the class, it is
        // consumed and returned, and a different head keeps the wait going.
        idleUntil(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && cls.getName().equals(next.getComponent().getClassName());
        });
        return shadowOf(app()).getNextStartedActivity();
    }

    private String title() {
        // tvTitie is the main screen's title view, id as named.
        return ((TextView) main.findViewById(R.id.tvTitie)).getText().toString();
    }

    private String category() {
        return ((TextView) collectionBox(main).getView().findViewById(R.id.category)).getText().toString();
    }

    /** How many entries of the type the demo user's box holds. */
    private int held(String type) {
        int n = 0;
        // Counts by the model's entityType, independently of the app, to give the number the
        // sidebar should show.
        for (KnowledgeData.RepoItem it : knowledgeData().items(demo().personalSpace)) if (type.equals(knowledgeData().entityType(it))) n++;
        return n;
    }

    /** The entity types the box's list shows. */
    private Set<String> shown() {
        Set<String> out = new HashSet<>();
        for (BeKnowledgeDataBeanResults r : collectionBox(main).contentFragment.getResults()) out.add(r.getKnowledge().getEntity_type());
        return out;
    }

    private DynamicFragment feed() throws InterruptedException {
        Workbench workbench = (Workbench) main.getAdapter().getFrList().get(0);
        // The feed is the Workbench's first child fragment, added after the Workbench itself,
        // hence the wait for a non-empty child manager.
        idleUntil(() -> !workbench.getChildFragmentManager().getFragments().isEmpty());
        return (DynamicFragment) workbench.getChildFragmentManager().getFragments().get(0);
    }

    /** Tab 1 tapped again: the space sheet, once its team list came. */
    private RecyclerView openSpaces() throws InterruptedException {
        selectTab(main, 1);
        // Selecting tab 1 while it is already shown opens the space sheet as a dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        RecyclerView teams = sheet.findViewById(R.id.recycler_view);
        // More than one row means the teams arrived beside the personal entry; the sheet's window
        // is then laid out so the rows bind.
        idleUntil(() -> teams.getAdapter().getItemCount() > 1);
        layout(sheet.getWindow().getDecorView());
        return teams;
    }

    private static List<String> rowTitles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            out.add(((TextView) row(list, i).findViewById(R.id.tvName)).getText().toString());
        return out;
    }

    /** The count the sidebar shows beside the name. */
    private static int countIn(View sidebar, String name) {
        // The name's TextView and its count share a parent row; parseInt throws if the count isn't
        // a plain number.
        View row = (View) findText(layout(sidebar), name).getParent();
        return Integer.parseInt(((TextView) row.findViewById(R.id.count)).getText().toString());
    }

    /** Measures and lays out the view's whole window, so lists bind their rows. */
    private static View layout(View view) {
        View root = view.getRootView();
        // EXACTLY specs force a 1080 by 4000 pixel window, taller than a phone screen, so more
        // rows bind; measure must come before layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The row as the adapter binds it (off screen too). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh ViewHolder is created and bound outside the list's recycling, so the row is
        // never attached and serves only for reading its texts.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
