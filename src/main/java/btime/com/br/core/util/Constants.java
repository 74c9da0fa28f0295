/*
 * Gathers shared constants: the labels AboutDevice returns, string keys and markers, integer
 * request codes, role names, and size and distance limits. The first group has no access modifier,
 * so only classes in this util package can use it.
 */
package btime.com.br.core.util;

public class Constants {

    /**
     * Battery health and network labels returned by AboutDevice, plus the image suffix and folder
     * name; all are package-private.
     */
    static final String BAD_BATTERY_HEALTH = "bad";
    static final String CELLULAR = "cellular";
    static final String CELLULAR_2G = "2g";
    static final String CELLULAR_3G = "3g";
    static final String CELLULAR_4G = "4g";
    static final String WIFI = "wifi";
    static final String GOOD_BATTERY_HEALTH = "good";
    static final String IMAGE_EXTENSION = ".jpg";
    static final String IMAGE_FOLDER = "pictures";

    /**
     * These static final String values are compile-time constants inlined into the classes that
     * use them, so editing one requires recompiling those classes.
     */
    public static final String DOCUMENT_FOLDER = "documents";
    public static final String USER_EMAIL = "userEmail";
    public static final String WORKSPACE_NAME = "workspaceName";
    public static final String TEMPORARY_IMAGE = "temporary-file-btime";
    public static final String PHOTO_ID = "PHOTO_ID";
    public static final String HTML_RESPONSE = "html";
    /**
     * Ends with the equals sign, so whatever follows it is the token value alone.
     */
    public static final String PARAM_TOKEN = "token=";
    public static final String INTRO_DRAW = "INTRO_DRAW";
    public static final String INTRO_RESUME = "INTRO_RESUME";
    public static final String EVENT_WORKSPACE = "workspace";
    public static final String URL_REGISTER = "http://register.example/?action=createAccount";
    public static final String DESC_ORDER = "DESC";
    public static final String IS_APPLICATION_IN_BACKGROUND = "IS_APPLICATION_IN_BACKGROUND";
    public static final String IS_OFFLINE_DATA_SYNCED = "IS_OFFLINE_DATA_SYNCED";
    public static final String PREVIOUS_WORKSPACE = "PREVIOUS_WORKSPACE";
    public static final String INTERCOM_RESETED = "INTERCOM_RESETED";
    public static final String REALM_IS_MIGRATED_TO_NEW_SCHEMA = "IS_MIGRATED_TO_SCHEMA_V12";
    public static final String REALM_IS_MIGRATED_FROM_SYNC_TO_LOCAL = "IS_MIGRATED_TO_LOCAL";
    /**
     * Request codes run from 11 to 44 with no two equal and none set to 32; 40 and 41 are declared
     * between 31 and 33, so check the whole block for clashes before adding a code.
     */
    public static final int REQUEST_ROLES = 11;
    public static final int REQUEST_REFUNDS_TYPE = 12;
    public static final int REQUEST_PAYMENTS_TYPE = 13;
    public static final int REQUEST_ORDER = 14;
    public static final int REQUEST_CUSTOMER = 15;
    public static final int REQUEST_CHECKLIST = 16;
    public static final int REQUEST_CONTRIBUTOR = 17;
    public static final int REQUEST_STATUS = 18;
    public static final int REQUEST_COMPANY = 19;
    public static final int REQUEST_ITEMS = 20;
    public static final int REQUEST_PRIORITY = 21;
    public static final int REQUEST_ASSET = 22;
    public static final int REQUEST_ASSET_QR_CODE = 23;
    public static final int REQUEST_CHECKLIST_QR_CODE = 24;
    public static final int REQUEST_CUSTOMER_WALLET_MEMBER = 25;
    public static final int REQUEST_COMPANY_FOR_SIMPLE_SO = 26;
    public static final int REQUEST_ADD_ACTION_PLAN = 27;
    public static final int REQUEST_FILTER = 28;
    public static final int REQUEST_BRANCH = 29;
    public static final int REQUEST_PLACE = 30;
    public static final int REQUEST_ONLINE_DYNAMIC_QR_CODE_COMPANY = 31;
    public static final int REQUEST_DYNAMIC_QR_CODE_COMPANY = 40;
    public static final int REQUEST_ADD_PLACE = 41;
    public static final int REQUEST_NEW_TASK_COMPANY = 33;
    public static final int REQUEST_NEW_TASK_PLACE = 34;
    public static final int REQUEST_NEW_TASK_CUSTOMER = 35;
    public static final int REQUEST_NEW_TASK_CHECKLIST = 36;
    public static final int REQUEST_ONLINE_NEW_TASK_COMPANY = 37;
    public static final int REQUEST_ONLINE_NEW_TASK_PLACE = 38;
    public static final int REQUEST_ONLINE_NEW_TASK_CUSTOMER = 39;
    public static final int REQUEST_EDIT_SELECTED_PLACE = 42;
    public static final int REQUEST_WORKSPACE = 43;
    public static final int REQUEST_RECOVERY_EMAIL = 44;

    /**
     * ROLE_SUPER_ADMIN holds "administrator" and ROLE_ADMIN holds "administrative", so compare
     * through the constants rather than inferring the text from their names.
     */
    public static final String EMPTY = "";
    public static final String ROLE_REQUESTER = "requester";
    public static final String ROLE_USER = "user";
    public static final String ROLE_SUPER_ADMIN = "administrator";
    public static final String ROLE_ADMIN = "administrative";
    public static final String ROLE_ROOT = "root";
    public static final String ROLE_CHILD_USER = "child_user";
    public static final String ROLE_PARENT_USER = "parent_user";
    public static final String ROLE_OWNER = "owner";
    /**
     * Despite the REQUEST_ prefix this is a String, not one of the int request codes.
     */
    public static final String REQUEST_GEOLOCATION = "request_geolocation";

    /**
     * Pattern for String.format with one integer, so 7 gives SUPPORTED_SERVICES_7.
     */
    public static final String SUPPORTED_SERVICES_FORMAT = "SUPPORTED_SERVICES_%d";

    public static final int MAX_SUBTITLE_LENGTH = 255;
    public static final float MAX_IMAGE_SIZE = 1024.0f;

    /**
     * Boxed Float equal to one billion.
     */
    public static final Float DEFAULT_DISTANCE = 1e9f;
}
