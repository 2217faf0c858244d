/*
 * Gson model of one sub-category page, one level below ResponseCategory. It names its parent
 * category by id and carries the sub-sub-category list plus two product lists: one for products
 * filed under those sub-sub-categories, one for products filed on this sub-category itself. The
 * empty list defaults stand because Gson builds the object through the implicit no-arg
 * constructor.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a sub-category: its sub-sub-categories, products of those, and the sub-category's
 * own products. The lists start empty, so a missing key reads as no items.
 */
public class ResponseSubCategory {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Same JSON key that SubCategory stores as category_id, naming the parent category.
     */
    @Expose
    @SerializedName("product_category_id")
    private Integer productCategoryId;

    @Expose
    @SerializedName("product_sub_sub_categories")
    private List<SubSubCategory> productSubSubCategories = new ArrayList<>();

    @Expose
    @SerializedName("sub_sub_category_products")
    private List<Product> subSubCategoryProducts = new ArrayList<>();

    /**
     * Here sub_category_products means this sub-category's own products, whereas in
     * ResponseCategory the same key lists products under the category's sub-categories.
     */
    @Expose
    @SerializedName("sub_category_products")
    private List<Product> subCategoryProducts = new ArrayList<>();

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

    public Integer getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public List<SubSubCategory> getProductSubSubCategories() {
        return productSubSubCategories;
    }

    public void setProductSubSubCategories(List<SubSubCategory> productSubSubCategories) {
        this.productSubSubCategories = productSubSubCategories;
    }

    public List<Product> getSubSubCategoryProducts() {
        return subSubCategoryProducts;
    }

    public void setSubSubCategoryProducts(List<Product> subSubCategoryProducts) {
        this.subSubCategoryProducts = subSubCategoryProducts;
    }

    public List<Product> getSubCategoryProducts() {
        return subCategoryProducts;
    }

    /**
     * A null argument replaces the empty default, so the getter can then return null; the other
     * list setters behave the same way.
     */
    public void setSubCategoryProducts(List<Product> subCategoryProducts) {
        this.subCategoryProducts = subCategoryProducts;
    }
}
