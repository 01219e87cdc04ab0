/*
 * Holds one category quote record as seven String fields with plain getters and setters, and no
 * other logic. Setters store the value as passed, with no checks, and every field reads as null
 * until it is set.
 */
package com.example.item;

public class CopyOfItem_CategoryQuoteList_Activity {
    private String CategryListName ;
    private String CategryListId ;
    private String CategryListUserid ;
    private String CategryListCatid;
    /**
     * Like and favourite counts are kept as text, so a caller that needs numbers must parse them
     * itself and handle null or non-numeric values.
     */
    private String CategryListMsglike;
    private String CategryListMsgfav ;
    /**
     * The image field holds whatever string the caller sets; the class neither builds nor checks
     * it.
     */
    private String CategryListMsgimage;

    public String getCategryListName() {
        return CategryListName;
    }

    public void setCategryListName(String categrylistname) {
        this.CategryListName = categrylistname;
    }

    public String getCategryListId() {
        return CategryListId;
    }

    public void setCategryListId(String categrylistid) {
        this.CategryListId = categrylistid;
    }

    public String getCategryListUserid() {
        return CategryListUserid;
    }

    public void setCategryListUserid(String categrylistuserid) {
        this.CategryListUserid = categrylistuserid;
    }

    public String getCategryListCatid() {
        return CategryListCatid;
    }

    public void setCategryListCatid(String categrylistcatid) {
        this.CategryListCatid = categrylistcatid;
    }

    public String getCategryListMsglike() {
        return CategryListMsglike;
    }

    public void setCategryListMsglike(String categrylistmsglike) {
        this.CategryListMsglike = categrylistmsglike;
    }

    public String getCategryListMsgfav() {
        return CategryListMsgfav;
    }

    public void setCategryListMsgfav(String categrylistmsgfav) {
        this.CategryListMsgfav = categrylistmsgfav;
    }

    public String getCategryListMsgimage() {
        return CategryListMsgimage;
    }

    public void setCategryListMsgimage(String categrylistmsgimage) {
        this.CategryListMsgimage = categrylistmsgimage;
    }

}
