package com.zoho.dashboards;

/** Build constants; the Android build tools generate this class, the Maven build carries it as source. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zoho.dashboards";
}
