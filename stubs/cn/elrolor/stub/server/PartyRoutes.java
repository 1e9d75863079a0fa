package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: parties (HttpRequestUtil: getJoinpart, getPubpart, getPart, putJoinPart,
 * putQuitpart, getPartDynamic, postPart, deletePartDynamic, postPartComment, deletePartComment,
 * postGood, deleteGood, postKnowlegdeToPart). Data: {@link PartyData}; a knowledge dynamic's card
 * comes from {@link KnowledgeData}, a hierarchy's from {@link HierarchyData}.
 */
public class PartyRoutes implements Routes {
    private static final String PI = "/api/v1/pi";
    /** Dynamics per page; one who has not joined sees only the newest {@link #PREVIEW}. */
    static final int PAGE_SIZE = 10;
    static final int PREVIEW = 3;

    @Override
    public void register(Router r) {
        r.get(PI, this::mine);
        r.get(PI + "/public", this::publicParties);
        r.get(PI + "/{uuid}", this::party);
        r.put(PI + "/{uuid}", this::join);
        r.put(PI + "/quit/{uuid}", this::quit);
        r.get(PI + "/activity/{uuid}", this::activities);
        r.post(PI + "/activity/{uuid}", this::post);
        r.delete(PI + "/activity/{uuid}", this::deleteActivity);
        r.post(PI + "/activity/{uuid}/comment", this::comment);
        r.delete(PI + "/activity/comment/{uuid}", this::deleteComment);
        r.post(PI + "/good/{uuid}", this::good);
        r.delete(PI + "/good/{uuid}", this::ungood);
        r.post(PI + "/share", this::share);
    }

    private static PartyData data(Request q) {
        return PartyData.of(q.model());
    }

    /** BeMyJoinPart: the parties the user is in. */
    Response mine(Request q) {
        User u = q.user();
        PartyData d = data(q);
        JsonArray out = new JsonArray();
        for (PartyData.Party p : d.partiesOf(u)) out.add(d.brief(p));
        return Response.ok(out).with("pagination", KnowledgeData.pagination(out.size(), 1, Math.max(out.size(), 1)));
    }

    /** BePart: data {selected (with their newest dynamics), all} of the public parties. */
    Response publicParties(Request q) {
        q.user();
        PartyData d = data(q);
        JsonArray all = new JsonArray();
        JsonArray selected = new JsonArray();
        for (PartyData.Party p : d.publicParties()) {
            all.add(d.brief(p));
            if (p.isSelected) selected.add(d.selected(p));
        }
        JsonObject o = new JsonObject();
        o.add("all", all);
        o.add("selected", selected);
        return Response.ok(o).with("pagination", KnowledgeData.pagination(all.size(), 1, Math.max(all.size(), 1)));
    }

