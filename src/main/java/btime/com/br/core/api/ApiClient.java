package btime.com.br.core.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit every Api uses. InitCore sets the end point before any Api is created.
 */
public class ApiClient {

    /**
     * When this system property is set as the client is built, its value is the base URL, whatever
     * URL the end point is given: it points the app at another backend (e.g. http://127.0.0.1:8080/).
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static ApiClient instance;

    private String baseUrl;
    private Interceptor interceptor;
    private boolean log;
    private Retrofit retrofit;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Every request goes through the interceptor, which the client runs before anything else.
     */
    public synchronized void setEndPoint(String baseUrl, Interceptor interceptor) {
        this.baseUrl = baseUrl;
        this.interceptor = interceptor;
        this.retrofit = null;
    }

    /**
     * Logs every request and response in full.
     */
    public synchronized void withLog() {
        this.log = true;
        this.retrofit = null;
    }

    /**
     * Built on first use after the end point or logging changed. Callbacks answer on the main
     * thread, as Retrofit does on Android.
     */
    public synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            if (interceptor != null) {
                client.addInterceptor(interceptor);
            }
            if (log) {
                try {
                    RetrofitLogging.logging(client);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                    .client(client.build())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
