/*
 * Pairs a menu label with an int drawable resource id; Morearraylist builds these with ids from
 * Resources.getIdentifier, so the id is 0 when no drawable matched.
 */
package com.example.item;

public class ItemMore {

    private String MoreName ;
    private int ImageId;

    public ItemMore(String moreName, int imageId) {
        super();
        this.MoreName = moreName;
        this.ImageId = imageId;
    }

    public String getMoreName() {
        return MoreName;
    }

    public void setMoreName(String morename) {
        this.MoreName = morename;
    }

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int imageid) {
        this.ImageId = imageid;
    }



}
