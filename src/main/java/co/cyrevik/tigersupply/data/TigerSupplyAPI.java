/*
 * Declares the remote REST calls as a Retrofit interface whose implementation DataManager builds.
 * Each method maps to one request relative to the base URL: form-encoded POST and PUT bodies come
 * from @Field parameters, the auth token travels as an auth_token query parameter, and methods
 * with an empty @GET, @POST, @PUT or @DELETE take the whole relative path through @Url. Typed
 * results are parsed from JSON by the Gson converter, while ResponseBody results reach the caller
 * unparsed.
 */
package co.cyrevik.tigersupply.data;

import co.cyrevik.tigersupply.data.model.Banner;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Order;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.data.model.User;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface TigerSupplyAPI {

    /**
     * Registration posts seven form fields; the confirmation goes out under the key
     * confirmpassword.
     */
    @FormUrlEncoded
    @POST("users")
    Observable<User> SignUp(
            @Field("email") String email,
            @Field("password") String password,
            @Field("confirmpassword") String confirmPassword,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("device_type") String device_type,
            @Field("device_token") String device_token
    );

    @FormUrlEncoded
    @POST("users/sign_in")
    Observable<User> SignIn(
            @Field("email") String email,
            @Field("password") String password);

    @FormUrlEncoded
    @POST("users/forget_password")
    Observable<ResponseBody> resetPassword(
            @Field("email") String email);

    @FormUrlEncoded
    @POST("users/fb_login")
    Observable<User> FacebookLogin(
            @Field("fb_access_token") String fb_access_token);

    @FormUrlEncoded
    @PUT("users/{employee_id}")
    Observable<User> UpdateUser(
            @Path("employee_id") String user_id,
            @Query("auth_token") String auth_token,
            @Field("name") String name,
            @Field("gender") String gender,
            @Field("dob") String dob,
            @Field("phone") String phone
    );

    @FormUrlEncoded
    @POST("user/{employee_id}/change_password")
    Observable<ResponseBody> ChangePwd(
            @Path("employee_id") String user_id,
            @Query("auth_token") String auth_token,
            @Field("old_password") String old_password,
            @Field("password") String password,
            @Field("password_confirmation") String password_confirmation
    );

    /**
     * Catalogue, product, banner and search listings take no auth token.
     */
    @GET("product_categories")
    Observable<ArrayList<Category>> GetCategoryList();

    @GET()
    Observable<ResponseBody> GetCategory(
            @Url String url,
            @Query("page") String page,
            @Query("auth_token") String auth_token
    );

    @GET()
    Observable<ResponseBody> GetSubCategory(
            @Url String url,
            @Query("page") String page,
            @Query("auth_token") String auth_token
    );

    @GET("product_sub_categories")
    Observable<ArrayList<SubCategory>> GetSubCategoryList();

    @GET()
    Observable<ResponseBody> GetSubSubCategory(
            @Url String url,
            @Query("page") String page,
            @Query("auth_token") String auth_token
    );

    @GET("search")
    Observable<ArrayList<Product>> Search(
            @Query("query") String query
    );

    @GET()
    Observable<List<Product>> GetFavouriteProductList(
            @Url String url,
            @Query("auth_token") String auth_token
    );

    @FormUrlEncoded
    @POST("favourites")
    Observable<ResponseBody> AddFavouriteProductList(
            @Query("auth_token") String auth_token,
            @Field("user_id") String user_id,
            @Field("product_id") String product_id
    );
    /**
     * product_ids takes one string, which DataManager fills with comma-separated ids.
     */
    @FormUrlEncoded
    @POST("favourites/destroy_favourite")
    Observable<ResponseBody> DeleteFavouriteProductList(
            @Query("auth_token") String auth_token,
            @Field("user_id") String user_id,
            @Field("product_ids") String product_ids
    );

    @GET()
    Observable<List<Order>> GetOrderHistory(
            @Url String url,
            @Query("auth_token") String auth_token
    );
    @GET()
    Observable<Order> GetOrderDetail(
            @Url String url,
            @Query("auth_token") String auth_token
    );

    @GET()
    Observable<Product> GetProduct(
            @Url String url,
            @Query("auth_token") String auth_token
    );

    @GET("products")
    Observable<ArrayList<Product>> GetProductList();

    @GET("products/featured_products")
    Observable<ArrayList<Product>> GetProductFeaturedList();

    @GET("banner_sliders")
    Observable<ArrayList<Banner>> GetBannerList();

    /**
     * orders carries JSON text produced by Gson, sent form-encoded like any other field.
     */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> ProductCheckout(
            @Url String url,
            @Query("auth_token") String auth_token,
            @Field("orders") String orders
    );
    @FormUrlEncoded
    @POST("addresses")
    Observable<User> AddAddress(
            @Query("auth_token") String auth_token,
            @Field("type") String type,
            @Field("user_id") String user_id,
            @Field("address") String address,
            @Field("region") String region,
            @Field("city") String city
    );
    @FormUrlEncoded
    @PUT()
    Observable<User> UpdateAddress(
            @Url String url,
            @Query("auth_token") String auth_token,
            @Field("user_id") String user_id,
            @Field("address") String address,
            @Field("region") String region,
            @Field("city") String city
    );

    /**
     * DELETE has no body, so the token goes in the query; the response is parsed as a User.
     */
    @DELETE()
    Observable<User> RemoveAddress(
            @Url String url,
            @Query("auth_token") String auth_token
    );

    /**
     * Contact form posts name, phone, email and message with the token in the query.
     */
    @FormUrlEncoded
    @POST("contact_us_forms")
    Observable<ResponseBody> SubmitContactUs(
            @Query("auth_token") String auth_token,
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("email") String email,
            @Field("message") String message
    );

}
