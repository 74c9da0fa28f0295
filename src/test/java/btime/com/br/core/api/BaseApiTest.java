/*
 * Runs real CompanyRetrofit calls against LocalServer and hands each failure to
 * BaseApi.verifyErrorDefault. The outcome is split between EventBus events and ErrorResponse
 * callbacks. The test instance subscribes to the default EventBus, so Unauthorized and
 * NetworkingProblems posts land in events while the listener fills errors. Across the four cases,
 * 401 only posts its event and 503 and a read timeout give the server-error message. 403 gives the
 * internet-error message and also posts NetworkingProblems.
 */
package btime.com.br.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.core.R;
import btime.com.br.core.api.companies.CompanyRetrofit;
import btime.com.br.core.exceptions.NetworkingProblems;
import btime.com.br.core.exceptions.Unauthorized;
import btime.com.br.core.listerner.ResponseServer;
import btime.com.br.core.modelresponse.ErrorResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/**
 * BaseApi.verifyErrorDefault on the failures of real calls to a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseApiTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<Object> events = new ArrayList<>();
    private final List<ErrorResponse> errors = new ArrayList<>();
    private LocalServer server;
    private BaseApi<CompanyRetrofit> companyApi;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Set before InitCore init and before any client is created, so calls go to the local
        // server; tearDown clears it.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
        InitCore_.getInstance_(context).init();
        companyApi = new BaseApi<>(CompanyRetrofit.class);
        // Registers the @Subscribe methods below; tearDown unregisters first, so a later test's
        // posts cannot reach this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Subscribe
    public void onUnauthorized(Unauthorized event) {
        events.add(event);
    }

    @Subscribe
    public void onNetworkingProblems(NetworkingProblems event) {
        events.add(event);
    }

    @Test
    public void unauthorizedOnlyPostsTheEvent() {
        server.answer(401, 0);
        verify(companyApi.getApi());

        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof Unauthorized);
        // The listener is not called for 401.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void namedStatusIsAServerErrorWithItsCode() {
        server.answer(503, 0);
        ErrorResponse error = verify(companyApi.getApi());

        assertEquals(context.getString(R.string.msg_error_server), error.getMen());
        // The HTTP status is kept as the error code.
        assertEquals(503, error.getErrorCode());
        assertTrue(events.isEmpty());
    }

    @Test
    public void timeoutIsAServerError() {
        server.answer(200, 1000);
        Retrofit retrofit = ApiClient.getInstance().getClient();
        // Derives a client with a 200 ms read timeout from the shared one, so the 1000 ms server
        // delay times out without changing the client other tests use.
        OkHttpClient impatient = ((OkHttpClient) retrofit.callFactory()).newBuilder().readTimeout(200, TimeUnit.MILLISECONDS).build();
        ErrorResponse error = verify(retrofit.newBuilder().client(impatient).build().create(CompanyRetrofit.class));

        assertEquals(context.getString(R.string.msg_error_server), error.getMen());
        // A timeout has no HTTP status, so the code stays 0.
        assertEquals(0, error.getErrorCode());
        assertTrue(events.isEmpty());
    }

    @Test
    public void otherFailureIsAnInternetError() {
        server.answer(403, 0);
        ErrorResponse error = verify(companyApi.getApi());

        assertEquals(context.getString(R.string.internet_error), error.getMen());
        // Unlike 503, 403 gets the internet message and also posts NetworkingProblems.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof NetworkingProblems);
    }

    /**
     * Lists the companies, hands the failure to verifyErrorDefault and returns the error the
     * listener got, or null.
     */
    private ErrorResponse verify(CompanyRetrofit api) {
        // test() subscribes a test observer, awaitDone waits up to ten seconds and errors().get(0)
        // takes the one failure, so a call that succeeds fails the test here.
        Throwable failure = api.getCompanies(null).test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);
        companyApi.verifyErrorDefault(context, failure, new ResponseServer<Object>() {
            @Override
            public void success(Object response) {
                throw new AssertionError("no success expected");
            }

            @Override
            public void error(ErrorResponse error) {
                errors.add(error);
            }
        });
        // A single failure may reach the listener at most once.
        assertTrue(errors.size() <= 1);
        return errors.isEmpty() ? null : errors.get(0);
    }
}
