package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the main screen (HttpRequestUtil: getSidebar, getTeam, changeSpace, getRecent,
 * getDynamic). Data: {@link KnowledgeData}, {@link HierarchyData}, {@link TeamData}.
 */
public class MainRoutes implements Routes {
    private static final String V = "/api/v1";
    /** The sidebar's type rows, in order: the first five always, the others when held. */
    private static final String[][] TYPES = {
            {"post", "文章"}, {"link", "链接"}, {"book", "书籍"}, {"image", "图片"}, {"file", "文件"},
            {"website", "网站"}, {"stock", "股票"}, {"hierarchy", "知识体系"}};

    @Override
    public void register(Router r) {
        r.get(V + "/knowledge/sidebar", this::sidebar);
        r.get(V + "/team", this::teams);
        r.get(V + "/space/change/{space_uuid}", this::changeSpace);
        r.get(V + "/hierarchy/recent", this::recent);
        r.get(V + "/notice/dynamic", this::dynamic);
    }

    /**
     * BeSidebar: groups {title, members [{name, entity_type, tag_uuid, count}]} of the personal box
     * (type 1) or of the current space's (type 0): all, each type, and the "标签" group of the
     * space's tags; counts are the box's entries.
     */
    Response sidebar(Request q) {
        User u = q.user();
        String space = q.integer("type", 1) == 1 ? u.personalSpace : u.currentSpace;
        KnowledgeData d = KnowledgeData.of(q.model());
        HierarchyData.of(q.model()); // its seed may file hierarchies into the boxes
        List<KnowledgeData.RepoItem> items = d.items(space);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (KnowledgeData.RepoItem it : items) counts.merge(d.entityType(it), 1, Integer::sum);

        JsonArray groups = new JsonArray();
        JsonArray all = new JsonArray();
        all.add(member("全部知识", "", null, items.size()));
        groups.add(group("", all));
        JsonArray types = new JsonArray();
        for (int i = 0; i < TYPES.length; i++) {
            Integer n = counts.get(TYPES[i][0]);
            if (i < 5 || n != null) types.add(member(TYPES[i][1], TYPES[i][0], null, n == null ? 0 : n));
        }
        groups.add(group("类型", types));
        JsonArray tags = new JsonArray();
        for (KnowledgeData.Tag t : d.tags(space)) {
            int n = 0;
            for (KnowledgeData.RepoItem it : items) if (t.knowledge.contains(it.refUuid)) n++;
            tags.add(member(t.title, "tag", t.uuid, n));
        }
        groups.add(group("标签", tags));
        return Response.ok(groups);
    }

