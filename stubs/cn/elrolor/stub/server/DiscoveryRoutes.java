package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Backend stand-in: the discovery page (HttpRequestUtil: getDiscovery, getDiscoveryHot,
 * getDiscoveryEssence, getDiscoveryShowAllRight). Content comes from {@link HierarchyData}
 * (hierarchies, terms, follows), {@link KnowledgeData} (essence) and {@link PartyData} (selected
 * parties). The terms list (taxonomy/default/) and following a hierarchy are HierarchyData's
 * owner's calls.
 */
public class DiscoveryRoutes implements Routes {
    private static final String V = "/api/v1";
    /** Hot hierarchies and essence items on the discovery page; hierarchies per hot term. */
    static final int HOT = 5;
    static final int ESSENCE = 3;
    static final int PER_TERM = 3;

    @Override
    public void register(Router r) {
        r.get(V + "/hierarchy/recommend", this::recommend);
        r.get(V + "/discovery/", this::hotTerms);
        r.get(V + "/knowledge/essence", this::essence);
        r.get(V + "/taxonomy/term/{uuid}/hierarchy/", this::termHierarchies);
    }

    /**
     * BeDiscovery: hot (others' public hierarchies, most viewed and followed first), recommend
     * (others' public hierarchies the user doesn't follow, newest first), selected_pis (selected
     * public parties with their newest dynamics), essence (the newest essence knowledge) and taxo
     * (top terms with public hierarchies, most first).
     */
    Response recommend(Request q) {
        User u = q.user();
        Model m = q.model();
        HierarchyData h = HierarchyData.of(m);
        List<HierarchyData.Hierarchy> others = new ArrayList<>();
        for (HierarchyData.Hierarchy x : h.hierarchies.values())
            if (x.isPublic == 1 && !h.isOwner(x, u)) others.add(x);

        List<HierarchyData.Hierarchy> hot = new ArrayList<>(others);
        hot.sort(Comparator.comparingInt((HierarchyData.Hierarchy x) -> x.viewCount + h.subscribeCount(m, x)).reversed());
        JsonArray hotJson = new JsonArray();
        for (HierarchyData.Hierarchy x : hot.subList(0, Math.min(HOT, hot.size()))) hotJson.add(h.item(m, x, u));

        JsonArray recommend = new JsonArray();
        for (int i = others.size() - 1; i >= 0; i--) {
            HierarchyData.Hierarchy x = others.get(i);
            if (h.isSub(m, x, u)) continue;
            JsonObject o = h.item(m, x, u);
            o.add("creator", creatorX(m, x.creatorUuid, u));
            recommend.add(o);
        }

        PartyData p = PartyData.of(m);
        JsonArray pis = new JsonArray();
        for (PartyData.Party x : p.publicParties()) if (x.isSelected) pis.add(p.selected(x));

        KnowledgeData k = KnowledgeData.of(m);
        JsonArray essence = new JsonArray();
        for (KnowledgeData.Knowledge x : KnowledgeData.page(k.essence(), 1, ESSENCE)) essence.add(k.json(x, q));

        JsonArray taxo = new JsonArray();
        for (HierarchyData.Term t : hotTerms(h)) {
            JsonObject o = new JsonObject();
            o.addProperty("taxo_rel_term_da", t.uuid);
            o.addProperty("term_title", t.title);
            taxo.add(o);
        }

        JsonObject data = new JsonObject();
        data.add("hot", hotJson);
        data.add("recommend", recommend);
        data.add("selected_pis", pis);
        data.add("essence", essence);
        data.add("taxo", taxo);
        return Response.ok(data);
    }

