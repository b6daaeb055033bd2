package dk.tv2.nyhedscenter;

public final class BuildConfig {
  public static final String APPLICATION_ID = "dk.tv2.nyhedscenter";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 9965;

  public static final String VERSION_NAME = "2026.06-9965:RELEASE";
}
