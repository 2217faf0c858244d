package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An order as listed in the order history and shown in the order detail. The products list
 * starts empty, so a missing key reads as no products.
 */
public class Order {

    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * When the order was placed, as the server formats it.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("products")
    private List<Product> products = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<Product> getProducts() {
        return products;
    }
}
