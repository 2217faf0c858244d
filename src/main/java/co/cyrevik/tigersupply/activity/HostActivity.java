/*
 * Gives every single-fragment screen the same frame: a toolbar with an up arrow, the subclass's
 * fragment in R.id.container, and the shared main menu. The up arrow closes the screen, the cart
 * item opens the cart or sign-in, and the search item opens search.
 */
package co.cyrevik.tigersupply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.core.BaseActivity;

/**
 * Shows one fragment under a Toolbar, as AboutDetailActivity does: the "Name" extra is the title
 * when present, otherwise getTitleRes().
 */
public abstract class HostActivity extends BaseActivity {

    /**
     * Called only on a fresh launch, and its result is added straight to the container, so it
     * should return a new fragment each time.
     */
    protected abstract Fragment createFragment();

    protected abstract int getTitleRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String name = getIntent().getStringExtra("Name");
        toolbar.setTitle(name != null ? name : getString(getTitleRes()));
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these two
        // calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, createFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home : finish(); break;
            case R.id.action_cart :
                // Signed-out users are sent to sign-in instead of the cart.
                if(App.get().getDataManager().userLoggedIn())startActivity(new Intent(this,CartActivity.class));
                else startActivity(new Intent(this,SignInActivity.class));
                break;
            case R.id.action_search : startActivity(new Intent(this,SearchActivity.class));break;
        }
        // Each handled case still passes the item to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }
}
