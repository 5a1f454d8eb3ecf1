package com.zz.hrhs.cabinet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zhangke.websocket.WebSocketService;
import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.CabinetServer;

/** Plays the system's part for the tests and the start example: the server, the looper, the next screen. */
public final class Drive {
    private Drive() {
    }

    /** Starts the server stand-in once and points the app at it before BaseURL is read. */
    public static CabinetServer server() {
        CabinetServer server = CabinetServer.start();
        System.setProperty("cabinet.server", server.hostPort());
        return server;
    }

    /**
     * Makes the test a new run of the app: the server's state back to its seed, and what earlier runs
     * left in static state (websockets and their listeners, FileProvider's storage roots, the
     * once-per-run version check) gone.
     */
    public static CabinetServer newRun() {
        CabinetServer server = server();
        server.disconnect();
        try {
            ((List<?>) field(WebSocketService.class, "LISTENERS")).clear();
            ((Map<?, ?>) field(FileProvider.class, "sCache")).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MainActivity.ischeck = false;
        server.reset();
        return server;
    }

    private static Object field(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Runs the main looper until no answer has been on its way for 300 ms (pushes that an answer caused
     * arrive by then). A task that another thread posts late would otherwise run in the next test's start,
     * where Robolectric idles the main looper before the new application exists.
     */
    public static void settle() {
        long[] quiet = {System.currentTimeMillis()};
        until(() -> {
            if (OkGo.getClient().dispatcher().runningCallsCount() > 0) {
                quiet[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[0] > 300;
        });
    }

    /** Logs the seed's demo user in from the launcher, as a person would, and returns the main screen. */
    public static MainActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_psd_username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = next(MainActivity.class);
        service(WebSocketService.class);
        return main;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the app to start an activity of the class and creates it from the recorded intent. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        until(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && (intent.getComponent() == null
                    || !type.getName().equals(intent.getComponent().getClassName()))) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = intent;
            return intent != null;
        });
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Starts the service the app asked for, as the system would. */
    public static <T extends Service> T service(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            throw new AssertionError("no service started");
        }
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** The texts a screen shows (visible text views, and hints of empty fields). */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
