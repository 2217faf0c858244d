package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the checkout "orders" array: a pack of a product and its quantity.
 */
public class CheckOutRequest {

    @Expose
    @SerializedName("product_id")
    private Integer productId;

    @Expose
    @SerializedName("pack_id")
    private Integer packId;

    @Expose
    @SerializedName("qty")
    private Integer qty;

    public CheckOutRequest(Integer productId, Integer packId, Integer qty) {
        this.productId = productId;
        this.packId = packId;
        this.qty = qty;
    }
}
