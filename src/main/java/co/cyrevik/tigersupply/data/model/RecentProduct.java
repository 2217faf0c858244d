/*
 * Records a product id in the recent table, storing only that id.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "recent")
public class RecentProduct implements Serializable {
    public final static String TABLE_NAME = "recent";
    public final static String FIELD_NAME_ID = "id";

    /**
     * The id is the primary key, so the table holds at most one row per product id.
     */
    @Expose
    @SerializedName("id")
    @DatabaseField(columnName = FIELD_NAME_ID, generatedId = false, id = true)
    private Integer id;

    /**
     * ORMLite needs this no-argument constructor to build the objects for rows it reads.
     */
    public RecentProduct() {
    }

    public RecentProduct(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
