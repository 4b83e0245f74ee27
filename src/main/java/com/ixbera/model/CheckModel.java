/*
 * Holds one exam result as numeric strings and works out the total and mistake counts by parsing
 * them to integers.
 */
package com.ixbera.model;

import java.io.Serializable;

public class CheckModel implements Serializable {
	public String rightDanCount;
	public String rightDuoCount;
	public String Score;
	public String danCount;
	public String shunagCount;
	/**
	 * 单选总数
	 */
	public String totalDanCount;
	/**
	 * 多选总数
	 */
	public String totalDuoCount;

	public CheckModel() {
		super();
	}

	public CheckModel(String rightDanCount, String rightDuoCount, String score,
			String danCount, String shunagCount) {
		super();
		this.rightDanCount = rightDanCount;
		this.rightDuoCount = rightDuoCount;
		this.Score = score;
		this.danCount = danCount;
		this.shunagCount = shunagCount;
	}

	/**
	 * totalDanCount and totalDuoCount are not set by the five-argument constructor, so they must
	 * be filled before this runs; e.g. "30" and "20" give 50.
	 */
	public int getTotalCount() {
		return Integer.parseInt(totalDanCount) + Integer.parseInt(totalDuoCount);
	}

	/**
	 * Subtracts both right counts from the total: with 50 questions and 28 plus 12 right, it
	 * returns 10.
	 */
	public int getMistakeCount() {
		return getTotalCount() - Integer.parseInt(rightDanCount) - Integer.parseInt(rightDuoCount);
	}

}
