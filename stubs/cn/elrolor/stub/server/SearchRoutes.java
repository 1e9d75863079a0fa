package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in: search and following a user from its results (HttpRequestUtil:
 * getGetSearchByKeyword, getGetSearchCount, getGetSearchApponitByType, postUserFollow,
 * deleteUserFollow). A keyword matches titles, names and descriptions of what the server holds.
 * Scope is_user 1 is the user's own: knowledge in the personal box, hierarchies in the box (own and
 * followed), parties joined; 0 is everything the user may see: public knowledge and hierarchies
 * (and the user's own), public parties. Users are every other user, either way.
 */
public class SearchRoutes implements Routes {
    private static final String U = "/api/v1/user";

    @Override
    public void register(Router r) {
        r.get(U + "/global/search", this::search);
        r.get(U + "/global/search/count", this::count);
        r.get(U + "/global/search/appoint", this::appoint);
        r.post(U + "/user/{uuid}/follow", q -> follow(q, true));
        r.delete(U + "/user/{uuid}/follow", q -> follow(q, false));
    }

    /** SearchOneLevelData: the user's own knowledge, hierarchies and parties, and users, that match. */
    Response search(Request q) {
        User u = q.user();
        String keyword = q.str("keyword");
        JsonObject data = new JsonObject();
        data.add("knowledge", json(q, 1, knowledge(q, u, keyword, true), u));
        data.add("hierarchy", json(q, 2, hierarchies(q, u, keyword, true), u));
        data.add("pi", json(q, 3, parties(q, u, keyword, true), u));
        data.add("user", json(q, 4, users(q, u, keyword), u));
        return Response.ok(data);
    }

    /** BeSearchCount: how many of each kind match, over everything the user may see. */
    Response count(Request q) {
        User u = q.user();
        String keyword = q.str("keyword");
        JsonObject data = new JsonObject();
        data.addProperty("knowledge_count", knowledge(q, u, keyword, false).size());
        data.addProperty("hier_count", hierarchies(q, u, keyword, false).size());
        data.addProperty("pi_count", parties(q, u, keyword, false).size());
        data.addProperty("user_count", users(q, u, keyword).size());
        return Response.ok(data);
    }

    /**
     * BeKnowledgeData / BeHierarchyData / BePiData / BeFollowBean by search_type 1-4: a page of
     * one kind in the is_user scope; data {results, pagination} even when nothing matches.
     */
    Response appoint(Request q) {
        User u = q.user();
        String keyword = q.str("keyword");
        int type = q.integer("search_type", 0);
        boolean mine = q.integer("is_user", 0) == 1;
        int current = q.integer("current", 1);
        List<?> all;
        switch (type) {
            case 1: all = knowledge(q, u, keyword, mine); break;
            case 2: all = hierarchies(q, u, keyword, mine); break;
            case 3: all = parties(q, u, keyword, mine); break;
            case 4: all = users(q, u, keyword); break;
            default: throw HttpError.bad("search_type 只能是 1-4");
        }
        JsonArray results = json(q, type, KnowledgeData.page(all, current, KnowledgeData.PAGE_SIZE), u);
        return DiscoveryRoutes.page(results, all.size(), current, KnowledgeData.PAGE_SIZE);
    }

    /** Follows (POST) or unfollows (DELETE) the user; not oneself. */
    Response follow(Request q, boolean on) {
        User u = q.user();
        User target = q.model().user(q.path("uuid"));
        if (target == null) throw HttpError.notFound("用户不存在");
        if (target == u) throw HttpError.bad("不能关注自己");
        if (on) q.model().following(u).add(target.uuid);
        else q.model().following(u).remove(target.uuid);
        return Response.ok(null, on ? "关注成功" : "已取消关注");
    }

    // ---------------------------------------------------------------- matching

    private static List<KnowledgeData.Knowledge> knowledge(Request q, User u, String keyword, boolean mine) {
        KnowledgeData d = KnowledgeData.of(q.model());
        if (!mine) return d.search(keyword, u);
        List<KnowledgeData.Knowledge> out = new ArrayList<>();
        for (KnowledgeData.RepoItem it : d.items(u.personalSpace)) {
            KnowledgeData.Knowledge k = "knowledge".equals(it.refType) ? d.find(it.refUuid) : null;
            if (k != null && KnowledgeData.matches(k, keyword)) out.add(k);
        }
        return out;
    }

    private static List<HierarchyData.Hierarchy> hierarchies(Request q, User u, String keyword, boolean mine) {
        HierarchyData d = HierarchyData.of(q.model());
        List<HierarchyData.Hierarchy> out = new ArrayList<>();
        if (mine) {
            for (KnowledgeData.RepoItem it : d.repository(q.model(), u.personalSpace)) {
                HierarchyData.Hierarchy h = d.find(it.refUuid);
                if (matches(h, keyword)) out.add(h);
            }
        } else {
            for (HierarchyData.Hierarchy h : d.hierarchies.values())
                if (d.visible(h, u) && matches(h, keyword)) out.add(0, h);
        }
        return out;
    }

    private static boolean matches(HierarchyData.Hierarchy h, String keyword) {
        return DiscoveryRoutes.holds(h.title, keyword) || DiscoveryRoutes.holds(h.description, keyword);
    }

    private static List<PartyData.Party> parties(Request q, User u, String keyword, boolean mine) {
        PartyData d = PartyData.of(q.model());
        if (!mine) return d.search(keyword);
        List<PartyData.Party> out = new ArrayList<>();
        for (PartyData.Party p : d.partiesOf(u))
            if (DiscoveryRoutes.holds(p.name, keyword) || DiscoveryRoutes.holds(p.desc, keyword)) out.add(p);
        return out;
    }

    private static List<User> users(Request q, User u, String keyword) {
        List<User> out = new ArrayList<>();
        for (User x : q.model().users.values())
            if (x != u && (DiscoveryRoutes.holds(x.name, keyword) || DiscoveryRoutes.holds(x.desc, keyword))) out.add(x);
        return out;
    }

    // ---------------------------------------------------------------- replies

    /**
     * The rows of one kind: BeKnowledgeItem, BeHierarchyItem, BeAllPartDataBean or search BeUser
     * (remarks, follow_status as the user sees it).
     */
    private static JsonArray json(Request q, int type, List<?> rows, User u) {
        Model m = q.model();
        JsonArray out = new JsonArray();
        for (Object row : rows) {
            switch (type) {
                case 1: out.add(KnowledgeData.of(m).json((KnowledgeData.Knowledge) row, q)); break;
                case 2: out.add(HierarchyData.of(m).item(m, (HierarchyData.Hierarchy) row, u)); break;
                case 3: out.add(PartyData.of(m).brief((PartyData.Party) row)); break;
                default:
                    User x = (User) row;
                    JsonObject o = new JsonObject();
                    o.addProperty("uuid", x.uuid);
                    o.addProperty("name", x.name);
                    o.addProperty("avatar", x.avatar == null ? "" : x.avatar);
                    o.addProperty("bg_color", x.bgColor);
                    o.addProperty("remarks", x.desc == null ? "" : x.desc);
                    o.addProperty("follow_status", m.following(u).contains(x.uuid) ? 1 : 0);
                    out.add(o);
            }
        }
        return out;
    }
}
