package btime.com.br.app.jobs.lists;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app as these tests drive it: the backend stand-in with a logged-in user, the screens built
 * from their intents (and destroyed afterwards, so that none stays on the EventBus), and what they
 * show and start.
 */
final class Screens {

    static final Application APP = ApplicationProvider.getApplicationContext();
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final List<String> CALLS = Collections.synchronizedList(new ArrayList<>());

    static {
        // the backend stand-in prints each request it answers ("GET /path?query -> 200")
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line != null && line.matches("(GET|POST|PUT) /.* -> \\d+")) {
                    CALLS.add(line);
                }
                super.println(line);
            }
        });
    }

    private Screens() {
    }

    /** The backend with its seed, the user logged in, location on (permission and GPS). */
    static void start(String email, String password) throws Exception {
        // no socket.io server here: the socket connects to a closed local port
        System.setProperty("socket.url", "http://127.0.0.1:9");
        CALLS.clear();
        TestBackend.start(APP);
        TestBackend.login(APP, email, password);
        shadowOf(APP).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) APP.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static void stop() {
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        TestBackend.stop();
    }

    /** How many requests the backend has answered whose line starts with this text. */
    static long calls(String start) {
        synchronized (CALLS) {
            return CALLS.stream().filter(line -> line.startsWith(start)).count();
        }
    }

    /** Builds and shows the screen the intent names. */
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        idle();
        return controller.get();
    }

    static <T extends Activity> T open(Class<T> type) throws ClassNotFoundException {
        return open(new Intent(APP, type));
    }

    /** The next screen the app started whose class is the one given (the ones before it are passed over). */
    static Intent started(Class<?> type) {
        Intent intent = next(intent1 -> intent1.getComponent() != null && intent1.getComponent().getClassName().equals(type.getName()));
        assertNotNull(type.getSimpleName() + " not started", intent);
        return intent;
    }

    /** Waits (running the main looper) until the app starts a screen of this class. */
    static Intent awaitStarted(Class<?> type) {
        Intent[] found = new Intent[1];
        TestBackend.await(() -> (found[0] = next(intent -> intent.getComponent() != null
                && intent.getComponent().getClassName().equals(type.getName()))) != null);
        return found[0];
    }

    /** The next started intent that matches, or null when none does. */
    static Intent next(Predicate<Intent> wanted) {
        Intent intent;
        do {
            intent = shadowOf(APP).getNextStartedActivity();
        } while (intent != null && !wanted.test(intent));
        return intent;
    }

    /** A location fix from the GPS, at Av. Central 100 (the seed's address 1). */
    static void fixAtAddressOne() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-23.5505);
        here.setLongitude(-46.6333);
        shadowOf(APP.getSystemService(LocationManager.class)).simulateLocation(here);
        idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets this many seconds of the app's time pass (click debouncing, timeouts). */
    static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view under root that shows this text. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The task count above an order list page. */
    static String count(View page) {
        return ((TextView) page.findViewById(R.id.tv_os_count)).getText().toString();
    }

    /** The yearly ids on the cards of an order list page, sorted. */
    static List<String> shown(View page) {
        return texts(page.findViewById(R.id.rv_orders)).stream().filter(t -> t.matches("\\d{4}-\\d{4}")).sorted().collect(Collectors.toList());
    }

    /** The card of the order with this yearly id on an order list page. */
    static View card(View page, String yearlyId) {
        RecyclerView list = page.findViewById(R.id.rv_orders);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(yearlyId)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + yearlyId);
    }

    /** The texts of the visible views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
