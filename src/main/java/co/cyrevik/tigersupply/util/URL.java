/*
 * Endpoint paths for the REST API, relative and without a leading slash, plus one absolute page
 * address in TERMS.
 */
package co.cyrevik.tigersupply.util;

public class URL {

    public static final String BANNER = "banner_sliders";

    public static final String USER_SIGN_UP = "users";
    public static final String USER_SIGN_IN = "users/sign_in";
    public static final String USER_FACEBOOK_LOGIN = "users/fb_login";
    public static final String USER_RESET_PASSWORD = "users/forget_password";

    /**
     * {employee_id} is a path placeholder that must be replaced with the user's id before the
     * request is sent; UPDATE_USER, USER_CHANGE_PWD and CHECKOUT carry it.
     */
    public static final String UPDATE_USER = "users/{employee_id}";
    /**
     * This constant and CHECKOUT use the singular user/ prefix, while the other user paths use
     * users/.
     */
    public static final String USER_CHANGE_PWD = "user/{employee_id}/change_password";

    public static final String PRODUCT = "products";
    public static final String PRODUCT_CATEGORY = "product_categories";
    public static final String PRODUCT_SUBCATEGORY = "product_sub_categories";
    public static final String PRODUCT_SUB_SUBCATEGORY = "product_sub_sub_categories";

    public static final String CONTACT_US = "contact_us_forms";
    public static final String PRODUCT_FEATURE = "products/featured_products";
    public static final String SEARCH = "search";


    public static final String FAVOURITE = "favourites";
    /**
     * Deleting a favourite has its own path segment under favourites/.
     */
    public static final String FAVOURITE_DELETE = "favourites/destroy_favourite";
    public static final String ORDER_HISTORY = "order_history";
    public static final String ADDRESS = "addresses";
    public static final String CHECKOUT = "user/{employee_id}/order_checkout";

    public static final String TERMS = "http://www.google.com.mm/";
}
