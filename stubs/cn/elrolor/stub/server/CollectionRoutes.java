package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Backend stand-in: the collection box and adding knowledge (HttpRequestUtil: getKnowledge,
 * getHistory, getLateAdd, postHistory, getCurrentKnowledge, getNote, postComment, deleteComment,
 * httpGood, httpHierarchyCollect, shareLink, deleteKnowledge, deleteSomeKnowledge, getAllLable,
 * postLabel, getSelectLable, httpPostLable, postKnowledge to knowledge and knowledge/team,
 * searchAll to entity/recognition and entity/search). Data: {@link KnowledgeData}.
 */
public class CollectionRoutes implements Routes {
    private static final String V = "/api/v1";
    /** Notes of one item come in one page: the note dialog asks for page 1 only. */
    private static final int NOTE_PAGE = 100;

    @Override
    public void register(Router r) {
        r.get(V + "/repository/knowledge/", q -> list(q, q.user().personalSpace));
        r.get(V + "/repository/team/knowledge/", q -> list(q, q.user().currentSpace));
        r.post(V + "/repository/history", this::history);
        r.delete(V + "/repository/knowledge/{uuid}", this::deleteOne);
        r.post(V + "/repository/batch/knowledge", this::deleteSome);
        r.get(V + "/knowledge/{uuid}", this::knowledge);
        r.post(V + "/knowledge", q -> create(q, q.user().personalSpace));
        r.post(V + "/knowledge/team", q -> create(q, q.user().currentSpace));
        r.post(V + "/knowledge/collect/", this::collect);
        r.get(V + "/note/{uuid}", this::notes);
        r.post(V + "/note", this::addNote);
        r.put(V + "/note/{uuid}", this::editNote);
        r.delete(V + "/note/{uuid}", this::deleteNote);
        r.post(V + "/comment/good/{uuid}", q -> useful(q, true));
        r.delete(V + "/comment/good/{uuid}", q -> useful(q, false));
        r.post(V + "/share/link", this::share);
        r.get(V + "/tag/", this::tags);
        r.post(V + "/tag/", this::addTag);
        r.get(V + "/tag/rel/{uuid}", this::tagsOf);
        r.post(V + "/tag/batch/rel/", this::setTags);
        r.post(V + "/entity/recognition", this::recognise);
        r.get(V + "/entity/search", this::search);
    }

    private static KnowledgeData data(Request q) {
        return KnowledgeData.of(q.model());
    }

    /**
     * BeKnowledge: a page of the space's box, filtered by keyword and entity_type ("" all, "tag"
     * with tag_uuid, else the type); order_by=last_show gives the opened ones, last opened first.
     * current starts at 1; a page below it is a bad request.
     */
    Response list(Request q, String space) {
        KnowledgeData d = data(q);
        String type = q.str("entity_type");
        String keyword = q.str("keyword");
        String tagUuid = q.str("tag_uuid");
        KnowledgeData.Tag tag = null;
        if ("tag".equals(type)) {
            tag = d.tags.get(tagUuid);
            if (tag == null || !tag.space.equals(space)) throw HttpError.bad("标签不存在");
        }
        List<KnowledgeData.RepoItem> all = "last_show".equals(q.str("order_by")) ? d.history(space) : d.items(space);
        List<KnowledgeData.RepoItem> hits = new ArrayList<>();
        for (KnowledgeData.RepoItem it : all) {
            if (tag != null ? !tag.knowledge.contains(it.refUuid)
                    : type != null && !type.isEmpty() && !type.equals(d.entityType(it))) continue;
            if (keyword != null && !keyword.isEmpty()) {
                KnowledgeData.Knowledge k = d.find(it.refUuid);
                boolean match = k != null ? KnowledgeData.matches(k, keyword)
                        : it.view != null && it.view.apply(q).toString().contains(keyword);
                if (!match) continue;
            }
            hits.add(it);
        }
        int current = q.integer("current", 1);
        // Pages start at 1: the backend has no page 0 (AddKnowledgeDialogPart's note).
        if (current < 1) throw HttpError.bad("页码从 1 开始");
        JsonArray results = new JsonArray();
        for (KnowledgeData.RepoItem it : KnowledgeData.page(hits, current, KnowledgeData.PAGE_SIZE)) results.add(d.itemJson(it, q));
        JsonObject p = KnowledgeData.pagination(hits.size(), current, KnowledgeData.PAGE_SIZE);
        JsonObject out = new JsonObject();
        out.add("results", results);
        out.add("pagination", p);
        return Response.ok(out).with("pagination", p);
    }

