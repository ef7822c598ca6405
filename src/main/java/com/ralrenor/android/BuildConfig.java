package com.ralrenor.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.clinicapp.android";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "pro";

  public static final int VERSION_CODE = 395;

  public static final String VERSION_NAME = "1.14.1";

  public static final String BACKEND_PROVIDER_URL = "backpro.clinicapp.example";

  public static final String BUSINESS_URL = "business.clinicapp-labs.example";

  public static final String DEEPAIMED_URL = "https://www.clinicapp.example/search";

  public static final String DEEPL_API_KEY = "YOUR_DEEPL_API_KEY";

  public static final String DEEPL_API_URL = "api.deepl.com";

  public static final String JITSI_URL = "https://jitsi.clinicapp-labs.example";

  public static final String RALRENOR_WEB = "chat.clinicapp.example";

  public static final String RALRENOR_WWW_URL = "https://www.clinicapp.example";

  public static final String NOTIFICATIONS_URL = "https://notify.clinicapp.example/";

  public static final String REPORT_URL = "https://backend-business.clinicapp.example";

  public static final String STORYLINE_URL = "https://storyline.clinicapp.example/";

  public static final String TERMS_AND_CONDITIONS = "https://cdn.clinicapp.example/hub/";

  public static final String TOOLS_HOST = "clinicapp.example";

  public static final String TOOLS_NEWS = "https://www.clinicapp.example";

  public static final Boolean IS_NEED_TO_USE_NEW_ENDPOINTS = false;

  public static final Boolean IS_SPACES_AVAILANLE = true;
}
