/*
 * Shows one product in a list row: image, name, category, summary, currency and a locale-formatted
 * minimum price, plus cart and favourite icons. bind must run before any click, because onClick
 * and the dialogs read the mActivity and product it sets. The selected state of imgCart and imgFav
 * records whether the product is in the cart or favoured, and clicks read it to choose between
 * adding and removing. Users with no stored user object are sent to sign-in instead. Favourite
 * changes go to the server through Rx subscriptions kept per holder, while cart changes go
 * straight to the data manager.
 */
package co.cyrevik.tigersupply.viewholder;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.cyrevik.tigersupply.App;
import co.cyrevik.tigersupply.R;
import co.cyrevik.tigersupply.activity.ProductDetailActivity;
import co.cyrevik.tigersupply.activity.SignInActivity;
import co.cyrevik.tigersupply.data.api.RetrofitError;
import co.cyrevik.tigersupply.data.model.Product;
import co.cyrevik.tigersupply.helper.InputFilterMinMax;
import co.cyrevik.tigersupply.util.Constants;
import co.cyrevik.tigersupply.util.DataUtils;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{

    @BindView(R.id.container)
    CardView containerFav;
    @BindView(R.id.img)
    ImageView img;


    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvSubCategory)
    TextView tvSubCategory;
    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.tvCurrency)
    TextView tvCurrency;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.imgCart)
    ImageView imgCart;
    @BindView(R.id.imgFav)
    ImageView imgFav;
    /**
     * Set by bind and used by onClick and the dialogs to start activities and inflate views, so
     * bind must run before a click is handled.
     */
    AppCompatActivity mActivity;
    /**
     * The product from the latest bind. A recycled holder swaps it, and the favourite callbacks
     * compare against it.
     */
    private Product product;
    /**
     * Kept so a new add request can unsubscribe the previous one. Add and delete requests are
     * tracked separately.
     */
    private Subscription AddToFavouriteSubscription;
    private Subscription DeleteFromFavouriteSubscription;
    public ProductViewHolder(View itemView)
    {
        super(itemView);
        // Fields are bound before the listeners are set, because setOnClickListener is called on
        // the bound views.
        ButterKnife.bind(this, itemView);
        // All three views share this listener, and onClick tells them apart by view id.
        containerFav.setOnClickListener(this);

        imgCart.setOnClickListener(this);
        imgFav.setOnClickListener(this);

    }

    public void bind(AppCompatActivity activity , Product product)
    {
        this.mActivity = activity;
        this.product = product;

        // Glide shows the placeholder until the thumbnail loads. dontAnimate skips the crossfade
        // when a recycled row swaps images.
        Glide.with(img.getContext()).
                load(this.product.getThumbImage())
                .fitCenter()
                .dontAnimate()
                .placeholder(R.drawable.img_placeholder)
                .into(img);


        tvName.setText(this.product.getName());

        // A product without a sub category falls back to its category name, so getCategory must be
        // non-null in that case.
        if (this.product.getSub_category() == null) {
            tvSubCategory.setText(this.product.getCategory().getName());
        } else {
            tvSubCategory.setText(this.product.getSub_category().getName());
        }


        tvDescription.setText(this.product.getSummary());


        tvCurrency.setText(this.product.getCurrencyUnit());
        // The cart icon is selected when the data manager holds any pack for this product id.
        // onClick reads this to choose between remove and add.
        imgCart.setSelected(!App.get().getDataManager().getCartPack(this.product.getId()).isEmpty());



        // getMinPrice() must be non-null and, once trimmed, a whole number within int range, or
        // parseInt throws NumberFormatException. Grouping follows the device locale, so "15000"
        // becomes "15,000" in an English locale. A blank price clears tvPrice.
        if (!TextUtils.isEmpty(this.product.getMinPrice().trim())) {
            tvPrice.setText(NumberFormat.getInstance().format(Integer.parseInt(this.product.getMinPrice().trim())));
        } else {
            tvPrice.setText("");
        }

        // isFavourite is an Integer: 1 means favourite and any other value, null too, means not.
        // The selected state set here is what onClick reads, so it must stay in step with the
        // drawable.
        if (this.product.getIsFavourite() != null && this.product.getIsFavourite() == 1) {
            imgFav.setSelected(true);
            imgFav.setImageResource(R.drawable.ic_fav_red);
        } else {
            imgFav.setSelected(false);
            imgFav.setImageResource(R.drawable.ic_fav_grey);
        }

    }



    @Override
    public void onClick(View v)
    {
        int id =v.getId();
        switch (id)
        {
            case R.id.container:
                Intent it = new Intent(mActivity, ProductDetailActivity.class);
                it.putExtra("ID", product.getId());
                mActivity.startActivity(it);
                break;
            case R.id.imgFav:
                // Favouriting needs a stored user object. Without one, the user is sent to
                // SignInActivity instead.
                if(DataUtils.isExist(mActivity, Constants.OBJ_USER))
                {
                    // A selected heart means favourite, as set in bind or by the last server
                    // reply, so the click toggles it.
                    if(imgFav.isSelected())
                    {
                        deleteFromFavourite();
                    }
                    else
                    {
                        addToFavourite();
                    }

                }
                else
                {
                    Intent intent = new Intent(mActivity , SignInActivity.class);
                    mActivity.startActivity(intent);
                }
                break;
            // The same sign-in rule applies as in the favourite case. A selected cart icon means
            // the product is already in the cart, so the click offers removal.
            case R.id.imgCart:

                if(DataUtils.isExist(mActivity, Constants.OBJ_USER))
                {
                    if(imgCart.isSelected())
                    {
                        ShowDeleteDialog();
                    }
                    else
                    {
                        ShowAddDialog();
                    }

                }
                else
                {
                    Intent intent = new Intent(mActivity , SignInActivity.class);
                    mActivity.startActivity(intent);
                }

        }

    }

    /**
     * Asks for a quantity and adds that many of the product's first pack to the cart, then marks
     * the cart icon selected.
     */
    public void ShowAddDialog()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);

        View promptView = mActivity.getLayoutInflater().inflate(R.layout.dialog_qty, null, false);
        final EditText edt = (EditText) promptView.findViewById(R.id.edt);
        // Bounded as on the packages screen; an empty field adds nothing.
        edt.setFilters(new InputFilter[]{new InputFilterMinMax("1", "10000")});

        alertDialogBuilder.setTitle("Enter Qty!");
        alertDialogBuilder.setView(promptView);

        alertDialogBuilder
                .setPositiveButton("Add to cart", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Confirming with an empty field adds nothing. Otherwise the text is
                        // parsed as an int, so entering 25 adds a quantity of 25 of pack 0.
                        // getPackList must hold at least one entry.
                        if (TextUtils.isEmpty(edt.getText())) return;
                        App.get().getDataManager().addToCart(product, product.getPackList().get(0), Integer.parseInt(edt.getText().toString()));
                        // Selected only after the cart write, so the next click on the icon offers
                        // removal.
                        imgCart.setSelected(true);
                    }
                })
                .setNegativeButton("Cancel", null);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();

    }

    /**
     * Asks for confirmation before removing the product from the cart by its id. Cancel leaves
     * both the cart and the icon unchanged.
     */
    public void ShowDeleteDialog()
    {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);


        // set title
        alertDialogBuilder.setTitle("Remove "+ product.getName() +" from cart?");


        alertDialogBuilder
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        App.get().getDataManager().deleteCartProduct(product.getId());
                        // Cleared so the next click on the icon offers adding again.
                        imgCart.setSelected(false);
                    }
                })
                .setNegativeButton("Cancel", null);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * Marks the product as favourite on the server. Any earlier add request from this holder is
     * unsubscribed first, so its late response cannot reach onNext. The response marks the product
     * it was sent for, and turns the heart red only while the row still shows that product.
     */
    public void addToFavourite()
    {
        final Product favourite = this.product;

        if (AddToFavouriteSubscription != null)
        {
            AddToFavouriteSubscription.unsubscribe();
        }

        // subscribeOn runs the request on the io scheduler, and observeOn delivers onNext and
        // onError on the main thread, where the image view may be updated.
        AddToFavouriteSubscription = App.get().getDataManager()
                .AddToFavourite(this.product)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber< ResponseBody>() {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError (Throwable e)
                    {
                        if (e != null)
                        {
                            // A failure is logged and leaves the heart and the product's
                            // isFavourite unchanged, so the next click retries the same action.
                            RetrofitError error = (RetrofitError) e;


                            LogUtils.e(error.getMessage());

                            if (error.getKind() == RetrofitError.Kind.NETWORK)
                            {

                            } else if (error.getKind() == RetrofitError.Kind.HTTP)
                            {
                                switch (error.getResponse().code())
                                {
                                    case 400:
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext ( ResponseBody response)
                    {
                        LogUtils.d(response);
                        favourite.setIsFavourite(1);
                        // This is a reference comparison. If the row was rebound to another
                        // product while the request ran, only the data object is updated and the
                        // row keeps its current heart.
                        if (favourite == product)
                        {
                            imgFav.setSelected(true);
                            imgFav.setImageResource(R.drawable.ic_fav_red);
                        }
                    }
                });
    }


    /**
     * Mirrors addToFavourite. It clears the favourite on the server, unsubscribes any earlier
     * delete request first, and on success sets isFavourite to 0 on the product the request was
     * sent for.
     */
    public void deleteFromFavourite()
    {
        final Product favourite = this.product;

        if (DeleteFromFavouriteSubscription != null)
        {
            DeleteFromFavouriteSubscription.unsubscribe();
        }

        DeleteFromFavouriteSubscription = App.get().getDataManager()
                .DeleteFavouriteProductList(this.product)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber< ResponseBody>() {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError (Throwable e)
                    {
                        if (e != null)
                        {
                            RetrofitError error = (RetrofitError) e;


                            // As with adding, a failure only logs and leaves the heart red, so the
                            // user can click again.
                            LogUtils.e(error.getMessage());

                            if (error.getKind() == RetrofitError.Kind.NETWORK)
                            {

                            } else if (error.getKind() == RetrofitError.Kind.HTTP)
                            {
                                switch (error.getResponse().code())
                                {
                                    case 400:
                                        break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onNext ( ResponseBody response)
                    {
                        LogUtils.d(response);
                        favourite.setIsFavourite(0);
                        // Greys the heart only while the row still shows the same product object.
                        if (favourite == product)
                        {
                            imgFav.setSelected(false);
                            imgFav.setImageResource(R.drawable.ic_fav_grey);
                        }
                    }
                });
    }
}
