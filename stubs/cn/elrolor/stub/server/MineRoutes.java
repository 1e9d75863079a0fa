package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: home pages, follows and the user's notes (HttpRequestUtil: getUserInfo(uuid),
 * getUserInfoHierarchy, getUserInfoUseful, getUserFollow, getUserFans, getMineNote). Following and
 * unfollowing a user (POST/DELETE user/user/{uuid}/follow) are SearchRoutes'; user/base (PUT) is
 * LoginRoutes'. Every list reply carries its pagination in data and in the envelope.
 */
public class MineRoutes implements Routes {
    private static final String V = "/api/v1";

    @Override
    public void register(Router r) {
        r.get(V + "/user/user/{uuid}/base", this::base);
        r.get(V + "/user/user/{uuid}/follow", q -> people(q, true));
        r.get(V + "/user/user/{uuid}/fans", q -> people(q, false));
        r.get(V + "/hierarchy/", this::hierarchies);
        r.get(V + "/knowledge/useful", this::useful);
        r.get(V + "/note", this::notes);
    }

    private static User target(Request q, String uuid) {
        User u = q.model().user(uuid);
        if (u == null) throw HttpError.notFound("用户不存在");
        return u;
    }

    /**
     * BeUserDataBean as the viewer sees the user: "description" (not "desc" as /user/current),
     * counts as numbers, follow_status 1 when the viewer follows the user; the phone only for
     * oneself.
     */
    Response base(Request q) {
        User viewer = q.user();
        Model m = q.model();
        User u = target(q, q.path("uuid"));
        JsonObject o = new JsonObject();
        o.addProperty("user_uuid", u.uuid);
        o.addProperty("act_uuid", u.actUuid);
        o.addProperty("name", u.name);
        o.addProperty("avatar", u.avatar == null ? "" : u.avatar);
        o.addProperty("bg_color", u.bgColor);
        o.addProperty("job", u.job);
        o.addProperty("address", u.address);
        o.addProperty("province", u.province);
        o.addProperty("city", u.city);
        o.addProperty("description", u.desc);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u == viewer ? u.mobile : "");
        o.addProperty("follow_nums", m.following(u).size());
        o.addProperty("fan_nums", m.followers(u).size());
        o.addProperty("follow_status", m.following(viewer).contains(u.uuid) ? 1 : 0);
        o.addProperty("space_uuid", u.personalSpace);
        o.addProperty("space_type", 1);
        return Response.ok(o);
    }

    /**
     * BeFollowBean: page `current` of the users the user follows (following) or its fans, each as
     * the viewer sees it (search BeUser: remarks, follow_status 0 / 1 followed / 2 both ways).
     */
    Response people(Request q, boolean following) {
        User viewer = q.user();
        Model m = q.model();
        User u = target(q, q.path("uuid"));
        List<User> all = new ArrayList<>();
        if (following) {
            for (String uuid : m.following(u)) all.add(m.user(uuid));
        } else {
            all.addAll(m.followers(u));
        }
        int current = q.integer("current", 1);
        JsonArray rows = new JsonArray();
        for (User x : KnowledgeData.page(all, current, KnowledgeData.PAGE_SIZE)) {
            boolean mine = m.following(viewer).contains(x.uuid);
            boolean theirs = m.following(x).contains(viewer.uuid);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", x.uuid);
            o.addProperty("name", x.name);
            o.addProperty("avatar", x.avatar == null ? "" : x.avatar);
            o.addProperty("bg_color", x.bgColor);
            o.addProperty("remarks", x.desc == null ? "" : x.desc);
            o.addProperty("follow_status", mine ? (theirs ? 2 : 1) : 0);
            rows.add(o);
        }
        return DiscoveryRoutes.page(rows, all.size(), current, KnowledgeData.PAGE_SIZE);
    }

    /**
     * BeHierarchy of a home page (ref_uuid = the user): the hierarchies the user made that the
     * viewer may see, newest first, as BeHierarchyDataBeanResult rows.
     */
    Response hierarchies(Request q) {
        User viewer = q.user();
        Model m = q.model();
        User u = target(q, q.need("ref_uuid"));
        HierarchyData d = HierarchyData.of(m);
        List<HierarchyData.Hierarchy> all = new ArrayList<>();
        for (HierarchyData.Hierarchy h : d.byCreator(u.uuid)) if (d.visible(h, viewer)) all.add(0, h);
        JsonArray rows = new JsonArray();
        for (HierarchyData.Hierarchy h : all) {
            JsonObject o = new JsonObject();
            o.addProperty("uuid", h.uuid);
            o.addProperty("ref_uuid", h.uuid);
            o.addProperty("ref_type", "hierarchy");
            o.addProperty("source", d.isOwner(h, viewer) ? 1 : 2);
            o.addProperty("entity_created", h.created);
            o.add("ref", d.item(m, h, viewer));
            rows.add(o);
        }
        return list(rows, all.size());
    }

    /** BeUsefulBean: the knowledge the user found useful that the viewer may see, latest first. */
    Response useful(Request q) {
        User viewer = q.user();
        User u = target(q, q.need("user_uuid"));
        KnowledgeData d = KnowledgeData.of(q.model());
        List<KnowledgeData.Knowledge> all = new ArrayList<>();
        for (KnowledgeData.Knowledge k : d.usefulBy(u.uuid))
            if (k.isPublic == 1 || viewer.uuid.equals(k.creatorUuid)) all.add(k);
        JsonArray rows = new JsonArray();
        for (KnowledgeData.Knowledge k : all) rows.add(d.json(k, q));
        return list(rows, all.size());
    }

    /** BeNote: a page (current) of the signed-in user's notes on every knowledge, newest first. */
    Response notes(Request q) {
        User u = q.user();
        KnowledgeData d = KnowledgeData.of(q.model());
        List<KnowledgeData.Note> all = d.notesBy(u);
        int current = q.integer("current", 1);
        JsonArray rows = new JsonArray();
        for (KnowledgeData.Note n : KnowledgeData.page(all, current, KnowledgeData.PAGE_SIZE)) rows.add(d.noteJson(n));
        return Response.ok(rows).with("pagination", KnowledgeData.pagination(all.size(), current, KnowledgeData.PAGE_SIZE));
    }

    /**
     * data {results, pagination} of the whole list in one page (hasNext false: these requests carry
     * no page), the pagination in the envelope too.
     */
    private static Response list(JsonArray rows, int total) {
        JsonObject p = KnowledgeData.pagination(total, 1, Math.max(total, 1));
        JsonObject data = new JsonObject();
        data.add("results", rows);
        data.add("pagination", p);
        return Response.ok(data).with("pagination", p);
    }
}
