package btime.com.br.app.jobs.execution;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.listerner.ResponseViewListerner;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.usecase.orders.GetOrdersUseCase_;
import btime.com.br.core.enums.Filter;
import btime.com.br.core.modelresponse.ErrorResponse;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.realm.Realm;
import io.realm.Sort;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Tom's session for the execution jobs: the backend stand-in, his orders downloaded into Realm as
 * the task list does, location on, and the screens a test opened, closed after it.
 */
public final class ExecutionSupport {

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQqzXCihiGlgQAlgM3QYr963wAAAAASUVORK5CYII=";

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private ExecutionSupport() {
    }

    static void start(Context context) throws Exception {
        newProcess();
        TestBackend.start(context);
        TestBackend.login(context, "tom@acme.test", "secret2");
        boolean[] done = {false};
        GetOrdersUseCase_.getInstance_(context).getOrders(1, 1000, new ResponseViewListerner() {
            @Override
            public void success(Object object) {
                done[0] = true;
            }

            @Override
            public void error(ErrorResponse error) {
                throw new AssertionError(error.getMen());
            }
        }, Filter.OPEN, Filter.ACCEPT, Filter.RECEIVED, Filter.EXECUTION, Filter.PAUSE);
        TestBackend.await(() -> done[0]);
        // The attachments download after the list; none is left half-done when the test ends.
        TestBackend.await(() -> {
            for (Document document : order(context, 7).getDocuments()) {
                if (!document.documentExist(context)) {
                    return false;
                }
            }
            return true;
        });
        location(context, true);
    }

    /**
     * Drops the app's bean singletons (each generated X_ class's own instance), so that they are
     * built again with this test's Application, as in a new process: otherwise they keep the
     * Application of the first test that built them, with its files folder and location service.
     */
    private static void newProcess() throws Exception {
        TestBackend.forgetSingletons();
        // FileProvider keeps the folders of the first Application it served, too.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The reference data (places, users, segments, services) downloaded as at the main screen's start. */
    static void referenceData(Context context) {
        Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        TestBackend.await(() -> Session_.getInstance_(context).getPreferencesBoolean("IS_OFFLINE_DATA_SYNCED"));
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

    /**
     * Location on or off for the app, by its permission (the providers of Robolectric's location
     * service are on).
     */
    static void location(Context context, boolean on) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (on) {
            shadowOf((Application) context.getApplicationContext()).grantPermissions(permissions);
        } else {
            shadowOf((Application) context.getApplicationContext()).denyPermissions(permissions);
        }
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds: the app waits up to 2 s
     * for a location fix, and none comes here unless a test gives one.
     */
    public static void awaitFix(BooleanSupplier condition) {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /** A fix from the GPS, for the screens that wait for one. */
    static void fix(Context context) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-23.55);
        location.setLongitude(-46.63);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Waits until the screen from has started the screen of this class, and gives how. */
    static ShadowActivity.IntentForResult started(Activity from, Class<? extends Activity> screen) {
        List<ShadowActivity.IntentForResult> found = new ArrayList<>();
        TestBackend.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(screen.getName())) {
                found.add(next);
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException();
    }

    /** A detached copy of the stored order. */
    static Order order(Context context, int id) {
        Realm realm = Realm.getDefaultInstance();
        Order order = OrderDao_.getInstance_(context).getByOrderId(realm, id);
        order = order == null ? null : realm.copyFromRealm(order);
        realm.close();
        return order;
    }

    /** The order's stored checklist item with this title. */
    static CheckList item(Context context, int orderId, String title) {
        for (CheckList item : order(context, orderId).getCheckLists()) {
            if (item.getTitle().equals(title)) {
                return item;
            }
        }
        return null;
    }

    /** The order's status events stored in Realm, oldest first. */
    static List<Event> events(String uuid) {
        Realm realm = Realm.getDefaultInstance();
        List<Event> events = realm.copyFromRealm(realm.where(Event.class).equalTo("serviceOrderUuid", uuid).sort("id", Sort.ASCENDING).findAll());
        realm.close();
        return events;
    }

    static List<String> statuses(String uuid) {
        List<String> statuses = new ArrayList<>();
        for (Event event : events(uuid)) {
            statuses.add(event.getStatus());
        }
        return statuses;
    }

    /** The row at position of a list, laid out on screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A small PNG file, as a gallery or camera hands one back. */
    static Uri picture(Context context) throws IOException {
        File file = File.createTempFile("picked", ".png", context.getCacheDir());
        Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
        return Uri.fromFile(file);
    }

    /** The status the backend holds for one of tom's orders. */
    static String serverStatus(Context context, int id) {
        JsonElement result;
        try {
            result = JsonParser.parseString(TestBackend.get(context, "service-orders")).getAsJsonObject().get("result");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement row : result.getAsJsonObject().getAsJsonArray("rows")) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject().getAsJsonObject("serviceStatus").get("name").getAsString();
            }
        }
        return null;
    }
}
