package com.soltevio.entities;

/**
 * One stored row of a score table: its id and the best value, kept as text.
 */
public class Scores {

	private int id;
	private String best;

	public Scores() {
	}

	public Scores(int id, String best) {
		this.id = id;
		this.best = best;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBest() {
		return best;
	}

	public void setBest(String best) {
		this.best = best;
	}
}
