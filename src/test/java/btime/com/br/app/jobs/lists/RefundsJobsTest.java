/*
 * Covers the refund list and the new-refund form under Robolectric, each test logged in as a
 * different seeded user. That is why start is called inside each test and there is only an @After.
 * The list test opens the filter dialog, sets a date range through the range dialog's two
 * DatePickers and applies it. It then checks the rows, the formatted total and what tapping a paid
 * or unpaid refund does. The form test fills the fields in an order that keeps send hidden until a
 * receipt arrives, then checks that a zero value hides send again.
 */
package btime.com.br.app.jobs.lists;

import static btime.com.br.app.jobs.lists.Screens.click;
import static btime.com.br.app.jobs.lists.Screens.open;
import static btime.com.br.app.jobs.lists.Screens.pick;
import static btime.com.br.app.jobs.lists.Screens.tapRow;
import static btime.com.br.app.jobs.lists.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.view.activity.NewRefundActivity_;
import btime.com.br.app.view.activity.RefundsActivity_;
import btime.com.br.app.view.activity.SelectListServiceActivity_;

import java.io.File;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The refund list with its filter, as tom, and the new-refund form's rules, as ana
 * (whose two companies make the company a required field). Sending itself is NewRefundPresenterTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundsJobsTest {

    /**
     * Stops whatever backend and screens the test's own start call set up.
     */
    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void theRefundListShowsThisMonthThenThePickedPeriodAndItsPayments() throws Exception {
        Screens.start("tom@acme.test", "secret2");
        RefundsActivity_ refunds = open(RefundsActivity_.class);
        assertEquals(Screens.APP.getString(R.string.refunds), refunds.getSupportActionBar().getTitle().toString());
        // the seed's refunds are from 2024: none this month
        TestBackend.await(() -> refunds.findViewById(R.id.tv_warning_refunds).getVisibility() == View.VISIBLE);
        // The warning text is read through texts, which returns only visible, non-empty text
        // views.
        assertEquals(Screens.APP.getString(R.string.no_refunds_in_the_period), texts(refunds.findViewById(R.id.tv_warning_refunds)).get(0));

        // the filter: created from 1 April to 31 May 2024
        shadowOf(refunds).clickMenuItem(R.id.action_filter);
        // The filter is the most recent plain Dialog, so it is read before any other dialog opens.
        Dialog filter = ShadowDialog.getLatestDialog();
        click(filter.findViewById(R.id.btn_period));
        // The period picker is a DialogFragment, and it is the only fragment in the activity's
        // manager at this point.
        Dialog range = ((DialogFragment) refunds.getSupportFragmentManager().getFragments().get(0)).getDialog();
        // all returns the DatePickers in layout order: the first sets the start of the range and
        // the second the end.
        List<DatePicker> pickers = Screens.all(range.getWindow().getDecorView(), DatePicker.class);
        // DatePicker months are zero-based, so 3 and 4 select the fourth and fifth months of the
        // year.
        pickers.get(0).updateDate(2024, 3, 1);
        pickers.get(1).updateDate(2024, 4, 31);
        // The range dialog is an androidx AlertDialog, not the framework one imported above, hence
        // the fully qualified cast to reach getButton.
        click(((androidx.appcompat.app.AlertDialog) range).getButton(DialogInterface.BUTTON_POSITIVE));
        click(filter.findViewById(R.id.btn_apply));
        // Applying the filter triggers a new request. The test waits for a row from the chosen
        // period before reading the list.
        TestBackend.await(() -> texts(refunds.findViewById(R.id.rv_refunds)).contains("Meals"));
        List<String> shown = texts(refunds.findViewById(R.id.rv_refunds));
        assertTrue(shown.toString(), shown.contains("Fuel") && shown.contains("Meals"));
        // The expected text comes from NumberFormat's currency format in the JVM's default locale,
        // so the assertion follows whatever locale the tests run in.
        assertEquals(NumberFormat.getCurrencyInstance().format(77.5), texts(refunds.findViewById(R.id.tv_total_value)).get(0));

        // a paid refund opens its payment receipt; an unpaid one says so
        tapRow(refunds, "Meals");
        // A paid refund opens a dialog. It is dismissed so that the next row tap is not covered by
        // it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tapRow(refunds, "Fuel");
        // An unpaid refund opens nothing and only shows a toast.
        assertEquals(Screens.APP.getString(R.string.refund_not_paid_yet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewRefundCanBeSentOnlyWhenComplete() throws Exception {
        Screens.start("ana@acme.test", "secret1");
        // The storage permission is granted up front, before the form is opened.
        shadowOf(Screens.APP).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewRefundActivity_ form = open(NewRefundActivity_.class);
        assertEquals(Screens.APP.getString(R.string.new_refund), form.getSupportActionBar().getTitle().toString());
        View send = form.findViewById(R.id.btn_send);
        // The two-company user sees the company field only after it has loaded, as in the customer
        // form.
        TestBackend.await(() -> form.findViewById(R.id.tv_company).getVisibility() == View.VISIBLE);

        // the order list is the company's: no company yet, no list
        click(form.findViewById(R.id.tv_select_order));
        // Without a company the order list cannot open, so the tap only shows a toast.
        assertEquals(Screens.APP.getString(R.string.please_select_a_company), ShadowToast.getTextOfLatestToast());

        click(form.findViewById(R.id.fl_date));
        // Confirming the date dialog without changing it accepts its preset date.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        pick(form, form.findViewById(R.id.tv_type_expense), SelectListServiceActivity_.class, "Fuel");
        pick(form, form.findViewById(R.id.tv_select_payment), SelectListServiceActivity_.class, "Cash");
        pick(form, form.findViewById(R.id.tv_company), SelectListServiceActivity_.class, "North works");
        ((EditText) form.findViewById(R.id.et_value)).setText("1250");
        // Every field is filled except the receipt, so send is still hidden.
        assertEquals(View.GONE, send.getVisibility());

        // a receipt from the gallery
        click(form.findViewById(R.id.btn_camera));
        ListView options = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // The second option of the receipt source list starts the gallery picker.
        shadowOf(options).performItemClick(1);
        // next skips other started intents and returns the first ACTION_GET_CONTENT one.
        Intent gallery = Screens.next(intent -> Intent.ACTION_GET_CONTENT.equals(intent.getAction()));
        File receipt = new File(Screens.APP.getCacheDir(), "receipt.png");
        // The file only has to exist. Its bytes are arbitrary and it is returned as a file Uri in
        // the result data.
        Files.write(receipt.toPath(), new byte[]{1, 2, 3});
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        // Reading the receipt is asynchronous, so the test waits for send to appear rather than
        // checking at once.
        TestBackend.await(() -> send.getVisibility() == View.VISIBLE);

        ((EditText) form.findViewById(R.id.et_value)).setText("0");
        // advance runs one second of main-looper time, so delayed work queued by the text change
        // has run before visibility is checked.
        Screens.advance(1);
        // A value of zero makes the form incomplete again.
        assertEquals(View.GONE, send.getVisibility());
        ((EditText) form.findViewById(R.id.et_value)).setText("1250");
        click(send);
        // The form finishes only after the backend has answered the send.
        TestBackend.await(form::isFinishing);
        // The typed 1250 is stored as 12.5, so the field is read in cents: 1250 / 100 = 12.5.
        assertTrue(TestBackend.get(Screens.APP, "refunds").contains("12.5"));
    }
}