    /** The entry, if it is in a box the user works in (own or the current team's); 404 otherwise. */
    private static KnowledgeData.RepoItem ownItem(Request q, String uuid) {
        User u = q.user();
        KnowledgeData.RepoItem it = data(q).item(uuid);
        if (it == null || !(it.space.equals(u.personalSpace) || it.space.equals(u.currentSpace)))
            throw HttpError.notFound("收集箱中没有这条知识");
        return it;
    }

    /** repo_item_uuid: records the open (the box's "last_show"). */
    Response history(Request q) {
        KnowledgeData.RepoItem it = ownItem(q, q.need("repo_item_uuid"));
        data(q).opened(it);
        return Response.ok(it.lastShow, "已加入最近打开");
    }

    Response deleteOne(Request q) {
        KnowledgeData.RepoItem it = ownItem(q, q.path("uuid"));
        data(q).remove(it);
        return Response.ok(null, "删除成功");
    }

    /** repo_item_uuids: every one must be in the user's boxes, else nothing is deleted. */
    Response deleteSome(Request q) {
        List<String> uuids = q.list("repo_item_uuids");
        if (uuids.isEmpty()) throw HttpError.bad("请选择要删除的知识");
        List<KnowledgeData.RepoItem> its = new ArrayList<>();
        for (String uuid : uuids) its.add(ownItem(q, uuid));
        for (KnowledgeData.RepoItem it : its) data(q).remove(it);
        return Response.ok(its.size(), "删除成功");
    }

    /** BeCurrentKnowledge: public knowledge, or the user's own. */
    Response knowledge(Request q) {
        User u = q.user();
        KnowledgeData.Knowledge k = data(q).need(q.path("uuid"));
        if (k.isPublic != 1 && !u.uuid.equals(k.creatorUuid)) throw HttpError.notFound("知识不存在");
        return Response.ok(data(q).json(k, q));
    }

    /** BePostKnowledge body: new knowledge in the space's box; data = the new items' knowledge. */
    Response create(Request q, String space) {
        KnowledgeData d = data(q);
        JsonArray out = new JsonArray();
        for (KnowledgeData.Knowledge k : d.addFromBody(q.user(), space, q.body())) out.add(d.json(k, q));
        return Response.ok(out, "添加成功");
    }

    /** knowledge_uuid: saves another's knowledge into the user's box. */
    Response collect(Request q) {
        User u = q.user();
        KnowledgeData d = data(q);
        KnowledgeData.Knowledge k = d.need(q.need("knowledge_uuid"));
        boolean added = d.collect(u, k);
        return Response.ok(d.json(k, q), added ? "已保存到收集箱" : "已保存过此知识");
    }

    /** BeNote: the user's notes on the knowledge. */
    Response notes(Request q) {
        User u = q.user();
        KnowledgeData d = data(q);
        KnowledgeData.Knowledge k = d.need(q.path("uuid"));
        List<KnowledgeData.Note> all = d.notesOn(k.uuid, u);
        int current = q.integer("current", 1);
        JsonArray out = new JsonArray();
        for (KnowledgeData.Note n : KnowledgeData.page(all, current, NOTE_PAGE)) out.add(d.noteJson(n));
        return Response.ok(out).with("pagination", KnowledgeData.pagination(all.size(), current, NOTE_PAGE));
    }

    /** content, ref_uuid (the knowledge), content_type (1 public, else private). */
    Response addNote(Request q) {
        User u = q.user();
        KnowledgeData d = data(q);
        KnowledgeData.Knowledge k = d.need(q.need("ref_uuid"));
        String content = q.str("content");
        if (content == null || content.trim().isEmpty()) throw HttpError.bad("内容不能为空");
        int noteType = q.integer("content_type", 0) == 1 ? 0 : 1;
        return Response.ok(d.noteJson(d.addNote(u, k, content, noteType)), "发布成功");
    }

    private static KnowledgeData.Note ownNote(Request q) {
        User u = q.user();
        KnowledgeData.Note n = data(q).notes.get(q.path("uuid"));
        if (n == null) throw HttpError.notFound("笔记不存在");
        if (!n.userUuid.equals(u.uuid)) throw new HttpError(403, "只能修改自己的笔记");
        return n;
    }

    Response editNote(Request q) {
        KnowledgeData.Note n = ownNote(q);
        String content = q.str("content");
        if (content == null || content.trim().isEmpty()) throw HttpError.bad("内容不能为空");
        n.content = content;
        return Response.ok(data(q).noteJson(n), "修改成功");
    }

    Response deleteNote(Request q) {
        KnowledgeData.Note n = ownNote(q);
        data(q).notes.remove(n.uuid);
        return Response.ok(null, "删除成功");
    }

