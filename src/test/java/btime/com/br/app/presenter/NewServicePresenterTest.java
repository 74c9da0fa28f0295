/*
 * Drives NewServicePresenter against the TestBackend as a logged-in user, through a view that only
 * sets fields from its callbacks. The happy path loads the companies and sends a service order
 * scheduled for tomorrow for the first company. It then finds the order's description in the
 * backend's service-orders listing. The failing path stops the backend first and waits until both
 * the info load and the send have reported errors.
 */
package btime.com.br.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.TestBackend;
import btime.com.br.app.contract.NewServiceContract;
import btime.com.br.app.model.Company;
import btime.com.br.core.enums.PriorityEnum;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The new service-order form: its companies and the order created online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewServicePresenterTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final View view = new View();
    private NewServicePresenter presenter;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(context);
        TestBackend.login(context, "ana@acme.test", "secret1");
        presenter = NewServicePresenter_.getInstance_(context);
        presenter.setView(view);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void createsTheServiceOrderOnline() throws Exception {
        presenter.getInfo();
        TestBackend.await(() -> view.companies != null);
        assertEquals(2, view.companies.size());

        Calendar scheduling = Calendar.getInstance();
        // One day ahead, so the scheduled date lies in the future.
        scheduling.add(Calendar.DAY_OF_MONTH, 1);
        // Priority goes in as the enum's ordinal and the company as the id of the first loaded
        // company, so this call needs getInfo to have completed.
        presenter.sendNewService(scheduling, 1, null, 1, "1", "1", PriorityEnum.HIGH.ordinal(),
                view.companies.get(0).getId(), null, null, "Roof unit leaks");
        TestBackend.await(() -> view.sent);

        assertTrue(TestBackend.get(context, "service-orders").contains("Roof unit leaks"));
    }

    @Test
    public void reportsErrorsWhenTheServerCannotBeReached() {
        // Stopping the backend before any call makes both requests fail; tearDown stops it once
        // more afterwards.
        TestBackend.stop();

        presenter.getInfo();
        // Both calls are made without waiting in between, so the single await below covers both
        // error callbacks in either order.
        presenter.sendNewService(null, 1, null, null, "1", "1", null, null, null, null, "Roof unit leaks");
        TestBackend.await(() -> view.infoError && view.sendError);
    }

    /**
     * Callback flags read by the awaits; each callback only sets its own field.
     */
    private static class View implements NewServiceContract.NewServiceView {
        List<Company> companies;
        boolean infoError;
        boolean sent;
        boolean sendError;

        @Override
        public void onGetInfoSuccess(List<Company> companies) {
            this.companies = companies;
        }

        @Override
        public void onGetInfoError() {
            infoError = true;
        }

        @Override
        public void onServiceSendSucess() {
            sent = true;
        }

        @Override
        public void onServiceSendError() {
            sendError = true;
        }
    }
}
