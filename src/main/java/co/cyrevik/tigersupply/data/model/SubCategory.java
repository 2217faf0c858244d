/*
 * ORMLite table row and Gson model for a sub-category, linked to its parent Category row through
 * the category_id column, which holds that category's id. The same object is read from JSON and
 * written to the table, so field names, column names and JSON keys must stay in step.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Keyed by the server's id. The JSON key product_category_id is stored in the category_id column.
 */
@DatabaseTable(tableName = SubCategory.TABLE_NAME)
public class SubCategory implements Serializable {
    /**
     * Column names as constants, so queries can name columns without repeating string literals.
     */
    public static final String TABLE_NAME = "sub_category";
    public static final String FIELD_NAME_ID = "id";
    public static final String FIELD_NAME_NAME = "name";
    public static final String FIELD_NAME_CATEGORY_ID = "category_id";

    @Expose
    @SerializedName("id")
    @DatabaseField(columnName = FIELD_NAME_ID, id = true, generatedId = false)
    private Integer id;

    @Expose
    @SerializedName("name")
    @DatabaseField(columnName = FIELD_NAME_NAME)
    private String name;

    @Expose
    @SerializedName("product_category_id")
    @DatabaseField(columnName = FIELD_NAME_CATEGORY_ID)
    private Integer category_id;

    /**
     * ORMLite builds rows read from the table through this no-arg constructor.
     */
    public SubCategory() {
    }

    /**
     * Builds an entry holding only a name; id and category_id stay null, so it carries no link to
     * a stored row or a parent category.
     */
    public SubCategory(String name) {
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

    /**
     * The underscored accessor names mirror the field; JSON and the table go by the annotations,
     * not by these method names.
     */
    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }
}
