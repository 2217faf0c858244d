/*
 * Links a product id to a pack id as one row of the productpack table, for the database only,
 * since it carries no Gson annotations. Setters return this so a row can be built in one chained
 * expression.
 */
package co.cyrevik.tigersupply.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "productpack")
public class ProductPack implements Serializable {
    public final static String TABLE_NAME = "productpack";
    public final static String FIELD_NAME_PRODUCT_ID = "product_id";
    public final static String FIELD_NAME_PACK_ID = "pack_id";
    public final static String FIELD_NAME_ID = "id";

    /**
     * ORMLite assigns this on insert. Nothing here stops two rows holding the same product and
     * pack pair.
     */
    @DatabaseField(columnName = FIELD_NAME_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = FIELD_NAME_PRODUCT_ID)
    private Integer product_id;

    @DatabaseField(columnName = FIELD_NAME_PACK_ID)
    private Integer pack_id;

    public Integer getId() {
        return id;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public ProductPack setId(Integer id) {
        this.id = id;
        return this;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public ProductPack setProduct_id(Integer product_id) {
        this.product_id = product_id;
        return this;
    }

    public Integer getPack_id() {
        return pack_id;
    }

    public ProductPack setPack_id(Integer pack_id) {
        this.pack_id = pack_id;
        return this;
    }
}
