package nz.co.garlerex.android.movie.abc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "nz.co.garlerex.android.movie.mbocinemas";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mbocinemas";
  public static final int VERSION_CODE = 26072785;
  public static final String VERSION_NAME = "4.58.226";
  public static final String GIT_BRANCH = "HEAD";
  public static final String GIT_SHA = "5b3e437";
  public static final boolean ANALYTICS_DEBUG_MODE = false;
}
