/*
 * Holds one author list row: name, total SMS count, id and image URL, all Strings with plain
 * getters and setters.
 */
package com.example.item;

public class Item_AuthorList_Activity {

    private String AuthorName ;
    /**
     * The count stays text, as received; parse it before any numeric use and expect null when it
     * was never set.
     */
    private String TotalSMS ;
    private String AuthorId ;
    private String AuthorImageUrl;

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorname) {
        this.AuthorName = authorname;
    }

    public String getTotalSMS() {
        return TotalSMS;
    }

    public void setTotalSMS(String totalsms) {
        this.TotalSMS = totalsms;
    }

    public String getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(String authorid) {
        this.AuthorId = authorid;
    }

    public String getAuthorImageurl() {
        return AuthorImageUrl;
    }

    public void setAuthorImageurl(String authorimageurl) {
        this.AuthorImageUrl = authorimageurl;
    }

}
