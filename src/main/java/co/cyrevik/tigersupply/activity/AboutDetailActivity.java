/*
 * Shows one piece of about text under a toolbar whose title comes from an intent extra. An integer
 * extra picks the text, which is rendered from an HTML string resource. Its menu offers search and
 * the cart, and the cart leads to sign-in when no user is logged in.
 */
package co.cyrevik.tigersupply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.core.BaseActivity;

public class AboutDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.tv) TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_detail);
        ButterKnife.bind(this);

        // The toolbar is titled from the "Name" extra before it becomes the action bar. The up
        // arrow is enabled so the home item handled below can close the screen.
        toolbar.setTitle(getIntent().getStringExtra("Name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A missing "ID" extra reads as 0 and falls to the default, as does any value outside 1 to
        // 4. For example, ID 3 shows about_order and ID 7 shows about_us.
        int id = getIntent().getIntExtra("ID",0);
        switch (id){
            case 1 : tv.setText(Html.fromHtml(getString(R.string.about_mission))); break;
            case 2 : tv.setText(Html.fromHtml(getString(R.string.about_shop))); break;
            case 3 : tv.setText(Html.fromHtml(getString(R.string.about_order))); break;
            case 4 : tv.setText(Html.fromHtml(getString(R.string.about_buy))); break;
            default:  tv.setText(Html.fromHtml(getString(R.string.about_us))); break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home : finish(); break;
            case R.id.action_cart :
                // The cart is gated on login: a logged-out user is sent to SignInActivity instead.
                if(App.get().getDataManager().userLoggedIn())startActivity(new Intent(this,CartActivity.class));
                else startActivity(new Intent(this,SignInActivity.class));
                break;
            case R.id.action_search : startActivity(new Intent(this,SearchActivity.class));break;
        }
        // Every item, handled here or not, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
}
