/*
 * Holds one legacy favourite row with every field except the row id as a String, as copied by
 * `OldDatabaseHandler.getfavmsg`.
 */
package com.example.favorite;

public class OldPojo {
	/**
	 * Values are kept exactly as text from the legacy table, so numeric fields such as `PId` or
	 * `PCatid` must be parsed by whoever needs numbers.
	 */
	private String PId, PQuote, PAuthor, PUserid, PCatid, PMsg_like, PMsg_fav,
			PMsg_image;
	/**
	 * Row id from the legacy table; the constructors leave it at 0, and only `setId` fills it.
	 */
	private int id;

	/**
	 * Sets every field except `id`.
	 */
	public OldPojo(String pid, String pquote, String pauthor, String puserid,
			String pcatid, String pmsg_like, String pmsg_fav, String pmsg_image) {
		this.PId = pid;
		this.PQuote = pquote;
		this.PAuthor = pauthor;
		this.PUserid = puserid;
		this.PCatid = pcatid;
		this.PMsg_like = pmsg_like;
		this.PMsg_fav = pmsg_fav;
		this.PMsg_image = pmsg_image;

	}

	/**
	 * Sets only `PId`, leaving the other fields null and `id` 0.
	 */
	public OldPojo(String PId) {
		this.PId = PId;
	}

	public OldPojo() {

	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPId() {
		return this.PId;
	}

	public void setPId(String pid) {
		this.PId = pid;
	}

	public String getPUserid() {
		return this.PUserid;
	}

	public void setPUserid(String puserid) {
		this.PUserid = puserid;
	}

	public String getPQuote() {
		return this.PQuote;
	}

	public void setPQuote(String pquote) {
		this.PQuote = pquote;
	}

	public String getPAuthor() {
		return this.PAuthor;
	}

	public void setPAuthor(String pauthor) {
		this.PAuthor = pauthor;
	}

	public String getPCatid() {
		return this.PCatid;
	}

	public void setPCatid(String pcatid) {
		this.PCatid = pcatid;
	}

	public String getPMsglike() {
		return this.PMsg_like;
	}

	public void setPMsglike(String pmsg_like) {
		this.PMsg_like = pmsg_like;
	}

	public String getPMsgfav() {
		return this.PMsg_fav;
	}

	public void setPMsgfav(String pmsg_fav) {
		this.PMsg_fav = pmsg_fav;
	}

	public String getPMsgimage() {
		return this.PMsg_image;
	}

	public void setPMsgimage(String pmsg_image) {
		this.PMsg_image = pmsg_image;
	}
}
