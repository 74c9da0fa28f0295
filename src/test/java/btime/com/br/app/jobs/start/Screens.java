package btime.com.br.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The real screens of the app (booted by Robolectric from the manifest) against the backend
 * stand-in that TestBackend starts: opening a screen, typing, tapping, and the screen it starts.
 */
final class Screens {

    private static final StringBuffer SERVED = new StringBuffer();
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static PrintStream out;

    private Screens() {
    }

    /**
     * Records what the backend stand-in serves from now on, as it prints each request
     * ("PUT /users/2/devices -> 200"), until {@link #stopRecording()}.
     */
    static void recordServed() {
        SERVED.setLength(0);
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                SERVED.append((char) b);
            }
        }, true));
    }

    static void stopRecording() {
        System.setOut(out);
    }

    /** How many times the request was served so far. */
    static int served(String request) {
        return SERVED.toString().split(request + " -> ", -1).length - 1;
    }

    static void awaitServed(String request, int code) {
        TestBackend.await(() -> SERVED.indexOf(request + " -> " + code) >= 0);
    }

    static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Rebuilds a screen that open() gave, as a rotation does, and gives the new one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError(screen);
    }

    /**
     * Closes the screens a test opened, so that none of them still hears events or keeps its socket
     * in the next test.
     */
    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Opens the screen that the intent names, as the system does for a started intent. */
    static Activity open(Intent intent) {
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the alert dialog on top. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's time pass (animations, debounces, timeouts) and runs what falls due. */
    static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Waits for the next screen the app starts and checks which one it is. */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
