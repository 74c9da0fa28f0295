/*
 * Robolectric tests of the "My tasks" page (OrderFragment_) in MainActivity_, run against
 * TestBackend. setUp opens the main screen, finds the fragment, keeps its view in page and waits
 * for five tasks. From there the tests drive sorting and search, the filter screen chain and card
 * opening. They also cover the far-location confirmation, the upload notification of a finished
 * task and the location warning. Requests are checked by counting TestBackend calls. order() reads
 * an order by number from the main activity's Realm through OrderDao_, so assertions see what the
 * screens saved.
 */
package btime.com.br.app.jobs.lists;

import static btime.com.br.app.jobs.lists.Screens.calls;
import static btime.com.br.app.jobs.lists.Screens.card;
import static btime.com.br.app.jobs.lists.Screens.click;
import static btime.com.br.app.jobs.lists.Screens.count;
import static btime.com.br.app.jobs.lists.Screens.open;
import static btime.com.br.app.jobs.lists.Screens.shown;
import static btime.com.br.app.jobs.lists.Screens.started;
import static btime.com.br.app.jobs.lists.Screens.texts;
import static btime.com.br.app.jobs.lists.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.database.EventDao_;
import btime.com.br.app.database.OrderDao_;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UpdateReceiveds;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.service.OrderService_;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase_;
import btime.com.br.app.view.activity.CheckListActivity_;
import btime.com.br.app.view.activity.DetailServiceActivity_;
import btime.com.br.app.view.activity.FilterOrderActivity_;
import btime.com.br.app.view.activity.MainActivity;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.MultiSelectActivity_;
import btime.com.br.app.view.fragment.OrderFragment_;

import btime.com.br.core.enums.Filter;

