/*
 * Holds one row of the `favourites` table, with numeric fields as int. `FavDatabaseHandler` fills
 * it through setters when reading, and `AddtoFavorite` reads it through getters when inserting.
 */
package com.example.favorite;

public class Pojo {
	/**
	 * `Pis_image` holds the flag the queries filter on: 0 for a text entry, 1 for an image entry.
	 */
	private int id, PId, PCatid, PUserid,Pis_image;
	private String PQuote, PAuthor, PMsg_image;

	/**
	 * Sets every field except `id`, which `AddtoFavorite` never stores because the database
	 * assigns it.
	 */
	public Pojo(int pid, String pquote, String pauthor, int puserid,
			int pcatid, String pmsg_image,int pis_image) {
		this.PId = pid;
		this.PQuote = pquote;
		this.PAuthor = pauthor;
		this.PUserid = puserid;
		this.PCatid = pcatid;
		this.PMsg_image = pmsg_image;
		this.Pis_image = pis_image;

	}

	/**
	 * Sets only `PId`. The other ints stay 0, which would store `is_image` 0, and the strings stay
	 * null.
	 */
	public Pojo(int PId) {
		this.PId = PId;
	}
	public Pojo() {
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPId() {
		return this.PId;
	}

	public void setPId(int pid) {
		this.PId = pid;
	}

	public int getPUserid() {
		return this.PUserid;
	}

	public void setPUserid(int puserid) {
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

	public int getPCatid() {
		return this.PCatid;
	}

	public void setPCatid(int pcatid) {
		this.PCatid = pcatid;
	}

	public int getPis_image() {
		return this.Pis_image;
	}

	public void setPis_image(int pis_image) {
		this.Pis_image = pis_image;
	}
	public String getPMsgimage() {
		return this.PMsg_image;
	}

	public void setPMsgimage(String pmsg_image) {
		this.PMsg_image = pmsg_image;
	}
}
