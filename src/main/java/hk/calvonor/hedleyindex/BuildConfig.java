package hk.calvonor.hedleyindex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "hk.calvonor.hedleyindex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String DOMAIN_URL = "http://api.airquality.example/";
  public static final String EXTERNAL_DOMAIN_URL = "http://www.airquality.example/";
  public static final int VERSION_CODE = 244;
  public static final String VERSION_NAME = "1.0.1";
}
