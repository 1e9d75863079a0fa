package cn.elrolor.stub.server;

import com.google.gson.JsonObject;

/**
 * Backend stand-in: start-up, login and the user's own account (HttpRequestUtil: getAppVersion,
 * getGraphicCode, postGraphicCheck, postCode, login, putSettingPass, getUserInfo, putUserInfo,
 * getLogout, checkCode, replacementmobile, wxLogin, both wxLoginBind, wxLoginUnBind).
 */
public class LoginRoutes implements Routes {
    private static final String U = "/api/v1/user";

    @Override
    public void register(Router r) {
        r.get("/api/v1/version", this::version);
        r.get(U + "/graphic/code", this::graphicCode);
        r.get(U + "/graphic/image/{key}", this::graphicImage);
        r.post(U + "/graphic/check", this::graphicCheck);
        r.post(U + "/verification", this::verification);
        r.post(U + "/login", this::login);
        r.put(U + "/password", this::password);
        r.get(U + "/current", this::current);
        r.put(U + "/base", this::base);
        r.get(U + "/logout", this::logout);
        r.get(U + "/verify_phone_number/{mobile}", this::verifyPhone);
        r.put(U + "/mobile", this::mobile);
        r.get(U + "/wx/login", this::wxLogin);
        r.post(U + "/wx/bind", this::wxBind);
        r.get(U + "/wx/binding", this::wxBinding);
        r.delete(U + "/wx/unbinding", this::wxUnbinding);
    }

    /** BeUpdate: data.android {is_update, title, update_msg, apk_url}; none offered by default. */
    Response version(Request q) {
        JsonObject data = new JsonObject();
        data.add("android", q.model().androidVersion());
        return Response.ok(data);
    }

    /** BeGetGraphic: data {code_key, code_url}; the picture shows the code. */
    Response graphicCode(Request q) {
        String key = q.model().issueGraphicCode();
        JsonObject data = new JsonObject();
        data.addProperty("code_key", key);
        data.addProperty("code_url", q.base() + U + "/graphic/image/" + key);
        return Response.ok(data);
    }

    Response graphicImage(Request q) {
        String code = q.model().graphicCode(q.path("key"));
        if (code == null) throw HttpError.notFound("验证码已失效");
        return Response.bytes("image/bmp", CodePicture.bmp(code));
    }

    /**
     * BePostGraphicCheck {code_key, code, mobile}. Right: data is a ticket for the SMS request;
     * wrong: 200 with data "" and a msg (the dialog then loads a new picture). Either way the
     * picture is spent.
     */
    Response graphicCheck(Request q) {
        String ticket = q.model().checkGraphicCode(q.str("code_key"), q.str("code", "graphic_code"), q.str("mobile", "phone"));
        if (ticket == null) return Response.ok("", "图形验证码错误");
        return Response.ok(ticket);
    }

    /** BePostSendVerCode {source, code (the ticket of graphic/check), mobile}: issues the SMS code. */
    Response verification(Request q) {
        String mobile = q.str("mobile", "phone");
        if (mobile == null || mobile.isEmpty()) throw HttpError.bad("请输入手机号");
        if (!q.model().takeTicket(q.str("code", "ticket"), mobile)) throw HttpError.bad("请先完成图形验证");
        q.model().issueSmsCode(mobile);
        return Response.ok(null, "验证码已发送");
    }

    /**
     * login_type 1: mobile + check_code (a new phone becomes a new user); 2: mobile + password.
     * Sets the one "session" cookie; data (BeUserLogin.isData) is true while no password is set.
     */
    Response login(Request q) {
        Model m = q.model();
        String mobile = q.need("mobile");
        User u = m.userByMobile(mobile);
        if (q.integer("login_type", 0) == 1) {
            if (!m.takeSmsCode(mobile, q.str("check_code"))) throw HttpError.bad("验证码错误");
            if (u == null) u = m.addUser(mobile, null);
        } else {
            String password = q.str("password");
            if (u == null || u.password == null || !u.password.equals(password)) throw HttpError.bad("手机号或密码错误");
        }
        return signedIn(m.newSession(u), u);
    }

    private static Response signedIn(Model.Session s, User u) {
        return Response.ok(u.password == null, "登录成功").cookie("session", s.token);
    }

    Response password(Request q) {
        User u = q.user();
        u.password = q.need("password");
        return Response.ok(null, "密码设置成功");
    }

