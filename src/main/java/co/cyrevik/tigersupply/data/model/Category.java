package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keyed by the server's category id. The sub-category list is not a column: it comes from JSON,
 * or is filled by callers after loading from the table.
 */
@DatabaseTable(tableName = Category.TABLE_NAME)
public class Category implements Serializable {
    public static final String TABLE_NAME = "category";
    public static final String FIELD_NAME_ID = "id";
    public static final String FIELD_NAME_NAME = "name";

    @Expose
    @SerializedName("id")
    @DatabaseField(columnName = FIELD_NAME_ID, id = true, generatedId = false)
    private Integer id;

    @Expose
    @SerializedName("name")
    @DatabaseField(columnName = FIELD_NAME_NAME)
    private String name;

    /**
     * Starts empty and mutable; the side menu inserts an "All" entry at index 0.
     */
    @Expose
    @SerializedName("product_sub_categories")
    private List<SubCategory> subCategories = new ArrayList<>();

    /**
     * ORMLite builds rows read from the table through this no-arg constructor.
     */
    public Category() {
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

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
