package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Backend stand-in: the knowledge the server holds, shared by every area. Reach it with
 * {@link #of(Model)} (seeds the demo content once), never with model.part() alone.
 * <ul>
 * <li>{@link Knowledge}: one item (post, link, book, image, file, website, stock) with its
 * {@link Entity} list (always at least one), who found it useful, who saved it;</li>
 * <li>{@link RepoItem}: an entry of a space's collection box (a user's personal space or a team
 * space), {@code ref_uuid} = the knowledge uuid; a hierarchy in a box is a RepoItem of ref_type
 * "hierarchy" whose row the hierarchy's owner class renders ({@link #addItem(String, String,
 * String, Function)});</li>
 * <li>{@link Tag}s per space, {@link Note}s (notes and comments: note_type 1 = only me),
 * opened history (RepoItem.lastShow), share links, and {@link Act}s (what users did, for feeds).</li>
 * </ul>
 * Replies: {@link #json(Knowledge, Request)} is BeKnowledgeItem, {@link #itemJson(RepoItem,
 * Request)} is BeKnowledgeDataBeanResults, {@link #tagJson}/{@link #relJson} BeItemLabel,
 * {@link #noteJson} BeNote.DataBean; lists: {@link #page} and {@link #pagination}.
 * CollectionRoutes registers: repository/knowledge/ (and team/), repository/history,
 * repository/knowledge/{uuid} DELETE, repository/batch/knowledge, knowledge (POST), knowledge/team,
 * knowledge/{uuid} GET, knowledge/collect/, note/{uuid} (GET/PUT/DELETE), note (POST),
 * comment/good/{uuid}, share/link, tag/ (GET, POST), tag/rel/{uuid}, tag/batch/rel/,
 * entity/recognition, entity/search. Other areas: don't register these again (the router refuses).
 */
public class KnowledgeData {
    public static final int PAGE_SIZE = 10;

    /** Entities by uuid: those of knowledge items, books the server knows, links it recognised. */
    public final Map<String, Entity> entities = new LinkedHashMap<>();
    public final Map<String, Knowledge> knowledge = new LinkedHashMap<>();
    /** Every box entry of every space, oldest first. */
    public final List<RepoItem> items = new ArrayList<>();
    public final Map<String, Tag> tags = new LinkedHashMap<>();
    public final Map<String, Note> notes = new LinkedHashMap<>();
    /** Share links handed out, by their code. */
    public final Map<String, Share> shares = new LinkedHashMap<>();
    /** What users did, oldest first. */
    public final List<Act> acts = new ArrayList<>();
    private boolean seeded;
    private long clock;

    public static class Entity {
        public String uuid;
        public String entityType;
        public String title;
        public String description;
        public String author;
        /** Cover / picture; a path starting with '/' is on this server. */
        public String image;
        public String url;
        /** Post text (HTML). */
        public String content;
        /** 1 = a short post without title. */
        public int postType;
        public long fileSize;
        public String stockCode;
        public String siteName;
        public String created;
    }

    public static class Knowledge {
        public String uuid;
        public String entityType;
        public String creatorUuid;
        /** Space it was made in. */
        public String space;
        public int isPublic = 1;
        /** Shown under discovery's essence. */
        public boolean essence;
        public String created;
        public final List<Entity> entities = new ArrayList<>();
        /** Users who found it useful, in order. */
        public final Set<String> useful = new LinkedHashSet<>();
        /** Users who saved it into their box from elsewhere. */
        public final Set<String> collectors = new LinkedHashSet<>();

        public Entity entity() {
            return entities.get(0);
        }

        public String title() {
            return entity().title == null ? "" : entity().title;
        }
    }

    public static class RepoItem {
        public String uuid;
        public String space;
        /** "knowledge" or "hierarchy". */
        public String refType;
        public String refUuid;
        public String created;
        /** Last opened, null if never. */
        public String lastShow;
        /** Order of the last open (larger = later). */
        public long showSeq;
        /** Renders the row's "knowledge" for a ref that is no knowledge (a hierarchy). */
        public Function<Request, JsonObject> view;
    }

    public static class Tag {
        public String uuid;
        public String space;
        public String title;
        public String creatorUuid;
        public String created;
        /** Knowledge uuids tagged. */
        public final Set<String> knowledge = new LinkedHashSet<>();
    }

    /** A note, or a comment (the app posts content_type 1 = public, 0 = private). */
    public static class Note {
        public String uuid;
        public String knowledgeUuid;
        public String userUuid;
        public String content;
        /** note_type as the app reads it: 1 = only me (仅自己可见), 0 = everyone. */
        public int noteType;
        public String created;
    }

    public static class Share {
        public String code;
        public String refType;
        public String refUuid;
        public String title;
        public String url;
        public String userUuid;
    }

    /** type: "add" (knowledge added to a box), "useful", "collect". */
    public static class Act {
        public String type;
        public String userUuid;
        public String knowledgeUuid;
        public String time;
    }

    // ---------------------------------------------------------------- access and seed

    /** The model's knowledge, with the seed content made on first use. */
    public static KnowledgeData of(Model m) {
        KnowledgeData d = m.part(KnowledgeData.class);
        synchronized (d) {
            if (!d.seeded) {
                d.seeded = true;
                d.seed(m);
                // the demo's box holds its hierarchies too, whichever data is reached first
                HierarchyData.of(m);
            }
        }
        return d;
    }

    private void seed(Model m) {
        User demo = m.userByMobile(Model.DEMO_MOBILE);
        User teacher = m.userByMobile("13900000001");
        if (teacher == null) {
            teacher = m.addUser("13900000001", "李老师");
            teacher.job = "大学讲师";
        }
        // books the server knows (entity/search finds them)
        Entity csapp = book("深入理解计算机系统", "Randal E. Bryant", "从程序员的视角看计算机系统");
        Entity algo = book("算法导论", "Thomas H. Cormen", "算法领域的经典教材");
        book("代码大全", "Steve McConnell", "软件构建的实践指南");
        book("人月神话", "Frederick P. Brooks", "软件项目管理的经典");

        // the teacher's public knowledge (discovery, essence, search)
        String ts = teacher.personalSpace;
        Knowledge k1 = add(teacher, ts, post("学习方法：费曼技巧", "<p>用自己的话把概念讲给别人听，讲不清的地方就是没懂的地方。</p>", 0));
        k1.essence = true;
        Knowledge k2 = add(teacher, ts, link("https://developer.android.com/guide", "Android 开发者指南", "官方文档入门"));
        k2.essence = true;
        Knowledge k3 = add(teacher, ts, algo);
        k3.essence = true;
        add(teacher, ts, post("", "<p>今天读完了第一章。</p>", 1));

        // the demo user's box
        String ds = demo.personalSpace;
        Knowledge d1 = add(demo, ds, post("读书笔记：如何高效学习", "<p>先建立框架，再填充细节。</p>", 0));
        add(demo, ds, link("https://www.example.com/articles/time", "时间管理的十个方法", "一篇关于时间管理的文章"));
        Knowledge d3 = add(demo, ds, csapp);
        add(demo, ds, image("白板照片.bmp", CodePicture.bmp("2024"), m));
        add(demo, ds, file("产品手册.pdf", minimalPdf(), m));
        add(demo, ds, file("会议纪要.txt", "周一例会：确定下季度目标。".getBytes(StandardCharsets.UTF_8), m));
        add(demo, ds, link("https://www.example.org/news/ai", "人工智能周报", ""));
        add(demo, ds, post("", "<p>随手记：明天买书。</p>", 1));
        add(demo, ds, post("项目复盘", "<p>做得好的、做得不好的、下次改进的。</p>", 0));
        add(demo, ds, link("https://www.example.net/design", "设计原则", "界面设计的基本原则"));
        add(demo, ds, post("英语单词", "<p>abandon, ability, able</p>", 0));
        Knowledge d12 = add(demo, ds, post("周计划", "<p>周一：阅读；周二：练习。</p>", 0));
        // the demo user saved one of the teacher's items and found one useful
        collect(demo, k2);
        k1.useful.add(demo.uuid);
        // tags and notes
        Tag study = tag(ds, "学习", demo);
        Tag work = tag(ds, "工作", demo);
        study.knowledge.add(d1.uuid);
        study.knowledge.add(d3.uuid);
        work.knowledge.add(d12.uuid);
        addNote(demo, d1, "这个方法很实用", 1);
        addNote(demo, d1, "推荐给同事", 0);
    }

    private Entity book(String title, String author, String description) {
        Entity e = new Entity();
        e.entityType = "book";
        e.title = title;
        e.author = author;
        e.description = description;
        e.uuid = newUuid();
        e.created = now();
        entities.put(e.uuid, e);
        return e;
    }

    private Entity post(String title, String content, int postType) {
        Entity e = entity("post");
        e.title = title;
        e.content = content;
        e.postType = postType;
        return e;
    }

    private Entity link(String url, String title, String description) {
        Entity e = entity("link");
        e.url = url;
        e.title = title;
        e.description = description;
        e.siteName = host(url);
        return e;
    }

    private Entity image(String name, byte[] bytes, Model m) {
        Model.Upload up = seedUpload(name, bytes, m);
        Entity e = entity("image");
        e.title = name;
        e.url = path(up);
        e.image = e.url;
        e.fileSize = bytes.length;
        return e;
    }

    private Entity file(String name, byte[] bytes, Model m) {
        Model.Upload up = seedUpload(name, bytes, m);
        Entity e = entity("file");
        e.title = name;
        e.url = path(up);
        e.fileSize = bytes.length;
        return e;
    }

    private static Model.Upload seedUpload(String name, byte[] bytes, Model m) {
        Model.Upload up = m.newUpload(name, FileRoutes.contentType(name));
        up.bytes = bytes;
        return up;
    }

    /** An upload's address without the host ({@link #abs} puts the host in front). */
    private static String path(Model.Upload up) {
        return FileRoutes.url("", up);
    }

    private static byte[] minimalPdf() {
        String s = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
                + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n";
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    // ---------------------------------------------------------------- knowledge

    public Knowledge find(String uuid) {
        return uuid == null ? null : knowledge.get(uuid);
    }

    /** The knowledge or a 404. */
    public Knowledge need(String uuid) {
        Knowledge k = find(uuid);
        if (k == null) throw HttpError.notFound("知识不存在");
        return k;
    }

    /** A new, empty entity of the type (registered). */
    public Entity entity(String type) {
        Entity e = new Entity();
        e.uuid = newUuid();
        e.entityType = type;
        e.created = now();
        entities.put(e.uuid, e);
        return e;
    }

    /**
     * New knowledge made by the user from one entity, with a box entry in the space (the user's
     * personal space or a team's). Recorded as an "add" act.
     */
    public Knowledge add(User creator, String space, Entity e) {
        Knowledge k = new Knowledge();
        k.uuid = newUuid();
        k.entityType = e.entityType;
        k.creatorUuid = creator.uuid;
        k.space = space;
        k.created = now();
        k.entities.add(e);
        knowledge.put(k.uuid, k);
        addItem(space, k);
        act("add", creator, k);
        return k;
    }

    /**
     * The knowledge a POST body describes ({"entities": [{"item_text", "items": [entity, ...]}],
     * "tags"?}), one per item, each with a box entry in the space. An item naming a known entity
     * (a book found by entity/search, a recognised link) uses that entity; otherwise its fields
     * make a new one. 400 when the body holds no item or an item has no entity_type.
     */
    public List<Knowledge> addFromBody(User creator, String space, JsonObject body) {
        List<Knowledge> out = new ArrayList<>();
        JsonElement groups = body.get("entities");
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement g : groups.getAsJsonArray()) {
                JsonElement its = g.isJsonObject() ? g.getAsJsonObject().get("items") : null;
                if (its == null || !its.isJsonArray()) continue;
                for (JsonElement it : its.getAsJsonArray()) {
                    if (it.isJsonObject()) out.add(add(creator, space, entityFrom(it.getAsJsonObject())));
                }
            }
        }
        if (out.isEmpty()) throw HttpError.bad("没有要添加的知识");
        return out;
    }

    /** The entity an item of a POST body names or describes. */
    public Entity entityFrom(JsonObject o) {
        Entity known = entities.get(text(o, "uuid"));
        if (known != null) return known;
        String type = text(o, "entity_type");
        if (type == null || type.isEmpty()) throw HttpError.bad("缺少 entity_type");
        Entity e = entity(type);
        e.title = text(o, "title");
        e.description = text(o, "description");
        e.author = text(o, "author");
        e.image = text(o, "image");
        e.url = text(o, "url");
        e.content = text(o, "content");
        e.stockCode = text(o, "stock_code");
        String pt = text(o, "post_type");
        e.postType = pt == null || pt.isEmpty() ? 0 : (int) Double.parseDouble(pt);
        String fs = text(o, "file_size");
        e.fileSize = fs == null || fs.isEmpty() ? 0 : (long) Double.parseDouble(fs);
        if (e.url != null) e.siteName = host(e.url);
        if ("image".equals(type) && e.image == null) e.image = e.url;
        if ("post".equals(type) && e.content == null) throw HttpError.bad("帖子内容不能为空");
        if (("book".equals(type) || "file".equals(type)) && (e.title == null || e.title.trim().isEmpty()))
            throw HttpError.bad("标题不能为空");
        if (("link".equals(type) || "file".equals(type) || "image".equals(type)) && (e.url == null || e.url.isEmpty()))
            throw HttpError.bad("缺少 url");
        return e;
    }

    /** A link entity computed from the URL alone (nothing is fetched); the same URL gives the same entity. */
    public Entity recognise(String url) {
        for (Entity e : entities.values())
            if ("link".equals(e.entityType) && url.equals(e.url) && e.uuid != null) return e;
        Entity e = entity("link");
        e.url = url;
        e.siteName = host(url);
        String rest = url.replaceFirst("^[a-zA-Z]+://", "");
        int slash = rest.indexOf('/');
        String p = slash < 0 ? "" : rest.substring(slash).replaceAll("[?#].*$", "");
        String last = p.replaceAll("/+$", "");
        last = last.substring(last.lastIndexOf('/') + 1);
        e.title = last.isEmpty() ? e.siteName : Request.decode(last, true) + " - " + e.siteName;
        e.description = "";
        return e;
    }

    /** Books the server holds whose title or author holds the text. */
    public List<Entity> searchBooks(String text) {
        List<Entity> out = new ArrayList<>();
        String t = lower(text);
        for (Entity e : entities.values()) {
            if ("book".equals(e.entityType) && (lower(e.title).contains(t) || lower(e.author).contains(t))) {
                if (!out.contains(e)) out.add(e);
            }
        }
        return out;
    }

    /** Whether the knowledge's title, description, content, author or URL holds the keyword (case-insensitive). */
    public static boolean matches(Knowledge k, String keyword) {
        if (keyword == null || keyword.isEmpty()) return true;
        String t = lower(keyword);
        for (Entity e : k.entities) {
            if (lower(e.title).contains(t) || lower(e.description).contains(t) || lower(e.content).contains(t)
                    || lower(e.author).contains(t) || lower(e.url).contains(t)) return true;
        }
        return false;
    }

    /** Public knowledge (and the viewer's own) matching the keyword, newest first. */
    public List<Knowledge> search(String keyword, User viewer) {
        List<Knowledge> out = new ArrayList<>();
        for (Knowledge k : knowledge.values()) {
            boolean visible = k.isPublic == 1 || (viewer != null && viewer.uuid.equals(k.creatorUuid));
            if (visible && matches(k, keyword)) out.add(0, k);
        }
        return out;
    }

    /** Knowledge marked essence, newest first. */
    public List<Knowledge> essence() {
        List<Knowledge> out = new ArrayList<>();
        for (Knowledge k : knowledge.values()) if (k.essence && k.isPublic == 1) out.add(0, k);
        return out;
    }

    /** Knowledge the user found useful, latest first. */
    public List<Knowledge> usefulBy(String userUuid) {
        List<Knowledge> out = new ArrayList<>();
        for (Knowledge k : knowledge.values()) if (k.useful.contains(userUuid)) out.add(0, k);
        return out;
    }

    /** Marks or unmarks "useful"; false when nothing changed. */
    public boolean setUseful(User u, Knowledge k, boolean on) {
        boolean changed = on ? k.useful.add(u.uuid) : k.useful.remove(u.uuid);
        if (changed && on) act("useful", u, k);
        return changed;
    }

    /**
     * Saves the knowledge into the user's personal box (one entry per knowledge); false when it is
     * there already.
     */
    public boolean collect(User u, Knowledge k) {
        if (itemFor(u.personalSpace, k.uuid) != null) return false;
        addItem(u.personalSpace, k);
        k.collectors.add(u.uuid);
        act("collect", u, k);
        return true;
    }

    /** BeKnowledgeItem, as the viewer (the request's user, if any) sees it. */
    public JsonObject json(Knowledge k, Request q) {
        User viewer = viewer(q);
        Entity e = k.entity();
        JsonObject o = new JsonObject();
        o.addProperty("uuid", k.uuid);
        o.addProperty("title", k.title());
        o.addProperty("description", e.description == null ? "" : e.description);
        o.addProperty("entity_type", k.entityType);
        o.addProperty("url", abs(e.url, q));
        o.addProperty("image", abs(e.image, q));
        o.addProperty("is_useful", viewer != null && k.useful.contains(viewer.uuid) ? 1 : 0);
        o.addProperty("up_count", k.useful.size());
        o.addProperty("collected_count", k.collectors.size());
        o.addProperty("is_collected", viewer != null && itemFor(viewer.personalSpace, k.uuid) != null ? 1 : 0);
        o.addProperty("is_public", k.isPublic);
        o.addProperty("is_owner", viewer != null && viewer.uuid.equals(k.creatorUuid) ? 1 : 0);
        User creator = q.model().user(k.creatorUuid);
        o.addProperty("creator_name", creator == null ? "" : creator.name);
        o.addProperty("entity_created", k.created);
        JsonArray es = new JsonArray();
        for (Entity x : k.entities) es.add(entityJson(x, q));
        o.add("entities", es);
        return o;
    }

    /** KnowledgeEntities (also the data items of entity/search and entity/recognition). */
    public JsonObject entityJson(Entity e, Request q) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", e.uuid);
        o.addProperty("entity_type", e.entityType);
        o.addProperty("title", e.title == null ? "" : e.title);
        o.addProperty("display_title", e.title == null ? "" : e.title);
        o.addProperty("description", e.description == null ? "" : e.description);
        if (e.author != null) o.addProperty("author", e.author);
        o.addProperty("image", abs(e.image, q));
        o.addProperty("url", abs(e.url, q));
        o.addProperty("content", e.content == null ? "" : e.content);
        o.addProperty("post_type", e.postType);
        o.addProperty("file_size", e.fileSize);
        o.addProperty("stock_code", e.stockCode == null ? "" : e.stockCode);
        o.addProperty("site_name", e.siteName);
        o.addProperty("source", e.siteName == null ? "" : e.siteName);
        o.addProperty("entity_created", e.created);
        o.addProperty("status", 1);
        o.addProperty("entity_status", 1);
        o.addProperty("parse_status", 1);
        return o;
    }

    // ---------------------------------------------------------------- collection boxes

    /** A box entry for the knowledge in the space. */
    public RepoItem addItem(String space, Knowledge k) {
        return addItem(space, "knowledge", k.uuid, null);
    }

    /**
     * A box entry of any kind; view renders its row's "knowledge" object (uuid = the ref's uuid,
     * entity_type, title, ...) for refs that are no knowledge, e.g. a hierarchy.
     */
    public RepoItem addItem(String space, String refType, String refUuid, Function<Request, JsonObject> view) {
        RepoItem it = new RepoItem();
        it.uuid = newUuid();
        it.space = space;
        it.refType = refType;
        it.refUuid = refUuid;
        it.created = now();
        it.view = view;
        items.add(it);
        return it;
    }

    public RepoItem item(String uuid) {
        for (RepoItem it : items) if (it.uuid.equals(uuid)) return it;
        return null;
    }

    /** The space's entry for the ref (knowledge or hierarchy uuid), or null. */
    public RepoItem itemFor(String space, String refUuid) {
        for (RepoItem it : items) if (it.space.equals(space) && it.refUuid.equals(refUuid)) return it;
        return null;
    }

    /** The space's entries, newest first. */
    public List<RepoItem> items(String space) {
        List<RepoItem> out = new ArrayList<>();
        for (RepoItem it : items) if (it.space.equals(space)) out.add(0, it);
        return out;
    }

    /** The space's opened entries, last opened first. */
    public List<RepoItem> history(String space) {
        List<RepoItem> out = new ArrayList<>();
        for (RepoItem it : items(space)) if (it.lastShow != null) out.add(it);
        out.sort(Comparator.comparingLong((RepoItem it) -> it.showSeq).reversed());
        return out;
    }

    /** Records an open of the entry. */
    public void opened(RepoItem it) {
        it.lastShow = now();
        it.showSeq = ++clock;
    }

    /** Removes the entry (the knowledge stays; a saver stops counting as one). */
    public void remove(RepoItem it) {
        items.remove(it);
        Knowledge k = "knowledge".equals(it.refType) ? find(it.refUuid) : null;
        if (k != null && it.space.startsWith("space-")) k.collectors.remove(it.space.substring("space-".length()));
    }

    /** The entry's entity type: the knowledge's, or its ref_type ("hierarchy"). */
    public String entityType(RepoItem it) {
        Knowledge k = "knowledge".equals(it.refType) ? find(it.refUuid) : null;
        return k != null ? k.entityType : it.refType;
    }

    /** BeKnowledgeDataBeanResults: uuid (the entry), ref_uuid, ref_type, knowledge, tags (titles), times. */
    public JsonObject itemJson(RepoItem it, Request q) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", it.uuid);
        o.addProperty("ref_uuid", it.refUuid);
        o.addProperty("ref_type", it.refType);
        o.addProperty("last_show", it.lastShow == null ? "" : it.lastShow);
        o.addProperty("entity_created", it.created);
        Knowledge k = "knowledge".equals(it.refType) ? find(it.refUuid) : null;
        if (k != null) o.add("knowledge", json(k, q));
        else if (it.view != null) o.add("knowledge", it.view.apply(q));
        JsonArray ts = new JsonArray();
        for (Tag t : tagsOf(it.space, it.refUuid)) ts.add(t.title);
        o.add("tags", ts);
        return o;
    }

    // ---------------------------------------------------------------- tags

    /** The space's tags, oldest first. */
    public List<Tag> tags(String space) {
        List<Tag> out = new ArrayList<>();
        for (Tag t : tags.values()) if (t.space.equals(space)) out.add(t);
        return out;
    }

    /** The space's tag with the title, made if missing. */
    public Tag tag(String space, String title, User creator) {
        String name = title.trim();
        for (Tag t : tags(space)) if (t.title.equals(name)) return t;
        Tag t = new Tag();
        t.uuid = newUuid();
        t.space = space;
        t.title = name;
        t.creatorUuid = creator.uuid;
        t.created = now();
        tags.put(t.uuid, t);
        return t;
    }

    /** The space's tags on the knowledge (or other ref). */
    public List<Tag> tagsOf(String space, String knowledgeUuid) {
        List<Tag> out = new ArrayList<>();
        for (Tag t : tags(space)) if (t.knowledge.contains(knowledgeUuid)) out.add(t);
        return out;
    }

    /** Makes these the knowledge's tags in the space (others of the space come off). */
    public void setTags(String space, String knowledgeUuid, Collection<Tag> chosen) {
        for (Tag t : tags(space)) {
            if (chosen.contains(t)) t.knowledge.add(knowledgeUuid);
            else t.knowledge.remove(knowledgeUuid);
        }
    }

    /** BeItemLabel of a tag (tag/ list): uuid, title, entity_count. */
    public JsonObject tagJson(Tag t) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", t.uuid);
        o.addProperty("title", t.title);
        o.addProperty("entity_count", t.knowledge.size());
        o.addProperty("owner_uuid", t.space);
        o.addProperty("creator_uuid", t.creatorUuid);
        o.addProperty("entity_created", t.created);
        o.addProperty("entity_status", 1);
        o.addProperty("tag_type", 1);
        return o;
    }

    /** BeItemLabel of a tag on a knowledge (tag/rel/{uuid}): tag_uuid, tag, ref_uuid, ref_type. */
    public JsonObject relJson(Tag t, String knowledgeUuid) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", t.uuid + "-" + knowledgeUuid);
        o.addProperty("tag_uuid", t.uuid);
        o.addProperty("tag", t.title);
        o.addProperty("title", t.title);
        o.addProperty("ref_uuid", knowledgeUuid);
        o.addProperty("ref_type", "knowledge");
        return o;
    }

    // ---------------------------------------------------------------- notes

    public Note addNote(User u, Knowledge k, String content, int noteType) {
        Note n = new Note();
        n.uuid = newUuid();
        n.knowledgeUuid = k.uuid;
        n.userUuid = u.uuid;
        n.content = content;
        n.noteType = noteType;
        n.created = now();
        notes.put(n.uuid, n);
        return n;
    }

    /** The viewer's own notes on the knowledge ("我的笔记"), newest first. */
    public List<Note> notesOn(String knowledgeUuid, User viewer) {
        List<Note> out = new ArrayList<>();
        for (Note n : notes.values()) {
            if (n.knowledgeUuid.equals(knowledgeUuid) && n.userUuid.equals(viewer.uuid)) out.add(0, n);
        }
        return out;
    }

    /** The user's own notes on everything, newest first. */
    public List<Note> notesBy(User u) {
        List<Note> out = new ArrayList<>();
        for (Note n : notes.values()) if (n.userUuid.equals(u.uuid)) out.add(0, n);
        return out;
    }

    /** BeNote.DataBean (plus ref_uuid, the knowledge). */
    public JsonObject noteJson(Note n) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", n.uuid);
        o.addProperty("content", n.content);
        o.addProperty("note_type", n.noteType);
        o.addProperty("entity_created", n.created);
        o.addProperty("ref_uuid", n.knowledgeUuid);
        return o;
    }

    // ---------------------------------------------------------------- acts, lists, helpers

    private void act(String type, User u, Knowledge k) {
        Act a = new Act();
        a.type = type;
        a.userUuid = u.uuid;
        a.knowledgeUuid = k.uuid;
        a.time = now();
        acts.add(a);
    }

    /** Page `current` (from 1) of the list; an empty list past the end. */
    public static <T> List<T> page(List<T> all, int current, int pageSize) {
        int from = Math.max(0, (Math.max(current, 1) - 1) * pageSize);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** Pagination (main/lately/bean/Pagination) of page `current` of `total` rows. */
    public static JsonObject pagination(int total, int current, int pageSize) {
        int cur = Math.max(current, 1);
        int pages = (total + pageSize - 1) / pageSize;
        JsonObject p = new JsonObject();
        p.addProperty("current", cur);
        p.addProperty("pageSize", pageSize);
        p.addProperty("total", total);
        p.addProperty("totalPages", pages);
        p.addProperty("hasNext", cur < pages);
        p.addProperty("hasPre", cur > 1);
        return p;
    }

    /** A URL as the app needs it: a path on this server gets the server's address in front. */
    public static String abs(String url, Request q) {
        if (url == null) return "";
        return url.startsWith("/") ? q.base() + url : url;
    }

    private static User viewer(Request q) {
        Model.Session s = q.session();
        return s == null ? null : s.user;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    static String host(String url) {
        String rest = url.replaceFirst("^[a-zA-Z]+://", "");
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) end = i;
        }
        return rest.substring(0, end);
    }

    private static String newUuid() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    private static String now() {
        return Model.now();
    }
}
