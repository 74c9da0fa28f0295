/*
 * Drives the new service-order form end to end. The test waits for the loading dialog to close,
 * then checks that each picker refuses to open before the field it depends on is set. It picks
 * company, place and checklist in that order, and checks that the send button is visible only
 * after the last pick. Sending returns to the main screen; the order stored by the backend is then
 * read back and its ids compared. Each test must assign the form controller, because tearDown
 * destroys it.
 */
package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.TestBackend;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.NewServiceActivity_;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The new service-order form, driven through its own rules (the presenter has its own test).
 */
@RunWith(RobolectricTestRunner.class)
public class NewServiceFormJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Assigned inside the test, not in setUp, and destroyed in tearDown.
     */
    private ActivityController<NewServiceActivity_> form;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(app);
        // ana lists companies and works with places
        TestBackend.login(app, "ana@acme.test", "secret1");
    }

    @After
    public void tearDown() {
        form.pause().stop().destroy();
        TestBackend.stop();
    }

    @Test
    public void sendAppearsOnlyOnceTheRequiredFieldsAreSet() throws Exception {
        form = Robolectric.buildActivity(NewServiceActivity_.class).setup();
        NewServiceActivity_ screen = form.get();
        // Waits until the dialog shown while the form loads its data is no longer showing, so the
        // clicks below reach the form itself.
        TestBackend.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        View send = screen.findViewById(R.id.btn_send);
        // assertNotEquals accepts both GONE and INVISIBLE: only a visible button fails.
        assertNotEquals(View.VISIBLE, send.getVisibility());

        // the pickers wait for a company, the checklist for a place
        screen.findViewById(R.id.tv_select_place).performClick();
        assertEquals(app.getString(R.string.please_select_a_company), ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.tv_select_checklist).performClick();
        assertEquals(app.getString(R.string.please_select_a_place_or_person), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_company).performClick();
        SyncJobs.pick(screen, "North works");
        screen.findViewById(R.id.tv_select_place).performClick();
        SyncJobs.pick(screen, "Tower a - floor 3");
        // Company and place set but still no send button: the checklist is the remaining required
        // field.
        assertNotEquals(View.VISIBLE, send.getVisibility());
        screen.findViewById(R.id.tv_select_checklist).performClick();
        SyncJobs.pick(screen, "Preventive maintenance");
        // Lets the main looper run a second's worth of posted work, so the visibility change can
        // take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, send.getVisibility());

        send.performClick();
        // done: back to the main screen
        TestBackend.await(() -> {
            // getNextStartedActivity removes each intent it returns, so every poll looks at the
            // next started screen until the main screen shows up.
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity_.class.getName());
        });
        JsonObject created = SyncJobs.serverOrder(app, 14);
        assertEquals(1, created.get("placeId").getAsInt());
        assertEquals(1, created.get("companyId").getAsInt());
        // serviceId is read as a string, unlike the two integer ids above.
        assertEquals("1", created.get("serviceId").getAsString());
    }
}
