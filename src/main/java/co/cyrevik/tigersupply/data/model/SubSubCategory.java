/*
 * Describes one third-level category record that is both read from JSON and stored in the
 * sub_sub_category table. Gson fills fields marked @Expose from the JSON keys named in
 * @SerializedName, and ORMLite persists fields marked @DatabaseField. The products list has only
 * the Gson annotations, so it travels in JSON and memory but is never written to the table. Two
 * integer columns hold the parent category and sub-category ids, which link a row to its ancestors
 * by value rather than by object reference.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = SubSubCategory.TABLE_NAME)
public class SubSubCategory implements Serializable {
    /**
     * The table and column name constants let query code use the same strings as the annotations.
     */
    public static final String TABLE_NAME = "sub_sub_category";

    public static final String FIELD_NAME_ID = "id";
    public static final String FIELD_NAME_CATEGORY_ID = "category_id";
    public static final String FIELD_NAME_SUB_CATEGORY_ID = "sub_category_id";

    /**
     * The primary key comes from the JSON id and is not generated, so createOrUpdate with the same
     * server id replaces the existing row.
     */
    @Expose
    @SerializedName("id")
    @DatabaseField(columnName = FIELD_NAME_ID, id = true, generatedId = false)
    private Integer id;

    @Expose
    @SerializedName("name")
    @DatabaseField
    private String name;

    @Expose
    @SerializedName("original_picture")
    @DatabaseField
    private String originalPicture;

    @Expose
    @SerializedName("thumbsmall_picture")
    @DatabaseField
    private String thumbsmallPicture;

    @Expose
    @SerializedName("thumb_picture")
    @DatabaseField
    private String thumbPicture;

    /**
     * The JSON key product_category_id is stored under the column category_id, so database queries
     * must use the column name.
     */
    @Expose
    @SerializedName("product_category_id")
    @DatabaseField(columnName = FIELD_NAME_CATEGORY_ID)
    private Integer category_id;

    @Expose
    @SerializedName("product_sub_category_id")
    @DatabaseField(columnName = FIELD_NAME_SUB_CATEGORY_ID)
    private Integer sub_category_id;

    /**
     * This is not a database column. It starts as an empty list, so getProducts returns a non-null
     * list until setProducts stores null or another list.
     */
    @Expose
    @SerializedName("products")
    private List<Product> products = new ArrayList<Product>();


    /**
     * ORMLite needs a no-argument constructor to build the objects it reads from rows.
     */
    public SubSubCategory() {
        super();
    }

    public SubSubCategory(String name) {
        super();
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalPicture() {
        return originalPicture;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public String getThumbsmallPicture() {
        return thumbsmallPicture;
    }

    public void setThumbsmallPicture(String thumbsmallPicture) {
        this.thumbsmallPicture = thumbsmallPicture;
    }

    public String getThumbPicture() {
        return thumbPicture;
    }

    public void setThumbPicture(String thumbPicture) {
        this.thumbPicture = thumbPicture;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(Integer sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }
}
