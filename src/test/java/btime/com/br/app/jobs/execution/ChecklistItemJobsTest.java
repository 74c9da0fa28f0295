/*
 * Exercises the checklist's special item types on the screens of orders 7 and 6, each through the
 * steps a user takes: tap the row's control, catch the activity or dialog it starts, give a result
 * back with receiveResult or by filling the dialog, then check the row, the progress text of the
 * finish dialog or the item stored after a pause. Child screens such as signing, drawing, the
 * action plan list and form and the place list are opened with ExecutionSupport.open, and their
 * result is handed back to the checklist by hand. Storage and camera permissions are granted
 * before each test, except where a test denies one again.
 */
package btime.com.br.app.jobs.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.custom.WebViewDialog;
import btime.com.br.app.model.CheckList;
import btime.com.br.app.view.activity.ActionPlanFormActivity_;
import btime.com.br.app.view.activity.AddActionPlanActivity_;
import btime.com.br.app.view.activity.CheckListActivity_;
import btime.com.br.app.view.activity.DrawActivity_;
import btime.com.br.app.view.activity.SelectListActivity;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.app.view.activity.SelectListServiceActivity;
import btime.com.br.app.view.activity.SelectListServiceActivity_;
import btime.com.br.app.view.activity.SignActivity_;
import btime.com.br.app.viewholder.CheckListPendencyViewHolder;
import btime.com.br.core.enums.Filter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Answers of the checklist's special item types: photos, signature, location, bank account,
 * CPF/CNPJ, integration, action plans, places and people.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistItemJobsTest {

    private final Application context = ApplicationProvider.getApplicationContext();
    /**
     * Set by the first call to row and kept for the whole test, so one test works on one order:
     * the order id of later calls is ignored.
     */
    private CheckListActivity_ screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        ExecutionSupport.start(context);
        // Granted so that the photo steps go on without a permission request; a test can still
        // deny one afterwards.
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        ExecutionSupport.stop();
    }

    /**
     * Opens the checklist of the given order on first use and returns the row at a position of its
     * list.
     */
    private View row(int orderId, int position) {
        if (screen == null) {
            screen = ExecutionSupport.open(CheckListActivity_.class,
                    CheckListActivity_.intent(context).uuid(ExecutionSupport.order(context, orderId).getUuid()).get());
            list = screen.findViewById(R.id.rv_checklist);
        }
        return ExecutionSupport.row(list, position);
    }

    /** The frame a device draws after the view changed. */
    private static void frame(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Reads the progress line by opening the finish dialog, then dismisses it, so the next step
     * finds no dialog left over; the text reads like "1 of 11 answered".
     */
    private String progress() {
        screen.findViewById(R.id.btn_finish).performClick();
        String text = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_checklist_progress)).getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        return text;
    }

    /** Adds a photo to the gallery item 'Site photos' as its dialog offers: camera (0) or gallery (1). */
    private void addPhoto(int option) throws Exception {
        // Row 8 of order 7 is the photo item; its camera button opens the choice dialog, and the
        // clicked option decides what the started intent expects back.
        row(7, 8).findViewById(R.id.btn_camera).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        // Taken from the checklist's own shadow, as the checklist is the activity that receives
        // the result.
        Intent started = shadowOf(screen).getNextStartedActivity();
        Intent result = new Intent();
        if (option == 0) {
            // The camera app writes the photo where it is told: a file of the external cache.
            Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The sample picture is copied to the file named by the uri's last segment in the
            // external cache directory, playing the camera app's part.
            assertEquals("external_cache", output.getPathSegments().get(0));
            Files.copy(new File(ExecutionSupport.picture(context).getPath()).toPath(),
                    new File(screen.getExternalCacheDir(), output.getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            // A gallery pick gives the picture's uri back as the result data.
            result.setData(ExecutionSupport.picture(context));
        }
        // Counted before the result arrives, so the wait ends once this photo, not an earlier one,
        // is in the list.
        int count = photos().getAdapter().getItemCount();
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
        TestBackend.await(() -> photos().getAdapter().getItemCount() == count + 1);
    }

    private RecyclerView photos() {
        return row(7, 8).findViewById(R.id.rv_photo);
    }

    @Test
    public void signsTheItemWhichCountsOnlyWithTheSignerName() {
        // Row 12 of order 7 is the signature item, which opens the signing screen for a result.
        row(7, 12).findViewById(R.id.fl_sign).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignActivity_.class.getName(), started.intent.getComponent().getClassName());

        SignActivity_ sign = ExecutionSupport.open(SignActivity_.class, started.intent);
        View completed = sign.findViewById(R.id.btn_completed);
        View canvas = sign.findViewById(R.id.sign_view);
        frame(canvas);
        // Completed is disabled on the blank canvas and enabled once a down and move stroke, from
        // (20, 20) to (120, 60), has been drawn.
        assertFalse(completed.isEnabled());
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 60, 0));
        frame(canvas);
        assertTrue(completed.isEnabled());
        completed.performClick();
        assertTrue(sign.isFinishing());

        // The signing screen's result goes back to the checklist under the intent it was started
        // with.
        shadowOf(screen).receiveResult(started.intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        // A signature alone leaves the item unanswered; it counts only after the signer's name is
        // typed.
        assertEquals("0 of 11 answered", progress());
        ((EditText) row(7, 12).findViewById(R.id.et_name)).setText("Paula Green");
        assertEquals("1 of 11 answered", progress());
    }

    @Test
    public void answersADateTimeItemFromPickersThatOpenOnToday() {
        assertEquals("Inspection time", ((TextView) row(7, 5).findViewById(R.id.tv_title)).getText().toString());
        // Row 5 of order 7 is a date and time item; the date dialog opens on today's year, month
        // and day.
        row(7, 5).findViewById(R.id.fl_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), date.getDatePicker().getYear());
        assertEquals(today.get(Calendar.MONTH), date.getDatePicker().getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), date.getDatePicker().getDayOfMonth());
        date.updateDate(2024, Calendar.MAY, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time dialog is shown only after the date is confirmed and the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen date and time show as day/month/year and 24-hour hours:minutes, each
        // zero-padded, and answer one item.
        assertEquals("20/05/2024 09:30", ((TextView) row(7, 5).findViewById(R.id.tv_date)).getText().toString());
        assertEquals("1 of 11 answered", progress());
    }

    @Test
    public void takesAPhotoAndPicksAnotherFromTheGallery() throws Exception {
        addPhoto(0);
        // The item asks for two photos.
        assertEquals("0 of 11 answered", progress());
        // The second photo, from the gallery, completes the item.
        addPhoto(1);
        assertEquals("1 of 11 answered", progress());
    }

    @Test
    public void drawsOverAPhoto() throws Exception {
        addPhoto(1);
        // The first photo's bottom area opens the drawing screen with that photo's uri.
        ExecutionSupport.row(photos(), 0).findViewById(R.id.fl_bottom).performClick();
        ShadowActivity.IntentForResult started = ExecutionSupport.started(screen, DrawActivity_.class);
        Uri before = started.intent.getParcelableExtra(DrawActivity_.IMAGE_URI_EXTRA);

        DrawActivity_ draw = ExecutionSupport.open(DrawActivity_.class, started.intent);
        // Confirming through the OK menu finishes the drawing screen; its result is then handed
        // back to the checklist.
        shadowOf(draw).clickMenuItem(R.id.action_ok);
        assertTrue(draw.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(draw).getResultCode(), shadowOf(draw).getResultIntent());

        // The drawing replaces the photo: the wait ends when the old file is gone, and the item
        // then points to a different uri whose file exists.
        TestBackend.await(() -> !new File(before.getPath()).exists());
        // Index 7 of the visible checklists is read for the item shown in row 8.
        Uri after = screen.getVisibleChecklists().get(7).getPhotos().get(0).getPhotoUri();
        assertNotEquals(before, after);
        assertTrue(new File(after.getPath()).exists());
    }

    @Test
    public void aDeniedStoragePermissionIsReported() {
        // Denied after setUp granted it, so the gallery choice asks again; the request is answered
        // as denied by calling the callback directly.
        shadowOf(context).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(7, 8).findViewById(R.id.btn_camera).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(context.getString(R.string.error_permission), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storesTheAddressPickedInTheAutocomplete() {
        // Row 2 of order 6 is the location item; it starts the Places autocomplete activity for a
        // result.
        row(6, 2).findViewById(R.id.fl_location).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.google.android.libraries.places.widget.AutocompleteActivity", started.intent.getComponent().getClassName());

        // What the autocomplete screen hands back.
        Parcel parcel = Parcel.obtain();
        // A name and then a LatLng are written and the parcel rewound to position 0 before
        // Place.CREATOR reads it back into the place passed under places/selected_place.
        parcel.writeString("Rua das Flores 20, Springfield");
        parcel.writeParcelable(new LatLng(-23.5611, -46.6559), 0);
        parcel.setDataPosition(0);
        Intent picked = new Intent().putExtra("places/selected_place", Place.CREATOR.createFromParcel(parcel));
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, picked);

        // The row shows the address at once; the coordinates reach the stored item only after the
        // pause saves it, hence the wait on the latitude.
        assertEquals("Rua das Flores 20, Springfield", ((TextView) row(6, 2).findViewById(R.id.tv_location)).getText().toString());
        ExecutionSupport.controller(screen).pause();
        TestBackend.await(() -> ExecutionSupport.item(context, 6, "Installation address").getLat() != null);
        assertEquals(-46.6559, ExecutionSupport.item(context, 6, "Installation address").getLon(), 0.0001);
    }

    @Test
    public void savesOnlyABankAccountWithItsBankAndValidDigits() {
        // Row 1 of order 6 is the bank account item, edited in a dialog.
        row(6, 1).findViewById(R.id.fl_add_account).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Saving without a bank is refused with a toast.
        dialog.findViewById(R.id.btn_save).performClick();
        assertEquals(context.getString(R.string.select_bank), ShadowToast.getTextOfLatestToast());

        ((Spinner) dialog.findViewById(R.id.bankList)).setSelection(2);
        ((EditText) dialog.findViewById(R.id.bankAccountAgency)).setText("1234");
        ((EditText) dialog.findViewById(R.id.bankAccountAgencyCheck)).setText("3");
        ((EditText) dialog.findViewById(R.id.bankAccountNumber)).setText("1234567");
        ((EditText) dialog.findViewById(R.id.bankAccountNumberCheck)).setText("5");
        dialog.findViewById(R.id.btn_save).performClick();
        // With the bank chosen, check digit 5 for this account is refused and the dialog stays
        // open; 4 is accepted below.
        assertEquals(context.getString(R.string.bank_account_is_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.bankAccountNumberCheck)).setText("4");
        dialog.findViewById(R.id.btn_save).performClick();
        // The dialog closes on a valid account, the row names the chosen bank and the item counts
        // as answered, out of 8 for order 6.
        assertFalse(dialog.isShowing());
        assertEquals("Bank: BANCO BRADESCO", ((TextView) row(6, 1).findViewById(R.id.tv_bank)).getText().toString());
        assertEquals("1 of 8 answered", progress());
    }

    @Test
    public void anInvalidCpfBlocksTheFinish() {
        ((EditText) row(6, 3).findViewById(R.id.et_number)).setText("12345678900");
        // Eleven typed digits are shown formatted with dots and a dash.
        assertEquals("123.456.789-00", ((EditText) row(6, 3).findViewById(R.id.et_number)).getText().toString());
        screen.findViewById(R.id.btn_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The test expects this first number to leave the item unfilled, so the finish is refused.
        assertEquals(context.getString(R.string.required_checklists_not_filled), ShadowToast.getTextOfLatestToast());

        EditText number = row(6, 3).findViewById(R.id.et_number);
        // Emptied first, then given a number the test expects to pass; the finish then goes
        // through and the stored value keeps the formatting.
        number.setText("");
        number.setText("52998224725");
        screen.findViewById(R.id.btn_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ExecutionSupport.awaitFix(screen::isFinishing);
        assertEquals("529.982.247-25", ExecutionSupport.item(context, 6, "Customer tax id").getCpfCnpj());
    }

    @Test
    public void associatesAnIntegrationItemAndShowsTheResult() throws Exception {
        row(6, 4).findViewById(R.id.btn_associate_item).performClick();
        // Row 4 of order 6 starts the list of integration items only after a backend answer, hence
        // the wait for a started activity.
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult items = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 20, with two entries to choose from.
        assertEquals(20, items.requestCode);
        assertEquals(2, ((List<?>) items.intent.getSerializableExtra(SelectListActivity_.SELECT_LISTS_EXTRA)).size());

        // Index 1 is picked; the result shows in a web dialog and the row's text names the
        // associated item.
        shadowOf(screen).receiveResult(items.intent, Activity.RESULT_OK, new Intent().putExtra(SelectListActivity.class.getName(), 1));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof WebViewDialog);
        assertTrue(((TextView) row(6, 4).findViewById(R.id.tv_associated_item)).getText().toString().contains("Valve V-200"));

        ShadowDialog.getLatestDialog().dismiss();
        // After dismissing, View result opens a web dialog again from the row.
        row(6, 4).findViewById(R.id.btn_view_result).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WebViewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Answers yes to "Safety rules followed?" of order 6, then opens its action plans. */
    @Test
    public void aRecycledPendencyRowLeavesTheNoteOfItsFormerItem() {
        // Opens order 7's screen only to have a list to parent the view holder, which is built and
        // bound by hand.
        row(7, 0);
        CheckList former = ExecutionSupport.item(context, 7, "Pending issues");
        CheckList next = ExecutionSupport.item(context, 7, "Pending issues");
        former.setAnnotation("Missing part");
        next.setAnnotation("Needs a second visit");
        CheckListPendencyViewHolder holder = new CheckListPendencyViewHolder(list);

        // The same holder is bound to one item and then to another at position 9; the first item
        // must keep its own note afterwards.
        holder.onBindViewHolder(former, 9);
        holder.onBindViewHolder(next, 9);
        assertEquals("Missing part", former.getAnnotation());
    }

    /**
     * Loads reference data, answers Yes on row 5 of order 6 and taps its action plan area, which
     * starts the plan list; the pause stores the answer and the wait ends once it is saved.
     * Returns that start for the caller to open.
     */
    private ShadowActivity.IntentForResult openActionPlans() {
        ExecutionSupport.referenceData(context);
        row(6, 5).findViewById(R.id.btn_yes).performClick();
        row(6, 5).findViewById(R.id.ll_action_plan).performClick();
        ShadowActivity.IntentForResult plans = ExecutionSupport.started(screen, AddActionPlanActivity_.class);
        ExecutionSupport.controller(screen).pause();
        TestBackend.await(() -> ExecutionSupport.item(context, 6, "Safety rules followed?").getYesNoEnum() != null);
        return plans;
    }

    @Test
    public void addsAnActionPlanWhichLeavesTheTaskPending() {
        ShadowActivity.IntentForResult plans = openActionPlans();

        // With no plan yet, the list opens the form at once.
        AddActionPlanActivity_ list = ExecutionSupport.open(AddActionPlanActivity_.class, plans.intent);
        ActionPlanFormActivity_ form = ExecutionSupport.open(ActionPlanFormActivity_.class,
                ExecutionSupport.started(list, ActionPlanFormActivity_.class).intent);
        // Who is disabled until What has been chosen; finishing without What is refused with a
        // toast.
        assertFalse(form.findViewById(R.id.et_who).isEnabled());
        form.findViewById(R.id.btn_finish).performClick();
        assertEquals(context.getString(R.string.msg_select_what_will_be_done), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.et_what).performClick();
        ShadowActivity.IntentForResult what = ExecutionSupport.started(form, SelectListActivity_.class);
        // Index 0 of the What list is picked, which enables Who.
        shadowOf(form).receiveResult(what.intent, Activity.RESULT_OK, new Intent().putExtra(SelectListActivity.class.getName(), 0));
        assertTrue(form.findViewById(R.id.et_who).isEnabled());
        form.findViewById(R.id.et_who).performClick();
        ShadowActivity.IntentForResult who = ExecutionSupport.started(form, SelectListActivity_.class);
        shadowOf(form).receiveResult(who.intent, Activity.RESULT_OK, new Intent().putExtra(SelectListActivity.class.getName(), 0));
        ((EditText) form.findViewById(R.id.et_description)).setText("Fix the guard rail");
        form.findViewById(R.id.btn_finish).performClick();
        assertTrue(form.isFinishing());

        // The list is paused and resumed before it shows the new plan; its result then goes back
        // to the checklist, whose item at index 4, shown in row 5, holds the plan after a resume.
        ExecutionSupport.controller(list).pause().resume();
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rv_action_plans)).getAdapter().getItemCount());
        shadowOf(screen).receiveResult(plans.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ExecutionSupport.controller(screen).resume();
        assertEquals(1, screen.getVisibleChecklists().get(4).getActionPlans().size());

        screen.findViewById(R.id.btn_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ExecutionSupport.awaitFix(screen::isFinishing);
        // With an action plan, finishing leaves the order pending, and the plan's description is
        // stored on the item.
        assertEquals(Filter.PENDING, ExecutionSupport.order(context, 6).getFilter());
        assertEquals("Fix the guard rail", ExecutionSupport.item(context, 6, "Safety rules followed?").getActionPlans().get(0).getDescription());
    }

    @Test
    public void anActionPlanMayLeaveWhoEmpty() {
        ShadowActivity.IntentForResult plans = openActionPlans();
        AddActionPlanActivity_ list = ExecutionSupport.open(AddActionPlanActivity_.class, plans.intent);
        ActionPlanFormActivity_ form = ExecutionSupport.open(ActionPlanFormActivity_.class,
                ExecutionSupport.started(list, ActionPlanFormActivity_.class).intent);
        form.findViewById(R.id.et_what).performClick();
        ShadowActivity.IntentForResult what = ExecutionSupport.started(form, SelectListActivity_.class);
        shadowOf(form).receiveResult(what.intent, Activity.RESULT_OK, new Intent().putExtra(SelectListActivity.class.getName(), 0));
        // Finishing with only What chosen is accepted.
        form.findViewById(R.id.btn_finish).performClick();
        assertTrue(form.isFinishing());

        // The plan shows in the list, and opened again its Who can still be chosen.
        ExecutionSupport.controller(list).pause().resume();
        // Tapping the saved plan opens the form again, with Who enabled.
        ExecutionSupport.row(list.findViewById(R.id.rv_action_plans), 0).performClick();
        ActionPlanFormActivity_ edit = ExecutionSupport.open(ActionPlanFormActivity_.class, shadowOf(list).getNextStartedActivity());
        assertTrue(edit.findViewById(R.id.et_who).isEnabled());
        shadowOf(screen).receiveResult(plans.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ExecutionSupport.controller(screen).resume();
        assertEquals(1, screen.getVisibleChecklists().get(4).getActionPlans().size());
    }

    @Test
    public void picksAPlaceFromTheServerAndRefusesItTwice() {
        // Row 6 of order 6 is the place item; the place list is started with REQUEST_PLACE and
        // fills from the backend, hence the wait for rows.
        row(6, 6).findViewById(R.id.btn_add_place).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectListServiceActivity.REQUEST_PLACE, started.requestCode);

        SelectListServiceActivity_ places = ExecutionSupport.open(SelectListServiceActivity_.class, started.intent);
        RecyclerView rows = places.findViewById(R.id.rv_select_itens);
        TestBackend.await(() -> rows.getAdapter().getItemCount() > 0);
        ExecutionSupport.row(rows, 0).performClick();
        assertTrue(places.isFinishing());
        Intent picked = shadowOf(places).getResultIntent();
        // The picked place goes back to the checklist; the row's chosen list has no adapter until
        // it is filled, so the wait checks for one before counting.
        shadowOf(screen).receiveResult(started.intent, shadowOf(places).getResultCode(), picked);
        RecyclerView chosen = row(6, 6).findViewById(R.id.rv_places);
        TestBackend.await(() -> chosen.getAdapter() != null && ((RecyclerView) row(6, 6).findViewById(R.id.rv_places)).getAdapter().getItemCount() == 1);

        // Changing it to the same place again is refused.
        ExecutionSupport.row(row(6, 6).findViewById(R.id.rv_places), 0).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectListServiceActivity.REQUEST_EDIT_PLACE, edit.requestCode);
        shadowOf(screen).receiveResult(edit.intent, Activity.RESULT_OK, picked);
        assertEquals(context.getString(R.string.place_already_selected), ShadowToast.getTextOfLatestToast());
    }
}
