package btime.com.br.app.jobs.lists;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app as these tests drive it: the backend stand-in with a logged-in user, the screens built
 * from their intents (and destroyed afterwards, so that none stays on the EventBus), and what they
 * show and start.
 */
final class Screens {

    /** The application of the running test (each test has its own). */
    static Application APP;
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
        APP = ApplicationProvider.getApplicationContext();
        TestBackend.forgetSingletons();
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
        System.clearProperty("socket.url");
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

    /** Waits until a list row shows this text, then taps the row (or its check box). */
    static void tapRow(Activity screen, String text) {
        View[] found = new View[1];
        TestBackend.await(() -> (found[0] = withText(screen.getWindow().getDecorView(), text)) != null);
        View row = found[0];
        while (!(row instanceof CompoundButton) && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /**
     * Taps the button that starts a picker, picks the row showing this text there, and hands the
     * picker's answer back to the screen that asked.
     */
    static void pick(Activity caller, View button, Class<? extends Activity> picker, String text) throws ClassNotFoundException {
        click(button);
        Intent intent = started(picker);
        Activity screen = open(intent);
        tapRow(screen, text);
        shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /**
     * What the Places autocomplete screen answers when this address is picked; the device's
     * geocoder (PickedPlaceGeocoder) then knows the place.
     */
    static Intent placePicked(String address, double latitude, double longitude) {
        Address found = new Address(Locale.getDefault());
        found.setPostalCode("01002");
        found.setSubLocality("Centro");
        found.setLocality("Springfield");
        found.setAdminArea("SP");
        found.setCountryName("Brazil");
        PickedPlaceGeocoder.known = found;
        Parcel parcel = Parcel.obtain();
        parcel.writeString(address);
        parcel.writeParcelable(new LatLng(latitude, longitude), 0);
        parcel.setDataPosition(0);
        return new Intent().putExtra("places/selected_place", Place.CREATOR.createFromParcel(parcel));
    }

    /** Waits until the latest alert dialog says this, and returns it. */
    static AlertDialog awaitDialog(String message) {
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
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
        return card((RecyclerView) page.findViewById(R.id.rv_orders), yearlyId);
    }

    static View card(RecyclerView list, String yearlyId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(yearlyId)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + yearlyId);
    }

    /** The views of this type under root, in layout order. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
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
