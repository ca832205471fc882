package com.torbelor.tismartcab.client;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.torbelor.companyvipcars.cliente";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "companyvipcars";
  public static final int VERSION_CODE = 69;
  public static final String VERSION_NAME = "2.0.7";
  public static final boolean ANALYTICS_FOR_APP = true;
  public static final boolean ANALYTICS_FOR_TISMARTCAB = true;
  public static final boolean SHOW_INIT_WS_POPUP = false;
  public static final String MQTT_URL = "tcp://broker.example:1883";
  public static final String URL_SERVER = "http://server.example/ws/Contratos/";
  public static final String URL_SHARE = "http://server.example/ruta/compartir/";
  public static final String PHONE_PREFIX = "+51";
  public static final int PHONE_LENGTH = 9;
  public static final String COUNTRY = "PE";
  public static final String PACKAGE_UNIT = "Kg";
  public static final Boolean ENABLE_GOOGLE_API_KEY = true;
  public static final boolean ALWAYS_CALL_CENTRAL = false;
}
