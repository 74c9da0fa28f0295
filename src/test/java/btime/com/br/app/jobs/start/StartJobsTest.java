package btime.com.br.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import btime.com.br.app.AppApplication_;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.enums.OrderType;
import btime.com.br.app.model.Order;
import btime.com.br.app.model.UserSession;
import btime.com.br.app.service.JobOrderService;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.view.activity.CheckListActivity_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.NewLoginActivity_;
import btime.com.br.app.view.activity.SplashScreenActivity_;
import btime.com.br.core.enums.Filter;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A1 start-up, A2 splash routing, A11 push handling: the real Application from the manifest and
 * the launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private static final String BACKGROUND = "IS_APPLICATION_IN_BACKGROUND";

    private final Application app = Screens.app();
    private final Session session = Session_.getInstance_(app);

    @Before
    public void setUp() throws Exception {
        TestBackend.start(app);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void startUpSchedulesTheOrderJob() {
        assertTrue(app instanceof AppApplication_);
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(JobOrderService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic() && job.isPersisted());

        // The process lifecycle records going to the background and coming back (the provider
        // that feeds it is one a device starts from the manifest).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<SplashScreenActivity_> screen = Robolectric.buildActivity(SplashScreenActivity_.class).setup();
        screen.pause().stop();
        Screens.pass(Duration.ofSeconds(1));
        assertTrue(session.getPreferencesBoolean(BACKGROUND));
        screen.start();
        assertFalse(session.getPreferencesBoolean(BACKGROUND));
    }

    @Test
    public void splashSendsWhoIsLoggedOutToLogin() {
        splash(new Intent());
        Screens.started(NewLoginActivity_.class);

        // A session that can't be read counts as logged out.
        session.savePreferencesString(UserSession.class.getName(), "{not json");
        splash(new Intent());
        Screens.started(NewLoginActivity_.class);
    }

    @Test
    public void splashSendsWhoIsLoggedInToMainOrToTheOrderInExecution() throws Exception {
        TestBackend.login(app, "tom@acme.test", "secret2");
        splash(new Intent());
        assertFalse(Screens.started(MainActivity_.class).getBooleanExtra("openSecondTabAutomatically", true));
        assertEquals(OfflineDataService_.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Order order = new Order();
        order.setUuid("u-7");
        order.setFilter(Filter.EXECUTION);
        order.setType("DEFAULT");
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(order));
        splash(new Intent());
        Intent checklist = Screens.started(CheckListActivity_.class);
        assertEquals("u-7", checklist.getStringExtra("uuid"));
        assertEquals(OrderType.DEFAULT, checklist.getSerializableExtra("serviceOrderType"));

        // The second tab asked for by a push wins over the order in execution.
        splash(new Intent().putExtra("openSecondTabAutomatically", true));
        assertTrue(Screens.started(MainActivity_.class).getBooleanExtra("openSecondTabAutomatically", false));
    }

    private void splash(Intent intent) {
        Screens.open(SplashScreenActivity_.class, intent);
        Screens.pass(Duration.ofSeconds(10));
    }
}
