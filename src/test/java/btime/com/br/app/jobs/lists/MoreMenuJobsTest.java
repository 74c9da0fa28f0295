/*
 * Robolectric tests of MenuMoreActivity_ and of the ProfileActivity_ opened from its header,
 * signed in as user "2" against TestBackend. setUp opens MainActivity_, waits until UserDao_ holds
 * that user, taps action_more and opens the started menu. The profile tests check an edit in three
 * places: the backend's JSON, the local user record and the session email. The password tests go
 * through alert dialogs and reset the toast shadow before each press, so each await sees only the
 * new toast. The photo test stops the backend after picking a file and before delivering it.
 */
package btime.com.br.app.jobs.lists;

import static btime.com.br.app.jobs.lists.Screens.calls;
import static btime.com.br.app.jobs.lists.Screens.click;
import static btime.com.br.app.jobs.lists.Screens.open;
import static btime.com.br.app.jobs.lists.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.database.UserDao_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.MenuMoreActivity_;
import btime.com.br.app.view.activity.NewRefundActivity_;
import btime.com.br.app.view.activity.NewServiceActivity_;
import btime.com.br.app.view.activity.ProfileActivity_;
import btime.com.br.app.view.activity.RefundsActivity_;
import btime.com.br.app.view.activity.ServicesCompletedActivity_;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The "More" menu, reached from the main screen's bottom bar, and the profile behind its
 * header, as tom (technician: may open tasks and refunds, not add users or customers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MoreMenuJobsTest {

    /**
     * Created in setUp, and every test reads or clicks from it.
     */
    private MenuMoreActivity_ menu;

    @Before
    public void setUp() throws Exception {
        Screens.start("tom@acme.test", "secret2");
        MainActivity_ main = open(MainActivity_.class);
        // the main screen stores the user's profile
        TestBackend.await(() -> UserDao_.getInstance_(Screens.APP).getUser(main.getRealm(), "2") != null);
        click(main.findViewById(R.id.action_more));
        // started returns the intent that the click launched, and open builds the menu activity
        // from it.
        menu = open(started(MenuMoreActivity_.class));
    }

    @After
    public void tearDown() {
        Screens.stop();
    }

    @Test
    public void theMenuShowsTheUserAndTheItemsTheRoleAllows() {
        assertEquals("Tom Reis", text(menu, R.id.tv_name));
        assertEquals("tom@acme.test", text(menu, R.id.tv_email));
        // For this role the new-user and new-customer entries are hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_new_user).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.btn_new_customer).getVisibility());

        // Each entry is checked only through the activity class it starts.
        click(menu.findViewById(R.id.btn_new_task));
        started(NewServiceActivity_.class);
        click(menu.findViewById(R.id.btn_new_refund));
        started(NewRefundActivity_.class);
        click(menu.findViewById(R.id.btn_refunds));
        started(RefundsActivity_.class);
        click(menu.findViewById(R.id.btn_completed_tasks));
        started(ServicesCompletedActivity_.class);
    }

    @Test
    public void editingTheProfileSendsItAndKeepsItLocally() throws Exception {
        ProfileActivity_ profile = openProfile();
        assertEquals("Tom Reis", text(profile, R.id.et_name));
        assertEquals("acme", text(profile, R.id.et_workspace));

        ((EditText) profile.findViewById(R.id.et_name)).setText("Tom R. Reis");
        ((EditText) profile.findViewById(R.id.et_email)).setText("tom.reis@acme.test");
        click(profile.findViewById(R.id.btn_save));
        // The save answers asynchronously, so the toast is awaited before any of the stored copies
        // are checked.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(Screens.APP.getString(R.string.profile_updated), ShadowToast.getTextOfLatestToast());
        // TestBackend.get reads the stored user back, and a substring of its JSON shows that the
        // new name was sent.
        assertTrue(TestBackend.get(Screens.APP, "users/2").contains("\"name\":\"Tom R. Reis\""));
        assertEquals("Tom R. Reis", UserDao_.getInstance_(Screens.APP).getUser(profile.getRealm(), "2").getName());
        // The session email changes too, not only the stored user record.
        assertEquals("tom.reis@acme.test", Session_.getInstance_(Screens.APP).getUserSession().getEmail());
    }

    @Test
    public void changingThePasswordNeedsTheCurrentOne() throws Exception {
        ProfileActivity_ profile = openProfile();

        // A wrong current password yields only the generic error, and the second call with the
        // right one succeeds.
        changePassword(profile, "wrong", "secret9", "secret9");
        assertEquals(Screens.APP.getString(R.string.error_sth_went_wrong), ShadowToast.getTextOfLatestToast());

        changePassword(profile, "secret2", "secret9", "secret9");
        assertEquals(Screens.APP.getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
        // Logging in to the backend with the new password checks the change there.
        TestBackend.login(Screens.APP, "tom@acme.test", "secret9");

        // "forgot your password" mails a reset link to the session's email
        click(profile.findViewById(R.id.btn_change_password));
        // The reset comes after the dialog opens, so the earlier password_changed toast cannot
        // satisfy the next await.
        ShadowToast.reset();
        // The neutral button of the password dialog sends the reset request; its toast names the
        // session's email.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL));
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(String.format(Screens.APP.getString(R.string.warning_recovery_password), "tom@acme.test"), ShadowToast.getTextOfLatestToast());
        // Exactly one reset request reaches the backend.
        assertEquals(1, calls("POST /users/password/request"));
    }

    @Test
    public void aPhotoThatCannotBeSentForLackOfNetworkIsReported() throws Exception {
        // Storage permission is granted before the photo option is used.
        shadowOf(Screens.APP).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity_ profile = openProfile();
        click(profile.findViewById(R.id.ll_photo));
        // Picking item 1 of the photo chooser list leads to an ACTION_PICK intent, which is
        // captured so the result can be delivered later.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        Intent gallery = Screens.next(intent -> Intent.ACTION_PICK.equals(intent.getAction()));
        // A three-byte file in the cache directory stands for the picked image; only its Uri is
        // passed on.
        File photo = new File(Screens.APP.getCacheDir(), "me.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The backend is stopped after the gallery intent and before the result arrives, so the
        // photo upload fails.
        TestBackend.stop();
        ShadowToast.reset();

        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Screens.APP.getString(R.string.error_sth_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    private ProfileActivity_ openProfile() throws Exception {
        click(menu.findViewById(R.id.header));
        return open(started(ProfileActivity_.class));
    }

    /**
     * Fills the three password fields, resets toasts, presses the positive button and waits for a
     * toast; callers then read the outcome from ShadowToast.
     */
    private static void changePassword(ProfileActivity_ profile, String current, String fresh, String confirm) {
        click(profile.findViewById(R.id.btn_change_password));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_current_password)).setText(current);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.et_confirm_password)).setText(confirm);
        ShadowToast.reset();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Returns the text of the view with this id, which must be a TextView (an EditText qualifies).
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
