package cn.elrolor.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrolor.app.http.HttpRequestUtil;
import cn.elrolor.app.utils.SpUtils;
import cn.elrolor.stub.server.Model;
import cn.elrolor.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The jobs' tests: the backend stand-in runs in-process on a free port and the app is pointed at
 * it, as the README's start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HttpRequestUtil.API_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty(HttpRequestUtil.API_PROPERTY);
        server.stop();
    }

    protected Model model() {
        return server.model();
    }

    /**
     * Signs the demo user in as a finished login leaves the app: the agreement accepted and the
     * session cookie stored.
     */
    protected void signIn() {
        SpUtils.saveData("0", "2");
        SpUtils.saveData(SpUtils.COOKIE, model().login(model().userByMobile(Model.DEMO_MOBILE)));
    }

    /**
     * Runs the main looper (where xutils delivers its replies), letting its clock go on in 10 ms
     * steps as the real one would, until the condition holds, for 10 s at most.
     */
    protected void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Idles until the app has started an activity of that class, then builds and shows it.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Activity from, Class<T> cls) throws InterruptedException {
        idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && cls.getName().equals(next.getComponent().getClassName());
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Every shown text in the view tree.
     */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    protected static WmpsApp app() {
        return (WmpsApp) RuntimeEnvironment.getApplication();
    }
}
