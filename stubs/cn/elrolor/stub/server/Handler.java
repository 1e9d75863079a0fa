package cn.elrolor.stub.server;

/**
 * Backend stand-in: answers one call. Throw {@link HttpError} for a failure reply.
 */
public interface Handler {
    Response handle(Request q) throws Exception;
}