import com.mancj.materialsearchbar.MaterialSearchBar;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "My tasks" page of the main screen, as tom (technician) sees it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MyTasksJobsTest {

    /**
     * This constant and CLEAN_UP_REQUEST are the same up to the last status value, so each one
     * counts only its own query.
     */
    private static final String LIST_REQUEST = "GET /service-orders?requestOptions=%7B%22paginate%22%3A%7B%22page%22%3A1%2C%22limit%22%3A1000%7D%2C%22filters%22%3A%7B%22status%22%3A%5B%22open%22%2C%22accept";

    /**
     * Counts the query that follows each list download.
     */
    private static final String CLEAN_UP_REQUEST = "GET /service-orders?requestOptions=%7B%22paginate%22%3A%7B%22page%22%3A1%2C%22limit%22%3A1000%7D%2C%22filters%22%3A%7B%22status%22%3A%5B%22open%22%2C%22received";

    /**
     * main, fragment and page are set in setUp and shared by every test.
     */
    private MainActivity_ main;
    private OrderFragment_ fragment;
    private View page;

    @Before
    public void setUp() throws Exception {
        Screens.start("tom@acme.test", "secret2");
        main = open(MainActivity_.class);
        fragment = (OrderFragment_) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderFragment_).findFirst().get();
        page = fragment.getView();
        // Each test starts with the five downloaded tasks on screen.
        TestBackend.await(() -> count(page).equals("5 activities"));
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void myTasksShowsTheDownloadedOrdersAndRefreshesOnlyOnceAtATime() {
        assertEquals(Arrays.asList("2024-0004", "2024-0005", "2024-0006", "2024-0007", "2024-0008"), shown(page));
        // the open order was reported to the server as received
        assertTrue(texts(page.findViewById(R.id.rv_orders)).contains("Received"));
        // the screen's resume and its UpdateList both asked: the second waited for the first
        assertEquals(1, calls(LIST_REQUEST));

        // Two UpdateReceiveds events are posted back to back, yet the totals end at 2 list
        // downloads and 2 clean-ups; with one download made before, the two posts add only one.
        EventBus.getDefault().post(new UpdateReceiveds());
        EventBus.getDefault().post(new UpdateReceiveds());
        // the clean-up query follows each list download
        TestBackend.await(() -> calls(CLEAN_UP_REQUEST) == 2);
        assertEquals(2, calls(LIST_REQUEST));
    }

    @Test
    public void sortAndSearchTheListThenCloseTheSearch() {
        // sorted by scheduling: the only scheduled task comes first
        click(page.findViewById(R.id.btn_sort));
        click(page.findViewById(R.id.sort_component).findViewById(R.id.btn_scheduling));
        // After sorting by scheduling, the first task code in the list is 2024-0004.
        assertEquals("2024-0004", texts(page.findViewById(R.id.rv_orders)).stream().filter(t -> t.matches("\\d{4}-\\d{4}")).findFirst().get());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_filter_sort).getVisibility());


        click(page.findViewById(R.id.btn_search));
        MaterialSearchBar bar = page.findViewById(R.id.search_bar);
        // The query matches only 2024-0004 and 2024-0008, so the count drops from 5 to 2.
        bar.setText("Downtown!");
        bar.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
        assertEquals("2 activities", count(page));
        assertEquals(Arrays.asList("2024-0004", "2024-0008"), shown(page));

        // The child at this position in the bar closes the search; the full five return and the
        // sort and filter bar stays visible.
        click(((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(2));
        assertEquals("5 activities", count(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_filter_sort).getVisibility());
    }

    @Test
    public void filterByStatusThroughTheFilterScreenAndClearIt() throws Exception {
        click(page.findViewById(R.id.btn_filter));
        Intent filterIntent = started(FilterOrderActivity_.class);
        FilterOrderActivity_ filter = open(filterIntent);

        click(filter.findViewById(R.id.btn_status));
        Intent statusIntent = started(MultiSelectActivity_.class);
        MultiSelectActivity_ status = open(statusIntent);
        // Received is picked in the status multi-select, and going back makes that screen set its
        // result.
        click(withText(status.findViewById(R.id.rv_multiselect_items), "Received"));
        status.onBackPressed();
        // Robolectric does not route results between activities, so each result is handed on by
        // hand: status to filter, then filter to main.
        shadowOf(filter).receiveResult(statusIntent, Activity.RESULT_OK, shadowOf(status).getResultIntent());
        click(filter.findViewById(R.id.btn_apply));
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        Screens.idle();
        // Only 2024-0004 and 2024-0005 have the Received status.
        assertEquals(Arrays.asList("2024-0004", "2024-0005"), shown(page));

        // Clear, then apply: the whole list again
        click(page.findViewById(R.id.btn_filter));
        filterIntent = started(FilterOrderActivity_.class);
        FilterOrderActivity_ again = open(filterIntent);
        // The filter screen shows the earlier Received choice again, so clearing it has something
        // to remove.
        assertTrue(texts(again.findViewById(R.id.ll_status)).contains("Received"));
        click(again.findViewById(R.id.tv_clear));
        click(again.findViewById(R.id.btn_apply));
        shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        Screens.idle();
        assertEquals("5 activities", count(page));
    }

    @Test
    public void openingATaskShowsItsDetailsOrGoesStraightToTheChecklist() {
        click(card(page, "2024-0005"));
        // A plain card tap opens the details with the task's uuid as an extra.
        assertEquals(order(5).getUuid(), started(DetailServiceActivity_.class).getStringExtra(DetailServiceActivity_.UUID_EXTRA));

        // a role that hides both the accept and the execution views skips the details
        Session session = Session_.getInstance_(Screens.APP);
        UserSession user = session.getUserSession();
        user.setShouldHideAcceptView(true);
        user.setShouldHideExecutionView(true);
        // The session is written back so the next tap sees both hide flags.
        session.setUserSession(user);
        click(card(page, "2024-0006"));
        // the execution event waits for a location fix
        Screens.fixAtAddressOne();
        // awaitStarted is used because the checklist opens only after the location fix.
        assertEquals(order(6).getUuid(), Screens.awaitStarted(CheckListActivity_.class).getStringExtra(CheckListActivity_.UUID_EXTRA));
        // The task is saved with the EXECUTION filter, and exactly one status PUT for task 6
        // reaches the backend.
        assertEquals(Filter.EXECUTION, order(6).getFilter());
        TestBackend.await(() -> calls("PUT /service-orders/6/statuses") == 1);
    }

    @Test
    public void aTaskFarFromTheUserIsOpenedOnlyAfterConfirming() {
        // the user stands at Av. Central 100; 2024-0004 is at Rua das Flores 20, about 2.5 km away
        Screens.fixAtAddressOne();

        // The near task opens its details without any dialog, which sets up the contrast with
        // 2024-0004.
        click(card(page, "2024-0005"));
        started(DetailServiceActivity_.class);

        click(card(page, "2024-0004"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(texts(sheet.getWindow().getDecorView()).contains(Screens.APP.getString(R.string.dialog_title_wrong_location)));
        click(sheet.findViewById(R.id.btn_cancel));
        assertFalse(sheet.isShowing());
        // After the cancel, no intent with a component has been started.
        assertNull(Screens.next(intent -> intent.getComponent() != null));

        Screens.advance(3);
        click(card(page, "2024-0004"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Once the sheet is confirmed, the far task opens like any other.
        assertEquals(order(4).getUuid(), started(DetailServiceActivity_.class).getStringExtra(DetailServiceActivity_.UUID_EXTRA));
    }

    @Test
    public void theUploadOfAFinishedTaskShowsItsProgressAsANotification() throws Exception {
        // finished here as the checklist does it: the new status and its event
        Order finished = main.getRealm().copyFromRealm(order(7));
        finished.setFilter(Filter.COMPLETED);
        OrderDao_.getInstance_(Screens.APP).save(main.getRealm(), finished, null);
        PutStatusOrdersUseCase_.getInstance_(Screens.APP).updateStatus(finished);
        Screens.fixAtAddressOne();
        // The wait ends once an event for this uuid and order 7 is stored.
        TestBackend.await(() -> !EventDao_.getInstance_(Screens.APP).getAllEvents(main.getRealm(), finished.getUuid(), 7).isEmpty());

        // the service that the list refresh started
        Intent upload = shadowOf(Screens.APP).getNextStartedService();
        // The list refresh must have started OrderService_.
        assertEquals(OrderService_.class.getName(), upload.getComponent().getClassName());
        // Robolectric does not run started services, so the service is built from that intent and
        // created here.
        Robolectric.buildService(OrderService_.class, upload).create();
        NotificationManager notifications = Screens.APP.getSystemService(NotificationManager.class);
        // Notification id 7 is the same number as the order read through order(7).
        TestBackend.await(() -> shadowOf(notifications).getNotification(7) != null);

        Notification notification = shadowOf(notifications).getNotification(7);
        // The title is synchronization_title directly followed by the task code.
        assertEquals(Screens.APP.getString(R.string.synchronization_title) + "2024-0007", shadowOf(notification).getContentTitle());
        assertEquals(Screens.APP.getString(R.string.synchronization_finish), shadowOf(notification).getContentText());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // the synced task leaves the list
        TestBackend.await(() -> count(page).equals("4 activities"));
    }

    @Test
    public void turningLocationOffShowsTheWarningWhoseButtonLeadsToTheAppSettings() {
        LocationManager location = Screens.APP.getSystemService(LocationManager.class);
        // GPS is turned off and both location permissions are denied, then PROVIDERS_CHANGED is
        // broadcast and the looper run, so the page swaps its list for the warning.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Screens.APP).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.APP.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Screens.idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_location_warning).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_orders).getVisibility());

        // asked for the permission; denied with "never ask again"
        click(page.findViewById(R.id.ll_enable_location));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both permissions that were requested are answered as denied.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // then only the app's settings can grant it
        click(page.findViewById(R.id.ll_enable_location));
        // The dialog names msg_enable_location, and its positive button opens the app's details
        // settings for this package.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Screens.APP.getString(R.string.msg_enable_location), shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = Screens.next(intent -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction()));
        assertEquals("package:" + Screens.APP.getPackageName(), settings.getDataString());

        // Restoring the permissions and GPS, then sending the same broadcast, brings the list back
        // and hides the warning.
        shadowOf(Screens.APP).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Screens.APP.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Screens.idle();
        assertEquals(View.GONE, page.findViewById(R.id.ll_location_warning).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_orders).getVisibility());
    }

    /**
     * Looks up the order with this numeric id in the main activity's Realm.
     */
    private Order order(int id) {
        return OrderDao_.getInstance_(Screens.APP).getByOrderId(main.getRealm(), id);
    }
}
