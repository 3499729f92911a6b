package com.fenvolin.haidai;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContextImpl;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Test host only: Android creates a service of the app that is started or bound (onCreate, then
 * onStartCommand or onBind, the binder handed to the connection on the binder's main thread);
 * Robolectric only records the intent. This shadow does that for the app's own services. A service
 * that the manifest puts in a process of its own (the IM connection's ConnectService in ":connect")
 * runs on a main thread of that process: a looper thread of its own, whose context gives that
 * looper as the main one, so that its messages are handled while the app's main thread waits, as
 * in a second process. Other intents go to Robolectric. Registered where the app runs whole
 * (start/robolectric.properties).
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class PlatformServices extends ShadowContextImpl {
    private static final Map<String, Service> running = new HashMap<>();
    private static final Map<String, Looper> processes = new HashMap<>();
    private static int startId;

    @Resetter
    public static void reset() {
        running.clear();
        for (Looper l : processes.values()) l.quitSafely();
        processes.clear();
        startId = 0;
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        ServiceInfo info = own(intent);
        if (info == null) return super.startService(intent);
        handler(info).post(() -> service(info, intent).onStartCommand(intent, 0, ++startId));
        return intent.getComponent();
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ServiceInfo info = own(intent);
        if (info == null) return super.bindService(intent, connection, flags);
        handler(info).post(() -> {
            android.os.IBinder binder = service(info, intent).onBind(intent);
            new Handler(Looper.getMainLooper()).post(() -> connection.onServiceConnected(intent.getComponent(), binder));
        });
        return true;
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        // the app's services stay (started, or returning true from onUnbind)
    }

    private static ServiceInfo own(Intent intent) {
        ComponentName c = intent.getComponent();
        Context app = RuntimeEnvironment.getApplication();
        if (c == null || !c.getPackageName().equals(app.getPackageName())) return null;
        try {
            return app.getPackageManager().getServiceInfo(c, 0);
        } catch (Exception notDeclared) {
            return null;
        }
    }

    private static boolean ownProcess(ServiceInfo info) {
        return info.processName != null && !info.processName.equals(info.packageName);
    }

    /** The main thread of the service's process. */
    private static synchronized Handler handler(ServiceInfo info) {
        if (!ownProcess(info)) return new Handler(Looper.getMainLooper());
        Looper looper = processes.get(info.processName);
        if (looper == null) {
            HandlerThread thread = new HandlerThread(info.processName);
            thread.setDaemon(true);
            thread.start();
            looper = thread.getLooper();
            processes.put(info.processName, looper);
        }
        return new Handler(looper);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Service service(ServiceInfo info, Intent intent) {
        Service s = running.get(info.name);
        if (s != null) return s;
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(info.name);
            if (ownProcess(info)) {
                s = cls.getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(s, new ProcessContext(RuntimeEnvironment.getApplication(), Looper.myLooper()));
                s.onCreate();
            } else {
                s = Robolectric.buildService(cls, intent).create().get();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        running.put(info.name, s);
        return s;
    }

    /** The application as a process of its own sees it: its main looper is the process's. */
    static final class ProcessContext extends ContextWrapper {
        private final Looper looper;

        ProcessContext(Context app, Looper looper) {
            super(app);
            this.looper = looper;
        }

        @Override
        public Looper getMainLooper() {
            return looper;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }
    }
}
