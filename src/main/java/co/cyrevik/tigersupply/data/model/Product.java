/*
 * Describes one catalogue product as a row of the product table through ORMLite and as a JSON
 * object through Gson, where @SerializedName gives each JSON key. Scalar fields go to both. The
 * nested category objects and the three lists are JSON-only, while the numeric category ids are
 * database-only. Stored links to packages and gallery images live in the ProductPack and Gallery
 * tables keyed by product id. A product read back from the database therefore comes with empty
 * lists until code fills them through the setters.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "product")
public class Product implements Serializable {
    /**
     * TABLE_NAME_PRODUCT and the FIELD_NAME constants repeat the names used in the annotations
     * below. Only the columns given a constant can be referenced through them; the rest take their
     * column names from the Java field names.
     */
    public final static String TABLE_NAME_PRODUCT = "product";

    public final static String FIELD_NAME_ID = "id";
    public final static String FIELD_NAME_CATEGORY_ID = "category_id";
    public final static String FIELD_NAME_SUBCATEGORY_ID = "sub_category_id";
    public final static String FIELD_NAME_IS_ACTIVE = "is_active";
    public final static String FIELD_NAME_SUB_SUBCATEGORY_ID = "sub_sub_category_id";
    public final static String FIELD_NAME_NAME = "name";

    /**
     * The server id is the primary key and is never generated, so the table holds at most one row
     * per product id.
     */
    @Expose
    @SerializedName("id")
    @DatabaseField(columnName = FIELD_NAME_ID, generatedId = false, id = true)
    private Integer id;

    /**
     * status is kept as a raw integer; no code here maps its values to meanings.
     */
    @Expose
    @SerializedName("status")
    @DatabaseField
    private Integer status;

    @Expose
    @SerializedName("name")
    @DatabaseField(columnName = FIELD_NAME_NAME)
    private String name;

    @Expose
    @SerializedName("summary")
    @DatabaseField
    private String summary;

    @Expose
    @SerializedName("description")
    @DatabaseField
    private String description;

    @Expose
    @SerializedName("color")
    @DatabaseField
    private String color;

    /**
     * Boolean wrappers here and below stay null when the JSON omits the key or the column is
     * empty, so writing if (getShowPrice()) can throw on unboxing.
     */
    @Expose
    @SerializedName("show_price")
    @DatabaseField
    private Boolean showPrice;

    /**
     * Four image sets, the main image plus the first, second and third colour, each come in
     * original, thumbsmall and thumb forms. That makes twelve String fields, each with its own
     * JSON key and column.
     */
    @Expose
    @SerializedName("original_image")
    @DatabaseField
    private String originalImage;

    /**
     * Columns without a columnName are named after the Java field. For example, JSON key
     * thumbsmall_image lands in column thumbsmallImage, so renaming such a field renames its
     * column.
     */
    @Expose
    @SerializedName("thumbsmall_image")
    @DatabaseField
    private String thumbsmallImage;

    @Expose
    @SerializedName("thumb_image")
    @DatabaseField
    private String thumbImage;

    @Expose
    @SerializedName("original_color_image")
    @DatabaseField
    private String originalColorImage;

    @Expose
    @SerializedName("thumbsmall_color_image")
    @DatabaseField
    private String thumbsmallColorImage;

    @Expose
    @SerializedName("thumb_color_image")
    @DatabaseField
    private String thumbColorImage;

    @Expose
    @SerializedName("original_second_color_image")
    @DatabaseField
    private String originalSecondColorImage;

    @Expose
    @SerializedName("thumbsmall_second_color_image")
    @DatabaseField
    private String thumbsmallSecondColorImage;

    @Expose
    @SerializedName("thumb_second_color_image")
    @DatabaseField
    private String thumbSecondColorImage;

    @Expose
    @SerializedName("original_third_color_image")
    @DatabaseField
    private String originalThirdColorImage;

    @Expose
    @SerializedName("thumbsmall_third_color_image")
    @DatabaseField
    private String thumbsmallThirdColorImage;

    @Expose
    @SerializedName("thumb_third_color_image")
    @DatabaseField
    private String thumbThirdColorImage;

    @Expose
    @SerializedName("pdf")
    @DatabaseField
    private String pdf;

    @Expose
    @SerializedName("is_featured")
    @DatabaseField
    private Boolean isFeatured;

    /**
     * Only this flag has a named column, is_active, which FIELD_NAME_IS_ACTIVE lets queries use,
     * e.g. to select active products.
     */
    @Expose
    @SerializedName("is_active")
    @DatabaseField(columnName = FIELD_NAME_IS_ACTIVE)
    private Boolean isActive;

    /**
     * minPrice and currencyUnit stay separate strings; nothing here joins or parses them, so
     * formatting a price for display is left to callers.
     */
    @Expose
    @SerializedName("min_price")
    @DatabaseField
    private String minPrice;

    @Expose
    @SerializedName("currency_unit")
    @DatabaseField
    private String currencyUnit;

    /**
     * galleryCount is taken as sent and is not derived from imgURList or galleryList, so it can
     * differ from their sizes.
     */
    @Expose
    @SerializedName("gallery_count")
    @DatabaseField
    private Integer galleryCount;

    /**
     * Held as an Integer rather than a Boolean, so code reading it compares numbers.
     */
    @Expose
    @SerializedName("is_favourite")
    @DatabaseField
    private Integer isFavourite;

    /**
     * The package_*_count values are stored as sent; no code here counts the entries of packList
     * to fill or check them.
     */
    @Expose
    @SerializedName("package_color_count")
    @DatabaseField
    private Integer packageColorCount;

    @Expose
    @SerializedName("package_sw_count")
    @DatabaseField
    private Integer packageSwCount;

    @Expose
    @SerializedName("package_co_count")
    @DatabaseField
    private Integer packageCoCount;

    @Expose
    @SerializedName("package_em_count")
    @DatabaseField
    private Integer packageEmCount;

    @Expose
    @SerializedName("package_am_count")
    @DatabaseField
    private Integer packageAmCount;

    @Expose
    @SerializedName("package_capacity_count")
    @DatabaseField
    private Integer packageCapacityCount;

    @Expose
    @SerializedName("package_price_count")
    @DatabaseField
    private Integer packagePriceCount;

    @DatabaseField(columnName = FIELD_NAME_CATEGORY_ID)
    private Integer category_id;

    @DatabaseField(columnName = FIELD_NAME_SUBCATEGORY_ID)
    private Integer sub_category_id;

    @DatabaseField(columnName = FIELD_NAME_SUB_SUBCATEGORY_ID)
    private Integer sub_sub_category_id;

    @Expose
    @SerializedName("product_category")
    private Category category;

    @Expose
    @SerializedName("product_sub_category")
    private SubCategory sub_category;

    @Expose
    @SerializedName("product_sub_sub_category")
    private SubSubCategory sub_sub_category;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Boolean getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(Boolean showPrice) {
        this.showPrice = showPrice;
    }

    public String getOriginalImage() {
        return originalImage;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    public String getThumbsmallImage() {
        return thumbsmallImage;
    }

    public void setThumbsmallImage(String thumbsmallImage) {
        this.thumbsmallImage = thumbsmallImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    /**
     * The getter and setter drop the is prefix of the field, so JSON key is_featured, column
     * isFeatured and accessor getFeatured all name the same value.
     */
    public Boolean getFeatured() {
        return isFeatured;
    }

    public void setFeatured(Boolean featured) {
        isFeatured = featured;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getGalleryCount() {
        return galleryCount;
    }

    public void setGalleryCount(Integer galleryCount) {
        this.galleryCount = galleryCount;
    }

    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Integer getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(Integer sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public SubCategory getSub_category() {
        return sub_category;
    }

    public void setSub_category(SubCategory sub_category) {
        this.sub_category = sub_category;
    }

    public Integer getSub_sub_category_id() {
        return sub_sub_category_id;
    }

    public void setSub_sub_category_id(Integer sub_sub_category_id) {
        this.sub_sub_category_id = sub_sub_category_id;
    }

    public SubSubCategory getSub_sub_category() {
        return sub_sub_category;
    }

    public void setSub_sub_category(SubSubCategory sub_sub_category) {
        this.sub_sub_category = sub_sub_category;
    }

    @Expose
    @SerializedName("product_packages")
    private List<Pack> packList = new ArrayList<>();

    /**
     * There are two gallery keys: gallery brings bare URL strings into imgURList, and galleryList
     * brings Gallery objects. Neither list is stored or kept in step with the other here.
     */
    @Expose
    @SerializedName("gallery")
    private List<String> imgURList = new ArrayList<>();

    @Expose
    @SerializedName("galleryList")
    private List<Gallery> galleryList = new ArrayList<>();


    /**
     * Returns the field itself, not a copy, so adding to the returned list changes the product.
     */
    public List<Pack> getPackList() {
        return packList;
    }

    /**
     * Stores the reference as given, so passing null makes getPackList return null.
     */
    public void setPackList(List<Pack> packList) {
        this.packList = packList;
    }

    public List<String> getImgURList() {
        return imgURList;
    }

    public void setImgURList(List<String> imgURList) {
        this.imgURList = imgURList;
    }

    public List<Gallery> getGalleryList() {
        return galleryList;
    }

    public void setGalleryList(List<Gallery> galleryList) {
        this.galleryList = galleryList;
    }


    /**
     * Counts are boxed and may be null. For example, a product parsed from JSON without
     * package_color_count returns null here, not 0.
     */
    public Integer getPackageColorCount() {
        return packageColorCount;
    }

    public void setPackageColorCount(Integer packageColorCount) {
        this.packageColorCount = packageColorCount;
    }

    public Integer getPackageSwCount() {
        return packageSwCount;
    }

    public void setPackageSwCount(Integer packageSwCount) {
        this.packageSwCount = packageSwCount;
    }

    public Integer getPackageCoCount() {
        return packageCoCount;
    }

    public void setPackageCoCount(Integer packageCoCount) {
        this.packageCoCount = packageCoCount;
    }

    public Integer getPackageEmCount() {
        return packageEmCount;
    }

    public void setPackageEmCount(Integer packageEmCount) {
        this.packageEmCount = packageEmCount;
    }

    public Integer getPackageAmCount() {
        return packageAmCount;
    }

    public void setPackageAmCount(Integer packageAmCount) {
        this.packageAmCount = packageAmCount;
    }

    public Integer getPackageCapacityCount() {
        return packageCapacityCount;
    }

    public void setPackageCapacityCount(Integer packageCapacityCount) {
        this.packageCapacityCount = packageCapacityCount;
    }

    public Integer getPackagePriceCount() {
        return packagePriceCount;
    }

    public void setPackagePriceCount(Integer packagePriceCount) {
        this.packagePriceCount = packagePriceCount;
    }

    public String getOriginalColorImage() {
        return originalColorImage;
    }

    public void setOriginalColorImage(String originalColorImage) {
        this.originalColorImage = originalColorImage;
    }

    public String getThumbsmallColorImage() {
        return thumbsmallColorImage;
    }

    public void setThumbsmallColorImage(String thumbsmallColorImage) {
        this.thumbsmallColorImage = thumbsmallColorImage;
    }

    public String getThumbColorImage() {
        return thumbColorImage;
    }

    public void setThumbColorImage(String thumbColorImage) {
        this.thumbColorImage = thumbColorImage;
    }

    public String getOriginalSecondColorImage() {
        return originalSecondColorImage;
    }

    public void setOriginalSecondColorImage(String originalSecondColorImage) {
        this.originalSecondColorImage = originalSecondColorImage;
    }

    public String getThumbsmallSecondColorImage() {
        return thumbsmallSecondColorImage;
    }

    public void setThumbsmallSecondColorImage(String thumbsmallSecondColorImage) {
        this.thumbsmallSecondColorImage = thumbsmallSecondColorImage;
    }

    public String getThumbSecondColorImage() {
        return thumbSecondColorImage;
    }

    public void setThumbSecondColorImage(String thumbSecondColorImage) {
        this.thumbSecondColorImage = thumbSecondColorImage;
    }

    public String getOriginalThirdColorImage() {
        return originalThirdColorImage;
    }

    public void setOriginalThirdColorImage(String originalThirdColorImage) {
        this.originalThirdColorImage = originalThirdColorImage;
    }

    public String getThumbsmallThirdColorImage() {
        return thumbsmallThirdColorImage;
    }

    public void setThumbsmallThirdColorImage(String thumbsmallThirdColorImage) {
        this.thumbsmallThirdColorImage = thumbsmallThirdColorImage;
    }

    public String getThumbThirdColorImage() {
        return thumbThirdColorImage;
    }

    public void setThumbThirdColorImage(String thumbThirdColorImage) {
        this.thumbThirdColorImage = thumbThirdColorImage;
    }

    public String getCurrencyUnit() {
        return currencyUnit;
    }

    public void setCurrencyUnit(String currencyUnit) {
        this.currencyUnit = currencyUnit;
    }
}
