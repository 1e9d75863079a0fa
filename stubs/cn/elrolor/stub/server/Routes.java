package cn.elrolor.stub.server;

/**
 * Backend stand-in: the calls of one area (LoginRoutes, FileRoutes, ...). Each area is one class
 * in its own file, listed once in {@link StubServer#AREAS}.
 */
public interface Routes {
    void register(Router router);
}
