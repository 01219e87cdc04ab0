package com.example.favorite;

/**
 * One row of the Categories table: its row id, cid, name, text and image counts, parent cid and
 * sorting position.
 */
public class Cojo {
	private int id, CId, Catcount, Catimgcount, Par_id, Sorting;
	private String Catname;

	public void setId(int id) {
		this.id = id;
	}

	public int getCId() {
		return this.CId;
	}

	public void setCId(int cid) {
		this.CId = cid;
	}

	public String getCatname() {
		return this.Catname;
	}

	public void setCatname(String catname) {
		this.Catname = catname;
	}

	public int getCatcount() {
		return this.Catcount;
	}

	public void setCatcount(int catcount) {
		this.Catcount = catcount;
	}

	public int getCatimgcount() {
		return this.Catimgcount;
	}

	public void setCatimgcount(int catimgcount) {
		this.Catimgcount = catimgcount;
	}

	public void setPar_id(int par_id) {
		this.Par_id = par_id;
	}

	public void setSorting(int sorting) {
		this.Sorting = sorting;
	}
}
