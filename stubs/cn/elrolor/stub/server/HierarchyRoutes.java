package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in: knowledge hierarchies (HttpRequestUtil: getHierarchyTitle, upDateHierarchy,
 * httpDeleteHierarchy, postKnowledgeHierarchy, getHierarchyCatalog, getCurrentHierarchyAllKnolewge,
 * getHierarchyCatalogDetail, httpHierarchySubscribe, getHierarchy, postAddHierarchy, creatCatalog,
 * updataCatalog, deleteCatalog, getTaxonomy and getDiscoveryShowAllLeft; HttpPostKnowledge's
 * hierarchy/{section}/segment and /segments). Data: {@link HierarchyData}, knowledge from
 * {@link KnowledgeData}. Fixed words after hierarchy/ (recent, recommend, outline, section, batch)
 * win over {uuid} in the router.
 */
public class HierarchyRoutes implements Routes {
    private static final String H = "/api/v1/hierarchy";

    @Override
    public void register(Router r) {
        r.post(H, this::create);
        r.get(H + "/{uuid}", this::get);
        r.put(H + "/{uuid}", this::edit);
        r.delete(H + "/{uuid}", this::delete);
        r.get(H + "/{uuid}/outline", this::outline);
        r.get(H + "/outline/{outline}/segment/", this::outlineSegments);
        r.get(H + "/{section}/segment", this::sectionSegments);
        r.post(H + "/{section}/segment", this::invite);
        r.post(H + "/{section}/segments", this::addNew);
        r.post(H + "/batch/{section}/segment", this::batch);
        r.post(H + "/{outline}/section/", this::createSection);
        r.put(H + "/section/{uuid}", this::renameSection);
        r.delete(H + "/section/{uuid}", this::deleteSection);
        r.post("/api/v1/repository/hierarchy/{uuid}/subscribe", q -> subscribe(q, true));
        r.delete("/api/v1/repository/hierarchy/{uuid}/subscribe", q -> subscribe(q, false));
        r.get("/api/v1/repository/hierarchy/", q -> repository(q, q.user().personalSpace));
        r.get("/api/v1/repository/team/hierarchy/", q -> repository(q, q.user().currentSpace));
        r.get("/api/v1/taxonomy/default/", this::taxonomy);
    }

    private static HierarchyData data(Request q) {
        return HierarchyData.of(q.model());
    }

    /** The hierarchy if the user may see it: 404 / 403 otherwise. */
    private static HierarchyData.Hierarchy seen(Request q, String uuid) {
        HierarchyData d = data(q);
        HierarchyData.Hierarchy h = d.need(uuid);
        if (!d.visible(h, q.user())) throw new HttpError(403, "该知识体系未公开");
        return h;
    }

    /** The hierarchy if the user owns it: 404 / 403 otherwise. */
    private static HierarchyData.Hierarchy owned(Request q, HierarchyData.Hierarchy h) {
        if (!data(q).isOwner(h, q.user())) throw new HttpError(403, "只有创建者可以修改知识体系");
        return h;
    }

    private static HierarchyData.Section section(Request q, String uuid) {
        HierarchyData.Section s = data(q).section(uuid);
        if (s == null) throw HttpError.notFound("目录不存在");
        return s;
    }

    // ---------------------------------------------------------------- hierarchies

    /** BeHierarchyContentTitle: the item as the user sees it; counts as a view and an open. */
    Response get(Request q) {
        User u = q.user();
        HierarchyData d = data(q);
        HierarchyData.Hierarchy h = seen(q, q.path("uuid"));
        if (!d.isOwner(h, u)) h.viewCount++;
        d.touch(u, h, 1);
        return Response.ok(d.item(q.model(), h, u));
    }

