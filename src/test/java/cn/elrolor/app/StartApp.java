package cn.elrolor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrolor.app.login.LoginActivity;
import cn.elrolor.stub.server.Model;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part and no more. The backend stand-in is started and the app pointed
 * at it (AppTestBase), WelcomeActivity is started from the launcher intent as the system would, the
 * main looper runs and each screen the app starts is brought up, until none follows. Then the screen
 * reached is shown: its visible texts (and an open dialog's) and a PNG of the window,
 * target/start.png. With -Dstart.login=true the demo user logs in on the login screen first.
 * <p>
 * Not a test (the name matches none of surefire's patterns): run it with
 * {@code mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo found = app().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(found.activityInfo.packageName, found.activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity screen = Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        screen = runUntilStill(screen);
        if (Boolean.getBoolean("start.login") && screen instanceof LoginActivity) {
            screen = runUntilStill(logIn(screen));
        }
        show(screen);
    }

    /**
     * Runs the main looper (its clock along with real time) and brings up each activity the app
     * starts, until no new screen came for 3 s.
     */
    private Activity runUntilStill(Activity screen) throws Exception {
        int still = 0;
        while (still < 60) {
            idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("[start] " + screen.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                still = 0;
            } else {
                still++;
            }
        }
        return screen;
    }

    /**
     * The demo user logs in as a person would: agrees to the terms, switches to password login,
     * types phone and password and taps 登录.
     */
    private Activity logIn(Activity login) throws InterruptedException {
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) tap(agreement.findViewById(R.id.btnTwo));
        ((EditText) login.findViewById(R.id.edPhone)).setText(Model.DEMO_MOBILE);
        tap(login.findViewById(R.id.tvChoice));
        ((EditText) login.findViewById(R.id.edPass)).setText(Model.DEMO_PASSWORD);
        tap(login.findViewById(R.id.btn_login));
        System.out.println("[start] logging in as " + Model.DEMO_MOBILE);
        return login;
    }

    /**
     * The shown texts within the window (a pager's pages beside the current one are left out).
     */
    private static List<String> onScreen(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(onScreen(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /**
     * Prints the screen's visible texts (and those of a dialog over it) and writes the window, with
     * the dialog drawn on top, to target/start.png.
     */
    private void show(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        System.out.println("[start] screen reached: " + screen.getClass().getName());
        System.out.println("[start] texts: " + onScreen(decor));
        Bitmap png = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("[start] dialog: " + onScreen(top));
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("[start] window: " + out.getAbsolutePath());
    }
}
