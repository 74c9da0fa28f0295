/*
 * Configures the shared ApiClient with the base URL and an interceptor. The interceptor adds auth
 * and device headers to every request, retries failed requests other than POST and PUT, and
 * reports unsuccessful responses to Crashlytics. coreSession and aboutDevice must be set before
 * init runs, because the interceptor reads both on each request; InitCore_ sets them.
 */
package btime.com.br.core.api;

import static btime.com.br.core.BuildConfig.URL_BASE;

import btime.com.br.core.CoreSession;
import btime.com.br.core.exceptions.RetrofitException;
import btime.com.br.core.util.AboutDevice;
import btime.com.br.core.wrapper.Crashlytics;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


public class InitCore {

    /**
     * Caps retry() at two attempts. Added to the first attempt in performRequestWithRetryStrategy,
     * a GET that keeps failing without exceptions reaches the server three times: fail, then retry
     * 1, then retry 2.
     */
    private static final int ALLOWED_RETRIES = 2;
    /**
     * Limits the response body copied into a crash log to 250 bytes.
     */
    private static final int SAFE_BYTE_COUNT = 250;
    private static final String POST = "POST";
    private static final String PUT = "PUT";

    CoreSession coreSession;
    AboutDevice aboutDevice;

    public void init() {
        ApiClient.getInstance().setEndPoint(URL_BASE, chain -> {
            // POST and PUT are sent once with no retry; every other method, such as GET or DELETE,
            // takes the retry path.
            if (!(chain.request().method().equals(POST) || chain.request().method().equals(PUT))) {
                return startRequestWithRetryStrategy(chain);
            } else {
                return performRequest(chain);
            }
        });

        ApiClient.getInstance().withLog();
    }

    private Response startRequestWithRetryStrategy(Interceptor.Chain chain) throws IOException {
        try {
            return performRequestWithRetryStrategy(chain);
        } catch(Exception e) {
            Crashlytics.logException(e);
               return retry(chain);
        }
    }

    private Response performRequestWithRetryStrategy(Interceptor.Chain chain) throws IOException {
        Response response = performRequest(chain);

        // 409 and 401 come back without a retry. Any other non-2xx status, e.g. 500, closes the
        // first response and runs retry().
        if (!response.isSuccessful() && !(response.code() == 409) && !(response.code() == 401)) {
            // Closing releases the first response before the chain is run again.
            response.close();
            response = retry(chain);
        }

        return response;
    }

    private Response performRequest(Interceptor.Chain chain) throws IOException{
        Request originalRequest = chain.request();
        HttpUrl originalHttpUrl = originalRequest.url();

        // The URL is rebuilt unchanged; only the headers added below differ from the original
        // request.
        HttpUrl url = originalHttpUrl.newBuilder().build();
        Request request = originalRequest.newBuilder().url(url).build();
        request = addHeadersToRequest(request);

        // Each call runs the rest of the chain again, so one interceptor pass can reach the
        // network several times.
        Response response = chain.proceed(request);

        logRequestResponse(request, response);

        return response;
    }

    private Response retry(Interceptor.Chain chain) throws IOException {
        Response response = performRequest(chain);

        int numberOfAttempts = 1;
        // Stops at the first successful response. For example, a failure followed by a success
        // returns that success after two attempts.
        while (numberOfAttempts < ALLOWED_RETRIES && !response.isSuccessful()) {
            response.close();
            response = performRequest(chain);
            numberOfAttempts++;
        }

        return response;
    }

    /**
     * Header values are read on every request, so a token saved after init is sent on the next
     * call, and an empty stored token is sent as an empty authorization value.
     */
    private Request addHeadersToRequest(Request request) {
        return request
                .newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("authorization", coreSession.getTokenUser())
                .addHeader("Mobile", "ANDROID")

                .addHeader("Device-Manufacturer", aboutDevice.getDeviceManufacturer())
                .addHeader("Device-Model", aboutDevice.getDeviceModel())
                .addHeader("Device-Battery", aboutDevice.getBatteryPercentage())
                .addHeader("Device-Battery-Health", aboutDevice.getBatteryHealth())
                .addHeader("Device-Screen-Resolution", aboutDevice.getScreenResolution())
                .addHeader("Device-Network-Type", aboutDevice.getNetworkType())
                .addHeader("Device-Network-Wifi-Speed", aboutDevice.getWifiSpeed())
                .addHeader("Device-Memory", aboutDevice.getTotalRAM())
                .addHeader("Device-Internal-Disk-Size", aboutDevice.getInternalDiskSpace())
                .addHeader("Device-Internal-Disk-Free-Space", aboutDevice.getInternalDiskFreeSpace())
                .addHeader("Device-Internal-Disk-Used-Space", aboutDevice.getInternalDiskUsage())
                .addHeader("Device-OS-Name", aboutDevice.getDeviceOSName())
                .addHeader("Device-OS-Version", aboutDevice.getDeviceOSVersion())
                .addHeader("App-Version", aboutDevice.getAppVersion())
                .addHeader("Location-Enabled", String.valueOf(aboutDevice.isLocationEnabled()))

                .method(request.method(), request.body())
                .build();
    }

    private void logRequestResponse(Request request, Response response) throws IOException {
        // Every unsuccessful attempt is logged, including the ones that are then retried.
        if (!response.isSuccessful()) {
            String log = buildLog(request, response);
            Crashlytics.logException(new RetrofitException(log));
        }
    }

    private String buildLog(Request request, Response response) throws IOException {
        // The user token and the request body contents are kept out of the crash report
        String log = String.format("%s \n %s\n %s \n REQUEST: %s\n\n",
                request.method(),
                response.toString(),
                request.headers().newBuilder().removeAll("authorization").build().toString(),
                request.body() != null ? request.body().contentLength() + " bytes" : "");

        if (response.body() != null) {
            // peekBody copies up to SAFE_BYTE_COUNT bytes without consuming the body, so the
            // caller can still read it.
            log = String.format("%s RESPONSE: %s\n", log, response.peekBody(SAFE_BYTE_COUNT).string());
        }

        return log;
    }

}