    /**
     * BeAddHierarchyPostJSon: title, description, is_public, is_catalogue, creator_type (1 the
     * personal space, 2 the current team's), creator_uuid (the user), taxo_term_uuids, image.
     * BeAddHierarchy: the new item.
     */
    Response create(Request q) {
        User u = q.user();
        HierarchyData d = data(q);
        String title = trimmed(q.need("title"));
        if (title.isEmpty()) throw HttpError.bad("请输入知识体系名称");
        String creator = q.str("creator_uuid");
        if (creator != null && !creator.isEmpty() && !creator.equals(u.uuid)) throw new HttpError(403, "创建者不是当前用户");
        String space = u.personalSpace;
        if (q.integer("creator_type", 1) == 2) {
            if (u.currentSpace.equals(u.personalSpace)) throw HttpError.bad("当前不在团队空间");
            space = u.currentSpace;
        }
        HierarchyData.Hierarchy h = d.add(q.model(), u, space, title, q.str("description"), q.str("image"),
                flag(q, "is_public", 0), flag(q, "is_catalogue", 0), terms(q, d));
        return Response.ok(d.item(q.model(), h, u), "创建成功");
    }

    /** The fields of create that were sent; BeFixHierarchy: the record, exactly its fields. */
    Response edit(Request q) {
        User u = q.user();
        HierarchyData d = data(q);
        HierarchyData.Hierarchy h = owned(q, d.need(q.path("uuid")));
        if (q.str("title") != null) {
            String title = trimmed(q.str("title"));
            if (title.isEmpty()) throw HttpError.bad("请输入知识体系名称");
            h.title = title;
        }
        if (q.str("description") != null) h.description = q.str("description");
        if (q.str("image") != null) h.image = q.str("image");
        if (q.str("is_public") != null) h.isPublic = flag(q, "is_public", h.isPublic);
        if (q.str("is_catalogue") != null) h.isCatalogue = flag(q, "is_catalogue", h.isCatalogue);
        if (q.param("taxo_term_uuids") != null) h.termUuids = terms(q, d);
        h.version++;
        h.lastUpdated = Model.now();
        d.touch(u, h, 2);
        return Response.ok(d.record(q.model(), h), "修改成功");
    }

    Response delete(Request q) {
        HierarchyData d = data(q);
        d.remove(owned(q, d.need(q.path("uuid"))));
        return Response.ok(null, "删除成功");
    }

    /** BeHierarchyCatalog: data.sections, the top sections with their children. */
    Response outline(Request q) {
        HierarchyData.Hierarchy h = seen(q, q.path("uuid"));
        JsonObject o = new JsonObject();
        o.addProperty("outline_uuid", h.outlineUuid);
        o.add("sections", data(q).tree(h));
        return Response.ok(o);
    }

    // ---------------------------------------------------------------- segments

    /** BeKnowledge: a page of all the hierarchy's knowledge (the list without a catalogue). */
    Response outlineSegments(Request q) {
        HierarchyData d = data(q);
        HierarchyData.Hierarchy h = d.byOutline(q.path("outline"));
        if (h == null) throw HttpError.notFound("知识体系不存在");
        seen(q, h.uuid);
        return page(q, d.segmentsOf(h));
    }

    /** BeKnowledge: a page of one section's knowledge. */
    Response sectionSegments(Request q) {
        HierarchyData.Section s = section(q, q.path("section"));
        seen(q, s.hierarchyUuid);
        return page(q, data(q).segmentsOf(s));
    }

