package btime.com.br.app.jobs.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.Event;
import btime.com.br.app.model.Order;
import btime.com.br.app.view.activity.CheckListActivity_;
import btime.com.br.app.view.activity.DetailServiceActivity_;
import btime.com.br.app.view.activity.SelectListActivity;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.app.view.activity.UnproductiveActivity_;
import btime.com.br.core.enums.Filter;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The task details screen: accept, start or continue, refuse, and where it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    private final Application context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        ExecutionSupport.start(context);
    }

    @After
    public void tearDown() {
        ExecutionSupport.stop();
    }

    private DetailServiceActivity_ detail(int orderId) {
        return ExecutionSupport.open(DetailServiceActivity_.class,
                DetailServiceActivity_.intent(context).uuid(ExecutionSupport.order(context, orderId).getUuid()).get());
    }

    @Test
    public void acceptsAReceivedTask() {
        DetailServiceActivity_ detail = detail(5);
        detail.findViewById(R.id.btn_yes).performClick();

        TestBackend.await(() -> "accept".equals(ExecutionSupport.serverStatus(context, 5)));
        Order order = ExecutionSupport.order(context, 5);
        assertEquals(Filter.ACCEPT, order.getFilter());
        assertEquals(Collections.singletonList("accept"), ExecutionSupport.statuses(order.getUuid()));
        Intent reopened = shadowOf(context).getNextStartedActivity();
        assertEquals(DetailServiceActivity_.class.getName(), reopened.getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void startsAnAcceptedTaskAndContinuesOneInExecution() {
        detail(6).findViewById(R.id.btn_yes).performClick();

        Intent checklist = shadowOf(context).getNextStartedActivity();
        assertEquals(CheckListActivity_.class.getName(), checklist.getComponent().getClassName());
        Order order = ExecutionSupport.order(context, 6);
        assertEquals(order.getUuid(), checklist.getStringExtra(CheckListActivity_.UUID_EXTRA));
        ExecutionSupport.awaitFix(() -> "execution".equals(ExecutionSupport.serverStatus(context, 6)));
        assertEquals(Filter.EXECUTION, ExecutionSupport.order(context, 6).getFilter());
        assertEquals(Collections.singletonList("execution"), ExecutionSupport.statuses(order.getUuid()));

        DetailServiceActivity_ running = detail(7);
        assertEquals(View.GONE, running.findViewById(R.id.ll_options_buttons).getVisibility());
        running.findViewById(R.id.btn_continue_service).performClick();
        assertEquals(CheckListActivity_.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        assertTrue(running.isFinishing());
        assertTrue(ExecutionSupport.statuses(ExecutionSupport.order(context, 7).getUuid()).isEmpty());
    }

    @Test
    public void refusesAReceivedTaskAfterConfirming() {
        DetailServiceActivity_ detail = detail(5);
        detail.findViewById(R.id.btn_no).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Filter.RECEIVED, ExecutionSupport.order(context, 5).getFilter());

        detail.findViewById(R.id.btn_no).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_confirm).performClick();

        String uuid = ExecutionSupport.order(context, 5).getUuid();
        ExecutionSupport.awaitFix(() -> !ExecutionSupport.statuses(uuid).isEmpty());
        assertEquals(Filter.REFUSED, ExecutionSupport.order(context, 5).getFilter());
        assertEquals(Collections.singletonList("refused"), ExecutionSupport.statuses(uuid));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void acceptAndRefuseNeedLocation() {
        ExecutionSupport.location(context, false);
        DetailServiceActivity_ detail = detail(5);
        detail.findViewById(R.id.btn_yes).performClick();
        assertEquals(context.getString(R.string.msg_enable_location), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        detail.findViewById(R.id.btn_no).performClick();

        assertEquals(Filter.RECEIVED, ExecutionSupport.order(context, 5).getFilter());
        assertTrue(ExecutionSupport.statuses(ExecutionSupport.order(context, 5).getUuid()).isEmpty());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(detail.isFinishing());
    }

    @Test
    public void declaresATaskUnproductiveWithReasonPhotoAndText() throws Exception {
        DetailServiceActivity_ detail = detail(6);
        detail.findViewById(R.id.btn_no).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        UnproductiveActivity_ unproductive = ExecutionSupport.open(UnproductiveActivity_.class, started.intent);
        MenuItem ok = ((Toolbar) unproductive.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_ok);

        // The reasons come from the minicruds list of the backend, under a loading dialog.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        unproductive.findViewById(R.id.tv_select_reason).performClick();
        Intent reasons = shadowOf(unproductive).getNextStartedActivity();
        assertEquals(SelectListActivity_.class.getName(), reasons.getComponent().getClassName());
        assertEquals(2, ((List<?>) reasons.getSerializableExtra(SelectListActivity_.SELECT_LISTS_EXTRA)).size());
        shadowOf(unproductive).receiveResult(reasons, Activity.RESULT_OK, new Intent().putExtra(SelectListActivity.class.getName(), 1));
        assertEquals("NO ACCESS TO THE SITE", ((TextView) unproductive.findViewById(R.id.tv_select_reason)).getText().toString());

        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        unproductive.findViewById(R.id.btn_evidence).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(unproductive).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(unproductive).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(ExecutionSupport.picture(context)));
        TestBackend.await(() -> unproductive.findViewById(R.id.btn_evidence).getVisibility() == View.GONE);
        assertFalse(ok.isVisible());

        ((EditText) unproductive.findViewById(R.id.et_observation)).setText("Gate locked");
        assertTrue(ok.isVisible());
        shadowOf(unproductive).clickMenuItem(R.id.action_ok);

        TestBackend.await(unproductive::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(unproductive).getResultCode());
        Order order = ExecutionSupport.order(context, 6);
        assertEquals(Filter.UNPRODUCTIVE, order.getFilter());
        assertNotNull(order.getEvidenceUri());
        ExecutionSupport.awaitFix(() -> !ExecutionSupport.events(order.getUuid()).isEmpty());
        Event event = ExecutionSupport.events(order.getUuid()).get(0);
        assertEquals("unproductive", event.getStatus());
        assertEquals(Integer.valueOf(2), event.getReasonId());
        assertEquals("Gate locked", event.getDescription());
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void downloadsAMissingAttachmentThenOpensIt() {
        Document document = ExecutionSupport.order(context, 7).getDocuments().get(0);
        assertTrue(new File(Uri.parse(document.getLocalUri()).getPath()).delete());

        DetailServiceActivity_ detail = detail(7);
        shadowOf(detail).clickMenuItem(R.id.action_open_folder);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView attachments = ShadowDialog.getLatestDialog().findViewById(R.id.rv_attachments);
        shadowOf(context).checkActivities(true);
        attachments.getChildAt(0).performClick();

        // Downloaded again; with no app to show it, the screen says so.
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(context.getString(R.string.no_app_found), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(ExecutionSupport.order(context, 7).getDocuments().get(0).documentExist(context));

        shadowOf(context).checkActivities(false);
        attachments.getChildAt(0).performClick();
        Intent view = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("io.btime.fileprovider", view.getData().getAuthority());
    }

    @Test
    public void navigatesToAndCallsTheCustomer() {
        DetailServiceActivity_ detail = detail(5);
        detail.findViewById(R.id.ll_navigate).performClick();
        assertEquals("google.navigation:q=-23.5505,-46.6333", shadowOf(context).getNextStartedActivity().getDataString());

        RecyclerView infos = detail.findViewById(R.id.rv_order_infos);
        for (int i = 0; i < infos.getAdapter().getItemCount(); i++) {
            ExecutionSupport.row(infos, i).findViewById(R.id.tv_value).performClick();
        }
        List<String> opened = new ArrayList<>();
        for (Intent intent = shadowOf(context).getNextStartedActivity(); intent != null; intent = shadowOf(context).getNextStartedActivity()) {
            opened.add(intent.getAction() + " " + intent.getDataString());
        }
        Collections.sort(opened);
        assertEquals(Arrays.asList(Intent.ACTION_DIAL + " tel:+55 11 4000-1000", Intent.ACTION_VIEW + " mailto:contact@greenmarket.test",
                Intent.ACTION_VIEW + " mailto:floor3@tower.test"), opened);
    }
}
