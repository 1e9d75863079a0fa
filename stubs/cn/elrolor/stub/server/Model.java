package cn.elrolor.stub.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Backend stand-in: everything the server holds, in memory. Handlers run one at a time (the
 * server locks the model around each call). An area keeps its own data in a class of its own
 * file, reached with {@link #part}, e.g. {@code q.model().part(CollectionData.class)}.
 * Tests read what the server issued here: {@link #smsCode}, {@link #lastGraphicCode}.
 */
public class Model {
    /** The seed user, for the README's start: log in with this phone and {@link #DEMO_PASSWORD}. */
    public static final String DEMO_MOBILE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    /** Users by uuid, in the order they were made. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Sessions by the value of their "session" cookie. */
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Follower uuid to the uuids of the users followed. */
    public final Map<String, Set<String>> follows = new LinkedHashMap<>();

    /** Picture codes issued, by code_key. */
    final Map<String, String> graphicCodes = new LinkedHashMap<>();
    /** Tickets handed out by a right picture code, to the phone they were checked for. */
    final Map<String, String> tickets = new LinkedHashMap<>();
    /** Last SMS code issued, by phone. */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** WeChat accounts waiting for a phone, by the key wx/login hands out. */
    final Map<String, String> wxPending = new LinkedHashMap<>();
    /** Uploaded files by uuid. */
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final Map<Class<?>, Object> parts = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String lastGraphicKey;
    /** The update offered by /version ("android" of BeUpdate); is_update 0 = none. */
    private final JsonObject androidVersion = new JsonObject();

    public static class Session {
        public final String token;
        /** Null while a WeChat login waits for its phone. */
        public User user;

        Session(String token, User user) {
            this.token = token;
            this.user = user;
        }
    }

    public static class Upload {
        public final String uuid;
        public final String name;
        public final String contentType;
        final String signature;
        /** Null until the PUT came. */
        public byte[] bytes;

        Upload(String uuid, String name, String contentType, String signature) {
            this.uuid = uuid;
            this.name = name;
            this.contentType = contentType;
            this.signature = signature;
        }
    }

    public Model() {
        User demo = addUser(DEMO_MOBILE, "演示用户");
        demo.password = DEMO_PASSWORD;
        demo.job = "产品经理";
        demo.desc = "这是演示账号";
        offerUpdate(0, null, null, null);
    }

    // ---------------------------------------------------------------- users and sessions

    /** A new user with the phone; a name and a #RRGGBB bg_color (no avatar). */
    public User addUser(String mobile, String name) {
        User u = new User(uuid(), mobile);
        u.name = name != null ? name : "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.bgColor = String.format("#%06X", 0x404040 + random.nextInt(0x808080));
        users.put(u.uuid, u);
        return u;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    public User user(String uuid) {
        return users.get(uuid);
    }

    /** A new session (the "session" cookie's value) for the user; null user = not signed in yet. */
    public Session newSession(User user) {
        Session s = new Session(uuid(), user);
        sessions.put(s.token, s);
        return s;
    }

    /** Signs a test in without the app: the cookie text the app stores ("session=..."). */
    public String login(User user) {
        return "session=" + newSession(user).token;
    }

    public Set<String> following(User u) {
        return follows.computeIfAbsent(u.uuid, k -> new LinkedHashSet<>());
    }

    public List<User> followers(User u) {
        List<User> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet())
            if (e.getValue().contains(u.uuid)) out.add(users.get(e.getKey()));
        return out;
    }

    // ---------------------------------------------------------------- codes

    /** Issues a picture code; returns its code_key. */
    String issueGraphicCode() {
        String key = uuid();
        String code = digits(4);
        graphicCodes.put(key, code);
        lastGraphicKey = key;
        System.out.println("[stub server] picture code " + code + " (code_key " + key + ")");
        return key;
    }

    /** The picture code issued under code_key (null if none or already checked). */
    public String graphicCode(String codeKey) {
        return graphicCodes.get(codeKey);
    }

    /** The picture code issued last and not checked yet, or null. */
    public String lastGraphicCode() {
        return lastGraphicKey == null ? null : graphicCodes.get(lastGraphicKey);
    }

    /** Checks (and spends) a picture code; a ticket for the SMS request if right, null if not. */
    String checkGraphicCode(String codeKey, String code, String mobile) {
        String issued = codeKey == null ? null : graphicCodes.remove(codeKey);
        if (issued == null || !issued.equalsIgnoreCase(code == null ? "" : code.trim())) return null;
        String ticket = uuid();
        tickets.put(ticket, mobile == null ? "" : mobile);
        return ticket;
    }

    /** Spends a ticket for the phone (a ticket checked without a phone fits every phone). */
    boolean takeTicket(String ticket, String mobile) {
        String forMobile = ticket == null ? null : tickets.get(ticket);
        if (forMobile == null || !(forMobile.isEmpty() || forMobile.equals(mobile))) return false;
        tickets.remove(ticket);
        return true;
    }

    /** Issues an SMS code for the phone (printed to stdout, as the SMS would reach the user). */
    public String issueSmsCode(String mobile) {
        String code = digits(6);
        smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The SMS code issued last for the phone and not used yet, or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Spends the phone's SMS code if it is the one given. */
    public boolean takeSmsCode(String mobile, String code) {
        String issued = smsCodes.get(mobile);
        if (issued == null || code == null || !issued.equals(code.trim())) return false;
        smsCodes.remove(mobile);
        return true;
    }

    // ---------------------------------------------------------------- WeChat

    /** The WeChat account an auth code names: here the code itself stands for the account. */
    public static String wxOpenid(String code) {
        return "wx-" + code;
    }

    public User userByWx(String openid) {
        for (User u : users.values()) if (openid.equals(u.wxOpenid)) return u;
        return null;
    }

    // ---------------------------------------------------------------- version

    /** Sets the update /version offers: isUpdate 0 none, 1 optional, 2 forced. */
    public void offerUpdate(int isUpdate, String title, String updateMsg, String apkUrl) {
        androidVersion.addProperty("is_update", isUpdate);
        androidVersion.addProperty("title", title);
        androidVersion.addProperty("update_msg", updateMsg);
        androidVersion.addProperty("apk_url", apkUrl);
    }

    JsonObject androidVersion() {
        return androidVersion.deepCopy();
    }

    // ---------------------------------------------------------------- uploads and area data

    Upload newUpload(String name, String contentType) {
        Upload u = new Upload(uuid(), name, contentType, uuid());
        uploads.put(u.uuid, u);
        return u;
    }

    /** An area's own data, made (no-argument constructor) on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T part(Class<T> type) {
        Object p = parts.get(type);
        if (p == null) {
            try {
                p = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            parts.put(type, p);
        }
        return (T) p;
    }

    // ---------------------------------------------------------------- helpers

    public String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
