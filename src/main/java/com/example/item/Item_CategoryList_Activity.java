/*
 * Holds one category row: name, id and image URL as Strings plus two int counts, each with a
 * getter and setter and no further logic.
 */
package com.example.item;

public class Item_CategoryList_Activity {

    private String CategoryName ;
    private String CategoryId ;
    private String CategoryImageUrl;
    /**
     * The counts are ints, so unlike the String fields they read as 0 rather than null before
     * being set.
     */
    private int CategoryCount;
    private int CategoryCountImage;

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryname) {
        this.CategoryName = categoryname;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryid) {
        this.CategoryId = categoryid;
    }

    public String getCategoryImageUrl() {
        return CategoryImageUrl;
    }

    /**
     * This setter writes CategoryImageUrl and pairs with getCategoryImageUrl even though its name
     * is spelled differently.
     */
    public void setCategorymageUrl(String categoryimageurl) {
        this.CategoryImageUrl = categoryimageurl;
    }

    public int getCategoryCount() {
        return CategoryCount;
    }

    public void setCategoryCount(int categorycount) {
        this.CategoryCount = categorycount;
    }

    public int getCategoryCountImage() {
        return CategoryCountImage;
    }

    public void setCategoryCountImage(int categorycountimage) {
        this.CategoryCountImage = categorycountimage;
    }

}
