package de.gartania.share.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "de.gartania.lindego.mobile";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "lindego";

  public static final int VERSION_CODE = 497;

  public static final String VERSION_NAME = "12.0.2-3";

  public static final String API_KEY_MOBILE = "null";

  public static final int smartphoneMinBackendVersion = 56;

  public static final int smartglassMinBackendVersion = 56;

  public static final Boolean FeatureNewCase = false;
}
