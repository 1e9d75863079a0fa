package cn.elrolor.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in: routes by method and path pattern. A pattern's segments are fixed words or
 * {name} (any one segment, also an empty one); a trailing '/' makes no difference. Where several
 * patterns match, the one with a fixed word at the first segment where they differ wins, so
 * "/api/v1/hierarchy/recent" goes before "/api/v1/hierarchy/{uuid}".
 */
public class Router {
    private final List<Route> routes = new ArrayList<>();

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String[] segments, Handler handler) {
            this.method = method;
            this.segments = segments;
            this.handler = handler;
        }
    }

    public Router get(String pattern, Handler h) {
        return add("GET", pattern, h);
    }

    public Router post(String pattern, Handler h) {
        return add("POST", pattern, h);
    }

    public Router put(String pattern, Handler h) {
        return add("PUT", pattern, h);
    }

    public Router delete(String pattern, Handler h) {
        return add("DELETE", pattern, h);
    }

    public Router add(String method, String pattern, Handler h) {
        String[] seg = split(pattern);
        for (Route r : routes) {
            if (r.method.equals(method) && Arrays.equals(r.segments, seg))
                throw new IllegalStateException("route registered twice: " + method + " " + pattern);
        }
        routes.add(new Route(method, seg, h));
        return this;
    }

    /** Finds the handler and fills the request's path parameters; 404 / 405 otherwise. */
    Handler find(Request q) {
        String[] path = split(q.path);
        Route best = null;
        boolean pathKnown = false;
        for (Route r : routes) {
            if (!matches(r.segments, path)) continue;
            pathKnown = true;
            if (r.method.equals(q.method) && (best == null || beats(r.segments, best.segments))) best = r;
        }
        if (best == null) {
            if (pathKnown) throw new HttpError(405, "不支持的方法 " + q.method + " " + q.path);
            throw HttpError.notFound("没有这个接口 " + q.method + " " + q.path);
        }
        for (int i = 0; i < path.length; i++) {
            if (isParam(best.segments[i]))
                q.pathParams.put(best.segments[i].substring(1, best.segments[i].length() - 1), Request.decode(path[i], false));
        }
        return best.handler;
    }

    private static boolean matches(String[] pattern, String[] path) {
        if (pattern.length != path.length) return false;
        for (int i = 0; i < path.length; i++) {
            if (!isParam(pattern[i]) && !pattern[i].equals(Request.decode(path[i], false))) return false;
        }
        return true;
    }

    private static boolean beats(String[] a, String[] b) {
        for (int i = 0; i < a.length; i++) {
            if (isParam(a[i]) != isParam(b[i])) return !isParam(a[i]);
        }
        return false;
    }

    private static boolean isParam(String s) {
        return s.startsWith("{") && s.endsWith("}");
    }

    /** "/a/b/" and "/a/b" give [a, b]; "/a//b" gives [a, "", b]. */
    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }
}