    /** BeUser: data is the user (with "desc"). */
    Response current(Request q) {
        return Response.ok(q.user().current(q.model()));
    }

    /** The fields sent replace the user's (PostUserInfo: avatar, name, job, address, desc). */
    Response base(Request q) {
        User u = q.user();
        JsonObject b = q.body();
        String name = text(b, "name");
        if (name != null && name.trim().isEmpty()) throw HttpError.bad("名字不能为空");
        if (name != null) u.name = name.trim();
        if (text(b, "avatar") != null) u.avatar = text(b, "avatar");
        if (text(b, "job") != null) u.job = text(b, "job");
        if (text(b, "address") != null) u.address = text(b, "address");
        if (text(b, "province") != null) u.province = text(b, "province");
        if (text(b, "city") != null) u.city = text(b, "city");
        if (text(b, "desc") != null) u.desc = text(b, "desc");
        if (text(b, "description") != null) u.desc = text(b, "description");
        if (text(b, "email") != null) u.email = text(b, "email");
        return Response.ok(u.current(q.model()), "修改成功");
    }

    private static String text(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsString() : null;
    }

    Response logout(Request q) {
        for (String token : q.sessionCookies()) q.model().sessions.remove(token);
        return Response.ok(null, "已退出");
    }

    /** The signed-in user's own phone with the SMS code just sent to it (phone_code). */
    Response verifyPhone(Request q) {
        User u = q.user();
        String mobile = q.path("mobile");
        if (!mobile.equals(u.mobile)) throw HttpError.bad("不是当前绑定的手机号");
        if (!q.model().takeSmsCode(mobile, q.str("phone_code"))) throw HttpError.bad("验证码错误");
        return Response.ok(true);
    }

    /** A new phone for the signed-in user, with the SMS code sent to that phone (code). */
    Response mobile(Request q) {
        User u = q.user();
        String mobile = q.need("mobile");
        User other = q.model().userByMobile(mobile);
        if (other != null && other != u) throw HttpError.bad("该手机号已被其他账号绑定");
        if (!q.model().takeSmsCode(mobile, q.str("code"))) throw HttpError.bad("验证码错误");
        u.mobile = mobile;
        return Response.ok(mobile, "手机号已更换");
    }

    /**
     * BeUserLogin with type "1" (the WeChat account has a user: signed in) or "2" (no user yet:
     * code is the key BindPhonectivity sends to wx/bind). Both set the session cookie; the second
     * session gets its user at wx/bind.
     */
    Response wxLogin(Request q) {
        Model m = q.model();
        String openid = Model.wxOpenid(q.need("code"));
        User u = m.userByWx(openid);
        Model.Session s = m.newSession(u);
        if (u != null) return signedIn(s, u).with("type", "1").with("code", "");
        String key = m.uuid();
        m.wxPending.put(key, openid);
        return Response.ok(false, "请绑定手机号").with("type", "2").with("code", key).cookie("session", s.token);
    }

    /** code (the key of wx/login), mobile, check_code: binds the WeChat account to the phone's user. */
    Response wxBind(Request q) {
        Model m = q.model();
        String openid = m.wxPending.get(q.need("code"));
        if (openid == null) throw HttpError.bad("微信授权已失效，请重新登录");
        String mobile = q.need("mobile");
        if (!m.takeSmsCode(mobile, q.str("check_code"))) throw HttpError.bad("验证码错误");
        User u = m.userByMobile(mobile);
        if (u != null && u.wxOpenid != null && !u.wxOpenid.equals(openid)) throw HttpError.bad("该手机号已绑定其他微信");
        if (u == null) u = m.addUser(mobile, null);
        m.wxPending.remove(q.str("code"));
        u.wxOpenid = openid;
        Model.Session s = q.session();
        if (s == null) s = m.newSession(u);
        s.user = u;
        return signedIn(s, u);
    }

    /** code (a WeChat auth code): binds that WeChat account to the signed-in user. */
    Response wxBinding(Request q) {
        User u = q.user();
        String openid = Model.wxOpenid(q.need("code"));
        User other = q.model().userByWx(openid);
        if (other != null && other != u) throw HttpError.bad("该微信已绑定其他账号");
        u.wxOpenid = openid;
        return Response.ok(true, "绑定成功");
    }

    Response wxUnbinding(Request q) {
        User u = q.user();
        if (u.wxOpenid == null) throw HttpError.bad("未绑定微信");
        u.wxOpenid = null;
        return Response.ok(true, "已解除绑定");
    }
}
