/*
 * Gson model of one category page, read as three separate lists: sub-categories, products filed
 * under those sub-categories, and products filed directly on the category, with id and name
 * describing the category itself. The empty list defaults hold because Gson builds the object
 * through its implicit no-arg constructor, so field initializers run before parsing.
 */
package co.cyrevik.tigersupply.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category: its sub-categories, products of those sub-categories, and the
 * category's own products. The lists start empty, so a missing key reads as no items.
 */
public class ResponseCategory {

    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * A JSON null here, unlike a missing key, overwrites the empty default with null; the same
     * goes for the two product lists.
     */
    @Expose
    @SerializedName("product_sub_categories")
    private List<SubCategory> productSubCategories = new ArrayList<>();

    @Expose
    @SerializedName("sub_category_products")
    private List<Product> subCategoryProducts = new ArrayList<>();

    @Expose
    @SerializedName("category_products")
    private List<Product> categoryProducts = new ArrayList<>();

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

    public List<SubCategory> getProductSubCategories() {
        return productSubCategories;
    }

    public void setProductSubCategories(List<SubCategory> productSubCategories) {
        this.productSubCategories = productSubCategories;
    }

    public List<Product> getSubCategoryProducts() {
        return subCategoryProducts;
    }

    public void setSubCategoryProducts(List<Product> subCategoryProducts) {
        this.subCategoryProducts = subCategoryProducts;
    }

    public List<Product> getCategoryProducts() {
        return categoryProducts;
    }

    /**
     * Passing null replaces the empty default, after which the getter returns null.
     */
    public void setCategoryProducts(List<Product> categoryProducts) {
        this.categoryProducts = categoryProducts;
    }
}