    private static JsonObject group(String title, JsonArray members) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.add("members", members);
        return o;
    }

    private static JsonObject member(String name, String type, String tagUuid, int count) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("entity_type", type);
        o.addProperty("tag_uuid", tagUuid);
        o.addProperty("count", count);
        return o;
    }

    /** BeTeam: the teams the user is in (the personal space is not one of them). */
    Response teams(Request q) {
        User u = q.user();
        TeamData t = TeamData.of(q.model());
        JsonArray out = new JsonArray();
        for (TeamData.Team team : t.teamsOf(u)) out.add(t.json(team, u, q.model()));
        return Response.ok(out).with("pagination", whole(out.size()));
    }

    /**
     * Makes the space (the user's own, or a team's the user is in) the current one; later calls on
     * "the team" act on it. BeChangeSpace: the space.
     */
    Response changeSpace(Request q) {
        User u = q.user();
        String space = q.path("space_uuid");
        TeamData.Team team = TeamData.of(q.model()).bySpace(space);
        if (!space.equals(u.personalSpace) && (team == null || !team.members.containsKey(u.uuid)))
            throw HttpError.bad("不是你所在的团队");
        u.currentSpace = space;
        JsonObject o = new JsonObject();
        o.addProperty("uuid", space);
        o.addProperty("space_type", team == null ? 1 : 2);
        o.addProperty("title", team == null ? u.name : team.title);
        o.addProperty("bg_color", team == null ? u.bgColor : team.bgColor);
        o.addProperty("logo", team == null ? u.avatar : team.logo);
        o.addProperty("owner_uuid", team == null ? u.actUuid : team.actUuid);
        o.addProperty("creator_uuid", team == null ? u.uuid : team.creatorUuid);
        o.addProperty("act_uuid", team == null ? u.actUuid : team.actUuid);
        o.addProperty("created", team == null ? null : team.created);
        o.addProperty("role", team == null || team.creatorUuid.equals(u.uuid) ? 1 : 2);
        return Response.ok(o, "切换成功");
    }

    /**
     * BeRecently: the hierarchies the user opened (operate_type 1) or edited (2), latest first,
     * with is_public and last_show; the creator as CreatorBean reads it ("Avatar").
     */
    Response recent(Request q) {
        User u = q.user();
        HierarchyData h = HierarchyData.of(q.model());
        JsonArray out = new JsonArray();
        for (HierarchyData.Hierarchy x : h.recentOf(u)) {
            JsonObject o = h.recentItem(q.model(), x, u);
            JsonObject c = o.getAsJsonObject("creator");
            c.add("Avatar", c.get("avatar"));
            out.add(o);
        }
        return Response.ok(out).with("pagination", whole(out.size()));
    }

    /** The pagination of a list sent whole, in one page. */
    private static JsonObject whole(int total) {
        return KnowledgeData.pagination(total, 1, Math.max(total, 1));
    }

    /** One entry of the feed before it is rendered. */
    private static final class Event {
        final String uuid;
        final int type;
        final String time;
        final String userUuid;
        final HierarchyData.Hierarchy hierarchy;
        final KnowledgeData.Knowledge knowledge;
        /** Order of making within its kind, to keep equal times in order. */
        final int seq;

        Event(String uuid, int type, String time, String userUuid, HierarchyData.Hierarchy hierarchy,
              KnowledgeData.Knowledge knowledge, int seq) {
            this.uuid = uuid;
            this.type = type;
            this.time = time;
            this.userUuid = userUuid;
            this.hierarchy = hierarchy;
            this.knowledge = knowledge;
            this.seq = seq;
        }
    }

    /**
     * BeDynamic: data {results, pagination}, newest first, of what the user and the users the
     * user follows did, and what others did in the user's own or followed hierarchies: 1 added
     * knowledge to a hierarchy, 2 published a (public) hierarchy, 3 found an item useful, 4
     * followed a hierarchy. Hierarchies the user can't see are left out.
     */
    Response dynamic(Request q) {
        User u = q.user();
        Model m = q.model();
        KnowledgeData kd = KnowledgeData.of(m);
        HierarchyData hd = HierarchyData.of(m);
        List<String> people = new ArrayList<>(m.following(u));
        people.add(u.uuid);
        List<String> mine = new ArrayList<>();
        for (KnowledgeData.RepoItem r : hd.repository(m, u.personalSpace)) mine.add(r.refUuid);

        List<Event> events = new ArrayList<>();
        int seq = 0;
        for (HierarchyData.Segment g : hd.segments.values()) {
            HierarchyData.Hierarchy h = hd.find(g.hierarchyUuid);
            KnowledgeData.Knowledge k = kd.find(g.knowledgeUuid);
            if (h != null && k != null && hd.visible(h, u) && (people.contains(g.creatorUuid) || mine.contains(h.uuid)))
                events.add(new Event(g.uuid, 1, g.created, g.creatorUuid, h, k, seq++));
        }
        for (HierarchyData.Hierarchy h : hd.hierarchies.values()) {
            if (h.isPublic == 1 && people.contains(h.creatorUuid))
                events.add(new Event("pub-" + h.uuid, 2, h.created, h.creatorUuid, h, null, seq++));
        }
        for (KnowledgeData.Knowledge k : kd.knowledge.values()) {
            for (String who : k.useful) {
                if (people.contains(who) && (k.isPublic == 1 || who.equals(k.creatorUuid)))
                    events.add(new Event("useful-" + k.uuid + "-" + who, 3, usefulTime(kd, k, who), who, null, k, seq++));
            }
        }
        for (KnowledgeData.RepoItem r : kd.items) {
            // a follow: the hierarchy in a user's personal box, outside the space it was made in
            HierarchyData.Hierarchy h = "hierarchy".equals(r.refType) ? hd.find(r.refUuid) : null;
            User who = r.space.startsWith("space-") ? m.user(r.space.substring("space-".length())) : null;
            if (h != null && who != null && !r.space.equals(h.spaceUuid) && hd.visible(h, u)
                    && (people.contains(who.uuid) || hd.isOwner(h, u)))
                events.add(new Event(r.uuid, 4, r.created, who.uuid, h, null, seq++));
        }
        events.sort(Comparator.comparing((Event e) -> e.time).thenComparingInt(e -> e.seq).reversed());

        int current = q.integer("current", 1);
        JsonArray results = new JsonArray();
        int id = (Math.max(current, 1) - 1) * KnowledgeData.PAGE_SIZE;
        for (Event e : KnowledgeData.page(events, current, KnowledgeData.PAGE_SIZE)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", ++id);
            o.addProperty("uuid", e.uuid);
            o.addProperty("type", e.type);
            o.addProperty("entity_created", e.time);
            o.addProperty("entity_status", "1");
            o.addProperty("from_user", e.userUuid);
            o.add("creator", hd.creator(m, e.userUuid));
            if (e.hierarchy != null) {
                o.add("hierarchy", hd.record(m, e.hierarchy));
                o.addProperty("to_user", e.hierarchy.creatorUuid);
            }
            if (e.knowledge != null) {
                o.add("knowledge", kd.json(e.knowledge, q));
                if (e.hierarchy == null) o.addProperty("to_user", e.knowledge.creatorUuid);
            }
            o.addProperty("ref_uuid", e.hierarchy != null ? e.hierarchy.uuid : e.knowledge.uuid);
            results.add(o);
        }
        JsonObject p = KnowledgeData.pagination(events.size(), current, KnowledgeData.PAGE_SIZE);
        JsonObject data = new JsonObject();
        data.add("results", results);
        data.add("pagination", p);
        return Response.ok(data).with("pagination", p);
    }

    /** When the user marked the item useful (the act), or the item's time for seed marks. */
    private static String usefulTime(KnowledgeData kd, KnowledgeData.Knowledge k, String who) {
        String time = k.created;
        for (KnowledgeData.Act a : kd.acts)
            if ("useful".equals(a.type) && a.userUuid.equals(who) && a.knowledgeUuid.equals(k.uuid)) time = a.time;
        return time;
    }
}
