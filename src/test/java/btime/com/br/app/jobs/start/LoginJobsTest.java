/*
 * Drives the app's login screens through Robolectric against the backend that TestBackend runs,
 * and checks which screen each flow starts and what ends up in the Session. setUp starts the
 * backend, clears any stored UserSession and only then builds a NewLoginActivity_, so each test
 * starts logged out. tearDown closes every screen Screens opened before it stops the backend. Most
 * tests go through logIn, which fills both fields, taps the button and lets three seconds of
 * main-looper time pass. Screens.open builds each activity on its own, so flows that wait for
 * another screen's result deliver that result by hand with receiveResult.
 */
package btime.com.br.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.view.activity.LoginActivity;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.NewLoginActivity_;
import btime.com.br.app.view.activity.RecoveryPasswordActivity_;
import btime.com.br.app.view.activity.SelectListActivity_;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Log in, force login on 409, recover password, the legacy 3-step login: the login
 * screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final Application app = Screens.app();
    private final Session session = Session_.getInstance_(app);
    /**
     * Reassigned when a test opens a second login screen, so that logIn and error always act on
     * the newest one.
     */
    private NewLoginActivity_ login;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(app);
        // Session_ outlives a test's Application: each test starts logged out.
        session.removePreferenceString(UserSession.class.getName());
        login = Screens.open(NewLoginActivity_.class, new Intent());
    }

    @After
    public void tearDown() {
        // Screens close before the backend stops, so no open screen is still reaching the backend
        // after it is gone.
        Screens.closeAll();
        TestBackend.stop();
    }

    @Test
    public void logsInToTheOnlyWorkspaceOfTheEmail() {
        logIn("tom@acme.test", "secret2");

        Screens.started(MainActivity_.class);
        // Besides MainActivity_, login also starts OfflineDataService_. getNextStartedService
        // takes the first service start recorded on the Application.
        assertEquals(OfflineDataService_.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("tom@acme.test", session.getUserSession().getEmail());
        assertEquals("acme", session.getUserSession().getWorkspace().getName());
    }

    @Test
    public void severalWorkspacesArePickedFromAList() {
        logIn("ana@acme.test", "secret5");
        // This account has several workspaces, so a picker opens. The helper picks the second row,
        // beta, after rotating the login screen.
        pickBetaAfterARebuild(login);

        Screens.started(MainActivity_.class);
        assertEquals("beta", session.getUserSession().getWorkspace().getName());
    }

    @Test
    public void localDataIsWipedOnlyWhenTheWorkspaceChanges() {
        Order order = new Order();
        order.setUuid("kept");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(order));
        // The stored previous workspace is "ACME" and the new login's workspace is "acme". The
        // order must survive, so the comparison is expected to ignore case.
        session.savePreferencesString("PREVIOUS_WORKSPACE", "ACME");
        logIn("tom@acme.test", "secret2");
        Screens.started(MainActivity_.class);
        assertEquals(1, realm.where(Order.class).findAll().size());

        // Second round: the previous workspace is now "beta" and the login is into acme, so the
        // seeded order is expected to be wiped.
        session.savePreferencesString("PREVIOUS_WORKSPACE", "beta");
        // The first login screen has already handed off to MainActivity_, so a new one is opened
        // for the second login.
        login = Screens.open(NewLoginActivity_.class, new Intent());
        logIn("rita@acme.test", "secret3");
        Screens.started(MainActivity_.class);
        assertTrue(realm.where(Order.class).findAll().isEmpty());
    }

    @Test
    public void theFormIsCheckedFieldByField() {
        // Each call overwrites both fields, so each check sees one bad field at a time: an empty
        // email, then a malformed one, then an empty password.
        logIn("", "secret2");
        assertEquals(app.getString(R.string.form_msg_empty_field), error(R.id.et_email));
        logIn("abc@x", "secret2");
        assertEquals(app.getString(R.string.invalid_email), error(R.id.et_email));
        logIn("tom@acme.test", "");
        assertEquals(app.getString(R.string.form_msg_empty_field), error(R.id.et_password));
        // None of the three attempts may start a screen, even after one more second of looper
        // time.
        Screens.pass(Duration.ofSeconds(1));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordOrAnUnknownEmailAsksToCheckThem() {
        // The message is read from this view once the backend answers, so the test waits until the
        // view has text.
        TextView message = login.findViewById(R.id.tv_error);
        logIn("tom@acme.test", "wrong");
        TestBackend.await(() -> message.getText().length() > 0);
        assertEquals(app.getString(R.string.check_login_and_password), message.getText().toString());

        Screens.pass(Duration.ofSeconds(3));
        // An unknown email must give the same message as a wrong password.
        logIn("nobody@acme.test", "secret2");
        TestBackend.await(() -> message.getText().length() > 0);
        assertEquals(app.getString(R.string.check_login_and_password), message.getText().toString());
        assertFalse(session.isLogged());
    }

    @Test
    public void aLoginLiveOnAnotherDeviceIsTakenOverOnlyWhenAsked() throws Exception {
        // Logging the same account in through TestBackend first makes its login live elsewhere.
        // The screen's own login then gets a conflict and asks in a dialog.
        TestBackend.login(app, "tom@acme.test", "secret2");
        logIn("tom@acme.test", "secret2");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        // Declining closes the dialog and starts no screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_negative_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        Screens.pass(Duration.ofSeconds(3));
        // Clearing the dismissed dialog makes the next wait see only the new dialog.
        ShadowDialog.reset();
        logIn("tom@acme.test", "secret2");
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        // Accepting forces the login and moves on to MainActivity_.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_positive_button).performClick();
        Screens.started(MainActivity_.class);
        // Who took the login over, from where, is logged once the location answers.
        Screens.pass(Duration.ofSeconds(3));
        // The log tag joins the workspace and the email. Exactly one entry is expected.
        assertEquals(1, ShadowLog.getLogsForTag("forcelogin-acme-tom@acme.test").size());
    }

    @Test
    public void recoveringThePasswordHandsTheEmailBackToLogin() {
        Screens.type(login, R.id.et_email, "tom@acme.test");
        Screens.tap(login, R.id.tv_password_forgot);
        // The request intent is kept because receiveResult needs that same intent later.
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity recovery = Screens.open(intent);
        assertEquals("tom@acme.test", ((EditText) recovery.findViewById(R.id.et_email)).getText().toString());
        // Clearing the email proves that the final value came back through the result and not from
        // the earlier typing.
        Screens.type(login, R.id.et_email, "");

        Screens.tap(recovery, R.id.btn_recovery);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        // Confirming the success dialog sets the recovery screen's result, which is then passed to
        // login by hand.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        shadowOf(login).receiveResult(intent, shadowOf(recovery).getResultCode(), shadowOf(recovery).getResultIntent());
        assertEquals("tom@acme.test", ((EditText) login.findViewById(R.id.et_email)).getText().toString());
    }

    @Test
    public void aWorkspacePickedAfterTheRecoveryScreenIsRebuiltGetsTheMail() {
        // Opened directly, with no email handed over from login.
        Activity recovery = Screens.open(RecoveryPasswordActivity_.class, new Intent());
        Screens.type(recovery, R.id.et_email, "ana@acme.test");
        Screens.tap(recovery, R.id.btn_recovery);
        // This email belongs to several workspaces, so recovery asks which one. The dialog awaited
        // next shows that the mail still goes out after the rebuild.
        pickBetaAfterARebuild(recovery);

        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
    }

    @Test
    public void recoveryNeedsAnEmailOfSomeWorkspace() {
        Activity recovery = Screens.open(RecoveryPasswordActivity_.class, new Intent());
        // An empty field gives a field error on the spot.
        Screens.tap(recovery, R.id.btn_recovery);
        assertEquals(app.getString(R.string.form_msg_empty_field), ((EditText) recovery.findViewById(R.id.et_email)).getError().toString());

        Screens.pass(Duration.ofSeconds(3));
        Screens.type(recovery, R.id.et_email, "nobody@acme.test");
        Screens.tap(recovery, R.id.btn_recovery);
        // An email that belongs to no workspace gets the check_email message after the backend
        // answers.
        TextView message = recovery.findViewById(R.id.tv_error);
        TestBackend.await(() -> message.getText().length() > 0);
        assertEquals(app.getString(R.string.check_email), message.getText().toString());
    }

    @Test
    public void legacyLoginGoesWorkspaceEmailPassword() {
        LoginActivity steps = Screens.open(LoginActivity.class, new Intent());
        Screens.type(steps, R.id.et_workspace, " AC ME ");
        Screens.tap(steps, R.id.btn_next);
        // The legacy screen shows its next field only after the backend answers, so each step
        // waits for that field to exist.
        TestBackend.await(() -> steps.findViewById(R.id.et_email) != null);
        Screens.type(steps, R.id.et_email, "Tom@Acme.test");
        Screens.tap(steps, R.id.btn_next);
        TestBackend.await(() -> steps.findViewById(R.id.et_password) != null);
        Screens.type(steps, R.id.et_password, "secret2");
        // The reveal icon switches the field to plain TYPE_CLASS_TEXT, with no password variation.
        Screens.tap(steps, R.id.img_reveal_password);
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) steps.findViewById(R.id.et_password)).getInputType());
        Screens.tap(steps, R.id.btn_go);

        Screens.started(MainActivity_.class);
        assertEquals("tom@acme.test", session.getUserSession().getEmail());
    }

    @Test
    public void legacyLoginRejectsEachWrongStep() {
        LoginActivity steps = Screens.open(LoginActivity.class, new Intent());
        Screens.type(steps, R.id.et_workspace, "nowhere");
        Screens.tap(steps, R.id.btn_next);
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Each wrong step is answered with a toast: an unknown workspace, then an unknown email,
        // then a wrong password.
        assertEquals(app.getString(R.string.invalid_workspace), ShadowToast.getTextOfLatestToast());

        Screens.type(steps, R.id.et_workspace, "acme");
        Screens.tap(steps, R.id.btn_next);
        TestBackend.await(() -> steps.findViewById(R.id.et_email) != null);
        Screens.type(steps, R.id.et_email, "nobody@acme.test");
        Screens.tap(steps, R.id.btn_next);
        // The wait compares the toast text, because the earlier invalid_workspace toast stays the
        // latest one until a new toast replaces it.
        TestBackend.await(() -> app.getString(R.string.invalid_email).equals(ShadowToast.getTextOfLatestToast()));

        Screens.type(steps, R.id.et_email, "tom@acme.test");
        Screens.tap(steps, R.id.btn_next);
        TestBackend.await(() -> steps.findViewById(R.id.et_password) != null);
        Screens.type(steps, R.id.et_password, "wrong");
        Screens.tap(steps, R.id.btn_go);
        TestBackend.await(() -> app.getString(R.string.invalid_password).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(session.isLogged());
    }

    /** Picks the second workspace, beta, after the screen that asked is rebuilt, as on rotation. */
    private static void pickBetaAfterARebuild(Activity screen) {
        // The picker the screen started is opened first. The request intent is taken from the old
        // screen's shadow before recreate, because the rebuilt screen has no record of it.
        Activity picker = Screens.open(Screens.started(SelectListActivity_.class));
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity rebuilt = Screens.recreate(screen);
        RecyclerView rows = picker.findViewById(R.id.rv_select_itens);
        // Adapter position 1 is the second row, beta.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The result goes to the rebuilt screen together with the original request, as the system
        // would deliver it after a rotation.
        shadowOf(rebuilt).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void logIn(String email, String password) {
        Screens.type(login, R.id.et_email, email);
        Screens.type(login, R.id.et_password, password);
        Screens.tap(login, R.id.btn_login);
        // Three seconds of looper time let the tap's debounce and the backend's answer be handled
        // before the caller checks.
        Screens.pass(Duration.ofSeconds(3));
    }

    private String error(int field) {
        CharSequence error = ((EditText) login.findViewById(field)).getError();
        // Null when the field shows no error, so that assertEquals reports a missing error
        // clearly.
        return error == null ? null : error.toString();
    }
}
