package btime.com.br.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "btime.com.br.core";
  /**
   * @deprecated For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "btime.com.br.core";
  public static final String BUILD_TYPE = "btimeapp";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: btimeapp
  public static final String URL_BASE = "https://api.sample.example/";
}
