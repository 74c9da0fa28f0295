/*
 * Checks the interceptor installed by InitCore.init through calls to LocalServer, which records
 * every request it receives. A failing GET reaches the server three times, while a POST, a 401 and
 * a 409 each reach it once. A successful call carries the trimmed user token, the Mobile header
 * and a set of non-empty device and app headers. Each answer() call clears the recorded requests,
 * so every count covers only the calls after it.
 */
package btime.com.br.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.core.CoreSession_;
import btime.com.br.core.api.auth.AuthRetrofit;
import btime.com.br.core.api.companies.CompanyRetrofit;
import btime.com.br.core.modelrequest.LoginRequest;
import btime.com.br.core.util.AboutDevice_;

import com.sun.net.httpserver.Headers;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the InitCore interceptor does to every call: the retry rule and the headers it adds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitCoreTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url());
        InitCore_.getInstance_(context).init();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void failingGetIsSentThreeTimes() {
        server.answer(500, 0);
        getCompanies();

        // One call, three requests: the first attempt and two repeats.
        assertEquals(3, server.requests.size());
    }

    @Test
    public void postUnauthorizedAndConflictAreSentOnce() {
        // The same 500 that makes a GET repeat is not repeated for a POST.
        server.answer(500, 0);
        ApiClient.getInstance().getClient().create(AuthRetrofit.class)
                .onLogin(new LoginRequest(), false).test().awaitDone(10, TimeUnit.SECONDS);
        assertEquals(1, server.requests.size());
        assertEquals("POST", server.requests.get(0).method);

        // answer clears the record, so this count covers only the GET that follows.
        server.answer(401, 0);
        getCompanies();
        assertEquals(1, server.requests.size());

        server.answer(409, 0);
        getCompanies();
        assertEquals(1, server.requests.size());
    }

    @Test
    public void addsTokenAndDeviceHeaders() {
        // The token is stored with surrounding spaces; the header must carry it trimmed.
        CoreSession_.getInstance_(context).setTokenUser(" token-1 ");
        server.answer(200, 0);
        getCompanies();

        Headers headers = server.requests.get(0).headers;
        assertEquals("token-1", headers.getFirst("authorization"));
        assertEquals("ANDROID", headers.getFirst("Mobile"));
        // Only presence and non-emptiness are checked, since the values depend on the device
        // Robolectric simulates.
        for (String name : new String[]{"Device-Manufacturer", "Device-Model", "Device-Battery", "Device-Battery-Health",
                "Device-Screen-Resolution", "Device-Network-Type", "Device-Network-Wifi-Speed", "Device-Memory",
                "Device-Internal-Disk-Size", "Device-Internal-Disk-Free-Space", "Device-Internal-Disk-Used-Space",
                "Device-OS-Name", "Device-OS-Version", "App-Version"}) {
            assertFalse(name, headers.getFirst(name).isEmpty());
        }
        // Compared with AboutDevice's own answer, as the value depends on the simulated device.
        assertEquals(String.valueOf(AboutDevice_.getInstance_(context).isLocationEnabled()), headers.getFirst("Location-Enabled"));
    }

    /**
     * Waits up to ten seconds for the call to finish and ignores its outcome; the tests read only
     * what the server recorded.
     */
    private void getCompanies() {
        ApiClient.getInstance().getClient().create(CompanyRetrofit.class)
                .getCompanies(null).test().awaitDone(10, TimeUnit.SECONDS);
    }
}
