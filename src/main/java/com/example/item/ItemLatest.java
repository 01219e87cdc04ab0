/*
 * Carries one latest-image entry: image URL, id, share and like counts, author name and id, and
 * category id, all as Strings with matching getters and setters. Nothing is computed or checked,
 * and unset fields read as null.
 */
package com.example.item;

public class ItemLatest {
    private String ImageUrl ;
    private String ImageID ;
    private String Imageshares;
    private String Imagelikes;
    private String AuthorName;
    private String Authorid ;
    private String Catid;

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorname) {
        this.AuthorName = authorname;
    }

    /**
     * Accessor names are spelled differently from the fields they wrap (getImageurl for ImageUrl,
     * getImageid for ImageID), so search by the accessor name when tracing uses.
     */
    public String getImageurl() {
        return ImageUrl;
    }

    public void setImageurl(String imageurl) {
        this.ImageUrl = imageurl;
    }
    public String getImageid() {
        return ImageID;
    }

    public void setImageid(String imageid) {
        this.ImageID = imageid;
    }

    public String getImageshares() {
        return Imageshares;
    }

    public void setImageshares(String imageshares) {
        this.Imageshares = imageshares;
    }

    public String getImagelikes() {
        return Imagelikes;
    }

    public void setImagelikes(String imagelikes) {
        this.Imagelikes = imagelikes;
    }

    public String getAuthorid() {
        return Authorid;
    }

    public void setAuthorid(String authorid) {
        this.Authorid = authorid;
    }

    public String getCatid() {
        return Catid;
    }

    public void setCatid(String catid) {
        this.Catid = catid;
    }
}
