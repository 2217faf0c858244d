/*
 * Describes one product package as a row of the pack table and as a Gson-mapped JSON object, with
 * every attribute kept as a string, price and capacity included. Products carry their packages in
 * packList, and ProductPack rows link product ids to pack ids in the database.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "pack")
public class Pack implements Serializable {
    /**
     * The FIELD_NAME constants are the same strings the annotations below use as column names, so
     * queries written with them match the schema. The pdf field has no constant and takes its
     * column name from the field name.
     */
    public final static String TABLE_NAME = "pack";
    public final static String FIELD_NAME_ID = "id";
    public final static String FIELD_NAME_PRICE = "price";
    public final static String FIELD_NAME_COLOR = "color";
    public final static String FIELD_NAME_SIZE = "size_weight";
    public final static String FIELD_NAME_ENGINE = "engine_model";
    public final static String FIELD_NAME_ALTERNATOR = "alternator_model";
    public final static String FIELD_NAME_CAPACITY = "capacity";
    public final static String FIELD_NAME_COUNTRY = "country_of_origin";

    /**
     * The server's id is stored as the primary key and is not generated, so the table holds at
     * most one row per server id.
     */
    @Expose
    @SerializedName("id")
    @DatabaseField(columnName = FIELD_NAME_ID, generatedId = false, id = true)
    private Integer id;

    /**
     * Price stays as the server's text; nothing here parses it into a number or checks its format.
     */
    @Expose
    @SerializedName("price")
    @DatabaseField(columnName = FIELD_NAME_PRICE)
    private String price;

    @Expose
    @SerializedName("color")
    @DatabaseField(columnName = FIELD_NAME_COLOR)
    private String color;

    /**
     * JSON key size_weight, column size_weight and Java field sizeWeight name the same value, so a
     * rename must change all three together.
     */
    @Expose
    @SerializedName("size_weight")
    @DatabaseField(columnName = FIELD_NAME_SIZE)
    private String sizeWeight;

    @Expose
    @SerializedName("engine_model")
    @DatabaseField(columnName = FIELD_NAME_ENGINE)
    private String engineModel;

    @Expose
    @SerializedName("alternator_model")
    @DatabaseField(columnName = FIELD_NAME_ALTERNATOR)
    private String alternatorModel;

    @Expose
    @SerializedName("capacity")
    @DatabaseField(columnName = FIELD_NAME_CAPACITY)
    private String capacity;

    @Expose
    @SerializedName("country_of_origin")
    @DatabaseField(columnName = FIELD_NAME_COUNTRY)
    private String countryOfOrigin;

    @Expose
    @SerializedName("pdf")
    @DatabaseField
    private String pdf;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSizeWeight() {
        return sizeWeight;
    }

    public void setSizeWeight(String sizeWeight) {
        this.sizeWeight = sizeWeight;
    }

    public String getCountryOfOrigin() {
        return countryOfOrigin;
    }

    public void setCountryOfOrigin(String countryOfOrigin) {
        this.countryOfOrigin = countryOfOrigin;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public String getAlternatorModel() {
        return alternatorModel;
    }

    public void setAlternatorModel(String alternatorModel) {
        this.alternatorModel = alternatorModel;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }
}
