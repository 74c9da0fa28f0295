/*
 * Drives the new-customer and new-user forms under Robolectric, logged in as the seeded owner
 * whose workspace has two companies, so each form also needs a company. Each test fills the text
 * fields directly and receives the address and company as simulated activity results. Pickers are
 * opened from the intents the form started. The send button's visibility is checked before and
 * after the last field becomes valid. After sending, a test reads the body the backend stored and
 * follows the dialog the app shows.
 */
package btime.com.br.app.jobs.lists;

import static btime.com.br.app.jobs.lists.Screens.click;
import static btime.com.br.app.jobs.lists.Screens.open;
import static btime.com.br.app.jobs.lists.Screens.pick;
import static btime.com.br.app.jobs.lists.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Customer;
import btime.com.br.app.view.activity.AddClientActivity_;
import btime.com.br.app.view.activity.AddCollaboratorActivity_;
import btime.com.br.app.view.activity.NewServiceActivity_;
import btime.com.br.app.view.activity.SelectListActivity_;
import btime.com.br.app.view.activity.SelectListServiceActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new customer and a new user, as ana (owner of a workspace with two companies, so
 * each form also asks for the company).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickedPlaceGeocoder.class)
public class NewCustomerAndUserJobsTest {

    /**
     * Runs before every test, so each one starts with a freshly seeded backend, a new login,
     * location permissions granted and the GPS provider enabled.
     */
    @Before
    public void setUp() throws Exception {
        Screens.start("ana@acme.test", "secret1");
    }

    /**
     * Destroys every activity that Screens.open built and stops the backend, so no screen from one
     * test receives events in the next.
     */
    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void aNewCustomerIsSentOnceEveryFieldIsValidAndLeadsToANewTask() throws Exception {
        // open builds the activity through setup and idles the main looper once, so the form's
        // first requests are already queued when it returns.
        AddClientActivity_ form = open(AddClientActivity_.class);
        assertEquals(Screens.APP.getString(R.string.new_customer), form.getSupportActionBar().getTitle().toString());
        View send = form.findViewById(R.id.btn_send);
        // TestBackend.await keeps running the main looper until the condition holds. The company
        // field becomes visible only after the form has loaded, so nothing is filled before that.
        TestBackend.await(() -> form.findViewById(R.id.tv_company).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.name)).setText("Corner Bakery");
        ((EditText) form.findViewById(R.id.email)).setText("a@b");

        // Tapping the address starts the place autocomplete. Screens.next drains started intents
        // and returns the first explicit one, and receiveResult hands it back with a picked place.
        // placePicked also sets PickedPlaceGeocoder.known, so reverse geocoding at any coordinates
        // returns that address.
        click(form.findViewById(R.id.tv_address));
        shadowOf(form).receiveResult(Screens.next(intent -> intent.getComponent() != null), Activity.RESULT_OK,
                Screens.placePicked("Rua Nova, 5 - Centro", -23.55, -46.64));
        // pick opens the picker from the intent the form started, taps the row showing this text
        // and passes the picker's result code and intent back to the form.
        pick(form, form.findViewById(R.id.tv_company), SelectListServiceActivity_.class, "North works");
        // The email is still "a@b", so send stays hidden even though every other field is filled.
        assertEquals(View.GONE, send.getVisibility());

        ((EditText) form.findViewById(R.id.email)).setText("orders@bakery.test");
        // The send button reappears as soon as the email text changes, with no click in between.
        assertEquals(View.VISIBLE, send.getVisibility());
        click(send);
        // awaitDialog polls until the latest alert dialog's message equals this string. The
        // message appears only after the backend has answered the send.
        AlertDialog offer = Screens.awaitDialog(Screens.APP.getString(R.string.msg_create_customer_so));
        String customers = TestBackend.get(Screens.APP, "customers");
        // The whole stored body is the assertion message, so a failure shows what was sent. The
        // picked address text arrives as the "search" field.
        assertTrue(customers, customers.contains("\"name\":\"Corner Bakery\"") && customers.contains("\"search\":\"Rua Nova, 5 - Centro\""));

        // the new customer is offered a first task
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // started skips earlier intents until one names NewServiceActivity_, and it fails the test
        // if none does.
        Intent newTask = started(NewServiceActivity_.class);
        assertEquals("Corner Bakery", ((Customer) newTask.getSerializableExtra(NewServiceActivity_.CUSTOMER_EXTRA)).getName());
        // Confirming the offer also finishes the customer form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void anAddressTheGeocoderDoesNotKnowIsSentAsTyped() throws Exception {
        AddClientActivity_ form = open(AddClientActivity_.class);
        TestBackend.await(() -> form.findViewById(R.id.tv_company).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.name)).setText("Square Kiosk");
        ((EditText) form.findViewById(R.id.email)).setText("kiosk@square.test");
        click(form.findViewById(R.id.tv_address));
        Intent picked = Screens.placePicked("Praca da Se", -23.55, -46.63);
        // Clearing known after placePicked has set it makes the shadow geocoder return an empty
        // list for any coordinates. The form then has no geocoded address for the place.
        PickedPlaceGeocoder.known = null;
        shadowOf(form).receiveResult(Screens.next(intent -> intent.getComponent() != null), Activity.RESULT_OK, picked);
        pick(form, form.findViewById(R.id.tv_company), SelectListServiceActivity_.class, "North works");

        click(form.findViewById(R.id.btn_send));
        Screens.awaitDialog(Screens.APP.getString(R.string.msg_create_customer_so));
        // With nothing geocoded, the "search" field carries the picked text exactly as it was
        // picked.
        assertTrue(TestBackend.get(Screens.APP, "customers").contains("\"search\":\"Praca da Se\""));
    }

    @Test
    public void aNewUserNeedsARoleAndCanBeFollowedByAnother() throws Exception {
        AddCollaboratorActivity_ form = open(AddCollaboratorActivity_.class);
        assertEquals(Screens.APP.getString(R.string.new_user), form.getSupportActionBar().getTitle().toString());
        View send = form.findViewById(R.id.btn_send);
        TestBackend.await(() -> form.findViewById(R.id.tv_company).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.name)).setText("Lia Costa");
        ((EditText) form.findViewById(R.id.email)).setText("lia@acme.test");
        pick(form, form.findViewById(R.id.tv_company), SelectListServiceActivity_.class, "South services");
        // Name, email and company are set but no role has been chosen yet, so send is still
        // hidden.
        assertEquals(View.GONE, send.getVisibility());

        // The role comes from the local picker, SelectListActivity_, not the server-backed one.
        pick(form, form.findViewById(R.id.tv_profile), SelectListActivity_.class, "User");
        // The comparison is case-insensitive because the shown role's capitalisation is not pinned
        // down here.
        assertEquals("user", ((TextView) form.findViewById(R.id.tv_profile)).getText().toString().toLowerCase());
        assertEquals(View.VISIBLE, send.getVisibility());
        click(send);
        AlertDialog created = Screens.awaitDialog(Screens.APP.getString(R.string.user_created));
        assertTrue(TestBackend.get(Screens.APP, "users").contains("\"email\":\"lia@acme.test\""));

        // "add another": an empty form, and no send until it is filled again
        click(created.getButton(DialogInterface.BUTTON_POSITIVE));
        // The form activity stays open after "add another", so the same view references still
        // apply. A cleared name field shows that the form was reset.
        assertEquals("", ((EditText) form.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, send.getVisibility());
    }
}