    /**
     * BeDiscoverBottom: a page of the hot terms, each with its first public hierarchies and the
     * titles of its sub terms.
     */
    Response hotTerms(Request q) {
        User u = q.user();
        Model m = q.model();
        HierarchyData h = HierarchyData.of(m);
        int current = q.integer("current", 1);
        List<HierarchyData.Term> all = hotTerms(h);
        JsonArray results = new JsonArray();
        for (HierarchyData.Term t : KnowledgeData.page(all, current, KnowledgeData.PAGE_SIZE)) {
            JsonObject o = new JsonObject();
            o.addProperty("term_title", t.title);
            o.addProperty("term_uuid", t.uuid);
            JsonArray hs = new JsonArray();
            List<HierarchyData.Hierarchy> filed = h.byTerm(t.uuid);
            for (HierarchyData.Hierarchy x : filed.subList(0, Math.min(PER_TERM, filed.size()))) hs.add(h.item(m, x, u));
            o.add("hierarchies", hs);
            JsonArray subs = new JsonArray();
            for (HierarchyData.Term s : h.terms.values()) if (t.uuid.equals(s.parentUuid)) subs.add(s.title);
            o.add("sub_terms", subs);
            results.add(o);
        }
        return page(results, all.size(), current, KnowledgeData.PAGE_SIZE);
    }

    /** BeDiscoverEssence: a page of the essence knowledge, newest first. */
    Response essence(Request q) {
        q.user();
        KnowledgeData k = KnowledgeData.of(q.model());
        int current = q.integer("current", 1);
        List<KnowledgeData.Knowledge> all = k.essence();
        JsonArray results = new JsonArray();
        for (KnowledgeData.Knowledge x : KnowledgeData.page(all, current, KnowledgeData.PAGE_SIZE)) results.add(k.json(x, q));
        return page(results, all.size(), current, KnowledgeData.PAGE_SIZE);
    }

    /**
     * BeDiscoveryShowRight: a page of the public hierarchies filed under the term (or its sub
     * terms) whose title or description holds the keyword; results null when none (an unknown or
     * empty uuid finds none), which the screen shows as its empty row.
     */
    Response termHierarchies(Request q) {
        User u = q.user();
        Model m = q.model();
        HierarchyData h = HierarchyData.of(m);
        String uuid = q.path("uuid");
        String keyword = q.str("keyword");
        int current = q.integer("current", 1);
        List<HierarchyData.Hierarchy> all = new ArrayList<>();
        if (uuid != null && !uuid.isEmpty()) {
            for (HierarchyData.Hierarchy x : h.byTerm(uuid))
                if (holds(x.title, keyword) || holds(x.description, keyword)) all.add(x);
        }
        JsonArray results = new JsonArray();
        for (HierarchyData.Hierarchy x : KnowledgeData.page(all, current, KnowledgeData.PAGE_SIZE)) results.add(h.item(m, x, u));
        Response r = page(results, all.size(), current, KnowledgeData.PAGE_SIZE);
        if (all.isEmpty()) r.envelope().getAsJsonObject("data").add("results", JsonNull.INSTANCE);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    /** Top terms with at least one public hierarchy, those with most first. */
    private static List<HierarchyData.Term> hotTerms(HierarchyData h) {
        List<HierarchyData.Term> out = new ArrayList<>();
        for (HierarchyData.Term t : h.topTerms()) if (!h.byTerm(t.uuid).isEmpty()) out.add(t);
        out.sort(Comparator.comparingInt((HierarchyData.Term t) -> h.byTerm(t.uuid).size()).reversed());
        return out;
    }

    /** RecommendBean.CreatorBeanX: the creator as the user sees it (follow_status, remarks). */
    private static JsonObject creatorX(Model m, String userUuid, User viewer) {
        JsonObject o = HierarchyData.of(m).creator(m, userUuid);
        User c = m.user(userUuid);
        o.addProperty("remarks", c == null || c.desc == null ? "" : c.desc);
        o.addProperty("follow_status", c != null && m.following(viewer).contains(c.uuid) ? 1 : 0);
        return o;
    }

    /** A list reply: data {results, pagination}, and pagination in the envelope too. */
    static Response page(JsonArray results, int total, int current, int pageSize) {
        JsonObject p = KnowledgeData.pagination(total, current, pageSize);
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.add("pagination", p);
        return Response.ok(data).with("pagination", p);
    }

    /** Whether the text holds the keyword, ignoring case (an empty keyword is in every text). */
    static boolean holds(String text, String keyword) {
        if (keyword == null || keyword.isEmpty()) return true;
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }
}