    /** Rows as BeKnowledgeDataBeanResults: uuid the segment, ref_uuid the knowledge. */
    private static Response page(Request q, List<HierarchyData.Segment> all) {
        KnowledgeData k = KnowledgeData.of(q.model());
        List<HierarchyData.Segment> live = new ArrayList<>();
        for (HierarchyData.Segment g : all) if (k.find(g.knowledgeUuid) != null) live.add(g);
        int current = q.integer("current", 1);
        JsonArray results = new JsonArray();
        for (HierarchyData.Segment g : KnowledgeData.page(live, current, KnowledgeData.PAGE_SIZE)) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", g.uuid);
            o.addProperty("ref_uuid", g.knowledgeUuid);
            o.addProperty("ref_type", "knowledge");
            o.addProperty("last_show", "");
            o.addProperty("entity_created", g.created);
            o.add("knowledge", k.json(k.find(g.knowledgeUuid), q));
            o.add("tags", new JsonArray());
            results.add(o);
        }
        JsonObject p = KnowledgeData.pagination(live.size(), current, KnowledgeData.PAGE_SIZE);
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.add("pagination", p);
        return Response.ok(out).with("pagination", p);
    }

    /** The section, if the user owns its hierarchy. */
    private static HierarchyData.Section ownSection(Request q, String uuid) {
        HierarchyData.Section s = section(q, uuid);
        owned(q, data(q).need(s.hierarchyUuid));
        return s;
    }

    /** Knowledge the user may put into a hierarchy: the user's own or public. */
    private static KnowledgeData.Knowledge usable(Request q, String uuid) {
        KnowledgeData.Knowledge k = KnowledgeData.of(q.model()).need(uuid);
        if (k.isPublic != 1 && !k.creatorUuid.equals(q.user().uuid)) throw new HttpError(403, "这条知识未公开");
        return k;
    }

    /** Invite existing knowledge: knowledge_uuid (BePostKnowledgeHierarchy). 409 when already there. */
    Response invite(Request q) {
        HierarchyData.Section s = ownSection(q, q.path("section"));
        KnowledgeData.Knowledge k = usable(q, q.need("knowledge_uuid"));
        HierarchyData d = data(q);
        HierarchyData.Segment g = d.addSegment(q.model(), s, k.uuid, q.str("seg_text"), q.user());
        if (g == null) throw new HttpError(409, "该知识已在此目录中");
        d.touch(q.user(), d.find(s.hierarchyUuid), 2);
        return Response.ok(g.uuid, "添加成功");
    }

    /**
     * New knowledge into the section: the body of knowledge (POST), made in the hierarchy's space
     * (with its box entry) and put into the section. data: the new knowledge items.
     */
    Response addNew(Request q) {
        HierarchyData.Section s = ownSection(q, q.path("section"));
        HierarchyData d = data(q);
        HierarchyData.Hierarchy h = d.find(s.hierarchyUuid);
        KnowledgeData k = KnowledgeData.of(q.model());
        JsonArray out = new JsonArray();
        for (KnowledgeData.Knowledge x : k.addFromBody(q.user(), h.spaceUuid, q.body())) {
            d.addSegment(q.model(), s, x.uuid, "", q.user());
            out.add(k.json(x, q));
        }
        d.touch(q.user(), h, 2);
        return Response.ok(out, "添加成功");
    }

    /** knowledge_uuids into the section (those already there are skipped); data: how many were added. */
    Response batch(Request q) {
        HierarchyData.Section s = ownSection(q, q.path("section"));
        List<String> uuids = q.list("knowledge_uuids");
        if (uuids.isEmpty()) throw HttpError.bad("请选择要添加的知识");
        List<KnowledgeData.Knowledge> ks = new ArrayList<>();
        for (String uuid : uuids) ks.add(usable(q, uuid));
        HierarchyData d = data(q);
        int n = 0;
        for (KnowledgeData.Knowledge k : ks) if (d.addSegment(q.model(), s, k.uuid, q.str("seg_text"), q.user()) != null) n++;
        d.touch(q.user(), d.find(s.hierarchyUuid), 2);
        return Response.ok(n, "已添加");
    }

    // ---------------------------------------------------------------- sections

    /** BePostCatalog: title, parent_uuid ("" = at the top); the level follows from the parent. */
    Response createSection(Request q) {
        HierarchyData d = data(q);
        HierarchyData.Hierarchy h = d.byOutline(q.path("outline"));
        if (h == null) throw HttpError.notFound("知识体系不存在");
        owned(q, h);
        String title = trimmed(q.need("title"));
        if (title.isEmpty()) throw HttpError.bad("请输入目录名称");
        String parent = q.str("parent_uuid");
        if (parent != null && parent.isEmpty()) parent = null;
        if (parent != null) {
            HierarchyData.Section p = d.section(parent);
            if (p == null || !p.hierarchyUuid.equals(h.uuid)) throw HttpError.bad("上级目录不存在");
        }
        HierarchyData.Section s = d.addSection(q.model(), h, parent, title);
        d.touch(q.user(), h, 2);
        return Response.ok(d.sectionJson(s), "创建成功");
    }

    Response renameSection(Request q) {
        HierarchyData.Section s = ownSection(q, q.path("uuid"));
        String title = trimmed(q.need("title"));
        if (title.isEmpty()) throw HttpError.bad("请输入目录名称");
        s.title = title;
        return Response.ok(data(q).sectionJson(s), "修改成功");
    }

    /** Deletes the section with its subsections and their knowledge (the knowledge itself stays). */
    Response deleteSection(Request q) {
        data(q).removeSection(ownSection(q, q.path("uuid")));
        return Response.ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- follows and repository

    /** Follow (POST) / unfollow (DELETE): one can't follow one's own; 409 / 400 when nothing changes. */
    Response subscribe(Request q, boolean on) {
        User u = q.user();
        HierarchyData d = data(q);
        HierarchyData.Hierarchy h = seen(q, q.path("uuid"));
        if (d.isOwner(h, u)) throw HttpError.bad("不能关注自己的知识体系");
        if (on && !d.subscribe(q.model(), u, h)) throw new HttpError(409, "已关注");
        if (!on && !d.unsubscribe(u, h)) throw HttpError.bad("未关注该知识体系");
        return Response.ok(null, on ? "关注成功" : "已取消关注");
    }

    /**
     * BeHierarchy: a page of the space's hierarchies. source "1" the user's own, "2" followed,
     * anything else all; keyword in the title; sort_by 2 = last opened by the user first, else
     * the newest entry first; pageSize (default 20).
     */
    Response repository(Request q, String space) {
        User u = q.user();
        HierarchyData d = data(q);
        String source = q.str("source");
        String keyword = q.str("keyword");
        List<KnowledgeData.RepoItem> hits = new ArrayList<>();
        for (KnowledgeData.RepoItem r : d.repository(q.model(), space)) {
            HierarchyData.Hierarchy h = d.find(r.refUuid);
            if ("1".equals(source) && !d.isOwner(h, u)) continue;
            if ("2".equals(source) && d.isOwner(h, u)) continue;
            if (keyword != null && !keyword.isEmpty()
                    && !h.title.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) continue;
            hits.add(r);
        }
        if (q.integer("sort_by", 1) == 2) {
            Map<String, HierarchyData.Recent> mine = d.recent.get(u.uuid);
            hits.sort(Comparator.comparing((KnowledgeData.RepoItem r) -> {
                HierarchyData.Recent rc = mine == null ? null : mine.get(r.refUuid);
                return rc == null ? "" : rc.lastShow;
            }).reversed());
        }
        int size = Math.max(1, q.integer("pageSize", 20));
        int current = q.integer("current", 1);
        JsonArray results = new JsonArray();
        for (KnowledgeData.RepoItem r : KnowledgeData.page(hits, current, size)) results.add(d.repoJson(q.model(), r, u));
        JsonObject p = KnowledgeData.pagination(hits.size(), current, size);
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.add("pagination", p);
        return Response.ok(out).with("pagination", p);
    }

    /** BeGroup / BeDiscoverDetail: the top taxonomy terms; full=true adds their sub terms. */
    Response taxonomy(Request q) {
        q.user();
        HierarchyData d = data(q);
        boolean full = "true".equals(q.str("full"));
        JsonArray out = new JsonArray();
        for (HierarchyData.Term t : d.terms.values()) if (full || t.parentUuid == null) out.add(d.term(t));
        return Response.ok(out);
    }

    // ---------------------------------------------------------------- helpers

    /** A 0/1 field; anything but 0 and 1 is a 400. */
    private static int flag(Request q, String name, int dflt) {
        int v = q.integer(name, dflt);
        if (v != 0 && v != 1) throw HttpError.bad("参数 " + name + " 只能是 0 或 1");
        return v;
    }

    /** taxo_term_uuids: every one must be a known term. */
    private static List<String> terms(Request q, HierarchyData d) {
        List<String> out = q.list("taxo_term_uuids");
        for (String t : out) if (!d.terms.containsKey(t)) throw HttpError.bad("分类不存在");
        return out;
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }
}