    /** POST marks the knowledge useful, DELETE takes it back; data = is_useful and up_count after. */
    Response useful(Request q, boolean on) {
        User u = q.user();
        KnowledgeData d = data(q);
        KnowledgeData.Knowledge k = d.need(q.path("uuid"));
        d.setUseful(u, k, on);
        JsonObject o = new JsonObject();
        o.addProperty("is_useful", on ? 1 : 0);
        o.addProperty("up_count", k.useful.size());
        return Response.ok(o, on ? "已标记为有用" : "已取消有用");
    }

    /**
     * ref_type, ref_uuid, title, url: data is a short link on this server for the page url (the
     * app only hands it on, so the link is not served).
     */
    Response share(Request q) {
        User u = q.user();
        KnowledgeData.Share s = new KnowledgeData.Share();
        s.refType = q.need("ref_type");
        s.refUuid = q.need("ref_uuid");
        if ("knowledge".equals(s.refType)) data(q).need(s.refUuid);
        s.title = q.str("title");
        s.url = q.need("url");
        s.userUuid = u.uuid;
        s.code = q.model().uuid().substring(0, 8);
        data(q).shares.put(s.code, s);
        return Response.ok(q.base() + "/s/" + s.code);
    }

    /** BeAllLabel: the tags of the space the user works in. */
    Response tags(Request q) {
        User u = q.user();
        KnowledgeData d = data(q);
        JsonArray out = new JsonArray();
        for (KnowledgeData.Tag t : d.tags(u.currentSpace)) out.add(d.tagJson(t));
        return Response.ok(out);
    }

    /** title: a new tag (or the one of that title); BeAddLabel. */
    Response addTag(Request q) {
        User u = q.user();
        String title = q.str("title");
        if (title == null || title.trim().isEmpty()) throw HttpError.bad("标签名不能为空");
        return Response.ok(data(q).tagJson(data(q).tag(u.currentSpace, title, u)), "添加成功");
    }

    /** BeKnowledgeLabel: the tags on the knowledge (tag_uuid, tag). */
    Response tagsOf(Request q) {
        User u = q.user();
        KnowledgeData d = data(q);
        KnowledgeData.Knowledge k = d.need(q.path("uuid"));
        JsonArray out = new JsonArray();
        for (KnowledgeData.Tag t : d.tagsOf(u.currentSpace, k.uuid)) out.add(d.relJson(t, k.uuid));
        return Response.ok(out);
    }

    /**
     * knowledge_uuid (list), tag_list (existing tag uuids), title_list (names, made into tags if
     * new): together the new set of tags of each knowledge.
     */
    Response setTags(Request q) {
        User u = q.user();
        KnowledgeData d = data(q);
        String space = u.currentSpace;
        List<String> uuids = q.list("knowledge_uuid");
        if (uuids.isEmpty()) throw HttpError.bad("请选择知识");
        List<KnowledgeData.Knowledge> ks = new ArrayList<>();
        for (String uuid : uuids) ks.add(d.need(uuid));
        Set<KnowledgeData.Tag> chosen = new LinkedHashSet<>();
        for (String tagUuid : q.list("tag_list")) {
            KnowledgeData.Tag t = d.tags.get(tagUuid);
            if (t == null || !t.space.equals(space)) throw HttpError.bad("标签不存在");
            chosen.add(t);
        }
        for (String title : q.list("title_list")) {
            if (title != null && !title.trim().isEmpty()) chosen.add(d.tag(space, title, u));
        }
        for (KnowledgeData.Knowledge k : ks) d.setTags(space, k.uuid, chosen);
        return Response.ok(chosen.size(), "保存成功");
    }

    /** name = a URL: BeAllSearchLink with the one link entity made from it. */
    Response recognise(Request q) {
        q.user();
        String url = q.need("name").trim();
        if (!url.matches("(?i)https?://[^\\s/?#]+[^\\s]*")) throw HttpError.bad("无法识别的链接");
        JsonArray out = new JsonArray();
        out.add(data(q).entityJson(data(q).recognise(url), q));
        return Response.ok(out);
    }

    /** name, entity_type (book): BeAllSearchBook; data absent when nothing matches. */
    Response search(Request q) {
        q.user();
        String name = q.str("name");
        String type = q.str("entity_type");
        if (name == null || name.trim().isEmpty()) throw HttpError.bad("请输入搜索内容");
        if (type != null && !type.isEmpty() && !"book".equals(type)) throw HttpError.bad("不支持的类型 " + type);
        List<KnowledgeData.Entity> books = data(q).searchBooks(name.trim());
        JsonObject p = KnowledgeData.pagination(books.size(), 1, Math.max(books.size(), 1));
        if (books.isEmpty()) return Response.ok(null, "没有找到").with("pagination", p);
        JsonArray out = new JsonArray();
        for (KnowledgeData.Entity e : books) out.add(data(q).entityJson(e, q));
        return Response.ok(out).with("pagination", p);
    }
}
