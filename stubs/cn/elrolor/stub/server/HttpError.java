package cn.elrolor.stub.server;

/**
 * Backend stand-in: a failure reply, HTTP status and envelope status alike, with msg.
 */
public class HttpError extends RuntimeException {
    public final int status;

    public HttpError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    /** 400 with the given msg. */
    public static HttpError bad(String msg) {
        return new HttpError(400, msg);
    }

    /** 401: the app compares the reason phrase "UNAUTHORIZED" and ends the session. */
    public static HttpError unauthorized() {
        return new HttpError(401, "UNAUTHORIZED");
    }

    public static HttpError notFound(String msg) {
        return new HttpError(404, msg);
    }
}
