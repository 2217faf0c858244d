package co.cyrevik.tigersupply.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A product in the cart. The id is the product id, so each product appears at most once; its
 * packs and quantities are CartPack rows with the same product id.
 */
@DatabaseTable(tableName = CartProduct.TABLE_NAME)
public class CartProduct implements Serializable {
    public final static String TABLE_NAME = "cart_product";
    public final static String FIELD_NAME_ID = "id";

    @DatabaseField(columnName = FIELD_NAME_ID, generatedId = false, id = true)
    private Integer id;

    /**
     * Not a database field, so it is null after loading until a caller sets it.
     */
    private Product product;

    /**
     * ORMLite needs this no-arg constructor to build rows it reads back.
     */
    public CartProduct() {
    }

    public CartProduct(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
