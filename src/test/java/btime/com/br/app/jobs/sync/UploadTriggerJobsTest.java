package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.TestBackend;
import btime.com.br.app.service.JobOrderService;
import btime.com.br.app.service.OrderService_;
import btime.com.br.app.view.activity.NewLoginActivity_;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The periodic job and the connectivity broadcast start the upload only while no
 * screen of the app is visible.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTriggerJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        // the login screen's API objects keep the base URL they are built with
        TestBackend.start(app);
        // A device starts the manifest's providers with the process, lifecycle-process's among
        // them (it drives the app's foreground/background observer); Robolectric does not.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void theScheduledJobStartsTheUploadOnlyInTheBackground() {
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(JobOrderService.class.getName(), job.getService().getClassName());
        JobOrderService service = Robolectric.buildService(JobOrderService.class).create().get();

        ActivityController<NewLoginActivity_> screen = Robolectric.buildActivity(NewLoginActivity_.class).setup();
        service.onStartJob(null);
        assertNull(startedService());

        toBackground(screen);
        service.onStartJob(null);
        assertEquals(OrderService_.class.getName(), startedService());
    }

    @Test
    public void aConnectivityChangeStartsTheUploadOnlyInTheBackground() {
        ActivityController<NewLoginActivity_> screen = Robolectric.buildActivity(NewLoginActivity_.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(startedService());

        toBackground(screen);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OrderService_.class.getName(), startedService());
    }

    private static void toBackground(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        // the process lifecycle reports the stop after a short delay
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String startedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
