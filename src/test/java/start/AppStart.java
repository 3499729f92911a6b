/*
 * Runs as one Robolectric test that behaves like a device launcher. run starts every local server
 * found among the compiled classes, opens the manifest's launcher intent, then opens each
 * comma-separated go entry in turn, and stops the servers in a finally block. open loops over
 * intents: it resolves any intent without a component, builds and sets up the activity, prints its
 * view tree, runs 20 s of main-looper time, and follows the next activity the app started, up to
 * 20 hops. The view tree is printed depth first as one indented line per visible text, input or
 * identified image.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import com.facebook.soloader.SoLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not one of the tests: surefire runs it only when named):
 *
  *   mvn -B test-compile surefire:test@default-test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dgo=NEXT,...]
 *
 * Starts every replacement server under stubs/localserver on its default port, launches the app as
 * Android does (the Application from the manifest, then the launcher activity, its delays run out,
 * each screen it opens followed) and prints what each screen shows. Each NEXT is a deep link
 * (dgxc://dg/goods_detail?id=1) or a screen's class name (simple or full); each opens in turn from
 * the screen before it and is printed the same way.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class AppStart {

    /**
     * Holds whatever each start(int) returned, so that stopServers can call stop on it.
     */
    private final List<Object> servers = new ArrayList<>();
    /**
     * Holds the last screen opened; each open replaces it.
     */
    private Activity current;

    @Test
    public void run() throws Exception {
        startServers();
        // the host has no native library folder for Fresco's SoLoader (a device has)
        SoLoader.setInTestMode();
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("== application " + app.getClass().getName());
            // This is null when the manifest declares no launcher activity.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) {
                System.out.println("no launcher activity in the manifest");
                return;
            }
            open(launch);
            // Without -Dgo the property is empty, and only the launcher chain is shown.
            String go = System.getProperty("go", "").trim();
            if (!go.isEmpty()) {
                for (String next : go.split(",")) {
                    next = next.trim();
                    if (next.isEmpty()) {
                        continue;
                    }
                    System.out.println("== go " + next);
                    Intent intent = next.contains("://") ? linkIntent(app, next) : screenIntent(app, next);
                    if (intent == null) {
                        System.out.println("no screen of the app takes " + next);
                        continue;
                    }
                    open(intent);
                }
            }
        } finally {
            // The servers are stopped even if launching throws, so their ports are freed.
            stopServers();
        }
    }

    /** Opens intent, shows the screen, runs its delays out and follows each screen it opens. */
    private void open(Intent intent) throws Exception {
        Intent next = intent;
        int hops = 0;
        // The post-increment allows 20 passes, hops 0 to 19, so screens that keep starting each
        // other cannot loop forever; a resolve pass also counts as a hop.
        while (next != null && hops++ < 20) {
            String className = next.getComponent() == null ? null : next.getComponent().getClassName();
            if (className == null) {
                // An implicit intent is made explicit through the package manager and then tried
                // again on the next pass.
                next = resolve(RuntimeEnvironment.getApplication(), next);
                if (next == null) {
                    return;
                }
                continue;
            }
            Class<?> cls;
            try {
                cls = Class.forName(className);
            } catch (ClassNotFoundException e) {
                System.out.println("== " + className + ": not in the build");
                return;
            }
            // setup() takes the activity through create, start, postCreate, resume and visible, as
            // a launch on a device does.
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) cls, next).setup();
            current = controller.get();
            show(current);
            // Four idles of 5 s each advance the looper clock by 20 s, running delayed posts such
            // as splash timers without real waiting.
            for (int i = 0; i < 4; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            // This pops the next intent the app started, if any; null ends the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && current.isFinishing()) {
                System.out.println("(" + cls.getSimpleName() + " finished)");
            }
        }
    }

    private static Intent resolve(Application app, Intent intent) {
        // MATCH_DEFAULT_ONLY only matches activities whose filters include the default category,
        // as startActivity requires.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (info == null || info.activityInfo == null) {
            System.out.println("no screen of the app takes " + intent);
            return null;
        }
        // Copying the intent keeps its data and extras and adds the resolved explicit component.
        return new Intent(intent).setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private static Intent linkIntent(Application app, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The package restriction limits resolution to this app's activities.
        intent.setPackage(app.getPackageName());
        return resolve(app, intent);
    }

    private static Intent screenIntent(Application app, String name) throws Exception {
        PackageInfo pkg = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        if (pkg.activities != null) {
            for (ActivityInfo a : pkg.activities) {
                // A full name matches exactly, and a simple name matches as a suffix after a dot.
                // For example, GoodsDetailActivity matches a.b.GoodsDetailActivity, while
                // DetailActivity does not, because ".DetailActivity" is not a suffix of it. The
                // first match in manifest order wins.
                if (a.name.equals(name) || a.name.endsWith("." + name)) {
                    return new Intent().setClassName(app.getPackageName(), a.name);
                }
            }
        }
        return null;
    }

    private static void show(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName()
                + (activity.getTitle() == null ? "" : " \"" + activity.getTitle() + "\""));
        View root = activity.getWindow().getDecorView();
        print(activity, root, 1);
    }

    private static void print(Activity activity, View view, int depth) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        // EditText is tested before TextView because it is a TextView subclass; an empty input
        // prints its hint in parentheses.
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            line = "[input] " + (edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Newlines are flattened so each view stays on one output line.
                line = text.toString().replace('\n', ' ');
            }
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            line = "[image]";
        }
        if (line != null) {
            StringBuilder sb = new StringBuilder();
            // The indent is two spaces per level of depth.
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            String id = idName(activity, view);
            System.out.println(sb + (id == null ? "" : id + ": ") + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(activity, group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(Activity activity, View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            // A view id that has no resource entry throws here, and is then printed without a
            // name.
            return activity.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The shared default ports (COMMON.md) for a server that names none itself, by its package. */
    private static final java.util.Map<String, Integer> CONVENTION = new java.util.HashMap<>();

    static {
        CONVENTION.put("gateway", 18080);
        CONVENTION.put("net", 18081);
        CONVENTION.put("analytics", 18082);
        CONVENTION.put("media", 18083);
        CONVENTION.put("payment", 18084);
        CONVENTION.put("stomp", 18087);
    }

    /**
     * Every class under localserver with start(int): started on its DEFAULT_PORT, else on the
     * shared default port of its package.
     */
    private void startServers() {
        // The path is relative to the working directory, and only direct subfolders of localserver
        // are scanned.
        File root = new File("target/classes/localserver");
        File[] parts = root.listFiles();
        if (parts == null) {
            return;
        }
        for (File part : parts) {
            File[] files = part.isDirectory() ? part.listFiles() : null;
            if (files == null) {
                continue;
            }
            for (File f : files) {
                String name = f.getName();
                // Nested and anonymous classes, whose file names contain $, are skipped.
                if (!name.endsWith(".class") || name.contains("$")) {
                    continue;
                }
                // Six characters strip the ".class" suffix; for example, media/MediaServer.class
                // becomes localserver.media.MediaServer.
                String className = "localserver." + part.getName() + "." + name.substring(0, name.length() - 6);
                try {
                    Class<?> cls = Class.forName(className);
                    Method start = cls.getMethod("start", int.class);
                    // Only a static start(int) is used; an instance method cannot be called
                    // without an object.
                    if (!Modifier.isStatic(start.getModifiers())) {
                        continue;
                    }
                    int port;
                    try {
                        Field field = cls.getField("DEFAULT_PORT");
                        // getInt(null) reads a static DEFAULT_PORT.
                        port = field.getInt(null);
                    } catch (NoSuchFieldException e) {
                        // A class with neither DEFAULT_PORT nor a fallback port for its package is
                        // not started.
                        if (!CONVENTION.containsKey(part.getName())) {
                            continue;
                        }
                        port = CONVENTION.get(part.getName());
                    }
                    servers.add(start.invoke(null, port));
                    System.out.println("== server " + className + " on 127.0.0.1:" + port);
                } catch (NoSuchMethodException e) {
                    // not a server
                } catch (Exception e) {
                    // A server that fails to start, for example on a busy port, is reported, and
                    // the scan goes on.
                    System.out.println("== server " + className + " did not start: " + e);
                }
            }
        }
    }

    private void stopServers() {
        for (Object server : servers) {
            try {
                // stop may be static or an instance method, and it is called whichever way it is
                // declared. Any failure is swallowed, so the remaining servers are still stopped.
                Method stop = server.getClass().getMethod("stop");
                if (Modifier.isStatic(stop.getModifiers())) {
                    stop.invoke(null);
                } else {
                    stop.invoke(server);
                }
            } catch (Exception e) {
                // already stopped
            }
        }
    }
}
