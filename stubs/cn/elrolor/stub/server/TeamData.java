package cn.elrolor.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: teams. A team is a space of its own (space_uuid) that its members can switch
 * to (space/change); the demo user is in one team from the start. Reach it with {@link #of}.
 */
public class TeamData {
    /** Teams by uuid, in the order they were made. */
    public final Map<String, Team> teams = new LinkedHashMap<>();
    private boolean seeded;
    private int nextId = 1;

    public static class Team {
        public final int id;
        public final String uuid;
        public final String spaceUuid;
        public final String actUuid;
        public String title;
        public String logo;
        public String bgColor;
        public final String creatorUuid;
        public final String created;
        /** Member user uuids to the time they joined. */
        public final Map<String, String> members = new LinkedHashMap<>();

        Team(int id, String uuid, String title, String bgColor, User creator) {
            this.id = id;
            this.uuid = uuid;
            this.spaceUuid = "space-" + uuid;
            this.actUuid = "act-" + uuid;
            this.title = title;
            this.bgColor = bgColor;
            this.creatorUuid = creator.uuid;
            this.created = Model.now();
        }
    }

    /** The model's teams, with the demo user's team made on first use. */
    public static TeamData of(Model m) {
        TeamData t = m.part(TeamData.class);
        if (!t.seeded) {
            t.seeded = true;
            User demo = m.userByMobile(Model.DEMO_MOBILE);
            if (demo != null) t.add(m, "演示团队", demo);
        }
        return t;
    }

    /** A new team made by the user, who is its first member. */
    public Team add(Model m, String title, User creator) {
        Team team = new Team(nextId++, m.uuid(), title, "#3F7FBF", creator);
        team.members.put(creator.uuid, Model.now());
        teams.put(team.uuid, team);
        return team;
    }

    /** The teams the user is a member of. */
    public List<Team> teamsOf(User u) {
        List<Team> out = new ArrayList<>();
        for (Team t : teams.values()) if (t.members.containsKey(u.uuid)) out.add(t);
        return out;
    }

    /** The team whose space this is, or null (a personal space). */
    public Team bySpace(String spaceUuid) {
        for (Team t : teams.values()) if (t.spaceUuid.equals(spaceUuid)) return t;
        return null;
    }

    /** One team as TeamData of the app reads it (the team list of SwitchRepository). */
    public JsonObject json(Team t, User u, Model m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("uuid", t.uuid);
        o.addProperty("space_uuid", t.spaceUuid);
        o.addProperty("act_uuid", t.actUuid);
        o.addProperty("app_uuid", "app-" + t.uuid);
        o.addProperty("title", t.title);
        o.addProperty("logo", t.logo);
        o.addProperty("bg_color", t.bgColor);
        o.addProperty("creator_uuid", t.creatorUuid);
        o.addProperty("entity_created", t.created);
        o.addProperty("entity_status", 1);
        o.addProperty("fan_nums", t.members.size());
        o.addProperty("join_time", t.members.get(u.uuid));
        int hiers = 0;
        for (HierarchyData.Hierarchy h : HierarchyData.of(m).hierarchies.values())
            if (h.isPublic == 1 && h.spaceUuid.equals(t.spaceUuid)) hiers++;
        o.addProperty("public_hier_count", hiers);
        return o;
    }
}
