/*
 * Drives the checklist screen of a task in execution, opened by order id, through clicks on its
 * rows, buttons, dialogs, back key and menu, then checks what was kept: saved answers, the order's
 * filter, the status events recorded for its uuid and the status the backend reports.
 * ExecutionSupport sets up and tears down around every test and gives access to orders, items,
 * events and the running screen's controller. Order 7 has required items and an original request;
 * order 6 can be finished with nothing answered.
 */
package btime.com.br.app.jobs.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.controller.EventController_;
import btime.com.br.app.enums.YesNoEnum;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.usecase.orders.PutStatusOrdersUseCase_;
import btime.com.br.app.view.activity.CheckListActivity_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.SnapshotActivity_;
import btime.com.br.core.enums.Filter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The checklist screen of a task in execution: answering, finishing, pausing, the original
 * request, and the status events they record.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckListJobsTest {

    private final Application context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        ExecutionSupport.start(context);
    }

    @After
    public void tearDown() {
        ExecutionSupport.stop();
    }

    /**
     * Looks the order up by id and opens the screen with its uuid, the key the intent carries.
     */
    private CheckListActivity_ checklist(int orderId) {
        return ExecutionSupport.open(CheckListActivity_.class,
                CheckListActivity_.intent(context).uuid(ExecutionSupport.order(context, orderId).getUuid()).get());
    }

    /**
     * Text of a view found inside the row at a list position, by view id.
     */
    private static String title(RecyclerView list, int position, int id) {
        return ((TextView) ExecutionSupport.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void answersTheChecklistByCategoryAndSavesItOnPause() {
        CheckListActivity_ screen = checklist(7);
        RecyclerView list = screen.findViewById(R.id.rv_checklist);
        // 13 rows mixing category headers and items: row 0 is the first category, row 11 the last.
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals("Inspection", title(list, 0, R.id.title));
        assertEquals("Closing", title(list, 11, R.id.title));

        // "Yes" shows the follow-up question that expects it.
        ExecutionSupport.row(list, 1).findViewById(R.id.btn_yes).performClick();
        // One row more: the follow-up, placed right after the answered question at position 2.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("Describe any noise", title(list, 2, R.id.tv_title));
        ((EditText) ExecutionSupport.row(list, 2).findViewById(R.id.et_text)).setText("Rattles");

        // Tapping the first category header folds its items away, leaving 3 rows; tapping again
        // unfolds them, and the count is back at 14 with the follow-up still shown.
        ExecutionSupport.row(list, 0).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        ExecutionSupport.row(list, 0).performClick();
        assertEquals(14, list.getAdapter().getItemCount());

        // Pausing the activity stores the answers; the wait covers the save that completes through
        // the main looper.
        ExecutionSupport.controller(screen).pause();
        TestBackend.await(() -> ExecutionSupport.item(context, 7, "Describe any noise") != null);
        assertEquals(YesNoEnum.YES, ExecutionSupport.item(context, 7, "Equipment powered on?").getYesNoEnum());
        assertEquals("Rattles", ExecutionSupport.item(context, 7, "Describe any noise").getAnnotation());
    }

    @Test
    public void finishNeedsLocationAndEveryRequiredItem() {
        CheckListActivity_ screen = checklist(7);
        ExecutionSupport.location(context, false);
        screen.findViewById(R.id.btn_finish).performClick();
        // With location off, Finish only shows the alert asking to enable it; no confirmation
        // dialog opens.
        assertEquals(context.getString(R.string.msg_enable_location), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        ExecutionSupport.location(context, true);
        screen.findViewById(R.id.btn_finish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // None of order 7's items is answered, so confirming is refused with a toast, the order
        // stays in execution and the screen stays open.
        assertEquals("0 of 11 answered", ((TextView) confirm.findViewById(R.id.tv_checklist_progress)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals(context.getString(R.string.required_checklists_not_filled), ShadowToast.getTextOfLatestToast());
        assertEquals(Filter.EXECUTION, ExecutionSupport.order(context, 7).getFilter());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void finishesATaskWithNothingRequiredAsCompleted() {
        CheckListActivity_ screen = checklist(6);
        screen.findViewById(R.id.btn_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        // Completion ends the screen, records a single completed status and returns to the main
        // screen with CLEAR_TOP set, so the activities above it are closed.
        ExecutionSupport.awaitFix(screen::isFinishing);
        assertEquals(Filter.COMPLETED, ExecutionSupport.order(context, 6).getFilter());
        assertEquals(Collections.singletonList("completed"), ExecutionSupport.statuses(ExecutionSupport.order(context, 6).getUuid()));
        Intent main = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void pausesFromTheBackKeyAfterConfirming() {
        CheckListActivity_ screen = checklist(7);
        screen.onBackPressed();
        // Cancel in the back-key dialog changes nothing; only confirm pauses the task.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(Filter.EXECUTION, ExecutionSupport.order(context, 7).getFilter());

        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The wait ends once the backend reports pause; the local filter, the single pause event,
        // the main screen and the finishing state are checked after it.
        TestBackend.await(() -> "pause".equals(ExecutionSupport.serverStatus(context, 7)));
        assertEquals(Filter.PAUSE, ExecutionSupport.order(context, 7).getFilter());
        assertEquals(Collections.singletonList("pause"), ExecutionSupport.statuses(ExecutionSupport.order(context, 7).getUuid()));
        assertEquals(MainActivity_.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recordsStatusEventsWithTheNextIdAndAFixAndSendsOnlyLiveStatuses() {
        // Order 6 is put into execution through the use case, then ExecutionSupport.fix supplies a
        // location fix for its event.
        Order order = ExecutionSupport.order(context, 6);
        order.setFilter(Filter.EXECUTION);
        PutStatusOrdersUseCase_.getInstance_(context).updateStatus(order);
        ExecutionSupport.fix(context);
        TestBackend.await(() -> "execution".equals(ExecutionSupport.serverStatus(context, 6)));

        // The completed event is recorded through EventController directly; the wait ends when the
        // order holds two events.
        order.setFilter(Filter.COMPLETED);
        EventController_.getInstance_(context).newEvent(order, null);
        ExecutionSupport.awaitFix(() -> ExecutionSupport.events(order.getUuid()).size() == 2);

        List<Event> events = ExecutionSupport.events(order.getUuid());
        // Ids run 1 then 2 for this order, and the first event carries the fix's latitude of
        // -23.55.
        assertEquals(Arrays.asList(1, 2), Arrays.asList(events.get(0).getId(), events.get(1).getId()));
        assertEquals("execution", events.get(0).getStatus());
        assertEquals(-23.55, events.get(0).getLatitude(), 0.001);
        assertEquals("completed", events.get(1).getStatus());
        // No new fix came for the second one: it takes the last; a finished task waits for the upload.
        assertEquals(-23.55, events.get(1).getLatitude(), 0.001);
        assertEquals("execution", ExecutionSupport.serverStatus(context, 6));
    }

    @Test
    public void showsTheOriginalRequestOfATaskCreatedFromAnother() {
        // Order 6 hides the original-request menu item; order 7 shows it, and choosing it starts
        // the snapshot screen.
        Toolbar toolbar = checklist(6).findViewById(R.id.home_toolbar);
        assertFalse(toolbar.getMenu().findItem(R.id.action_original).isVisible());

        CheckListActivity_ screen = checklist(7);
        shadowOf(screen).clickMenuItem(R.id.action_original);
        Intent intent = shadowOf(context).getNextStartedActivity();
        SnapshotActivity_ snapshot = ExecutionSupport.open(SnapshotActivity_.class, intent);
        // The snapshot shows the original question, category and note in capitals, with one photo.
        assertEquals("EQUIPMENT POWERED ON?", ((TextView) snapshot.findViewById(R.id.tv_question_title)).getText().toString());
        assertEquals("INSPECTION", ((TextView) snapshot.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("NOISE IN THE COMPRESSOR", ((TextView) snapshot.findViewById(R.id.tv_annotation)).getText().toString());
        assertEquals(1, ((RecyclerView) snapshot.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
    }
}
