package cn.elrolor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in: knowledge parties ("pi"). Reach it with {@link #of(Model)} (seeds the demo
 * content once), never with model.part() alone.
 * <ul>
 * <li>{@link Party}: name, desc, head_img, bg_color "#RRGGBB", type (0 a party, 1 a personal one),
 * public and selected flags, its owner and members (the owner is one);</li>
 * <li>{@link Activity} (a dynamic): act_type 1 text, 2 photos, 3 link, 4 knowledge, 5 hierarchy,
 * with text, content (photo urls joined by '#', the link, the knowledge or hierarchy uuid), title,
 * ref_content (built by whoever posts it, from what content names), its comments and likes
 * ("goods").</li>
 * </ul>
 * Replies: {@link #brief} is BeAllPartDataBean, {@link #selected} BeSelectedPartDataBean,
 * {@link #detail} BePartDataBean, {@link #activityJson} BeDynamicItem, {@link #commentJson}
 * BePartComment. PartyRoutes registers pi, pi/public, pi/{uuid}, pi/quit/{uuid}, pi/activity/...,
 * pi/good/{uuid}, pi/share.
 */
public class PartyData {
    /** Parties by uuid, in the order they were made. */
    public final Map<String, Party> parties = new LinkedHashMap<>();
    private boolean seeded;
    private int nextId = 1;

    public static class Party {
        public int id;
        public String uuid;
        public String name;
        public String desc = "";
        public String headImg = "";
        public String bgColor;
        /** 0 a party, 1 a personal one (shown apart in the share list). */
        public int type;
        public boolean isPublic = true;
        public boolean isSelected;
        public String ownerUuid;
        public String created;
        /** Member user uuids to the time they joined; the owner is the first. */
        public final Map<String, String> members = new LinkedHashMap<>();
        /** Newest first. */
        public final List<Activity> activities = new ArrayList<>();
    }

    public static class Activity {
        public int id;
        public String uuid;
        public String piUuid;
        public int actType;
        public String text = "";
        public String content = "";
        public String title = "";
        /** The knowledge or hierarchy uuid (act_type 4, 5), else "". */
        public String refUuid = "";
        /** The ref_content the cards read; null for plain text. */
        public JsonObject refContent;
        public String creatorUuid;
        public String created;
        /** Oldest first. */
        public final List<Comment> comments = new ArrayList<>();
        /** User uuids who liked it, in order. */
        public final Set<String> goods = new LinkedHashSet<>();
    }

    public static class Comment {
        public int id;
        public String uuid;
        public String activityUuid;
        public String content;
        public String creatorUuid;
        public String created;
    }

    /** The model's parties, with the demo content made on first use. */
    public static PartyData of(Model m) {
        PartyData p = m.part(PartyData.class);
        if (!p.seeded) {
            p.seeded = true;
            p.seed(m);
        }
        return p;
    }

    /**
     * A public, selected party the demo user has not joined ("设计思维派", owned by 林派主) and one
     * the demo user has joined ("产品经理成长派"), each with a few dynamics.
     */
    private void seed(Model m) {
        User demo = m.userByMobile(Model.DEMO_MOBILE);
        if (demo == null) return;
        User lin = seedUser(m, "13800000101", "林派主");
        User zhou = seedUser(m, "13800000102", "周同学");

        Party design = add(m, "设计思维派", "一起聊聊设计思维与用户研究", "#3F7FBF", lin);
        design.isSelected = true;
        join(design, zhou);
        addActivity(m, design, lin, 1, "欢迎来到设计思维派，先读一读置顶的资料", "", "", null);
        Activity link = addActivity(m, design, zhou, 3, "这篇讲双钻模型的文章不错", "https://example.com/double-diamond", "双钻模型", null);
        link.refContent = linkContent(link.content, link.title);
        addComment(m, link, lin, "收藏了");

        Party pm = add(m, "产品经理成长派", "产品经理的日常与方法", "#BF7F3F", lin);
        join(pm, demo);
        addActivity(m, pm, lin, 1, "本周话题：如何写好需求文档", "", "", null);
        Activity mine = addActivity(m, pm, demo, 1, "我先来：从用户故事写起", "", "", null);
        addComment(m, mine, lin, "赞同");
        mine.goods.add(lin.uuid);
    }

    private static User seedUser(Model m, String mobile, String name) {
        User u = m.userByMobile(mobile);
        return u != null ? u : m.addUser(mobile, name);
    }

    // ---------------------------------------------------------------- parties

    /** A new public party owned by the user, who is its first member. */
    public Party add(Model m, String name, String desc, String bgColor, User owner) {
        Party p = new Party();
        p.id = nextId++;
        p.uuid = m.uuid();
        p.name = name;
        p.desc = desc == null ? "" : desc;
        p.bgColor = bgColor;
        p.ownerUuid = owner.uuid;
        p.created = Model.now();
        p.members.put(owner.uuid, p.created);
        parties.put(p.uuid, p);
        return p;
    }

    public Party find(String uuid) {
        return uuid == null ? null : parties.get(uuid);
    }

    /** The party, or a 404. */
    public Party need(String uuid) {
        Party p = find(uuid);
        if (p == null) throw HttpError.notFound("派对不存在");
        return p;
    }

    public List<Party> publicParties() {
        List<Party> out = new ArrayList<>();
        for (Party p : parties.values()) if (p.isPublic) out.add(p);
        return out;
    }

    /** The parties the user is a member of, in the order they were made. */
    public List<Party> partiesOf(User u) {
        List<Party> out = new ArrayList<>();
        for (Party p : parties.values()) if (p.members.containsKey(u.uuid)) out.add(p);
        return out;
    }

    /** Public parties whose name or desc holds the keyword (case-insensitive; empty = all). */
    public List<Party> search(String keyword) {
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        List<Party> out = new ArrayList<>();
        for (Party p : publicParties()) {
            if (k.isEmpty() || p.name.toLowerCase(Locale.ROOT).contains(k) || p.desc.toLowerCase(Locale.ROOT).contains(k))
                out.add(p);
        }
        return out;
    }

    public boolean isMember(Party p, User u) {
        return p.members.containsKey(u.uuid);
    }

    /** Adds the member; false if already one. */
    public boolean join(Party p, User u) {
        if (p.members.containsKey(u.uuid)) return false;
        p.members.put(u.uuid, Model.now());
        return true;
    }

    /** Removes the member; false if not one. The owner can't quit. */
    public boolean quit(Party p, User u) {
        if (u.uuid.equals(p.ownerUuid)) throw HttpError.bad("派主不能退出自己的派对");
        return p.members.remove(u.uuid) != null;
    }

    // ---------------------------------------------------------------- activities

    /** A new dynamic, put first in the party's list. */
    public Activity addActivity(Model m, Party p, User creator, int actType, String text, String content, String title, String refUuid) {
        Activity a = new Activity();
        a.id = nextId++;
        a.uuid = m.uuid();
        a.piUuid = p.uuid;
        a.actType = actType;
        a.text = text == null ? "" : text;
        a.content = content == null ? "" : content;
        a.title = title == null ? "" : title;
        a.refUuid = refUuid == null ? "" : refUuid;
        a.creatorUuid = creator.uuid;
        a.created = Model.now();
        p.activities.add(0, a);
        return a;
    }

    public Activity findActivity(String uuid) {
        for (Party p : parties.values())
            for (Activity a : p.activities) if (a.uuid.equals(uuid)) return a;
        return null;
    }

    public boolean removeActivity(Activity a) {
        Party p = find(a.piUuid);
        return p != null && p.activities.remove(a);
    }

    /**
     * The party's dynamics of a tab: "all" every one, "hierarchy" act_type 5, "knowledge" act_type
     * 4, "owner" those of the party's owner.
     */
    public List<Activity> activities(Party p, String type) {
        List<Activity> out = new ArrayList<>();
        for (Activity a : p.activities) {
            boolean keep;
            switch (type == null || type.isEmpty() ? "all" : type) {
                case "hierarchy": keep = a.actType == 5; break;
                case "knowledge": keep = a.actType == 4; break;
                case "owner": keep = a.creatorUuid.equals(p.ownerUuid); break;
                case "all": keep = true; break;
                default: throw HttpError.bad("未知的动态类型 " + type);
            }
            if (keep) out.add(a);
        }
        return out;
    }

    public Comment addComment(Model m, Activity a, User creator, String content) {
        Comment c = new Comment();
        c.id = nextId++;
        c.uuid = m.uuid();
        c.activityUuid = a.uuid;
        c.content = content;
        c.creatorUuid = creator.uuid;
        c.created = Model.now();
        a.comments.add(c);
        return c;
    }

    /** The activity holding the comment, or null. */
    public Activity activityOfComment(String commentUuid) {
        for (Party p : parties.values())
            for (Activity a : p.activities)
                for (Comment c : a.comments) if (c.uuid.equals(commentUuid)) return a;
        return null;
    }

    /** ref_content of a link dynamic (act_type 3). */
    public static JsonObject linkContent(String url, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", "");
        o.addProperty("url", url);
        o.addProperty("title", title == null ? "" : title);
        o.addProperty("description", "");
        return o;
    }

    /** ref_content of a photo dynamic (act_type 2): content is the urls joined by '#'. */
    public static JsonObject imageContent(String content) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        for (String url : content.split("#")) if (!url.isEmpty()) list.add(url);
        o.addProperty("uuid", "");
        o.addProperty("url", "");
        o.add("image_list", list);
        return o;
    }

    // ---------------------------------------------------------------- replies

    /** BeAllPartDataBean: a row of my parties / the public list / the share list. */
    public JsonObject brief(Party p) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", p.uuid);
        o.addProperty("name", p.name);
        o.addProperty("desc", p.desc);
        o.addProperty("head_img", p.headImg);
        o.addProperty("bg_color", p.bgColor);
        o.addProperty("member_count", p.members.size());
        o.addProperty("type", p.type);
        return o;
    }

    /** BeSelectedPartDataBean: a selected party with its two newest dynamics (act_type, text). */
    public JsonObject selected(Party p) {
        JsonObject o = brief(p);
        JsonArray acts = new JsonArray();
        for (int i = 0; i < p.activities.size() && i < 2; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("act_type", p.activities.get(i).actType);
            a.addProperty("text", p.activities.get(i).text);
            acts.add(a);
        }
        o.add("activities", acts);
        return o;
    }

    /** BePartDataBean: the party page as the user sees it (is_join, creator, members). */
    public JsonObject detail(Party p, User u, Model m) {
        JsonObject o = brief(p);
        o.addProperty("id", p.id);
        o.addProperty("owner_uuid", p.ownerUuid);
        o.add("creator", creator(m.user(p.ownerUuid)));
        o.addProperty("is_public", p.isPublic ? 1 : 0);
        o.addProperty("is_selected", p.isSelected ? 1 : 0);
        o.addProperty("entity_created", p.created);
        o.addProperty("entity_status", 1);
        o.addProperty("is_join", isMember(p, u) ? 1 : 0);
        JsonArray members = new JsonArray();
        for (String id : p.members.keySet()) {
            User mu = m.user(id);
            JsonObject x = new JsonObject();
            x.addProperty("uuid", id);
            x.addProperty("avatar", mu == null || mu.avatar == null ? "" : mu.avatar);
            x.addProperty("name", mu == null ? "" : mu.name);
            x.addProperty("bg_color", mu == null ? "" : mu.bgColor);
            members.add(x);
        }
        o.add("members", members);
        return o;
    }

    /** CreatorBean (its avatar field is "Avatar"). */
    public static JsonObject creator(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", u == null ? "" : u.uuid);
        o.addProperty("name", u == null ? "" : u.name);
        o.addProperty("Avatar", u == null || u.avatar == null ? "" : u.avatar);
        o.addProperty("avatar", u == null || u.avatar == null ? "" : u.avatar);
        o.addProperty("bg_color", u == null ? "#808080" : u.bgColor);
        o.addProperty("description", u == null || u.desc == null ? "" : u.desc);
        return o;
    }

    /** BeDynamicItem as the user sees it (is_owner, is_thumbup, likers' names, comments). */
    public JsonObject activityJson(Activity a, User u, Model m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("uuid", a.uuid);
        o.addProperty("pi_uuid", a.piUuid);
        o.addProperty("ref_uuid", a.refUuid);
        o.addProperty("text", a.text);
        o.addProperty("act_type", a.actType);
        o.addProperty("creator_uuid", a.creatorUuid);
        o.addProperty("entity_created", a.created);
        o.addProperty("entity_status", 1);
        o.add("ref_content", a.refContent == null ? null : a.refContent.deepCopy());
        o.addProperty("comment_count", a.comments.size());
        o.addProperty("thumbup_count", a.goods.size());
        o.addProperty("is_owner", a.creatorUuid.equals(u.uuid) ? 1 : 0);
        o.addProperty("is_thumbup", a.goods.contains(u.uuid) ? 1 : 0);
        o.add("thumbups", thumbups(a, m));
        JsonArray comments = new JsonArray();
        for (Comment c : a.comments) comments.add(commentJson(c, a, u, m));
        o.add("comments", comments);
        o.add("creator", creator(m.user(a.creatorUuid)));
        return o;
    }

    /** The names of those who liked it, in order (BeGoods.thumbups, BeDynamicItem.thumbups). */
    public JsonArray thumbups(Activity a, Model m) {
        JsonArray names = new JsonArray();
        for (String id : a.goods) {
            User x = m.user(id);
            names.add(x == null ? "" : x.name);
        }
        return names;
    }

    /** BePartComment: from_user is the commenter's name. */
    public JsonObject commentJson(Comment c, Activity a, User u, Model m) {
        User from = m.user(c.creatorUuid);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("uuid", c.uuid);
        o.addProperty("activity_uuid", c.activityUuid);
        o.addProperty("content", c.content);
        o.addProperty("creator_uuid", c.creatorUuid);
        o.addProperty("entity_created", c.created);
        o.addProperty("entity_status", 1);
        o.addProperty("from_user", from == null ? "" : from.name);
        o.addProperty("is_comment_owner", c.creatorUuid.equals(u.uuid) ? 1 : 0);
        o.addProperty("is_act_owner", a.creatorUuid.equals(u.uuid) ? 1 : 0);
        return o;
    }
}
