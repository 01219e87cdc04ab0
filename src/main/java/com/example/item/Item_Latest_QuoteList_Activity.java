/*
 * Holds one quote from the latest list: quote text, id, author name and id, category id, and like
 * and share counts. All seven are Strings with plain getters and setters; nothing is validated or
 * derived.
 */
package com.example.item;

public class Item_Latest_QuoteList_Activity {

    private String AllListAuthorName ;
    private String AllListQuotes ;
    private String AllListId ;
    /**
     * Counts are kept as text, as in the other item classes, so numeric use needs parsing and a
     * null check, since every field starts as null.
     */
    private String AllListlikes;
    private String AllListshares;
    /**
     * Category and author ids are Strings too, so comparing them with int ids such as
     * Constant.CATEGORY_ID needs a conversion.
     */
    private String AllListCatid;
    private String AllListAuthorid;

    public String getAllListQuotes() {
        return AllListQuotes;
    }

    public void setAllListQuotes(String alllistquotes) {
        this.AllListQuotes = alllistquotes;
    }

    public String getAllListId() {
        return AllListId;
    }

    public void setAllListId(String alllistid) {
        this.AllListId = alllistid;
    }

    public String getAllListAuthorName() {
        return AllListAuthorName;
    }

    public void setAllListAuthorName(String alllistauthorname) {
        this.AllListAuthorName = alllistauthorname;
    }

    public String getAllListshares() {
        return AllListshares;
    }

    public void setAllListshares(String alllistshares) {
        this.AllListshares = alllistshares;
    }

    public String getAllListlikes() {
        return AllListlikes;
    }

    public void setAllListlikes(String alllistlikes) {
        this.AllListlikes = alllistlikes;
    }

    public String getAllListAuthorid() {
        return AllListAuthorid;
    }

    public void setAllListAuthorid(String alllistauthorid) {
        this.AllListAuthorid = alllistauthorid;
    }

    public String getAllListCatid() {
        return AllListCatid;
    }

    public void setAllListCatid(String alllistcatid) {
        this.AllListCatid = alllistcatid;
    }
}
