/*
 * Serializable holder with int id and lid plus title and t_id strings.
 */
package com.ixbera.model;

import java.io.Serializable;

public class ItemModel implements Serializable {

	public int id;
	public int lid;
	public String title;
	public String t_id;
	
	
}
