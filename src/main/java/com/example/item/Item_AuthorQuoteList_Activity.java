/*
 * Holds one quote from an author list: author name, quote text, id, and like and share counts,
 * each a String behind a plain getter and setter. Values are stored as given and read as null
 * until set.
 */
package com.example.item;

public class Item_AuthorQuoteList_Activity {

    private String AuthorListAuthorName ;
    private String AuthorListQuotes ;
    private String AuthorListId ;
    /**
     * Likes and shares are text, not numbers; a caller that increments them must parse, add and
     * set the string back itself.
     */
    private String AuthorListlikes;
    private String AuthorListshares;

    public String getAuthorListQuotes() {
        return AuthorListQuotes;
    }

    public void setAuthorListQuotes(String authorlistquotes) {
        this.AuthorListQuotes = authorlistquotes;
    }

    public String getAuthorListId() {
        return AuthorListId;
    }

    public void setAuthorListId(String authorlistid) {
        this.AuthorListId = authorlistid;
    }

    public String getAuthorListAuthorName() {
        return AuthorListAuthorName;
    }

    public String getAuthorListshares() {
        return AuthorListshares;
    }

    public void setAuthorListshares(String authorlistshares) {
        this.AuthorListshares = authorlistshares;
    }

    public String getAuthorListlikes() {
        return AuthorListlikes;
    }

    public void setAuthorListlikes(String authorlistlikes) {
        this.AuthorListlikes = authorlistlikes;
    }

    public void setAuthorListAuthorName(String authorlistauthorname) {
        this.AuthorListAuthorName = authorlistauthorname;
    }

}
