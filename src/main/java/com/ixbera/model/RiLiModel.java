/*
 * Holds a Year and a Days count as ints and is not Serializable.
 */
package com.ixbera.model;

public class RiLiModel {

	public int Year;
	public int Days;

	public RiLiModel() {
		super();
	}

}
