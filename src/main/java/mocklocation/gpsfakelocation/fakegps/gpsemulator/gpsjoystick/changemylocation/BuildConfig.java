package mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mocklocation.gpsfakelocation.fakegps.gpsemulator.gpsjoystick.changemylocation";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.3";
  public static final int VERSION_CODE = 4;
}
