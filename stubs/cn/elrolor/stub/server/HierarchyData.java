package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: knowledge hierarchies. A hierarchy has one outline (outline_uuid) made of
 * sections (a tree: parent, level from 1, path = the titles from the top joined by "/"); a
 * segment puts one knowledge item (uuid of {@link KnowledgeData}) into a section. A hierarchy sits
 * in box entries of {@link KnowledgeData} (ref_type "hierarchy"): one in the space it was made in,
 * one in each follower's personal space; those are the repository (repository/hierarchy/) and the
 * collection box rows. Each user's recent opens/edits (operate_type 1 opened, 2 edited) feed the
 * workbench. Reach it with {@link #of}: the demo user then has one hierarchy with a catalogue and
 * one without (both with knowledge), and KnowledgeData's second user ("李老师") two public ones.
 */
public class HierarchyData {
    public final Map<String, Hierarchy> hierarchies = new LinkedHashMap<>();
    public final Map<String, Section> sections = new LinkedHashMap<>();
    public final Map<String, Segment> segments = new LinkedHashMap<>();
    /** Taxonomy terms (categories) by uuid; top terms have no parent. */
    public final Map<String, Term> terms = new LinkedHashMap<>();
    /** Per user uuid: hierarchy uuid to its last open/edit, the latest last. */
    public final Map<String, LinkedHashMap<String, Recent>> recent = new LinkedHashMap<>();
    private boolean seeded;
    private KnowledgeData knowledge;
    private Model model;
    private int nextId = 1;

    public static class Hierarchy {
        public final int id;
        public final String uuid;
        public final String outlineUuid;
        /** The creator (a user uuid) and the space it was made in (personal or a team's). */
        public final String creatorUuid;
        public final String spaceUuid;
        /** 1 made in the personal space, 2 in a team's. */
        public final int creatorType;
        public String title;
        public String description;
        public String image;
        public int isPublic;
        public int isCatalogue;
        public List<String> termUuids = new ArrayList<>();
        public final String created;
        public String lastUpdated;
        public int viewCount;
        public int version = 1;

        Hierarchy(int id, String uuid, String outlineUuid, User creator, String spaceUuid) {
            this.id = id;
            this.uuid = uuid;
            this.outlineUuid = outlineUuid;
            this.creatorUuid = creator.uuid;
            this.spaceUuid = spaceUuid;
            this.creatorType = spaceUuid.equals(creator.personalSpace) ? 1 : 2;
            this.created = Model.now();
            this.lastUpdated = created;
        }
    }

    public static class Section {
        public final String uuid;
        public final String hierarchyUuid;
        public final String outlineUuid;
        /** Null for a top section. */
        public final String parentUuid;
        public String title;
        public final String created;

        Section(String uuid, Hierarchy h, String parentUuid, String title) {
            this.uuid = uuid;
            this.hierarchyUuid = h.uuid;
            this.outlineUuid = h.outlineUuid;
            this.parentUuid = parentUuid;
            this.title = title;
            this.created = Model.now();
        }
    }

    public static class Segment {
        public final String uuid;
        public final String sectionUuid;
        public final String hierarchyUuid;
        public final String knowledgeUuid;
        public final String segText;
        public final String creatorUuid;
        public final String created;

        Segment(String uuid, Section s, String knowledgeUuid, String segText, User creator) {
            this.uuid = uuid;
            this.sectionUuid = s.uuid;
            this.hierarchyUuid = s.hierarchyUuid;
            this.knowledgeUuid = knowledgeUuid;
            this.segText = segText == null ? "" : segText;
            this.creatorUuid = creator.uuid;
            this.created = Model.now();
        }
    }

    public static class Term {
        public final String uuid;
        public final String title;
        public final String parentUuid;

        Term(String uuid, String title, String parentUuid) {
            this.uuid = uuid;
            this.title = title;
            this.parentUuid = parentUuid;
        }
    }

    public static class Recent {
        public int operateType;
        public String lastShow;

        Recent(int operateType) {
            this.operateType = operateType;
            this.lastShow = Model.now();
        }
    }

    // ---------------------------------------------------------------- seed

    /** The model's hierarchies, with the seed content made on first use. */
    public static HierarchyData of(Model m) {
        HierarchyData d = m.part(HierarchyData.class);
        if (!d.seeded) {
            d.seeded = true;
            d.model = m;
            d.knowledge = KnowledgeData.of(m);
            d.seed(m);
        }
        return d;
    }

    private void seed(Model m) {
        KnowledgeData k = KnowledgeData.of(m);
        Term tech = addTerm(m, "技术", null);
        Term product = addTerm(m, "产品", null);
        addTerm(m, "编程", tech.uuid);
        addTerm(m, "设计", product.uuid);
        Term work = addTerm(m, "职场", null);
        User demo = m.userByMobile(Model.DEMO_MOBILE);
        if (demo == null) return;
        Hierarchy a = add(m, demo, demo.personalSpace, "产品经理入门", "从需求到上线的知识整理", null, 1, 1, List.of(product.uuid));
        Section ch1 = firstSection(a);
        ch1.title = "第一章 需求分析";
        addSection(m, a, ch1.uuid, "1.1 用户调研");
        addSection(m, a, null, "第二章 原型设计");
        Hierarchy b = add(m, demo, demo.personalSpace, "读书笔记", "平时读书的摘录", null, 0, 0, List.of(tech.uuid));
        // knowledge of the demo user's box in the first section, and one in the second
        List<String> box = new ArrayList<>();
        for (KnowledgeData.RepoItem r : k.items(demo.personalSpace)) if ("knowledge".equals(r.refType)) box.add(r.refUuid);
        for (int i = 0; i < box.size() && i < 3; i++) addSegment(m, ch1, box.get(i), "", demo);
        if (box.size() > 3) addSegment(m, children(a.uuid, ch1.uuid).get(0), box.get(3), "", demo);
        for (int i = 4; i < box.size() && i < 7; i++) addSegment(m, firstSection(b), box.get(i), "", demo);
        // the teacher (KnowledgeData's seed user) has two public hierarchies
        User other = m.userByMobile("13900000001");
        if (other == null) other = m.addUser("13900000001", "李老师");
        Hierarchy c = add(m, other, other.personalSpace, "Java 编程精要", "Java 基础到进阶", null, 1, 1, List.of(tech.uuid));
        firstSection(c).title = "基础语法";
        for (KnowledgeData.RepoItem r : k.items(other.personalSpace))
            if ("knowledge".equals(r.refType)) addSegment(m, firstSection(c), r.refUuid, "", other);
        addSection(m, c, null, "面向对象");
        c.viewCount = 12;
        Hierarchy d = add(m, other, other.personalSpace, "高效职场", "工作方法与沟通", null, 1, 0, List.of(work.uuid));
        d.viewCount = 5;
    }

    // ---------------------------------------------------------------- hierarchies

    /**
     * A new hierarchy made by the user in the space, with one top section (a hierarchy without a
     * catalogue keeps its knowledge there), in the space's box and the creator's recent
     * list (edited).
     */
    public Hierarchy add(Model m, User creator, String spaceUuid, String title, String description, String image,
                         int isPublic, int isCatalogue, List<String> termUuids) {
        Hierarchy h = new Hierarchy(nextId++, m.uuid(), m.uuid(), creator, spaceUuid);
        h.title = title;
        h.description = description;
        h.image = image;
        h.isPublic = isPublic;
        h.isCatalogue = isCatalogue;
        if (termUuids != null) h.termUuids.addAll(termUuids);
        hierarchies.put(h.uuid, h);
        addSection(m, h, null, isCatalogue == 1 ? "第一章" : title);
        addBoxItem(m, h, spaceUuid);
        touch(creator, h, 2);
        return h;
    }

    public Hierarchy find(String uuid) {
        return uuid == null ? null : hierarchies.get(uuid);
    }

    /** find, or a 404. */
    public Hierarchy need(String uuid) {
        Hierarchy h = find(uuid);
        if (h == null) throw HttpError.notFound("知识体系不存在");
        return h;
    }

    public Hierarchy byOutline(String outlineUuid) {
        for (Hierarchy h : hierarchies.values()) if (h.outlineUuid.equals(outlineUuid)) return h;
        return null;
    }

    public void remove(Model m, Hierarchy h) {
        remove(h);
    }

    /** Deletes the hierarchy with its sections, segments, box entries and recents. */
    public void remove(Hierarchy h) {
        for (KnowledgeData.RepoItem r : new ArrayList<>(knowledge.items)) if (r.refUuid.equals(h.uuid)) knowledge.remove(r);
        hierarchies.remove(h.uuid);
        sections.values().removeIf(s -> s.hierarchyUuid.equals(h.uuid));
        segments.values().removeIf(s -> s.hierarchyUuid.equals(h.uuid));
        for (Map<String, Recent> r : recent.values()) r.remove(h.uuid);
    }

    public boolean isOwner(Hierarchy h, User u) {
        return u != null && h.creatorUuid.equals(u.uuid);
    }

    /** Public ones, the user's own, and those of a team space the user is a member of. */
    public boolean visible(Hierarchy h, User u) {
        if (h.isPublic == 1 || isOwner(h, u)) return true;
        TeamData.Team t = u == null ? null : TeamData.of(model).bySpace(h.spaceUuid);
        return t != null && t.members.containsKey(u.uuid);
    }

    /** The hierarchies a user made, in order. */
    public List<Hierarchy> byCreator(String userUuid) {
        List<Hierarchy> out = new ArrayList<>();
        for (Hierarchy h : hierarchies.values()) if (h.creatorUuid.equals(userUuid)) out.add(h);
        return out;
    }

    /** The public hierarchies filed under the term or one of its sub terms. */
    public List<Hierarchy> byTerm(String termUuid) {
        List<Hierarchy> out = new ArrayList<>();
        for (Hierarchy h : hierarchies.values()) {
            if (h.isPublic != 1) continue;
            for (String t : h.termUuids) {
                Term term = terms.get(t);
                if (t.equals(termUuid) || (term != null && termUuid.equals(term.parentUuid))) {
                    out.add(h);
                    break;
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- follows (subscriptions)

    /** Whether the user follows it: an entry in the user's personal box, not being its owner. */
    public boolean isSub(Hierarchy h, User u) {
        return u != null && !isOwner(h, u) && knowledge.itemFor(u.personalSpace, h.uuid) != null;
    }

    public boolean isSub(Model m, Hierarchy h, User u) {
        return isSub(h, u);
    }

    public int subscribeCount(Model m, Hierarchy h) {
        return subscribeCount(h);
    }

    /** Followers: the box entries outside the space it was made in. */
    public int subscribeCount(Hierarchy h) {
        int n = 0;
        for (KnowledgeData.RepoItem r : knowledge.items)
            if (r.refUuid.equals(h.uuid) && !r.space.equals(h.spaceUuid)) n++;
        return n;
    }

    /** Follows (an entry in the user's personal box); false when already followed or the owner. */
    public boolean subscribe(Model m, User u, Hierarchy h) {
        if (isOwner(h, u) || isSub(h, u)) return false;
        addBoxItem(m, h, u.personalSpace);
        return true;
    }

    /** Unfollows; false when not followed. */
    public boolean unsubscribe(User u, Hierarchy h) {
        KnowledgeData.RepoItem r = isOwner(h, u) ? null : knowledge.itemFor(u.personalSpace, h.uuid);
        if (r == null) return false;
        knowledge.remove(r);
        return true;
    }

    /**
     * The hierarchy as an entry (ref_type "hierarchy") of a space's box in {@link KnowledgeData}:
     * it shows in the collection box and in repository/hierarchy/ (the space's own hierarchies and
     * those followed; removing the entry there removes it here).
     */
    public KnowledgeData.RepoItem addBoxItem(Model m, Hierarchy h, String space) {
        return KnowledgeData.of(m).addItem(space, "hierarchy", h.uuid, q -> boxView(q, h));
    }

    /** The hierarchies of a space's box (its own and those followed), newest first. */
    public List<KnowledgeData.RepoItem> repository(Model m, String space) {
        List<KnowledgeData.RepoItem> out = new ArrayList<>();
        for (KnowledgeData.RepoItem r : KnowledgeData.of(m).items(space))
            if ("hierarchy".equals(r.refType) && hierarchies.containsKey(r.refUuid)) out.add(r);
        return out;
    }

    // ---------------------------------------------------------------- recent opens / edits

    /** Notes that the user opened (1) or edited (2) the hierarchy now; it moves to the end. */
    public void touch(User u, Hierarchy h, int operateType) {
        LinkedHashMap<String, Recent> mine = recent.computeIfAbsent(u.uuid, k -> new LinkedHashMap<>());
        mine.remove(h.uuid);
        mine.put(h.uuid, new Recent(operateType));
    }

    /** The user's recent hierarchies, latest first. */
    public List<Hierarchy> recentOf(User u) {
        List<Hierarchy> out = new ArrayList<>();
        Map<String, Recent> mine = recent.get(u.uuid);
        if (mine != null) for (String uuid : mine.keySet()) if (hierarchies.containsKey(uuid)) out.add(0, hierarchies.get(uuid));
        return out;
    }

    // ---------------------------------------------------------------- sections

    /** A new section under the parent (null = at the top), last among its siblings. */
    public Section addSection(Model m, Hierarchy h, String parentUuid, String title) {
        Section s = new Section(m.uuid(), h, parentUuid, title);
        sections.put(s.uuid, s);
        return s;
    }

    public Section section(String uuid) {
        return uuid == null ? null : sections.get(uuid);
    }

    /** The sections under the parent (null = the top ones) in order. */
    public List<Section> children(String hierarchyUuid, String parentUuid) {
        List<Section> out = new ArrayList<>();
        for (Section s : sections.values())
            if (s.hierarchyUuid.equals(hierarchyUuid) && java.util.Objects.equals(s.parentUuid, parentUuid)) out.add(s);
        return out;
    }

    /** The first top section (where a hierarchy without a catalogue keeps its knowledge). */
    public Section firstSection(Hierarchy h) {
        List<Section> top = children(h.uuid, null);
        return top.isEmpty() ? null : top.get(0);
    }

    /** The sections in reading order (depth first). */
    public List<Section> ordered(Hierarchy h) {
        List<Section> out = new ArrayList<>();
        walk(h.uuid, null, out);
        return out;
    }

    private void walk(String hierarchyUuid, String parentUuid, List<Section> out) {
        for (Section s : children(hierarchyUuid, parentUuid)) {
            out.add(s);
            walk(hierarchyUuid, s.uuid, out);
        }
    }

    public int level(Section s) {
        int n = 1;
        for (Section p = section(s.parentUuid); p != null; p = section(p.parentUuid)) n++;
        return n;
    }

    /** The titles from the top section down to this one, joined by "/". */
    public String path(Section s) {
        Section p = section(s.parentUuid);
        return p == null ? s.title : path(p) + "/" + s.title;
    }

    /** Deletes the section with its subtree and their segments. */
    public void removeSection(Section s) {
        for (Section c : children(s.hierarchyUuid, s.uuid)) removeSection(c);
        sections.remove(s.uuid);
        segments.values().removeIf(g -> g.sectionUuid.equals(s.uuid));
    }

    // ---------------------------------------------------------------- segments

    /** Puts the knowledge into the section; null when it is there already. */
    public Segment addSegment(Model m, Section s, String knowledgeUuid, String segText, User creator) {
        for (Segment g : segments.values())
            if (g.sectionUuid.equals(s.uuid) && g.knowledgeUuid.equals(knowledgeUuid)) return null;
        Segment g = new Segment(m.uuid(), s, knowledgeUuid, segText, creator);
        segments.put(g.uuid, g);
        Hierarchy h = find(s.hierarchyUuid);
        if (h != null) h.lastUpdated = g.created;
        return g;
    }

    /** The section's segments, newest first. */
    public List<Segment> segmentsOf(Section s) {
        List<Segment> out = new ArrayList<>();
        for (Segment g : segments.values()) if (g.sectionUuid.equals(s.uuid)) out.add(0, g);
        return out;
    }

    /** All segments of the hierarchy, newest first. */
    public List<Segment> segmentsOf(Hierarchy h) {
        List<Segment> out = new ArrayList<>();
        for (Segment g : segments.values()) if (g.hierarchyUuid.equals(h.uuid)) out.add(0, g);
        return out;
    }

    // ---------------------------------------------------------------- terms

    public Term addTerm(Model m, String title, String parentUuid) {
        Term t = new Term(m.uuid(), title, parentUuid);
        terms.put(t.uuid, t);
        return t;
    }

    public List<Term> topTerms() {
        List<Term> out = new ArrayList<>();
        for (Term t : terms.values()) if (t.parentUuid == null) out.add(t);
        return out;
    }

    // ---------------------------------------------------------------- JSON

    /** A user as the beans' CreatorBean/Creator read it (no avatar: name and bg_color). */
    public JsonObject creator(Model m, String userUuid) {
        User u = m.user(userUuid);
        JsonObject o = new JsonObject();
        if (u == null) return o;
        o.addProperty("uuid", u.uuid);
        o.addProperty("user_uuid", u.uuid);
        o.addProperty("name", u.name);
        o.addProperty("avatar", u.avatar);
        o.addProperty("bg_color", u.bgColor);
        o.addProperty("desc", u.desc);
        o.addProperty("fan_nums", m.followers(u).size());
        int n = 0;
        for (Hierarchy h : byCreator(u.uuid)) if (h.isPublic == 1) n++;
        o.addProperty("public_hier_count", n);
        return o;
    }

    /**
     * The hierarchy's own record, exactly the fields of BeFixHierarchy.DataBean (also the
     * workbench's Hierarchy bean): the reply of an edit.
     */
    public JsonObject record(Model m, Hierarchy h) {
        User c = m.user(h.creatorUuid);
        JsonObject o = new JsonObject();
        o.addProperty("act_uuid", c == null ? null : c.actUuid);
        o.addProperty("allow_copy", 0);
        o.addProperty("app_uuid", "app-" + h.spaceUuid);
        o.addProperty("creator", h.creatorUuid);
        o.addProperty("creator_type", h.creatorType);
        o.addProperty("description", h.description);
        o.addProperty("entity_created", h.created);
        o.addProperty("entity_status", 1);
        o.addProperty("entity_type", "hierarchy");
        o.addProperty("id", h.id);
        o.addProperty("image", h.image);
        o.addProperty("is_catalogue", h.isCatalogue);
        o.addProperty("is_free", 1);
        o.addProperty("is_public", h.isPublic);
        o.addProperty("last_updated", h.lastUpdated);
        o.addProperty("official_recommend", 0);
        o.addProperty("outline_uuid", h.outlineUuid);
        o.addProperty("owner_uuid", c == null ? null : c.actUuid);
        o.addProperty("paid_count", 0);
        o.addProperty("price", 0);
        o.add("remarks", null);
        o.addProperty("show_style", 0);
        o.addProperty("source", "app");
        o.addProperty("status", 1);
        o.add("sub_title", null);
        o.addProperty("subscribe_count", subscribeCount(h));
        o.add("template_uuid", null);
        o.addProperty("title", h.title);
        o.addProperty("unsubscribe_count", 0);
        o.add("url", null);
        o.add("url_md5", null);
        o.addProperty("uuid", h.uuid);
        o.addProperty("version", h.version);
        o.addProperty("view_count", h.viewCount);
        return o;
    }

    /**
     * The hierarchy as a viewer sees it (BeHierarchyItem, BeRecently.DataBean): the record with
     * the creator as an object, is_owner, is_sub and the taxonomy terms.
     */
    public JsonObject item(Model m, Hierarchy h, User viewer) {
        JsonObject o = record(m, h);
        o.add("creator", creator(m, h.creatorUuid));
        o.addProperty("is_owner", isOwner(h, viewer) ? 1 : 0);
        o.addProperty("is_sub", isSub(h, viewer) ? 1 : 0);
        JsonArray t = new JsonArray();
        for (String uuid : h.termUuids) {
            Term term = terms.get(uuid);
            if (term != null) t.add(term(term));
        }
        o.add("taxo_terms", t);
        return o;
    }

    /** A recent entry (BeRecently.DataBean): item plus operate_type and last_show. */
    public JsonObject recentItem(Model m, Hierarchy h, User u) {
        JsonObject o = item(m, h, u);
        Map<String, Recent> mine = recent.get(u.uuid);
        Recent r = mine == null ? null : mine.get(h.uuid);
        o.addProperty("operate_type", r == null ? 1 : r.operateType);
        o.addProperty("last_show", r == null ? h.lastUpdated : r.lastShow);
        o.addProperty("has_new", 0);
        return o;
    }

    /**
     * A box entry as repository/hierarchy/ lists it (BeHierarchyDataBeanResult): uuid (the entry),
     * ref_uuid, ref_type, source (1 the viewer's own, 2 followed), ref (the item).
     */
    public JsonObject repoJson(Model m, KnowledgeData.RepoItem r, User viewer) {
        Hierarchy h = hierarchies.get(r.refUuid);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", r.uuid);
        o.addProperty("ref_uuid", r.refUuid);
        o.addProperty("ref_type", "hierarchy");
        o.addProperty("source", isOwner(h, viewer) ? 1 : 2);
        o.addProperty("entity_created", r.created);
        o.add("ref", item(m, h, viewer));
        return o;
    }

    /** The "knowledge" of the hierarchy's box row (BeKnowledgeItem, entity_type "hierarchy"). */
    private JsonObject boxView(Request q, Hierarchy h) {
        Model.Session s = q.session();
        User viewer = s == null ? null : s.user;
        User c = q.model().user(h.creatorUuid);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", h.uuid);
        o.addProperty("title", h.title);
        o.addProperty("description", h.description == null ? "" : h.description);
        o.addProperty("entity_type", "hierarchy");
        o.addProperty("url", "");
        o.addProperty("image", KnowledgeData.abs(h.image, q));
        o.addProperty("is_public", h.isPublic);
        o.addProperty("is_owner", isOwner(h, viewer) ? 1 : 0);
        o.addProperty("creator_name", c == null ? "" : c.name);
        o.addProperty("entity_created", h.created);
        o.add("entities", new JsonArray());
        return o;
    }

    /** One catalogue node (BeHierarchyCatalog SectionsBean) with its children. */
    public JsonObject sectionJson(Section s) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", s.uuid);
        o.addProperty("title", s.title);
        o.addProperty("outline_uuid", s.outlineUuid);
        o.addProperty("parent_uuid", s.parentUuid);
        o.addProperty("path", path(s));
        o.addProperty("level", level(s));
        JsonArray children = new JsonArray();
        for (Section c : children(s.hierarchyUuid, s.uuid)) children.add(sectionJson(c));
        o.add("children", children);
        return o;
    }

    /** The catalogue tree (BeHierarchyCatalog data.sections). */
    public JsonArray tree(Hierarchy h) {
        JsonArray a = new JsonArray();
        for (Section s : children(h.uuid, null)) a.add(sectionJson(s));
        return a;
    }

    /** A term as BeGroup.DataBean reads it (term_uuid, term_title, parent_term_uuid, item_count). */
    public JsonObject term(Term t) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", t.uuid);
        o.addProperty("title", t.title);
        o.addProperty("term_uuid", t.uuid);
        o.addProperty("term_title", t.title);
        o.addProperty("parent_term_uuid", t.parentUuid);
        o.addProperty("item_count", byTerm(t.uuid).size());
        return o;
    }
}
