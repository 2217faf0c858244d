/*
 * Builds the side menu from categories: it shows the locally stored copy at once, then refreshes
 * it from the network. It also opens product details when a Product is posted on the app bus.
 * attachView creates the DAOs from the view's context and starts the bus listener, so it must
 * precede LoadMenu. LoadMenu's subscriber reads the database in onStart; on a network result it
 * writes the list through DataUtils, saves it to the tables in SaveAsync, and once saving ends
 * reads the tables again and shows that. detachView nulls the view and cancels both the bus
 * listener and the menu request.
 */
package co.cyrevik.tigersupply.presenter;

import android.content.Intent;
import android.os.AsyncTask;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.activity.ProductDetailActivity;
import co.cyrevik.tigersupply.core.BasePresenter;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Category;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.data.model.SubCategory;
import co.cyrevik.tigersupply.database.CategoryDao;
import co.cyrevik.tigersupply.database.PackDao;
import co.cyrevik.tigersupply.database.ProductDao;
import co.cyrevik.tigersupply.database.ProductPackDao;
import co.cyrevik.tigersupply.database.SubCategoryDao;
import co.cyrevik.tigersupply.rest.event.EventError;
import co.cyrevik.tigersupply.util.DataUtils;
import co.cyrevik.tigersupply.view.SideMenuMVPView;

import com.apkfuns.logutils.LogUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SideMenuPresenter implements BasePresenter<SideMenuMVPView> {


    private SideMenuMVPView mMVPView;
    private Subscription loadmenuSubscription;
    private Subscription itemClickSubscription;

    /**
     * Database access objects, recreated on each attachView from the view's context.
     */
    CategoryDao categoryDao;
    SubCategoryDao subCategoryDao;
    ProductDao productDao;
    PackDao packDao;
    ProductPackDao productPackDao;


    @Override
    public void attachView(SideMenuMVPView mvpView) {
        mMVPView = mvpView;
        categoryDao = new CategoryDao(mMVPView.getContext());
        subCategoryDao = new SubCategoryDao(mMVPView.getContext());
        productDao = new ProductDao(mMVPView.getContext());
        packDao = new PackDao(mMVPView.getContext());
        productPackDao = new ProductPackDao(mMVPView.getContext());
        // Started here so that every attached view gets a live bus listener. ListenListitemClick
        // cancels any earlier listener, so repeated attaches do not stack them.
        ListenListitemClick();
    }

    @Override
    public void detachView() {
        mMVPView = null;
        if (itemClickSubscription != null) itemClickSubscription.unsubscribe();
        if (loadmenuSubscription != null) loadmenuSubscription.unsubscribe();
    }


    public void ListenListitemClick() {
        if (itemClickSubscription != null) itemClickSubscription.unsubscribe();
        itemClickSubscription = App.getAppBus().toObservable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // The bus also carries other event types (this class posts EventError on
                        // it). Only a Product event with a view attached closes the drawer and
                        // opens the detail screen, passing the product id under the "ID" extra.
                        if (event instanceof Product && mMVPView != null) {
                            mMVPView.closeDrawer();
                            Intent intent = new Intent(mMVPView.getContext(), ProductDetailActivity.class);
                            intent.putExtra("ID", ((Product) event).getId());
                            mMVPView.getContext().startActivity(intent);
                        }
                    }
                });
    }

    public void LoadMenu() {
        // Cancelling the previous load keeps two network results from both writing and
        // redisplaying the menu.
        if (loadmenuSubscription != null) loadmenuSubscription.unsubscribe();
        mMVPView.showProgress();

        loadmenuSubscription = App.get().getDataManager().GetCategoryList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList<Category>>() {

                               // subscribe invokes onStart on the calling thread before the
                               // request starts. The cached menu is therefore read from the
                               // database and shown synchronously there, ahead of any network
                               // result.
                               @Override
                               public void onStart() {
                                   //Load category from database if Exists
                                   if (mMVPView != null) {
                                       List<Category> categoryList = LoadFromTable();
                                       mMVPView.showContent(categoryList);
                                   }

                               }

                               @Override
                               public void onCompleted() {
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Every handled failure shows code 0 except HTTP 401, which is
                                   // posted as an EventError on the app bus; non-Retrofit errors
                                   // are ignored.
                                   if (mMVPView != null && e instanceof RetrofitError) {
                                       RetrofitError error = (RetrofitError) e;
                                       LogUtils.e(error.getMessage());
                                       if (error.getKind() == RetrofitError.Kind.NETWORK) {
                                           mMVPView.showMessage(0);
                                       } else if (error.getKind() == RetrofitError.Kind.HTTP) {
                                           if (error.getResponse().code() == 400)
                                               mMVPView.showMessage(0);
                                           else if (error.getResponse().code() == 401) {
                                               App.getAppBus().post(new EventError(error.getMessage(), EventError.Type.ERROR));
                                           } else
                                               mMVPView.showMessage(0);
                                       } else {
                                           mMVPView.showMessage(0);
                                       }
                                   }
                               }

                               @Override
                               public void onNext(ArrayList<Category> categoryList) {
                                   LogUtils.d(categoryList);
                                   if (mMVPView != null) {
                                       // The raw response is written under the key "categoryList"
                                       // before the null check, so a null response is also passed
                                       // to WriteObject.
                                       DataUtils.WriteObject(mMVPView.getContext(),"categoryList",categoryList);
                                       // A non-null list is saved off the main thread by
                                       // SaveAsync, whose onPostExecute redisplays the menu from
                                       // the tables. A null list shows code 0 and leaves the menu
                                       // shown in onStart as the last content.
                                       if (categoryList != null)
                                           new SaveAsync().execute(categoryList);
                                       else
                                           mMVPView.showMessage(0);

                                   }
                               }
                           }
                );
    }

    /**
     * Reads every category, then attaches to each one the subcategories stored under its id. On
     * SQLException the stack trace is printed and whatever list was assigned is returned. That is
     * an empty list if getAll failed, or the categories with only some subcategories attached if a
     * later query failed.
     */
    private List<Category> LoadFromTable() {
        List<Category> categoryList = new ArrayList<>();
        try {
            categoryList = categoryDao.getAll();
            for (int index = 0; index < categoryList.size(); index++) {
                List<SubCategory> subCategories = new ArrayList<>();
                subCategories = subCategoryDao.getSubCategoryByCategoryID(categoryList.get(index).getId());
                categoryList.get(index).setSubCategories(subCategories);
            }
            LogUtils.e(categoryList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return categoryList;
    }

    /**
     * Upserts each category, then stamps its id onto each of its subcategories before upserting
     * them, which lets LoadFromTable find them by category id. An SQLException stops the loop, and
     * rows already written remain.
     */
    private void saveToTable(ArrayList<Category> categoryList) {
        try {
            for (Category category : categoryList) {
                categoryDao.createOrUpdate(category);

                for (SubCategory subCategory : category.getSubCategories()) {
                    subCategory.setCategory_id(category.getId());
                    subCategoryDao.createOrUpdate(subCategory);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * An inner class, so it can reach the presenter's DAOs and current view; only params[0] is
     * saved.
     */
    public class SaveAsync extends AsyncTask<ArrayList<Category>, Void, Void> {


        @Override
        protected Void doInBackground(ArrayList<Category>... params) {
            saveToTable(params[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The view may have been detached during the save, so it is checked before the menu is
            // reloaded from the tables and displayed.
            if (mMVPView != null) {
                List<Category> categoryList = LoadFromTable();
                mMVPView.showContent(categoryList);
            }
        }
    }
}
