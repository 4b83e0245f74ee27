/*
 * Holds two public strings, www and hao; this class is not Serializable.
 */
package com.ixbera.model;

public class GuanYuModel {
	public String www;
	public String hao;

	public GuanYuModel() {
		super();
	}

}
