/*
 * Collects the string keys used to put and read values in Android Bundles, such as fragment
 * arguments, so that the writer and the reader share one constant.
 */
package com.ralrenor.android.presentation.constants;

public class BundleConstants {

  /**
   * Changing a value breaks retrieval of anything stored under the old string, including fragment
   * arguments restored from saved state after the process is recreated.
   */
  public static final String SHOW_FILTER_TABS = "show_filter_tabs";

  public static final String CONTACTS_TYPE_LIST = "typeList";
  public static final String CONTACT_PROFILE = "contact_profile";
  public static final String PENDING_LIST_TYPE = "pending_list_type";
  public static final String HELP_INFO = "help_info";
  public static final String HELP_FAQS = "help_faqs";
  public static final String ROOM_ID = "room_id";
  public static final String IS_BLOCKED_BY_YOU = "is_blocked_by_you";
  public static final String CONTACTS = "contacts";
  public static final String SEARCH_TERM = "search_term";
  public static final String PLATFORM_CODE = "platform_code";
  public static final String BOTTOM_HEIGHT = "bottom_height";
  public static final String UNIVERSITY = "university";
  public static final String SHARED_TYPE = "shared_type";
  public static final String MULTIMEDIA_TYPE = "multimedia_type";
  public static final String COME_FROM_NEW_CHATS = "come_from_new_chats";
  public static final String MEDICAL_CENTER = "medical_center";
  public static final String IDENTITY_DOCUMENT = "identity_document";
  public static final String IS_EDITING = "is_editing";
  public static final String FILE_URL = "file_url";
  /**
   * Lookups match the exact string value, not the constant name, so this constant reads and writes
   * the entry named show_row_separator.
   */
  public static final String SHOW_LAST_ROW_SEPARATOR = "show_row_separator";
  public static final String SINGLE_SHARED_FILE = "single_shared_file";
  public static final String CLINICAL_INFO = "clinicalInfo";
  public static final String MEDICAL_CENTERS = "medicalCenters";
  public static final String UNIVERSITIES = "universities";

  public static final String POLL_ID_KEY = "poll_id";
  public static final String USERNAME = "username";
}
