/*
 * Maps one gallery image URL of a product to the gallery table through ORMLite and, through the
 * @Expose fields, to JSON through Gson; product_id ties each row to its product.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "gallery")
public class Gallery implements Serializable {
    public final static String TABLE_NAME = "gallery";
    public final static String FIELD_NAME_ID = "id";
    public final static String FIELD_NAME_PRODUCT_ID = "product_id";

    @DatabaseField(columnName = FIELD_NAME_ID, generatedId = true)
    private int id;

    @Expose
    @SerializedName("product_id")
    @DatabaseField(columnName = FIELD_NAME_PRODUCT_ID)
    private Integer product_id;

    @Expose
    @SerializedName("url")
    @DatabaseField
    private String url;

    public Integer getId() {
        return id;
    }

    /**
     * The boxed argument is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public Gallery setUrl(String url) {
        this.url = url;
        return this;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public Gallery setProduct_id(Integer product_id) {
        this.product_id = product_id;
        return this;
    }
}