    /** BeBasePart: the party as the user sees it; a private one only for its members. */
    Response party(Request q) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Party p = visible(d, q.path("uuid"), u);
        return Response.ok(d.detail(p, u, q.model()));
    }

    Response join(Request q) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Party p = visible(d, q.path("uuid"), u);
        if (!d.join(p, u)) throw HttpError.bad("已加入该派对");
        return Response.ok(d.detail(p, u, q.model()), "加入成功");
    }

    Response quit(Request q) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Party p = d.need(q.path("uuid"));
        if (!d.quit(p, u)) throw HttpError.bad("未加入该派对");
        return Response.ok(null, "已退出派对");
    }

    /**
     * BePartDynamic: data {pagination, results} of the tab (type all|hierarchy|knowledge|owner),
     * page current. One who has not joined gets the newest few of page 1 and no further page.
     */
    Response activities(Request q) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Party p = visible(d, q.path("uuid"), u);
        List<PartyData.Activity> all = d.activities(p, q.str("type"));
        int current = Math.max(q.integer("current", 1), 1);
        List<PartyData.Activity> rows;
        JsonObject pagination;
        if (d.isMember(p, u)) {
            rows = KnowledgeData.page(all, current, PAGE_SIZE);
            pagination = KnowledgeData.pagination(all.size(), current, PAGE_SIZE);
        } else {
            rows = current == 1 ? KnowledgeData.page(all, 1, PREVIEW) : new ArrayList<>();
            pagination = KnowledgeData.pagination(rows.size(), current, PREVIEW);
            pagination.addProperty("hasNext", false);
        }
        JsonArray results = new JsonArray();
        for (PartyData.Activity a : rows) results.add(d.activityJson(a, u, q.model()));
        JsonObject o = new JsonObject();
        o.add("pagination", pagination);
        o.add("results", results);
        return Response.ok(o).with("pagination", pagination);
    }

    /**
     * BePostDynamic {text, act_type, content, title} into the party: 1 text, 2 photos (content =
     * their urls joined by '#'), 3 a link (content = the url), 4 a knowledge item and 5 a hierarchy
     * (content = its uuid). Members only.
     */
    Response post(Request q) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Party p = member(d, q.path("uuid"), u);
        String text = q.str("text");
        if (text == null || text.trim().isEmpty()) throw HttpError.bad("请输入内容");
        PartyData.Activity a = addActivity(q, d, p, u, q.integer("act_type", 1), text, q.str("content"), q.str("title"));
        return Response.ok(d.activityJson(a, u, q.model()), "发布成功");
    }

    private static PartyData.Activity addActivity(Request q, PartyData d, PartyData.Party p, User u, int actType,
                                                  String text, String content, String title) {
        String c = content == null ? "" : content.trim();
        JsonObject ref = null;
        String refUuid = null;
        switch (actType) {
            case 1:
                c = "";
                break;
            case 2:
                if (c.isEmpty()) throw HttpError.bad("请选择图片");
                ref = PartyData.imageContent(c);
                break;
            case 3:
                if (!c.matches("(?i)https?://\\S+")) throw HttpError.bad("请输入正确的链接");
                ref = PartyData.linkContent(c, title);
                break;
            case 4: {
                KnowledgeData.Knowledge k = KnowledgeData.of(q.model()).need(c);
                if (k.isPublic == 0 && !u.uuid.equals(k.creatorUuid)) throw new HttpError(403, "该知识未公开");
                ref = knowledgeContent(k, q);
                refUuid = k.uuid;
                if (title == null || title.isEmpty()) title = k.title();
                break;
            }
            case 5: {
                HierarchyData hd = HierarchyData.of(q.model());
                HierarchyData.Hierarchy h = hd.need(c);
                if (!hd.visible(h, u)) throw new HttpError(403, "该知识体系未公开");
                ref = hierarchyContent(h, u);
                refUuid = h.uuid;
                if (title == null || title.isEmpty()) title = h.title;
                break;
            }
            default:
                throw HttpError.bad("未知的动态类型 " + actType);
        }
        PartyData.Activity a = d.addActivity(q.model(), p, u, actType, text == null ? "" : text.trim(), c, title, refUuid);
        a.refContent = ref;
        return a;
    }

    /** ref_content of a knowledge card (BeDynamicItem.RefContentBean). */
    static JsonObject knowledgeContent(KnowledgeData.Knowledge k, Request q) {
        KnowledgeData.Entity e = k.entity();
        JsonObject o = new JsonObject();
        o.addProperty("uuid", k.uuid);
        o.addProperty("entity_uuid", e.uuid);
        o.addProperty("entity_type", k.entityType);
        o.addProperty("entity_status", 1);
        o.addProperty("is_public", k.isPublic);
        o.addProperty("title", k.title());
        o.addProperty("author", e.author == null ? "" : e.author);
        o.addProperty("description", e.description == null ? "" : e.description);
        o.addProperty("content", e.content == null ? "" : e.content);
        o.addProperty("url", KnowledgeData.abs(e.url, q));
        o.addProperty("image", KnowledgeData.abs(e.image, q));
        o.addProperty("source", 0);
        o.addProperty("entity_created", k.created);
        return o;
    }

    /** ref_content of a hierarchy card; source 1 when the sharer made it. */
    static JsonObject hierarchyContent(HierarchyData.Hierarchy h, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", h.uuid);
        o.addProperty("entity_uuid", h.uuid);
        o.addProperty("entity_type", "hierarchy");
        o.addProperty("entity_status", 1);
        o.addProperty("is_public", h.isPublic);
        o.addProperty("title", h.title);
        o.addProperty("description", h.description == null ? "" : h.description);
        o.addProperty("image", h.image == null ? "" : h.image);
        o.addProperty("url", "");
        o.addProperty("source", u.uuid.equals(h.creatorUuid) ? 1 : 2);
        o.addProperty("entity_created", h.created);
        return o;
    }

    /** The dynamic's author or the party's owner may delete it. */
    Response deleteActivity(Request q) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Activity a = activity(d, q.path("uuid"));
        PartyData.Party p = d.need(a.piUuid);
        if (!u.uuid.equals(a.creatorUuid) && !u.uuid.equals(p.ownerUuid)) throw new HttpError(403, "只能删除自己的动态");
        d.removeActivity(a);
        return Response.ok(null, "删除成功");
    }

    /** content: a member's comment; the reply carries every comment of the dynamic ("comments"). */
    Response comment(Request q) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Activity a = activity(d, q.path("uuid"));
        member(d, a.piUuid, u);
        String content = q.str("content");
        if (content == null || content.trim().isEmpty()) throw HttpError.bad("请输入评论内容");
        PartyData.Comment c = d.addComment(q.model(), a, u, content.trim());
        return Response.ok(d.commentJson(c, a, u, q.model()), "评论成功").with("comments", comments(d, a, u, q.model()));
    }

    /** The comment's author or the dynamic's may delete it; the reply carries those left. */
    Response deleteComment(Request q) {
        User u = q.user();
        PartyData d = data(q);
        String uuid = q.path("uuid");
        PartyData.Activity a = d.activityOfComment(uuid);
        if (a == null) throw HttpError.notFound("评论不存在");
        PartyData.Comment c = null;
        for (PartyData.Comment x : a.comments) if (x.uuid.equals(uuid)) c = x;
        if (!u.uuid.equals(c.creatorUuid) && !u.uuid.equals(a.creatorUuid)) throw new HttpError(403, "只能删除自己的评论");
        a.comments.remove(c);
        return Response.ok(null, "删除成功").with("comments", comments(d, a, u, q.model()));
    }

    /** BeGoods: the likers' names ("thumbups") after the like. */
    Response good(Request q) {
        return like(q, true);
    }

    Response ungood(Request q) {
        return like(q, false);
    }

    private Response like(Request q, boolean on) {
        User u = q.user();
        PartyData d = data(q);
        PartyData.Activity a = activity(d, q.path("uuid"));
        member(d, a.piUuid, u);
        if (on ? !a.goods.add(u.uuid) : !a.goods.remove(u.uuid)) throw HttpError.bad(on ? "已点赞" : "未点赞");
        JsonArray names = d.thumbups(a, q.model());
        return Response.ok(names, on ? "点赞成功" : "已取消点赞").with("thumbups", names);
    }

    /**
     * text, content (a knowledge or hierarchy uuid), act_type 4|5, pis (the parties' uuids): one
     * dynamic in each party chosen, all of which the user must be in.
     */
    Response share(Request q) {
        User u = q.user();
        PartyData d = data(q);
        List<String> pis = q.list("pis");
        if (pis.isEmpty()) throw HttpError.bad("请选择派对");
        int actType = q.integer("act_type", 0);
        if (actType != 4 && actType != 5) throw HttpError.bad("只能分享知识或知识体系");
        List<PartyData.Party> parties = new ArrayList<>();
        for (String pi : pis) {
            PartyData.Party p = member(d, pi, u);
            if (!parties.contains(p)) parties.add(p);
        }
        String text = q.str("text");
        JsonArray out = new JsonArray();
        for (PartyData.Party p : parties)
            out.add(d.activityJson(addActivity(q, d, p, u, actType, text, q.str("content"), null), u, q.model()));
        return Response.ok(out, "分享成功");
    }

    private static JsonArray comments(PartyData d, PartyData.Activity a, User u, Model m) {
        JsonArray out = new JsonArray();
        for (PartyData.Comment c : a.comments) out.add(d.commentJson(c, a, u, m));
        return out;
    }

    private static PartyData.Party visible(PartyData d, String uuid, User u) {
        PartyData.Party p = d.need(uuid);
        if (!p.isPublic && !d.isMember(p, u)) throw HttpError.notFound("派对不存在");
        return p;
    }

    private static PartyData.Party member(PartyData d, String uuid, User u) {
        PartyData.Party p = d.need(uuid);
        if (!d.isMember(p, u)) throw new HttpError(403, "加入派对后才能参与");
        return p;
    }

    private static PartyData.Activity activity(PartyData d, String uuid) {
        PartyData.Activity a = d.findActivity(uuid);
        if (a == null) throw HttpError.notFound("动态不存在");
        return a;
    }
}
