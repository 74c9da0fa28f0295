package btime.com.br.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "io.btime";
    public static final String BUILD_TYPE = "btimeapp";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "btime";
    public static final String URL_REALM = "https://sync.example";
    public static final String URL_REALM_AUTH = "https://sync.example/auth";
    public static final String URL_REALM_PORTO = "https://sync-alt.example";
    public static final String URL_REALM_PORTO_AUTH = "https://sync-alt.example/auth";
    public static final String URL_SOCKET = "https://socket.example";
    public static final int VERSION_CODE = 142;
    public static final String VERSION_NAME = "3.25.0";
}
