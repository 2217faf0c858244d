/*
 * Main navigation screen that acts as the view of a MainPresenter. The presenter is attached in
 * onCreate and detached in onDestroy. showCategory, part of the view contract, opens a category
 * screen. The layout is supplied through getLayout rather than a setContentView call here, and the
 * menu offers search and a login-gated cart.
 */
package co.cyrevik.tigersupply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.core.BaseActivity;
import co.cyrevik.tigersupply.core.BaseNavigationActivity;
import co.cyrevik.tigersupply.presenter.MainPresenter;
import co.cyrevik.tigersupply.view.MainMVPView;

import com.apkfuns.logutils.LogUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends BaseNavigationActivity implements MainMVPView {

    BaseActivity mBaseActivity;
    private FirebaseAnalytics mFirebaseAnalytics;
    private MainPresenter mainMVPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this activity as a BaseActivity reference, and binds views only after
        // super.onCreate has run.
        mBaseActivity=this;
        ButterKnife.bind(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        mainMVPresenter = new MainPresenter();
        // The presenter holds this view from here until detachView is called in onDestroy.
        mainMVPresenter.attachView(this);
    }

    @Override
    public void showCategory(String title) {
        LogUtils.e("Main","Switch");
        Intent intent =new Intent(this, CategoryActivity.class);
        // The title string is passed under the "CategoryID" key, so the receiving screen reads a
        // category identifier from a String extra.
        intent.putExtra("CategoryID",title);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainMVPresenter.detachView();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.action_cart :
                // Logged-out users are routed to SignInActivity instead of the cart.
                if(App.get().getDataManager().userLoggedIn())startActivity(new Intent(this,CartActivity.class));
                else startActivity(new Intent(this,SignInActivity.class));
                break;
            case R.id.action_search : startActivity(new Intent(this,SearchActivity.class));break;
        }
        return super.onOptionsItemSelected(item);
    }

}
