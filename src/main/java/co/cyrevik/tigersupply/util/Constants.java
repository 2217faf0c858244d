/*
 * Shared string keys and date formats. No Locale is passed, so the formatters use the device's
 * default locale.
 */
package co.cyrevik.tigersupply.util;

import java.text.SimpleDateFormat;

public class Constants {

    public static String OBJ_USER = "objuser";
    public static String OBJ_CART = "cart";


    /*Common Date&Time Format*/
    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MMM d, yyyy h:mm a");
    /**
     * The yyyy-MM-dd pattern gives a four-digit year and a zero-padded month and day.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mm a");
}
