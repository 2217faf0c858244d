/*
 * Sits between the app and two data sources: a Retrofit client for the remote REST API and a set
 * of local DAOs for cached catalogue rows, recently viewed products and the cart. Network methods
 * return Observables straight from TigerSupplyAPI, and most of them first call loadUser so that
 * the stored user's id and auth token are read from disk on each request. Local methods call the
 * DAOs synchronously, catch SQLException, print it and fall back to an empty list, null or no
 * action. Checkout joins the two sides by reading the local cart and posting it to the server.
 */
package co.cyrevik.tigersupply.data;

import android.content.Context;
import android.provider.Settings;

import co.cyrevik.tigersupply.data.api.RxErrorHandlingCallAdapterFactory;
import co.cyrevik.tigersupply.data.model.Banner;
import co.cyrevik.tigersupply.data.model.CartPack;
import co.cyrevik.tigersupply.data.model.CartProduct;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.CheckOutRequest;
import co.cyrevik.tigersupply.data.model.Gallery;
import co.cyrevik.tigersupply.data.model.Order;
import co.cyrevik.tigersupply.data.model.Pack;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.ProductPack;
import co.cyrevik.tigersupply.data.model.RecentProduct;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.data.model.User;
import co.cyrevik.tigersupply.database.CartPackDao;
import co.cyrevik.tigersupply.database.CartProductDao;
import co.cyrevik.tigersupply.database.CategoryDao;
import co.cyrevik.tigersupply.database.GalleryDao;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.database.RecentProductDao;
import co.cyrevik.tigersupply.database.SubCategoryDao;
import co.cyrevik.tigersupply.database.SubSubCategoryDao;
import co.cyrevik.tigersupply.util.Constants;
import co.cyrevik.tigersupply.util.DataUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class DataManager {

    /**
     * Retrofit-generated client built once in the constructor; every network method here delegates
     * to it.
     */
    private TigerSupplyAPI mTigerSupplyAPI;
    /**
     * Last user read by loadUser; each loadUser call replaces it with a new object, so it reflects
     * what is stored at that moment rather than a long-lived session.
     */
    private User user;
    private Context mContext;
    private String deviceId;

    /**
     * DAOs over the local database, all created in the constructor from the same context; the
     * cart, recent-product and offline product methods read and write only through them.
     */
    CategoryDao categoryDao;
    SubCategoryDao subCategoryDao;
    SubSubCategoryDao subSubCategoryDao;
    ProductDao productDao;
    PackDao packDao;
    ProductPackDao productPackDao;
    GalleryDao galleryDao;
    RecentProductDao recentProductDao;
    CartProductDao cartProductDao;
    CartPackDao cartPackDao;

    public DataManager(Context context) {
        // The base URL comes from the tigersupply.baseUrl system property, with a built-in default
        // when it is unset; relative paths in TigerSupplyAPI and the @Url strings built below
        // resolve against it. The Rx call adapter lets interface methods return Observable, and
        // the Gson converter turns JSON bodies into the model types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tigersupply.baseUrl", "https://backend.example/api/"))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mTigerSupplyAPI = retrofit.create(TigerSupplyAPI.class);
        mContext = context;

        deviceId = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        categoryDao  = new CategoryDao(context);
        subCategoryDao  = new SubCategoryDao(context);
        subSubCategoryDao  = new SubSubCategoryDao(context);
        productDao  = new ProductDao(context);
        packDao  = new PackDao(context);
        productPackDao  = new ProductPackDao(context);
        galleryDao  = new GalleryDao(context);
        recentProductDao = new RecentProductDao(context);
        cartProductDao = new CartProductDao(context);
        cartPackDao = new CartPackDao(context);
    }

    /**
     * Sign-up, sign-in, password reset and Facebook login need no stored user, so they skip
     * loadUser and pass their arguments straight through.
     */
    public Observable<User> SignUp(String email,String password ,String confirmPassword ,String name ,String phone ,String device_type ,String device_token) {
        return mTigerSupplyAPI.SignUp(email, password, confirmPassword, name, phone, device_type, device_token);
    }
    public Observable<User> SignIn(String email,String password) {
        return mTigerSupplyAPI.SignIn(email, password);
    }
    public Observable<ResponseBody> resetPassword(String email) {
        return mTigerSupplyAPI.resetPassword(email);
    }
    public Observable<User> FacebookLogin(
            String fb_access_token) {
        return mTigerSupplyAPI.FacebookLogin(fb_access_token);
    }
    public Observable<User> UpdateUser(String userName,String gender,String date_of_birth,String userPhone) {
        // Sends the user id as the path segment and the auth token as a query parameter; the
        // remaining arguments become form fields.
        return mTigerSupplyAPI.UpdateUser(String.valueOf(user.getId()), user.getAuthToken(), userName, gender, date_of_birth, userPhone);
    }

    public Observable<ResponseBody> changePwd(String currentPwdStr, String newpwdStr, String confirmpwdStr) {
        return mTigerSupplyAPI.ChangePwd(String.valueOf(user.getId()), user.getAuthToken(),currentPwdStr,newpwdStr,confirmpwdStr);
    }



    public Observable<ArrayList<Category>> GetCategoryList() {
        return mTigerSupplyAPI.GetCategoryList();
    }

    /**
     * Builds a relative path from the id, e.g. category 4 and page 2 request
     * v2/product_categories/4 with page=2 and the token as query parameters; a null page number
     * becomes the text null.
     */
    public Observable<ResponseBody> GetCategoryOnline(Integer pageNumber, String categoryID) {
        loadUser();
        return mTigerSupplyAPI.GetCategory("v2/product_categories/" + categoryID,String.valueOf(pageNumber),user.getAuthToken());
    }

    public Observable<ResponseBody> GetSubCategory(Integer pageNumber, String subCategoryID) {
        loadUser();
        return mTigerSupplyAPI.GetSubCategory("v2/product_sub_categories/" + subCategoryID,String.valueOf(pageNumber),user.getAuthToken());
    }
    public Observable<ArrayList<SubCategory>> GetSubCategoryList() {
        return mTigerSupplyAPI.GetSubCategoryList();
    }

    public Observable<ResponseBody> GetSubSubCategory(Integer pageNumber, String subSubCategoryID) {
        loadUser();
        return mTigerSupplyAPI.GetSubSubCategory("product_sub_sub_categories/" + subSubCategoryID,String.valueOf(pageNumber),user.getAuthToken());
    }

    public Observable<ArrayList<Product>> Search(String query) {
        return mTigerSupplyAPI.Search(query);
    }

    /**
     * The favourites path embeds the user id, e.g. id 9 gives user/9/favourites.
     */
    public Observable<List<Product>> GetFavouriteProductList() {
        loadUser();
        return mTigerSupplyAPI.GetFavouriteProductList("user/" + user.getId() + "/favourites", user.getAuthToken());
    }

    public Observable<ResponseBody> AddToFavourite(Product product) {
        loadUser();
        return mTigerSupplyAPI.AddFavouriteProductList(user.getAuthToken(), String.valueOf(user.getId()), String.valueOf(product.getId()));
    }

    public Observable<ResponseBody> DeleteFavouriteProductList(List<Product> ToBeDeletedProductList) {
        loadUser();
        // Product ids are sent as one comma-separated value
        String finalListString = "";
        // Example: products with ids 3, 8 and 12 produce 3,8,12; an empty list leaves the empty
        // string, and the request is still sent.
        for (int i =0;i<ToBeDeletedProductList.size();i++){
            if (i == 0){
                finalListString = String.valueOf(ToBeDeletedProductList.get(i).getId());
            }else {
                finalListString = finalListString + "," + ToBeDeletedProductList.get(i).getId();
            }
        }

        return mTigerSupplyAPI.DeleteFavouriteProductList(user.getAuthToken(),String.valueOf(user.getId()), finalListString);
    }
    /**
     * Single-product overload sends one id in the same product_ids field.
     */
    public Observable<ResponseBody> DeleteFavouriteProductList(Product product) {
        loadUser();
        return mTigerSupplyAPI.DeleteFavouriteProductList(user.getAuthToken(),String.valueOf(user.getId()),String.valueOf(product.getId()));
    }

    public Observable<List<Order>> GetOrderHistory() {
        loadUser();

        return mTigerSupplyAPI.GetOrderHistory("user/" + user.getId() + "/order_history", user.getAuthToken());
    }
    public Observable<Order> GetOrderDetail(String order_id) {
        loadUser();

        return mTigerSupplyAPI.GetOrderDetail("orders/" + order_id, user.getAuthToken());
    }

    public Observable<Product> GetProduct(String product_id) {
        loadUser();
        return mTigerSupplyAPI.GetProduct("products/" + product_id, user.getAuthToken());
    }
    /**
     * Reads only the local database; returns null when the id has no product row.
     */
    public Product getProductOffline(Integer product_id) {
        return getProductFromDatabase(product_id);
    }

    public Observable<ArrayList<Product>> GetProductList() {
        return mTigerSupplyAPI.GetProductList();
    }

    public Observable<ArrayList<Product>> GetProductFeaturedList() {
        return mTigerSupplyAPI.GetProductFeaturedList();
    }

    /**
     * Resolves each stored recent id through getProductFromDatabase, so entries are fully
     * assembled products, or null where the product row is missing; a SQLException returns null
     * for the whole list rather than an empty one.
     */
    public List<Product> GetRecentProduct() {
        try {
            List<Product> productList = new ArrayList<>();
            List<RecentProduct> recentProductList = recentProductDao.getAll();
            for (RecentProduct recentProduct : recentProductList){
                productList.add(getProductFromDatabase(recentProduct.getId()));
            }
            return productList;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void AddRecentProduct(Integer productId) {
        try {
            // The RecentProduct is built from the product id, and createOrUpdate matches on that
            // id, so viewing the same product twice keeps one row.
            recentProductDao.createOrUpdate(new RecentProduct(productId));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void DeleteAllRecentProduct() {
        try {
            recentProductDao.deleteAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Observable<ArrayList<Banner>> GetBannerList() {
        return mTigerSupplyAPI.GetBannerList();
    }

    /**
     * Cart Product
     */
    public List<CartProduct> getCartProduct() {
        try {
            // Loads every cart product row and attaches its Product from the local product table;
            // a database error yields an empty list.
            return getProductListForCartProductList(cartProductDao.getAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public List<CartPack> getCartPack(Integer product_id) {
        try {
            // Only the packs stored for this product id, each with its Pack attached.
            return getPackListForCartPackList(cartPackDao.getCartPackByProductId(product_id));
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void addToCart(Product product, Pack pack, Integer qtyValue) {
        try {
            // The cart product row is keyed by product id, so adding a second pack of the same
            // product updates that row instead of adding another; the pack row then records pack
            // id, currency unit and quantity.
            cartProductDao.createOrUpdate(new CartProduct(product.getId()));
            cartPackDao.createOrUpdate(new CartPack(product.getId(),pack.getId(),product.getCurrencyUnit(),qtyValue));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteCartProduct(Integer product_id) {
        try {
            // Removes the product row before its packs; if the first delete throws, the pack rows
            // stay.
            cartProductDao.deleteCartProduct(product_id);
            cartPackDao.deleteCartPackByProductId(product_id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteCartPack(Integer cartPackId) {
        try {
            cartPackDao.deleteCartPackById(cartPackId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteAllCart() {
        try {
            // Clears cart products first; an error there skips clearing the packs.
            cartProductDao.deleteAll();
            cartPackDao.deleteAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Observable<ResponseBody> ProductCheckOut() {
        loadUser();
        // Flattens the cart into one CheckOutRequest per stored pack: e.g. product 5 with pack 2
        // at qty 3 and pack 7 at qty 1 yields two entries, (5,2,3) and (5,7,1). The list is turned
        // into a JSON array string by Gson and sent as the orders form field.
        List<CheckOutRequest> request = new ArrayList<>();
        List<CartProduct> cartProductList = null;
        try {
            cartProductList = cartProductDao.getAll();

            for (int i = 0;i<cartProductList.size();i++){
                List<CartPack> cartPackList = cartPackDao.getCartPackByProductId(cartProductList.get(i).getId());
                for (int y = 0;y<cartPackList.size();y++){
                    request.add(new CheckOutRequest(cartPackList.get(y).getProduct_id(),cartPackList.get(y).getPack_id(),cartPackList.get(y).getQty()));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Checkout path embeds the user id, e.g. user/9/order_checkout.
        return mTigerSupplyAPI.ProductCheckout("user/" + user.getId() + "/order_checkout", user.getAuthToken(), new Gson().toJson(request));
    }

    public Observable<User> AddAddress(Integer address_type, String user_address,String user_region,String user_city) {
        loadUser();
        return mTigerSupplyAPI.AddAddress(user.getAuthToken(),String.valueOf(address_type),String.valueOf(user.getId()),user_address,user_region,user_city);
    }

    public Observable<User> UpdateAddress(String address_id,String user_address,String user_region,String user_city) {
        loadUser();
        return mTigerSupplyAPI.UpdateAddress("addresses/" + address_id,user.getAuthToken(),String.valueOf(user.getId()),user_address,user_region,user_city);
    }

    public Observable<User> RemoveAddress(Integer address_type) {
        loadUser();
        // Type 1 removes the first stored address; any other value removes the second, using the
        // address id held by the freshly loaded user.
        if (address_type == 1){
            return mTigerSupplyAPI.RemoveAddress("addresses/" + user.getFirstAddress().getId(),user.getAuthToken());
        }else{
            return mTigerSupplyAPI.RemoveAddress("addresses/" + user.getSecondAddress().getId(),user.getAuthToken());
        }
    }
    /**
     * Reloads from storage before returning, so the result reflects the last saveUser; with
     * nothing stored it is an empty User.
     */
    public User getUser() {
        loadUser();
        return user;
    }
    /**
     * Only deletes the stored user object; later loadUser calls then produce an empty User.
     */
    public boolean userLogout() {
        return DataUtils.DeleteObject(mContext, Constants.OBJ_USER);
    }
    public boolean userLoggedIn() {
        return DataUtils.isExist(mContext, Constants.OBJ_USER);
    }
    public void saveUser(User oUser) {
        DataUtils.WriteObject(mContext, Constants.OBJ_USER, oUser);
    }
    /**
     * Starts from a new empty User and replaces it only when a stored object exists, so requests
     * made while logged out still go out, carrying the empty user's id and token.
     */
    private void loadUser() {
        user = new User();
        if (DataUtils.isExist(mContext, Constants.OBJ_USER)) {
            user = (User) DataUtils.ReadObject(mContext, Constants.OBJ_USER);
        }
    }

    /**
     * Loads the stored user first, like the other requests, and sends its auth token.
     */
    public Observable<ResponseBody> SubmitContactUs(String name, String phone, String email, String message) {
        loadUser();
        return mTigerSupplyAPI.SubmitContactUs(user.getAuthToken(), name, phone, email, message);
    }

    /**
     * Assembles a Product from several tables: packs through ProductPack link rows, gallery rows
     * kept both as objects and as a list of their URLs, the category, and the sub and sub-sub
     * categories only when their ids are set. Returns null when the product row is absent; on a
     * SQLException it returns whatever was built before the error.
     */
    private Product getProductFromDatabase(Integer product_id) {
        Product product = null;
        try {
            product = productDao.getProduct(product_id);
            if (product == null){
                return product;
            }
            List<ProductPack> productPackList = productPackDao.getProductPackByProductId(product.getId());
            List<Pack> packList = new ArrayList<>();
            for (ProductPack productPack : productPackList){
                packList.add(packDao.getPack(productPack.getPack_id()));
            }
            product.setPackList(packList);

            List<Gallery> galleryList = new ArrayList<>();
            galleryList = galleryDao.getGalleryByProductId(product.getId());
            List<String> galleryArrayList = new ArrayList<>();
            for (Gallery gallery : galleryList){
                galleryArrayList.add(gallery.getUrl());
            }
            product.setImgURList(galleryArrayList);
            product.setGalleryList(galleryList);
            product.setCategory(categoryDao.getCategory(product.getCategory_id()));
            if (product.getSub_category_id() != null){
                product.setSub_category(subCategoryDao.getSubCategoryByID(product.getSub_category_id()));
            }
            if (product.getSub_sub_category_id() != null){
                product.setSub_sub_category(subSubCategoryDao.getSubSubCategoryByID(product.getSub_sub_category_id()));
            }
            LogUtils.e(product);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return product;
    }

    private List<CartProduct> getProductListForCartProductList(List<CartProduct> cartProductList) {
        try {
            // Fills each CartProduct in place with the Product whose id equals the cart row id and
            // returns the same list; on error the partly filled list is dropped for a new empty
            // one.
            for (int i = 0;i<cartProductList.size();i++){
                cartProductList.get(i).setProduct(productDao.getProduct(cartProductList.get(i).getId()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return cartProductList;
    }
    private CartProduct getProductForCartProduct(CartProduct cartProduct) {
        try {
            cartProduct.setProduct(productDao.getProduct(cartProduct.getId()));
        } catch (SQLException e) {
            e.printStackTrace();
            return new CartProduct();
        }
        return cartProduct;
    }
    private List<CartPack> getPackListForCartPackList(List<CartPack> cartPackList) {
        try {
            // Same pattern for packs, looked up by each cart pack's pack id.
            for (int i = 0;i<cartPackList.size();i++){
                cartPackList.get(i).setPack(packDao.getPack(cartPackList.get(i).getPack_id()));
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return cartPackList;
    }
    private CartPack getPackForCartPack(CartPack cartPack) {
        try {
            cartPack.setPack(packDao.getPack(cartPack.getPack_id()));
        } catch (SQLException e) {
            e.printStackTrace();
            return new CartPack();
        }
        return cartPack;
    }

}
